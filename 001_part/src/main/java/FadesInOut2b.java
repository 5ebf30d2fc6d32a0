import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Shows the ';'-separated strings of TextToDisplay one at a time. Each string fades into the
 * background color, and the next string fades back out of it, all drawn through an offscreen
 * buffer.
 */
public class FadesInOut2b extends Applet implements Runnable{

    Thread thread;
    Font font;
    String text, fontSizeText, fontName, placeholder;
    String bgColorText, textColorText, emailText, authorText, delayText, stepsText;
    FontMetrics metrics;
    Image buffer;
    Graphics bufferGraphics;
    Color background, textColor, currentColor;
    Vector texts;

    int delay=1;
    int width, height, baselineY, textWidth;
    int fontSize, spareInt;
    int textX, count, index;
    int spareCounter, bgRed, bgGreen, bgBlue;
    int steps, stepSize=20;


    public void init() {

        index = 0;       //Will be used to count through all the strings of the vector
        texts = new Vector(10,10);         //Create an empty vector of 10 elements that will grow taking up 10 elements
        loadParameters();
        // With the default 10 steps, stepSize is 10. More than 100 steps gives 0 and a negative
        // count gives a negative value; both are replaced by 20 below.
        stepSize = 100/steps;
        if (stepSize<=0) stepSize = 20;

        // Needs at least one token. A TextToDisplay holding nothing but ';' characters leaves the
        // vector empty, and this call throws.
        text = (String)texts.elementAt(0);       //extract the first element of the vector, which is a string ...


        width = size().width;
        height = size().height;
        font = new Font(fontName,Font.BOLD,fontSize);
        metrics = getFontMetrics(font);
        textWidth = metrics.stringWidth(text);
        // Example: height 50, font height 30 and ascent 24 give a baseline of 10 + 24 = 34.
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
    if (text==null) text = "String is not defined";
    count = splitTokens(text, texts);

    stepsText = getParameter("Steps");
        // Steps, Delay and FontSize must be decimal integers, or parseInt throws out of init().
        if (stepsText==null) steps = 10;else
        steps = Integer.parseInt(stepsText);

    delayText = getParameter("Delay");
        if (delayText==null) delay = 200; else
        delay = Integer.parseInt(delayText);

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
        // Unless both Author and Email equal their expected strings exactly, fontSize is forced to
        // 1, which leaves the text barely visible.
        if ((authorText==null) ||(!authorText.equals("Jane Sample"))) fontSize = 1;

        emailText = getParameter("Email");
        if ((emailText==null)||(!emailText.equals("info@banner.example"))) fontSize = 1;
}



/**
 * Accepts "red,green,blue", with spaces around the numbers allowed. "1,2,3,4" yields null because
 * the green part "2,3" is not a number. A component outside 0..255 makes Color throw, which also
 * yields null, so callers fall back to their default.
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

public int splitTokens(String source, Vector targetVector){

    // Empty segments are dropped, so "A;;B" gives 2 tokens. A segment of only spaces is kept and
    // trimmed to "", so "A; ;B" gives 3. The return value counts only the elements added by this
    // call.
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
            // Clearing the field lets a later start() create a fresh thread.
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

            // blendColor(0) is the text color and blendColor(100) the background, so this loop
            // fades the current string out. With the default 10 steps it runs 11 frames, from 0 to
            // 100.
            for(int i=0;i<=100;i=i+stepSize){
                // repaint only requests a paint, so a frame may show the color computed in the
                // previous pass.
                repaint();
                blendColor(i);
                try{Thread.sleep(delay);}catch (InterruptedException e) {}
            }

            // Switching strings while the text matches the background hides the change. paint()
            // wraps index back to 0 once it passes the last string.
            index++;              // move on to the next string

            // Counting from 100 down to 0 fades the new string in from the background to the text
            // color.
            for(int i=100;i>=0;i=i-stepSize){
                repaint();
                blendColor(i);
                try{Thread.sleep(delay);}catch (InterruptedException e) {}
            }
        }
    }



    public void blendColor(int stepPercent){

        int blendedRed, blendedGreen, blendedBlue;       //variables that will store each blended RGB value

        // textColor is only read as the blend source; the result is stored in currentColor.
        Color startColor = textColor;       //Set the text color as the color from which to blend to the background color.


        // Integer division truncates toward zero. Black text on white at 50% gives 255*50/100 =
        // 127 per channel; white text on black gives -127 + 255 = 128. A percent in 0..100 keeps
        // every channel in 0..255.
        blendedRed = (bgRed-startColor.getRed())*stepPercent/100 + startColor.getRed();
        blendedGreen = (bgGreen-startColor.getGreen())*stepPercent/100 + startColor.getGreen();
        blendedBlue = (bgBlue-startColor.getBlue())*stepPercent/100 + startColor.getBlue();
                //Calculate the change in each of the RGB values depending on the percentage of blending
                //and add or subtract them appropriately to the old RGB values to get the new ones.

        currentColor  = new Color(blendedRed, blendedGreen,blendedBlue);      //Create the new current color

    }



    public void paint(Graphics g){

        bufferGraphics.setColor(background);
        bufferGraphics.fillRect(0,0,width,height);       //Nulify buffer before new text string is written
        bufferGraphics.setColor(currentColor);
        // run() advances index without bounds, so it is wrapped here before use.
        if(index>count-1) index=0;
        text = (String)texts.elementAt(index);
        textWidth = metrics.stringWidth(text);
        // Recentered for each string because strings differ in width. A string wider than the
        // applet gets a negative x and is cut on both sides.
        textX = (width-textWidth)/2;

        bufferGraphics.drawString(text, textX, baselineY);

        g.drawImage(buffer,0,0,this);

    }

    public void update(Graphics g)
    {
       // Skips the default clear, because the buffer already repaints the whole area; this avoids
       // flicker.
       paint(g);
    }

}
