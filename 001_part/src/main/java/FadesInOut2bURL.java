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

/**
 * Same fading banner as FadesInOut2b. A click opens the entry at the same position in
 * URLtoDisplay.
 */
public class FadesInOut2bURL extends Applet implements Runnable{

    Thread thread;
    Font font;
    String text, fontSizeText, fontName, placeholder;
    String bgColorText, textColorText, emailText, authorText, delayText, stepsText, targetText;
    FontMetrics metrics;
    Image buffer;
    Graphics bufferGraphics;
    Color background, textColor, currentColor;
    Vector texts;
    Vector urls;

    int delay=1;
    int width, height, baselineY, textWidth;
    int fontSize, spareInt;
    int textX, count, urlCount, index;
    int spareInt2, bgRed, bgGreen, bgBlue;
    int steps, stepSize=20;
    boolean showTarget = true;


    public void init() {

        index = 0;       //Will be used to count through all the strings and link of the vector
        texts = new Vector(10,10);         //Create an empty vector of 10 elements that will grow taking up 10 elements
        urls = new Vector(10,10);
        loadParameters();
        // Example: 10 steps give a stepSize of 10. Over 100 steps, or a negative count, ends up as
        // 20.
        stepSize = 100/steps;
        if (stepSize<=0) stepSize = 20;

        // Needs at least one token; a TextToDisplay of only ';' leaves the vector empty and this
        // call throws.
        text = (String)texts.elementAt(0);       //extract the first element of the vector, which is the first string to display


        width = size().width;
        height = size().height;
        font = new Font(fontName,Font.BOLD,fontSize);
        metrics = getFontMetrics(font);
        textWidth = metrics.stringWidth(text);
        baselineY = (height-metrics.getHeight())/2  + metrics.getAscent();
            // This line places the text mid height. Note that it is not accurate, because of descent calculation
        textX = (width-textWidth)/2;
            // This line places the text mid width.

        buffer = createImage(width,height);
        bufferGraphics = buffer.getGraphics();
        bufferGraphics.setFont(font);

        bgRed = background.getRed();
        bgGreen = background.getGreen();
        bgBlue = background.getBlue();
        // Last, because a host that already shows the applet repaints it at once.
        setBackground(background);
    }



public void loadParameters(){


    text = getParameter("TextToDisplay");
    // The default has three strings, matching the three default URLs below.
    if (text==null) text = "String not defined;Questions to;info@banner.example";
    count = splitTokens(text, texts);

    text = getParameter("URLtoDisplay");
    if (text==null) text = "http://www.banner.example/applets/index.html;http://www.banner.example/applets/index.html;http://www.banner.example/applets/index.html";
    urlCount = splitTokens(text, urls);

    stepsText = getParameter("Steps");
        if (stepsText==null) steps = 10;else
        steps = Integer.parseInt(stepsText);

    delayText = getParameter("Delay");
        if (delayText==null) delay = 200; else
        delay = Integer.parseInt(delayText);

    targetText = getParameter("Target");
        // "_blank" asks the browser to open the link in a new window.
        if (targetText==null) targetText = "_blank";

    fontSizeText = getParameter("FontSize");
        if (fontSizeText==null) fontSize = 24; else
        fontSize = Integer.parseInt(fontSizeText);

    fontName = getParameter("FontName");
        if (fontName==null) fontName = "TimesRoman";

    bgColorText = getParameter("bgCOLOR");
        if (bgColorText==null) background = Color.white;else
        { background = parseColor(bgColorText);
        if (background==null) background = Color.white;}

    textColorText = getParameter("textCOLOR");
        if (textColorText==null) textColor = Color.black;else
        {textColor = parseColor(textColorText);
        if (textColor==null) textColor = Color.black;}

        authorText = getParameter("Author");
        // Unless both Author and Email match their expected strings, fontSize becomes 1 and the
        // text is barely visible.
        if ((authorText==null) ||(!authorText.equals("Jane Sample"))) fontSize = 1;

        emailText = getParameter("Email");
        if ((emailText==null)||(!emailText.equals("info@banner.example"))) fontSize = 1;
}



/**
 * Parses "red,green,blue". A non-numeric part or a value outside 0..255 returns null, and the
 * caller then uses its default color.
 */
public Color parseColor(String colorText){

    int red, green, blue;

    try
    {
        red = Integer.parseInt(colorText.substring(0,colorText.indexOf(",")).trim());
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
        return (new Color(red,green,blue));
     }
     catch(IllegalArgumentException e)
     {
        System.out.println("can't create new color, Switching to default colors" + e);
        return null;
     }
}

/**
 * ';' separates entries, and empty segments are skipped, so "A;;B" gives 2. Only the elements
 * added by this call are counted.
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
        if(thread==null){
            thread = new Thread(this);
            thread.start();
        }
    }

    public void stop(){
        if(thread!=null){
            // Nulling the field lets start() create a new thread after a stop.
            thread.stop();
            thread = null;
        }
    }

    public void destroy()
    {
        bufferGraphics.dispose();
    }

    public void run(){

        while(true){

            // Blends from the text color (0) to the background (100), fading the current string
            // out.
            for(int i=0;i<=100;i=i+stepSize){
                repaint();
                blendColor(i);
                try{Thread.sleep(delay);}catch (InterruptedException e) {}
            }
            // Advancing while the text is invisible hides the switch; paint() wraps the index.
            index=index + 1;
            // Fades the next string in from the background.
            for(int i=100;i>=0;i=i-stepSize){
                repaint();
                blendColor(i);
                try{Thread.sleep(delay);}catch (InterruptedException e) {}
            }
        }
    }



    // This funciton creates a color tone of the original text color depending on
    // the value stepPercent, wich is the percentage (i.e. a value from 0 to 100)
    // of the the text color against the background.
    public void blendColor(int stepPercent){

        int blendedRed, blendedGreen, blendedBlue;

        Color startColor = textColor;


        // Truncating integer blend. Example: text (0,0,0) on (255,255,255) at 30% gives 255*30/100
        // = 76 per channel.
        blendedRed = (bgRed-startColor.getRed())*stepPercent/100 + startColor.getRed();
        blendedGreen = (bgGreen-startColor.getGreen())*stepPercent/100 + startColor.getGreen();
        blendedBlue = (bgBlue-startColor.getBlue())*stepPercent/100 + startColor.getBlue();
                //Calculate the change in each of the RGB values depending on the percentage of blending
                //and add or subtract them appropriately to the old RGB values to get the new ones.

        currentColor  = new Color(blendedRed, blendedGreen,blendedBlue);

    }



    public void paint(Graphics g){

        bufferGraphics.setColor(background);
        bufferGraphics.fillRect(0,0,width,height);       //Nulify buffer before new text string is written
        bufferGraphics.setColor(currentColor);
        // index can run past the last string; it is wrapped here.
        if(index>count-1) index=0;
        text = (String)texts.elementAt(index);
        textWidth = metrics.stringWidth(text);
        // Centered per string; text wider than the applet gets a negative x.
        textX = (width-textWidth)/2;

        bufferGraphics.drawString(text, textX, baselineY);

        g.drawImage(buffer,0,0,this);

    }

    public void update(Graphics g)
    {
       // Copies the full buffer without the default clear, to avoid flicker.
       paint(g);
    }


    public boolean mouseDown(Event event, int x, int y)
        {
        try{
        // Opens the URL at the position of the string being shown, in the window or frame named by
        // targetText.
        if (index < urls.size())
        this.getAppletContext().showDocument(new URL((String)urls.elementAt(index)), targetText);
        }
        catch (MalformedURLException e) {System.out.println("Wrong URL");}
        // Returning true marks the click as handled in the AWT 1.0 event model.
        return true;
        }
}
