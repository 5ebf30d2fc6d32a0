/*
 * Scrolls a list of text messages upward through the applet, pausing each one at the vertical
 * centre, and opens the URL paired with the shown message on a click. init reads the parameters,
 * splitting the semicolon-separated message and URL lists and parsing r,g,b colours. It then
 * builds the font, an offscreen buffer and a start position at the bottom edge. A worker thread
 * moves yPosition up and calls repaint; paint switches to the next message once the text has
 * passed the top and draws each frame offscreen. The pending flag, shared by run and paint, allows
 * one pause per message.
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

public class VerticalScroller102b extends Applet implements Runnable {

    Thread thread;
    Font font;

    Image buffer;

    Vector texts, urls;

    boolean pending = true;

    int yPosition, spareB, width, height, baseline, textWidth,
            textX, fontSize,
            delay1, delay2, speed,
            messageCount, messageIndex;

    String currentText, fontSizeParam, fontName,
            bgColorParam, textColorParam, borderColorParam,
            delay1Param, delay2Param,
            emailParam, authorParam, targetParam,
            speedParam;

    Color backgroundColor, textColor, borderColor;

    FontMetrics metrics;

    Graphics bufferGraphics;

    public void init() {

        spareB = 0;

        messageIndex = 0;

        texts = new Vector(10, 10);
        urls = new Vector(10, 10);

        // loadParameters must run first because it fills texts, and elementAt(0) throws if the
        // message list gave no tokens.
        loadParameters();

        currentText = (String) (texts.elementAt(0));


        width = size().width;
        height = size().height;

        font = new Font(fontName, Font.BOLD, fontSize);

        metrics = getFontMetrics(font);

        textWidth = metrics.stringWidth(currentText);

        // Same centring as the menu items: height 40, font height 20 and ascent 16 give baseline
        // (40 - 20) / 2 + 16 = 26, the y at which each message pauses.
        baseline
                = (height - metrics.getHeight()) / 2 + metrics.getAscent();

        // Starts with the baseline on the bottom edge, so the first message rises into view.
        yPosition = height;

        textX = (width - textWidth) / 2;

        // Frames are drawn into this buffer and copied whole in paint, which together with the
        // update override avoids flicker.
        buffer = createImage(width, height);

        bufferGraphics = buffer.getGraphics();
        bufferGraphics.setFont(font);
        // Last, because a host that already shows the applet repaints it at once.
        setBackground(backgroundColor);

    } // end init

    public void loadParameters() {

        currentText = getParameter("TextToDisplay");
        if (currentText == null) {
            currentText = "String not defined;Questions to;author@scroller.example";
        } // end if

        // messageCount bounds the message index in paint. The URL count is not kept, so mouseDown
        // checks urls.size() instead.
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

        bgColorParam = getParameter("bgCOLOR");
        if (bgColorParam == null) {
            // no bg color specified so set to white
            backgroundColor = Color.white;
        } else {
            // set background color
            backgroundColor = parseColor(bgColorParam);
            // An unparsable bgCOLOR falls back to light grey, while a missing one gives white.
            if (backgroundColor == null) {
                backgroundColor = Color.lightGray;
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

        borderColorParam = getParameter("borderCOLOR");
        if (borderColorParam == null) {
            // no border color specified so set to black
            borderColor = Color.black;
        } else {
            // set border color
            borderColor = parseColor(borderColorParam);
            if (borderColor == null) {
                borderColor = Color.black;
            } // end if
        } // end if

        delay1Param = getParameter("Delay1");
        if (delay1Param == null) {
            delay1 = 100;
        } else {
            delay1 = Integer.parseInt(delay1Param);
        } // end if

        delay2Param = getParameter("Delay2");
        if (delay2Param == null) {
            delay2 = 100;
        } else {
            delay2 = Integer.parseInt(delay2Param);
        } // end if

        speedParam = getParameter("Speed");
        if (speedParam == null) {
            speed = 1;
        } else {
            speed = Integer.parseInt(speedParam);
        } // end if

        targetParam = getParameter("target");
        if (targetParam == null) {
            targetParam = "_blank";
        } // end if

        authorParam = getParameter("Author");
        // Unless Author and Email both equal their expected values, text and background are both
        // set to black, overriding any colours read above. The border colour is left as read.
        if ((authorParam == null)
                || !(authorParam.equals("Sample Author"))) {
            textColor = Color.black;
            backgroundColor = Color.black;
        } // end if

        emailParam = getParameter("Email");
        if ((emailParam == null)
                || !(emailParam.equals("author@scroller.example"))) {
            textColor = Color.black;
            backgroundColor = Color.black;
        } // end if

    } // end method loadParameters

    /**
     * Expects "r, g, b" with spaces allowed around the numbers. For "255, 128, 0" the commas sit
     * at 3 and 8, giving "255", " 128" and " 0" before trimming. With no comma, substring(0, -1)
     * throws, and with one comma the green range ends before it starts and throws. Non-numbers or
     * values outside 0-255 also fail. Each failure prints a message and returns null, which the
     * callers replace with a default.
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
     * Splits input on ';', trims each piece and appends it to myVector without clearing it first,
     * then returns how many were added. Empty pieces between adjacent semicolons are skipped, but
     * a piece of only spaces is kept as an empty string. For example, "a; b;;c" adds "a", "b" and
     * "c" and returns 3.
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
        // The null check keeps a second start from launching another scroller thread.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        } // end if
    } // end method start

    public void stop() {
        if (thread != null) {
            thread.stop();
            // Clearing the field lets a later start create a fresh thread.
            thread = null;
        } // end if
    } // end method stop

    public void run() {
        while (true) {
            yPosition -= speed;
            // Snaps to the baseline once the text is less than one step above it, so a step size
            // that doesn't divide the distance still stops exactly there. With baseline 29 and
            // speed 3 starting from height 40, the positions run 37, 34, 31; then 31 - 29 = 2 < 3
            // snaps to 29. Clearing pending stops later frames, which lie below the baseline and
            // would also pass the distance test, from snapping back again.
            if (((yPosition - baseline) < speed) && (pending == true)) {
                yPosition = baseline;
                pending = false;
            } // end if
            repaint();
            try {
                // Only the frame sitting exactly on the baseline waits delay1; every other step
                // waits delay2. The next pass moves off the baseline at once, so each message
                // pauses for a single delay1.
                if (yPosition == baseline) {
                    Thread.sleep(delay1);
                } else {
                    Thread.sleep(delay2);
                } // end else
            } catch (InterruptedException e) {
            } // end catch
        } // end while
    } // end method run

    public void paint(Graphics g) {

        // Advancing happens here rather than in run. Once the baseline passes above the top, the
        // next message starts from the bottom, wrapping to the first after the last, and its width
        // and centred x are recomputed. Setting pending again arms the pause for the new message.
        if (yPosition < 0) {
            yPosition = height;

            messageIndex = messageIndex + 1;

            if (messageIndex > (messageCount - 1)) {
                messageIndex = 0;
            } // end if

            currentText = (String) (texts.elementAt(messageIndex));
            textWidth = metrics.stringWidth(currentText);
            textX = (width - textWidth) / 2;
            pending = true;

        } // end if

        bufferGraphics.setColor(backgroundColor);
        // The whole buffer is cleared each frame, and then a one-pixel border is drawn just inside
        // its edge.
        bufferGraphics.fillRect(0, 0, width, height);
        bufferGraphics.setColor(borderColor);
        bufferGraphics.drawRect(0, 0, width - 1, height - 1);
        bufferGraphics.setColor(textColor);

        bufferGraphics.drawString(currentText,
                textX, yPosition);

        g.drawImage(buffer, 0, 0, this);

    } // end method paint

    public void update(Graphics g) {
        // Skips the default clear-then-paint, since paint already covers every pixel from the
        // buffer.
        paint(g);
    } // end method update

    public boolean mouseEnter(Event e, int x, int y) {
        return true;
    } // end method mouseEnter

    public boolean mouseExit(Event e, int x, int y) {
        return true;
    } // end method mouseExit

    public boolean mouseDown(Event e, int x, int y) {

        URL theURL;
        // URLs pair with messages by index, so a message with no URL at its index ignores the
        // click. A malformed URL only prints a message.
        if (messageIndex >= urls.size()) return true;
        try {
            theURL = new URL((String) (urls.elementAt(messageIndex)));
            getAppletContext().showDocument(theURL, targetParam);
        } catch (MalformedURLException myError) {
            System.out.println("Wrong URL");
        } // end catch

        return true;
    }

} // end class
