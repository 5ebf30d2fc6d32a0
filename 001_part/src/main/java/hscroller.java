/*
 * Scrolls text messages right to left across the applet on one line and opens the URL paired with
 * the shown message on a click. The text colour changes while the pointer is inside the applet.
 * init reads the parameters, splitting semicolon-separated lists with tokenize and parsing r,g,b
 * colours with parseColor. It then fixes the font, baseline, a clearing band and an offscreen
 * buffer. A worker thread moves xPosition left by step every delay milliseconds, wraps to the next
 * message once the text has left the left edge, and calls repaint. paint redraws the band in the
 * buffer and copies it out.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class hscroller extends Applet implements Runnable {

    Thread thread;

    Font font;

    Image buffer;

    Vector texts, urls;

    int xPosition, spareC, clipTop, clipBottom, width, height, baseline, textWidth,
            fontSize, spareK, fontStyle,
            delay, step, spareO, messageCount, messageIndex;

    String currentText, fontSizeParam, fontName,
            bgColorParam, textColorParam, hoverColorParam,
            target;

    FontMetrics metrics;

    Graphics bufferGraphics;

    Color backgroundColor, textColor, hoverTextColor, defaultTextColor;

    public void init() {

        spareC = 0;

        messageIndex = 0;

        texts = new Vector(10, 10);
        urls = new Vector(10, 10);

        loadParameters();

        // Requires loadParameters to have filled texts; an empty message list makes elementAt(0)
        // throw.
        currentText = (String) (texts.elementAt(0));


        width = size().width;
        height = size().height;

        // fontStyle holds the AWT style bits chosen in loadParameters, so BOLDandITALIC becomes
        // BOLD + ITALIC, the same value as BOLD | ITALIC.
        font = new Font(fontName, fontStyle, fontSize);


        metrics = getFontMetrics(font);

        textWidth = metrics.stringWidth(currentText);

        baseline
                = (height - metrics.getHeight()) / 2
                + metrics.getAscent();

        // Each message starts just past the right edge and slides in.
        xPosition = width;

        // clipTop and clipBottom span the font's largest ascent above the baseline and largest
        // descent below it. paint clears from clipTop so that glyphs left by the moving text are
        // covered.
        clipTop = baseline - metrics.getMaxAscent();

        clipBottom = baseline + metrics.getMaxDescent();

        buffer = createImage(width, height);

        bufferGraphics = buffer.getGraphics();
        bufferGraphics.setFont(font);

        // Saved after loadParameters, so it holds the colour after any black override; mouseExit
        // restores this value.
        defaultTextColor = textColor;
        // Last, because a host that already shows the applet repaints it at once.
        setBackground(backgroundColor);

    } // end init

    public void loadParameters() {

        currentText = getParameter("TextToDisplay");
        if (currentText == null) {
            currentText = "String not defined;Questions to;author@scroller.example";
        } // end if

        // Only messageCount bounds messageIndex in run. The URL count can differ and is checked in
        // mouseDown.
        messageCount = tokenize(currentText, texts);

        currentText = getParameter("URLtoDisplay");
        if (currentText == null) {
            currentText = "http://www.scroller.example/applets/index.html;"
                    + "http://www.scroller.example/applets/index.html;"
                    + "http://www.scroller.example/applets/index.html";
        } // end if

        tokenize(currentText, urls);

        fontSizeParam = getParameter("FontSize");
        if (fontSizeParam == null) {
            fontSize = 24;
        } else {
            fontSize = Integer.parseInt(fontSizeParam);
        } // end if

        fontName = getParameter("FontName");
        if (fontName == null) {
            fontName = "TimesRoman";
        } // end if

        // Style names match ignoring case, and a missing or unknown name gives bold.
        String fontStyleParam = getParameter("FontStyle");
        if (fontStyleParam == null) {
            fontStyle = Font.BOLD;
        } else if (fontStyleParam.equalsIgnoreCase("PLAIN")) {
            fontStyle = Font.PLAIN;
        } else if (fontStyleParam.equalsIgnoreCase("BOLD")) {
            fontStyle = Font.BOLD;
        } else if (fontStyleParam.equalsIgnoreCase("ITALIC")) {
            fontStyle = Font.ITALIC;
        } else if (fontStyleParam.equalsIgnoreCase("BOLDandITALIC")) {
            fontStyle = Font.BOLD + Font.ITALIC;
        } else {
            fontStyle = Font.BOLD;
        } // end else

        // delay is the pause in milliseconds between frames and step is the number of pixels moved
        // per frame, so the defaults of 50 and 1 move the text 20 pixels a second.
        String delayParam = getParameter("Delay");
        if (delayParam == null) {
            delay = 50;
        } else {
            delay = Integer.parseInt(delayParam);
        } // end if

        String stepParam = getParameter("Step");
        if (stepParam == null) {
            step = 1;
        } else {
            step = Integer.parseInt(stepParam);
        } // end if

        bgColorParam = getParameter("bgCOLOR");
        if (bgColorParam == null) {
            // no bg color specified so set to white
            backgroundColor = Color.white;
        } else {
            // set background color
            backgroundColor = parseColor(bgColorParam);
            if (backgroundColor == null) {
                backgroundColor = Color.white;
            } // end if
        } // end if

        textColorParam = getParameter("textCOLOR");
        if (textColorParam == null) {
            // no text color specified so set to black
            textColor = Color.black;
        } else {
            // set text color
            textColor = parseColor(textColorParam);
            if (textColor == null) {
                textColor = Color.black;
            } // end if
        } // end if

        // textCOLOR2 is the colour used while the pointer is over the applet.
        hoverColorParam = getParameter("textCOLOR2");
        if (hoverColorParam == null) {
            // no hover text color specified so set to black
            hoverTextColor = Color.black;
        } else {
            // set hover text color
            hoverTextColor = parseColor(hoverColorParam);
            if (hoverTextColor == null) {
                hoverTextColor = Color.black;
            } // end if
        } // end if

        target = getParameter("Target");
        if (target == null) {
            target = "_blank";
        } // end if

        String authorParam = getParameter("Author");
        // Unless Author and Email both equal their expected values, the background, text and hover
        // colours all become black, replacing whatever was parsed above.
        if ((authorParam == null)
                || !(authorParam.equals("Sample Author"))) {
            backgroundColor = Color.black;
            textColor = Color.black;
            hoverTextColor = Color.black;
        } // end if

        String emailParam = getParameter("Email");
        if ((emailParam == null)
                || !(emailParam.equals("author@scroller.example"))) {
            backgroundColor = Color.black;
            textColor = Color.black;
            hoverTextColor = Color.black;
        } // end if

    } // end method loadParameters

    /**
     * Reads "r, g, b". For "10, 20, 30" the first and last commas at 2 and 6 split out "10", " 20"
     * and " 30", which are trimmed before parsing. A missing or single comma makes a substring
     * call throw, non-numeric parts fail parsing, and values outside 0-255 make Color throw. Each
     * case prints a message and returns null so the caller uses its default.
     */
    public Color parseColor(String aColor) {
        try {

            int firstcommaat = aColor.indexOf(",");
            int lastcommaat = aColor.lastIndexOf(",");

            int red = Integer.parseInt(
                    aColor.substring(0, firstcommaat).trim());
            int green = Integer.parseInt(
                    aColor.substring(firstcommaat + 1, lastcommaat).trim());
            int blue = Integer.parseInt(
                    aColor.substring(lastcommaat + 1).trim());

            try {
                return new Color(red, green, blue);
            } catch (IllegalArgumentException e) {
                System.out.println("can't create new color,"
                        + " Switching to default colors"
                        + e);
                return null;
            } // end catch

        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            System.out.println("can't convert to integer,"
                    + " Switching to default colors"
                    + e);
            return null;
        } // end catch

    } // end method parseColor

    /**
     * Appends every ';'-separated, trimmed piece to myVector and returns how many it added. Runs
     * of semicolons yield no empty pieces, and nothing already in myVector is removed.
     */
    public int tokenize(String input, Vector myVector) {

        int count = 0;

        StringTokenizer myTokens = new StringTokenizer(input, ";", false);

        while (myTokens.hasMoreTokens()) {
            myVector.addElement(myTokens.nextToken().trim());
            count = count + 1;
        } // end while

        return count;

    } // end method tokenize

    public void start() {
        // Only one scroller thread runs at a time; start after stop builds a new one because stop
        // clears the field.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        } // end if
    } // end method start

    public void stop() {
        if (thread != null) {
            thread.stop();
            thread = null;
        } // end if
    } // end method stop

    public void destroy() {
        // Releases the buffer's graphics context, which init creates, so init must have run first.
        bufferGraphics.dispose();
    } // end method destroy

    public void run() {

        while (true) {

            xPosition -= step;
            // The wrap waits until the text's right end has passed the left edge. A 120-pixel
            // message wraps when xPosition drops below -120, then restarts at width with the next
            // message, going back to the first after the last.
            if (xPosition < -textWidth) {
                xPosition = width;
                messageIndex = messageIndex + 1;
                if (messageIndex > (messageCount - 1)) {
                    messageIndex = 0;
                } // end if
                currentText = (String) (texts.elementAt(messageIndex));
                // The width is measured again for the new message because the wrap test depends on
                // it.
                textWidth = metrics.stringWidth(currentText);
            } // end if
            repaint();
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
            } // end catch
        } // end while
    } // end method run

    public void paint(Graphics g) {

        bufferGraphics.setColor(backgroundColor);
        // Clears only a horizontal band starting at clipTop, not the whole buffer; all text is
        // drawn on the one baseline, so only that band changes.
        bufferGraphics.fillRect(0, clipTop, width, clipBottom);
        bufferGraphics.setColor(textColor);

        bufferGraphics.drawString(currentText,
                xPosition, baseline);

        g.drawImage(buffer, 0, 0, this);

    } // end method paint

    public void update(Graphics g) {
        // Bypasses the default background clear so that only the buffer copy reaches the screen,
        // avoiding flicker.
        paint(g);
    } // end method update

    public boolean mouseEnter(Event e, int x, int y) {
        // There is no repaint here; the running thread repaints every delay milliseconds, so the
        // hover colour shows on the next frame.
        textColor = hoverTextColor;
        return true;
    } // end method mouseEnter

    public boolean mouseExit(Event e, int x, int y) {
        textColor = defaultTextColor;
        return true;
    } // end method mouseExit

    public boolean mouseDown(Event e, int x, int y) {

        URL theURL;

        // URLs pair with messages by index, so when fewer URLs were given, clicks on the later
        // messages do nothing. A malformed URL only prints a message.
        if (messageIndex >= urls.size()) return true;
        try {
            theURL = new URL((String) (urls.elementAt(messageIndex)));
            getAppletContext().showDocument(theURL, target);
        } catch (MalformedURLException myError) {
            System.out.println("Wrong URL");
        } // end catch

        return true;

    } // end method mouseDown

} // end class
