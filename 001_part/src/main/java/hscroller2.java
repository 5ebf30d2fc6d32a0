/*
 * Slides text messages right to left across the applet, holding each one centred for a pause
 * before it moves off the left edge. A click opens the URL paired with the shown message. init
 * reads the parameters, splitting semicolon-separated lists and parsing r,g,b colours, then places
 * the first message at its centred x. A worker thread sleeps, moves xPosition by speed, snaps it
 * to centeredX once per message, wraps to the next message past the left edge, and calls repaint.
 * paint draws into an offscreen buffer and copies it out. pending marks a message whose centre
 * stop is still ahead.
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

public class hscroller2 extends Applet implements Runnable {

    Thread thread;

    Font font;

    Image buffer;

    Vector texts, urls;

    boolean pending = true;

    int xPosition, spareC, clipTop, clipBottom, centeredX, width,
            height, baseline, textWidth, fontSize, fontStyle,
            textHeight, delay, speed, messageCount, messageIndex;

    String currentText, fontSizeParam, fontName,
            bgColorParam, textColorParam, target;

    FontMetrics metrics;

    Graphics bufferGraphics;

    Color backgroundColor, textColor;

    public void init() {

        spareC = 0;

        messageIndex = 0;

        texts = new Vector(10, 10);
        urls = new Vector(10, 10);

        loadParameters();

        // texts must be filled by loadParameters first, and elementAt(0) throws if it holds no
        // messages.
        currentText = (String) (texts.elementAt(0));


        width = size().width;
        height = size().height;

        font = new Font(fontName, fontStyle, fontSize);

        metrics = getFontMetrics(font);

        textWidth = metrics.stringWidth(currentText);

        textHeight = metrics.getHeight();

        baseline
                = (height - metrics.getHeight()) / 2
                + metrics.getAscent();

        // Centred x for the current message: a width of 200 and an 80-pixel text give (200 - 80) /
        // 2 = 60. run recomputes it for each new message.
        centeredX = (width - textWidth) / 2;

        // clipTop and clipBottom come from the font's largest ascent and descent around the
        // baseline, and they fix where paint starts clearing.
        clipTop = baseline - (metrics.getMaxAscent());

        clipBottom = baseline + (metrics.getMaxDescent());

        // The first message starts already centred rather than off the right edge, so its stop at
        // the centre is used up.
        xPosition = centeredX;
        pending = false;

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

        messageCount = tokenize(currentText, texts);

        currentText = getParameter("URLtoDisplay");
        if (currentText == null) {
            currentText = "http://www.scroller.example/applets/index.html;"
                    + "http://www.scroller.example/applets/index.html;"
                    + "http://www.scroller.example/applets/index.html";
        } // end if

        tokenize(currentText, urls);

        target = getParameter("Target");
        if (target == null) {
            target = "_blank";
        } // end if

        String delayParam = getParameter("Delay");
        if (delayParam == null) {
            // delay is the pause at the centre in milliseconds, 2000 by default; between other
            // moves run always sleeps 5 ms.
            delay = 2000;
        } else {
            delay = Integer.parseInt(delayParam);
        } // end if

        String speedParam = getParameter("Speed");
        if (speedParam == null) {
            speed = 5;
        } else {
            speed = Integer.parseInt(speedParam);
        } // end if

        // Speed is limited to at most 15 pixels per move.
        if (speed > 15) {
            speed = 15;
        } // end if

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

        // Style names compare ignoring case. A missing or unrecognised name gives bold, and
        // BOLDandITALIC adds both style bits.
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

        String authorParam = getParameter("Author");
        // When Author or Email differs from its expected value, the font size drops to 1 point and
        // the text is drawn at that size.
        if ((authorParam == null)
                || !(authorParam.equals("Sample Author"))) {
            fontSize = 1;
        } // end if

        String emailParam = getParameter("Email");
        if ((emailParam == null)
                || !(emailParam.equals("author@scroller.example"))) {
            fontSize = 1;
        } // end if

    } // end method loadParameters

    /**
     * Parses "r, g, b" around the first and last comma, trimming each part, so "0, 0, 255" gives
     * red 0, green 0 and blue 255. A string with fewer than two commas makes a substring call
     * throw, and non-numbers or values beyond 0-255 fail as well. Every failure prints a message
     * and returns null so the caller picks its default.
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
     * Adds each trimmed ';'-separated piece to the end of myVector and returns the number added,
     * which init keeps as messageCount for the text list.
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
        // The null check prevents a second animation thread from starting.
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
        // Frees the offscreen graphics context created in init.
        bufferGraphics.dispose();
    } // end method destroy

    public void run() {

        while (true) {

            try {
                // Sleeping before the move means a frame that lands on centeredX is held for delay
                // before the next move, while every other frame waits 5 ms.
                if (xPosition == centeredX) {
                    Thread.sleep(delay);
                } else {
                    Thread.sleep(5);
                } // end else
            } catch (InterruptedException e) {
            } // end catch

            xPosition -= speed;
            // Snaps to the centre once the text is within one move of it. With width 200,
            // centeredX 60 and speed 15 the positions run 185, 170, ... 65, and 65 - 60 = 5 < 15
            // sets 60. Clearing pending is needed because every later position lies left of the
            // centre and would pass the test again, freezing the text there.
            if (((xPosition - centeredX) < speed) && (pending == true)) {
                xPosition = centeredX;
                pending = false;
            } // end if

            // The extra 10 pixels let the text clear the left edge fully. The next message then
            // starts at the right edge with a fresh width, a new centred x and pending set again,
            // and the index wraps to 0 after the last message.
            if (xPosition < -textWidth - 10) {
                xPosition = width;
                messageIndex = messageIndex + 1;
                if (messageIndex > (messageCount - 1)) {
                    messageIndex = 0;
                } // end if
                currentText = (String) (texts.elementAt(messageIndex));
                textWidth = metrics.stringWidth(currentText);
                centeredX = (width - textWidth) / 2;
                pending = true;
            } // end if

            repaint();

        } // end while
    } // end method run

    public void paint(Graphics g) {

        bufferGraphics.setColor(backgroundColor);
        // Only a band from clipTop down is cleared; the text always sits on the same baseline, so
        // that band holds everything that moves.
        bufferGraphics.fillRect(0, clipTop, width, clipBottom);
        bufferGraphics.setColor(textColor);

        bufferGraphics.drawString(currentText,
                xPosition, baseline);

        g.drawImage(buffer, 0, 0, this);

    } // end method paint

    public void update(Graphics g) {
        // Overrides the default clear so each frame goes straight from the buffer, avoiding
        // flicker.
        paint(g);
    } // end method update

    public boolean mouseDown(Event e, int x, int y) {

        URL theURL;

        // Messages pair with URLs by index, so a message past the end of the URL list ignores the
        // click. A malformed URL only prints a message.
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
