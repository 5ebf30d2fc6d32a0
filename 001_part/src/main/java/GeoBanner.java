/*
 * Shows a list of strings one at a time, each revealed by a rectangle that grows across the applet
 * in one of two alternating background colors. init calls loadParameters, which splits the
 * semicolon-separated text, URL and transition lists with splitTokens and reads colors with
 * parseColor; init then maps each transition name to a code. The run thread animates the clip
 * fields clipX, clipY, clipWidth and clipHeight, calling repaint every 50 ms, and paint fills that
 * rectangle in bgColor1 into an off-screen buffer before drawing the current string. After each
 * reveal the two colors swap, the thread waits, and index moves on; mouseDown opens the URL at the
 * same index.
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

public class GeoBanner extends Applet implements Runnable {

    /**
     * Animation thread; start and stop both use null as the "not running" marker.
     */
    Thread thread;
    int placeholderInt;
    int width, height;
    int baselineY, textWidth, textX;
    /**
     * index selects the string, URL and transition in use, and run is the only code that changes
     * it after init.
     */
    int fontSize, index, clipX, clipY;
    /**
     * The clip rectangle is written by run and read by paint; paint fills and draws only inside
     * it, so pixels outside keep whatever the buffer last held.
     */
    int clipWidth, clipHeight, stepSize;
    int count, delay, fontStyle;
    String text, fontSizeText, fontName;
    String bgColor1Text, bgColor2Text, textColorText;
    String target;
    FontMetrics metrics;
    Image buffer;
    Graphics bufferGraphics;
    /**
     * bgColor1 is the color being revealed and bgColor2 the color already shown; swapColor is only
     * a temporary for exchanging them after each transition.
     */
    Color bgColor1, bgColor2, textColor, swapColor;
    Vector texts, urls, transitions;
    final int transRight = 2;
    final int transDown = 3;
    final int transCenter = 1;
    final int transLeft = 4;
    final int transUp = 5;
    final int transUpLeft = 6;
    final int transUpRight =7;
    final int transDownLeft =8;
    final int transDownRight=9;
    final int transXDirection = 10;
    final int transYDirection = 11;
    /**
     * One code per entry of texts, in the same order, so transitionCodes[index] is the transition
     * for the string at index.
     */
    int[] transitionCodes;
    int transition;
    Font font;




    public void init() {
    int pos;

        index = 0;                                       //Will be used to count through all the strings of the vector
        texts = new Vector(12,10);       //Create an empty vector with room for 12 elements that will grow by 10 every time ...
        urls = new Vector(12, 10);
        transitions = new Vector(12, 10);
        loadParameters();
        // Requires at least one string token, since elementAt(0) throws on an empty vector.
        text = (String)texts.elementAt(0);       //extract the first element of the vector - 0



        width = getSize().width;
        height = getSize().height;
        // Horizontal pixels moved per animation step, so wide banners sweep in the same number of
        // steps as their height; a 400 by 50 applet gives 400/50 = 8.
        stepSize = width/height;                         //Calculates the appropriate step
        if (stepSize<=0) stepSize = 1;                   //Keep the transitions moving when the applet is taller than wide

        font = new Font(fontName,fontStyle,fontSize);
        metrics = getFontMetrics(font);
        textWidth = metrics.stringWidth(text);
        // Centres the font's line height vertically and adds the ascent to get the baseline, since
        // drawString positions text by its baseline.
        baselineY = (height-metrics.getHeight())/2  + metrics.getAscent();
            // This line places the text mid height. Note that it is not accurate, because of descent calculation
        textX = (width-textWidth)/2;
            // This line places the text mid width.



        transitionCodes = new int[count];
        buffer = createImage(width,height);
        bufferGraphics = buffer.getGraphics();

        bufferGraphics.setFont(font);

        // Extra transitions are ignored. A missing or unrecognised name falls back to CENTER.
        for (pos=0;pos<count;pos++) {
            // When the transition list is shorter than the string list, the empty string here
            // matches no name and so lands in the CENTER branch.
            String currentTransitionText = pos<transitions.size() ? (String)transitions.elementAt(pos) : "";

            // Names are compared ignoring case, so "right" and "Right" both select transRight.
            if (currentTransitionText.equalsIgnoreCase("RIGHT")) transitionCodes[pos] = transRight;
            else if (currentTransitionText.equalsIgnoreCase("CENTER")) transitionCodes[pos] = transCenter;
            else if (currentTransitionText.equalsIgnoreCase("DOWN")) transitionCodes[pos] = transDown;
            else if (currentTransitionText.equalsIgnoreCase("UP")) transitionCodes[pos] = transUp;
            else if (currentTransitionText.equalsIgnoreCase("LEFT")) transitionCodes[pos] = transLeft;
            else if (currentTransitionText.equalsIgnoreCase("UP_LEFT")) transitionCodes[pos] = transUpLeft;
            else if (currentTransitionText.equalsIgnoreCase("UP_RIGHT")) transitionCodes[pos] = transUpRight;
            else if (currentTransitionText.equalsIgnoreCase("DOWN_LEFT")) transitionCodes[pos] = transDownLeft;
            else if (currentTransitionText.equalsIgnoreCase("DOWN_RIGHT")) transitionCodes[pos] = transDownRight;
            else if (currentTransitionText.equalsIgnoreCase("X_DIRECTION")) transitionCodes[pos] = transXDirection;
            else if (currentTransitionText.equalsIgnoreCase("Y_DIRECTION")) transitionCodes[pos] = transYDirection;
                else transitionCodes[pos] = transCenter;
        }
        // The first loop in run animates string 0 with its own transition.
        transition = transitionCodes[0];
        // Last, because a host that already shows the applet repaints it at once.
        setBackground(bgColor2);
    }



public void loadParameters(){


    text = getParameter("TextToDisplay");
    // The text field is reused as scratch for each list here; init later replaces it with the
    // first string.
    if (text == null) text = "Please Specify String;Questions to;info@banner.example";
    count = splitTokens(text, texts);

    text = getParameter("URLtoDisplay");
    if (text == null) text = "http://www.banner.example/applets/index.html;http://www.banner.example/applets/index.html;http://www.banner.example/applets/index.html";
    // Mismatched list lengths are only reported on the console; loading carries on with whatever
    // lists were given.
    int urlCount = splitTokens(text, urls);

    text = getParameter("Transition");
    if (text == null) text = "CENTER;RIGHT;DOWN";
    int transitionCount = splitTokens(text, transitions);
    if (count!=urlCount) {
        System.out.println("Number of Strings and number of URLs differ. Please check parameters");
    }
    if (count!=transitionCount) {
        System.out.println("Number of Strings and number of transitions differ. Please check parameters");
    }

    fontSizeText = getParameter("FontSize");
        if (fontSizeText==null) fontSize = 24; else fontSize = Integer.parseInt(fontSizeText);

    fontName = getParameter("FontName");
        if (fontName==null) fontName = "TimesRoman";

    String fontStyleText = getParameter("FontStyle");
        // An unknown style name falls back to bold, the same as an absent one.
        if (fontStyleText==null) fontStyle= Font.BOLD;
        else if (fontStyleText.equalsIgnoreCase("PLAIN")) fontStyle = Font.PLAIN;
        else if (fontStyleText.equalsIgnoreCase("BOLD")) fontStyle = Font.BOLD;
        else if (fontStyleText.equalsIgnoreCase("ITALIC")) fontStyle = Font.ITALIC;
        else if (fontStyleText.equalsIgnoreCase("BOLDandITALIC")) fontStyle = Font.BOLD+Font.ITALIC;
        else fontStyle=Font.BOLD;

    bgColor1Text = getParameter("bgCOLOR1");
        // An absent parameter gives red but an unreadable one gives blue, and bgCOLOR2 below
        // mirrors this, so the two defaults stay different colors either way.
        if (bgColor1Text==null) bgColor1 = Color.red;else
        { bgColor1 = parseColor(bgColor1Text);
        if (bgColor1==null) bgColor1 = Color.blue;}

    bgColor2Text = getParameter("bgCOLOR2");
        if (bgColor2Text==null) bgColor2 = Color.blue;else
        { bgColor2 = parseColor(bgColor2Text);
        if (bgColor2==null) bgColor2 = Color.red;}

    textColorText = getParameter("textCOLOR");
        if (textColorText==null) textColor = Color.black;else
        {textColor = parseColor(textColorText);
        if (textColor==null) textColor = Color.black;}

    String delayString = getParameter("Delay");
        if (delayString==null) delay = 1000;else delay = Integer.parseInt(delayString);

    target = getParameter("Target");
        if (target==null) target = "_blank";

    String authorText = getParameter("Author");
        // Unless the Author parameter equals the one expected value, all three colors become
        // black, so text and both backgrounds are drawn in the same color.
        if ((authorText==null) ||(!authorText.equals("Jane Sample"))) {textColor=Color.black;bgColor1=Color.black;bgColor2=Color.black;}

    String emailText = getParameter("Email");
        // The Email parameter gets the same check; failing either check alone is enough to force
        // black.
        if ((emailText==null) ||(!emailText.equals("info@banner.example"))) {textColor=Color.black;bgColor1=Color.black;bgColor2=Color.black;}
}



/**
 * Reads "red,green,blue", such as "255, 128, 0", splitting at the first and last comma and
 * trimming spaces; it returns null instead of throwing, and callers substitute a default.
 */
public Color parseColor(String colorText){

    int red, green, blue;

    try
    {
        red = Integer.parseInt(colorText.substring(0,colorText.indexOf(",")).trim());
        // With only one comma, as in "1,2", both indexes are 1 and substring(2,1) throws
        // StringIndexOutOfBoundsException, which the catch turns into null.
        green = Integer.parseInt(colorText.substring(colorText.indexOf(",")+1,colorText.lastIndexOf (",")).trim());
        blue = Integer.parseInt(colorText.substring(colorText.lastIndexOf (",")+1).trim());
    }
    catch (NumberFormatException | StringIndexOutOfBoundsException e)
        {
            System.out.println("can't convert to integer, Switching to default colors" + e);
            return null;
        }
     try
     {
        // Color rejects any component outside 0 to 255, such as "300,0,0", with
        // IllegalArgumentException.
        return (new Color(red,green,blue));
     }
     catch(IllegalArgumentException e)
     {
        System.out.println("can't create new color, Switching to default colors" + e);
        return null;
     }
}


/**
 * Appends the trimmed tokens to targetVector and returns how many were added; StringTokenizer
 * skips empty runs between delimiters, so "A; B;;C" adds "A", "B" and "C" and returns 3.
 */
public int splitTokens(String source, Vector targetVector){

    StringTokenizer tokens = new StringTokenizer(source , ";", false);
    int length=0;

    while (tokens.hasMoreTokens())
    {
        String tokenString = tokens.nextToken();
        tokenString = tokenString.trim();
        targetVector.addElement(tokenString);
        length = length + 1;
    }

    return length;

}

    public void start(){
        // The null check keeps a second start call, without a stop in between, from launching a
        // second animation thread.
        if(thread==null){
            thread = new Thread(this);
            thread.start();
        }
    }

    public void stop(){
        if(thread!=null){
            thread.stop();
            thread = null;
        }
    }

    /**
     * Each pass animates one string: set the starting clip, grow it in steps until it covers the
     * applet, swap the colors, wait, then select the next string and its transition.
     */
    public void run(){

        while(true){

            // Grows from the middle outwards: clipX falls by stepSize while the width grows by
            // twice that, and clipY falls by 1 while the height grows by 2; for 400 by 50 with
            // stepSize 8, 26 steps take the width to 416 and the height to 52, covering the whole
            // area.
            if (transition == transCenter) {

                    clipX = width/2;       //Set center
                    clipY = height/2;
                    clipWidth = 0;       //Set initial clipping width
                    clipHeight = 0;      //Set initial clipping height

                    while (clipX>-stepSize) {
                        // repaint only requests a paint, so paint runs later on the AWT thread and
                        // reads whatever clip values this loop has reached by then.
                        repaint();
                        try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipX=clipX-stepSize;      //Calculate new clip position
                        clipY=clipY-1;
                        clipWidth = clipWidth + 2*stepSize;      //Calculate new clip width
                        clipHeight = clipHeight + 2;
                    }
                    // Swapping makes the color just revealed the background for the next string,
                    // and the next transition reveals the other color.
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transLeft) {

                    // Anchored at the left edge at full height, widening by stepSize each step
                    // until it passes the right edge.
                    clipX = 0;       //Set initial clipping position
                    clipY = 0;
                    clipWidth = 0;       //Set initial clipping width
                    clipHeight = height;      //Set initial clipping height

                    while (clipWidth<width+stepSize) {
                        repaint();
                        try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipWidth = clipWidth + stepSize;      //Calculate new clip width
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transRight) {

                    // Starts just outside the right edge with the full width, then slides left by
                    // stepSize until the rectangle's left edge passes 0, so the covered area grows
                    // from the right.
                    clipX = width;       //Set initial clipping position
                    clipY = 0;
                    clipWidth = width;       //Set initial clipping width
                    clipHeight = height;         //Set initial clipping height

                    while (clipX>-stepSize) {
                        repaint();try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipX=clipX-stepSize;      //Calculate new clip position
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transUp) {

                    // Anchored at the top at full width, growing 2 pixels downward per step until
                    // it passes the bottom.
                    clipX = 0;       //Set initial clipping position
                    clipY = 0;
                    clipWidth = width;       //Set initial clipping width
                    clipHeight = 0;         //Set initial clipping height

                    while (clipHeight<height+2) {
                        repaint();try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipHeight=clipHeight+2;      //Calculate new clip height
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transDown) {

                    clipX = 0;       //Set initial clipping position
                    // Full-height rectangle starting below the bottom edge and rising 2 pixels per
                    // step, so the covered area grows upward from the bottom.
                    clipY = height;
                    clipWidth = width;       //Set initial clipping width
                    clipHeight = height;         //Set initial clipping height

                    while (clipY>-2) {
                        repaint();try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipY=clipY-2;      //Calculate new clip position
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transDownLeft) {

                    // clipY falls as fast as clipHeight grows, so the bottom edge stays at height
                    // and the rectangle grows out of the bottom-left corner.
                    clipX = 0;       //Set initial clipping position
                    clipY = height;
                    clipWidth = 0;       //Set initial clipping width
                    clipHeight = 0;         //Set initial clipping height

                    while (clipWidth<width+2*stepSize) {
                        repaint();try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipY=clipY-2;      //Calculate new clip position
                        clipWidth = clipWidth + 2*stepSize;
                        clipHeight = clipHeight + 2;
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transDownRight) {

                    // Both the origin and the size move together, keeping the right and bottom
                    // edges fixed, so the rectangle grows out of the bottom-right corner.
                    clipX = width;       //Set initial clipping position
                    clipY = height;
                    clipWidth = 0;       //Set initial clipping width
                    clipHeight = 0;         //Set initial clipping height

                    while (clipX>-2*stepSize) {
                        repaint();try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipX=clipX-2*stepSize;      //Calculate new clip position
                        clipY=clipY-2;
                        clipWidth = clipWidth + 2*stepSize;
                        clipHeight = clipHeight + 2;
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transUpRight) {

                    // Top and right edges stay fixed while the rectangle grows leftward and
                    // downward from the top-right corner.
                    clipX = width;       //Set initial clipping position
                    clipY = 0;
                    clipWidth = 0;       //Set initial clipping width
                    clipHeight = 0;         //Set initial clipping height

                    while (clipX>-2*stepSize) {
                        repaint();try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipX=clipX-2*stepSize;
                        clipWidth = clipWidth + 2*stepSize;      //Calculate new clip size
                        clipHeight = clipHeight + 2;
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transUpLeft) {

                    // Origin stays at 0,0 and only the size grows, so the rectangle grows out of
                    // the top-left corner.
                    clipX = 0;       //Set initial clipping position
                    clipY = 0;
                    clipWidth = 0;       //Set initial clipping width
                    clipHeight = 0;       //Set initial clipping height

                    while (clipWidth<width+2*stepSize) {
                        repaint();try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipWidth = clipWidth + 2*stepSize;      //Calculate new clip size
                        clipHeight = clipHeight + 2;
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transXDirection) {

                    // Full-height band centred horizontally, widening by stepSize on each side per
                    // step.
                    clipX = width/2;       //Set center
                    clipY = 0;
                    clipWidth = 0;       //Set initial clipping width
                    clipHeight = height;      //Set initial clipping height

                    while (clipX>-stepSize) {
                        repaint();
                        try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipX=clipX-stepSize;      //Calculate new clip position
                        clipWidth = clipWidth + 2*stepSize;      //Calculate new clip width
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            else if (transition == transYDirection) {

                    // Full-width band centred vertically; it grows by stepSize on each side rather
                    // than by 1, so on a 400 by 50 applet it covers the height in 4 steps.
                    clipX = 0;       //Set center
                    clipY = height/2;
                    clipWidth = width;       //Set initial clipping width
                    clipHeight = 0;      //Set initial clipping height

                    while (clipY>-stepSize) {
                        repaint();
                        try {Thread.sleep(50);} catch (InterruptedException e) {}
                        clipY=clipY-stepSize;      //Calculate new clip position
                        clipHeight = clipHeight + 2*stepSize;      //Calculate new clip height
                    }
                    swapColor = bgColor1;      //Swap colors
                    bgColor1  = bgColor2;
                    bgColor2 = swapColor;
            }

            // The fully revealed string stays on screen for delay milliseconds, the Delay
            // parameter or 1000 by default.
            try{Thread.sleep(delay);}catch (InterruptedException e) {}      //"Reading" delay

            // run() wraps index here, in the same write, so paint() never reads it past the end.
            index = index<count-1 ? index + 1 : 0;
            // Taken after index advances, so the next pass animates the new string with its own
            // transition.
            transition = transitionCodes[index];
        }
    }

    /**
     * Draws into the buffer only inside the current clip rectangle, leaving the previous string
     * and color visible elsewhere, then copies the whole buffer to the screen in one call.
     */
    public void paint(Graphics g){

        bufferGraphics.setColor(bgColor1);
        // The clip stays set on bufferGraphics, so the drawString below is also cut to this
        // rectangle and the text appears as the region grows.
        bufferGraphics.setClip(clipX,clipY,clipWidth,clipHeight);
        bufferGraphics.fillRect(clipX, clipY, clipWidth, clipHeight);     //Null Previous string (if any);
        bufferGraphics.setColor(textColor);

        text = (String)texts.elementAt(index);
        textWidth = metrics.stringWidth(text);
        // Recentred on every paint because each string has its own width.
        textX = (width-textWidth)/2;
        bufferGraphics.drawString(text, textX, baselineY);

        g.drawImage(buffer,0,0,this);

    }

    /**
     * Skips the default clear before paint; the buffer already holds every pixel, so clearing
     * first would only flash the background.
     */
    public void update(Graphics g)
    {
       paint(g);
    }


    /**
     * Opens the URL paired with the string now showing, in the frame named by the Target
     * parameter, "_blank" by default.
     */
    public boolean mouseDown(Event event, int x, int y)
        {
        try{
        // The URL list can be shorter than the string list, so strings without a URL ignore
        // clicks.
        if (index < urls.size())
        this.getAppletContext().showDocument(new URL((String)urls.elementAt(index)),target);
        }
        catch (MalformedURLException e) {System.out.println("Wrong URL");}
        // Returns true to mark the click as handled.
        return true;
        }
}
