/*
 * Draws one clickable, underlined text label of a menu and changes its look while the pointer is
 * over it. The constructor stores the label's fonts, colours and URL, and registers the item in
 * the owning menu's items array at its index. It also works out the text widths, a shared baseline
 * and a centred x for both fonts. The mouse handlers swap between the normal and hover sets of
 * font, colours, x and width and call repaint; paint draws with whichever set is current. The
 * menu's exclusive flag and restorable array, shared by all items, decide whether a clicked item
 * keeps its hover look after the pointer leaves.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.net.URL;

class TextMenuItem extends Canvas {

    Font normalFont, hoverFont, currentFont;

    Color backgroundColor, defaultBackgroundColor, hoverBackgroundColor,
            textColor, hoverTextColor, defaultTextColor;

    FontMetrics normalMetrics, hoverMetrics, currentMetrics;

    int normalWidth, hoverWidth, currentWidth, width, height,
            baseline, normalX, hoverX, currentX, alignment, index, spareX,
            spareY, itemHeight;

    String label, target;

    URL url;

    TextMenu menu;

    public TextMenuItem(TextMenu theMenu, int itemIndex,
            String itemTarget, String itemLabel,
            Font theNormalFont, Font theHoverFont,
            Color theDefaultBackground, Color theHoverBackground,
            Color theDefaultText, Color theHoverText,
            int itemWidth, int itemHeight,
            int align, URL itemURL) {

        this.index = itemIndex;
        this.label = itemLabel;
        this.target = itemTarget;
        this.textColor = theDefaultText;
        this.hoverTextColor = theHoverText;
        this.backgroundColor = theDefaultBackground;
        this.hoverBackgroundColor = theHoverBackground;
        this.defaultBackgroundColor = backgroundColor;
        this.defaultTextColor = textColor;
        this.url = itemURL;
        this.menu = theMenu;
        // The item registers itself here, so index must lie within the menu's items array.
        // mouseDown later walks that array up to itemCount and calls mouseExit on each entry.
        menu.items[index] = this;

        width = itemWidth;
        height = itemHeight;
        alignment = align;

        normalFont = theNormalFont;
        hoverFont = theHoverFont;

        currentFont = normalFont;

        normalMetrics = getFontMetrics(normalFont);
        hoverMetrics = getFontMetrics(hoverFont);

        currentMetrics = normalMetrics;

        normalWidth = normalMetrics.stringWidth(itemLabel);
        hoverWidth = hoverMetrics.stringWidth(itemLabel);

        currentWidth = normalWidth;

        this.itemHeight = currentMetrics.getHeight();

        // Centres the text box vertically: with height 30, font height 14 and ascent 11, baseline
        // = (30 - 14) / 2 + 11 = 19. The hover font reuses this same baseline.
        baseline
                = (height - currentMetrics.getHeight()) / 2
                + currentMetrics.getAscent();

        // Each font gets its own centred x, since the hover font can be wider; a width of 100 and
        // a 60-pixel label give normalX = 20.
        normalX = (width - normalWidth) / 2;
        hoverX = (width - hoverWidth) / 2;

        currentX = normalX;

    } // end constructor

    public void paint(Graphics g) {

        g.setColor(backgroundColor);
        g.fillRect(0, 0, size().width, size().height);

        g.setColor(textColor);

        g.setFont(currentFont);

        // Alignment 1 centres the label and 2 places it one pixel from the left; any other value
        // right-aligns it. Each branch underlines the label one pixel below the baseline across
        // the current width.
        if (alignment == 1) {
            // centered
            g.drawString(label, currentX, baseline);
            g.drawLine(currentX, baseline + 1,
                    currentX + currentWidth, baseline + 1);
        } else if (alignment == 2) {
            // left
            g.drawString(label, 1, baseline);
            g.drawLine(1, baseline + 1,
                    1 + currentWidth, baseline + 1);
        } else {
            // default to right
            g.drawString(label, width - currentWidth, baseline);
            g.drawLine(width - currentWidth, baseline + 1,
                    width, baseline + 1);
        } // end else

    } // end method paint

    // Mouse Event Handlers

    public boolean mouseEnter(Event evt, int x, int y) {

        // Shows the item's URL in the host's status line before switching to the hover set.
        menu.getAppletContext().showStatus(url.toString());

        backgroundColor = hoverBackgroundColor;
        textColor = hoverTextColor;

        currentFont = hoverFont;

        currentX = hoverX;

        currentWidth = hoverWidth;

        repaint();

        return true;

    } // end method mouseEnter

    public boolean mouseExit(Event evt, int x, int y) {

        // Only items whose restorable flag is true revert; an item left false by an exclusive
        // click keeps its hover look.
        if (menu.restorable[index] == true) {
            backgroundColor = defaultBackgroundColor;
            textColor = defaultTextColor;

            currentFont = normalFont;

            currentX = normalX;

            currentWidth = normalWidth;
            repaint();
        } // end if

        return true;

    } // end method mouseExit

    public boolean mouseDown(Event evt, int x, int y) {

        int c;
        // Exclusive menus keep the clicked item highlighted. All flags are set true, the clicked
        // one is set false, and only then is mouseExit sent to every item, so the others revert
        // and this one does not. With three items and a click on item 1, restorable becomes [true,
        // false, true]. The flags must be set before the exit loop, or items would test stale
        // values.
        if (menu.exclusive == true) {
            Event dummyEvent = new Event(this, Event.MOUSE_EXIT, "mouse exit");
            for (c = 0; c < menu.itemCount; c = c + 1) {
                menu.restorable[c] = true;
            } // end for
            menu.restorable[index] = false;
            for (c = 0; c < menu.itemCount; c = c + 1) {
                menu.items[c].mouseExit(dummyEvent, 1, 2);
            } // end for
        } // end if

        // The URL opens in the frame or window named by target, whether or not the menu is
        // exclusive.
        menu.getAppletContext().showDocument(url, target);
        return true;

    } // end method mouseDown

} // end class
