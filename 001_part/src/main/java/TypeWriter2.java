import java.applet.Applet;
import java.applet.AudioClip;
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

public class TypeWriter2 extends Applet implements Runnable 
{
	// Control Variables
	Thread typeThread; 
	int charCount,messageIndex,vl,ctr,messageCount,speed;
	int panelWidth,panelHeight;
	int startY,startX,baselineY;
	int textWidth;
    int fontSize;
	int stringlength;
	
	// Font & Text Variables
	Font font1;
    FontMetrics fontMetrics;
    String messageToDisplay;
    String fs,fontName,sp,bg,txt,email,auth,target;
	char messageChars[];
    Vector textArray;
    Vector urlArray;
    String messageList[];

    // Image Objects
    Image offScreenImage;
	Graphics og;

	// Misc. Variables
    Color bgColor, textColor;
 	AudioClip typeSound;
	boolean mouseInside = false;
    /*  Reset all counters and call  -- loadParameters() --  ,
		--loadParameters()  creates two  arrays of strings and counts them */
    public void init() 
    {
	   // Control variables default values
	   charCount = 0; messageIndex = 0;
       textArray = new Vector(10,10);
       urlArray = new Vector(10,10); 
       loadParameters();                     // Reads parameters

       messageToDisplay = (String)textArray.elementAt(messageIndex);  //  first message


 	   panelWidth= size().width;
 	   panelHeight= size().height;

   	   // The style is always bold; this applet reads no FontStyle parameter.
   	   font1 = new Font(fontName, Font.BOLD, fontSize);
 	   fontMetrics = getFontMetrics(font1);
 	   textWidth =  fontMetrics.stringWidth(messageToDisplay);
 	   // Vertical centring, e.g. (100-28)/2+22 = 58 for a 100 px panel, font height 28 and ascent
 	   // 22.
 	   baselineY=(panelHeight-fontMetrics.getHeight() )/2+fontMetrics.getAscent(); 
 	   startX=(panelWidth-textWidth)/2;
       offScreenImage = createImage(panelWidth,panelHeight);
       og = offScreenImage.getGraphics();
         // char array is needed for the drawChars method
       messageChars = messageToDisplay.toCharArray();
       stringlength = messageChars.length;
       typeSound = getAudioClip(getCodeBase(), "Type.au");
       // Last, because a host that already shows the applet repaints it at once.
       setBackground(bgColor);                      //  set background color
    }

    public void loadParameters()
    {
       // Read parameters TextToDisplay & URLtoDisplay as defined in the <Applet> tag
       // if they are absent set the default ones
        messageToDisplay = getParameter("TextToDisplay");
        if (messageToDisplay == null) 
		{
            messageToDisplay = "String not defined;Questions to;author@mail.example";
        }
        messageCount = splitList(messageToDisplay, textArray);
        messageToDisplay = getParameter("URLtoDisplay");
        if (messageToDisplay == null) {
            messageToDisplay = "http://applets.example/index.html;http://applets.example/index.html;http://applets.example/index.html";
        }
        splitList(messageToDisplay, urlArray);

        fs = getParameter("FontSize");
        if (fs == null) {
			fontSize = 24;
		} else {
			fontSize = Integer.parseInt(fs);
		}
        fontName = getParameter("FontName");
        if (fontName == null) {
			fontName = "TimesRoman";
		}
         
        sp = getParameter("Speed");
        if (sp == null) {
			speed=50;             // Delay between characters 
		} else 
		{
			speed = Integer.parseInt(sp);
		}
        bg = getParameter("bgCOLOR1");      //  Background Color
        if (bg == null) {
            bgColor = Color.white;
        } else 
		{
            bgColor = parseColor(bg);

            if (bgColor == null) {
                bgColor = Color.white;
            }
        }
		// Color is inserted as <param name="textCOLOR1" value="255,255,255">
        txt = getParameter("textCOLOR1");      //  Text Color 
        if (txt == null) {
            textColor = Color.black;
        } else 
		{
            textColor = parseColor(txt);
            if (textColor == null) {
                textColor = Color.black;
            }
        }
        target = getParameter("Target");
        if (target == null) {
            target = "_blank";
        }
        email = getParameter("Email");
        // Unless both Email and Author equal their expected values, text and background are both
        // set to black.
        if (email == null  || !email.equals("author@mail.example")) 
		{
            textColor = Color.black;
			bgColor  = Color.black;
        } 
		auth = getParameter("Author");
        if (auth == null  || !auth.equals("Jane Doe")) 
		{
            textColor = Color.black;
			bgColor  = Color.black;
        }  
    }
  // routine to create a new Color from textual input of 3 integers separated by
  // commas
  public Color parseColor(String inputString)
   {
     int red;
     int green;
     int blue;
       try 
	   {
         // Expects "r,g,b", e.g. "0,0,255". The first comma ends red and the last comma starts
         // blue; a value outside 0..255 yields null and the default color.
         red=Integer.parseInt(inputString.substring(0,inputString.indexOf(",")).trim());
         green=Integer.parseInt(inputString.substring(inputString.indexOf(",")+1,inputString.lastIndexOf(",")).trim());
         blue=Integer.parseInt(inputString.substring(inputString.lastIndexOf(",")+1).trim());
       }
       catch (NumberFormatException | StringIndexOutOfBoundsException nfe) 
	   {
         System.out.println("can't convert to integer, Switching to default colors"+nfe);
            return null;
       }
       try 
	   {
         return new Color(red, green, blue);
       }
       catch (IllegalArgumentException iae) 
	   {
             System.out.println("can't create new color, Switching to default colors"+iae);
            return null;
       }  
    }

    // Splits a ';' separated list into the vector and returns the number of entries
    public int splitList(String s, Vector v)
    {
        // Empty entries between consecutive ';' are dropped and each entry is trimmed. init reads
        // entry 0, so the list needs at least one.
        StringTokenizer st = new StringTokenizer(s, ";", false);
        int count = 0;
            for(; st.hasMoreTokens(); count++)
                v.addElement(st.nextToken().trim());
        return count;
    }

    /*  start() and stop() methods control the behavior of the thread */
    public void start()
    {
        if (typeThread == null) 
		{
            typeThread = new Thread(this);
            typeThread.start();
        }
    }
    public void stop()
    {
        if (typeThread != null) {
            typeThread.stop();
            typeThread = null;
        }
    }
    public void destroy()
    {
        og.dispose();
    }
 public void run()
 {
     while(true)
        {
		  repaint();
          try 
		  { 
			// speed is the frame delay in milliseconds; the default 50 reveals about 20 characters
			// per second.
			Thread.sleep(speed); 
		  } 
          catch (InterruptedException ie){}
		}
}

// FLICKERFREE PAINT
public void paint(Graphics g)
{
    // The sound plays on every frame while the mouse is inside, spaces included.
    if (mouseInside) typeSound.play();
	og.setColor(bgColor);
    og.fillRect(0,0,panelWidth, panelHeight);
    og.setFont(font1);
    og.setColor(textColor);
    // The state advances inside paint, so every repaint, including ones the system requests,
    // reveals one more character.
    charCount=charCount+1;   // Increment the index of current char
    if (charCount>stringlength)   // This equal with stringlength because we increment charCount before we display chars
    {   charCount=0;
        messageIndex = messageIndex+1;
        if (messageIndex > messageCount-1) 
		{
			messageIndex=0;
		}  
		messageToDisplay=(String)textArray.elementAt(messageIndex);
		messageChars = messageToDisplay.toCharArray();
		stringlength = messageChars.length;
		textWidth=fontMetrics.stringWidth(messageToDisplay);
		startX=(panelWidth-textWidth)/2;
    }  
    // Shows the first charCount characters; with charCount=0 nothing is drawn.
    og.drawChars(messageChars,0,charCount, startX,baselineY);
	g.drawImage(offScreenImage, 0, 0, this);
}

/**
 * Skips the default clear of the component, which avoids flicker; the off-screen image already
 * repaints the whole area.
 */
public void update(Graphics g) 
{
   paint(g);
}

public boolean mouseEnter(Event e, int x, int y)
{
		mouseInside = true;
		return true;
}
public boolean mouseExit(Event e, int x, int y) 
{
		mouseInside = false;
  		return true;	
}

public boolean mouseDown(Event e, int x, int y)
{
	try 
	{
			// The link follows the message currently shown, since messageIndex indexes both lists.
			if (messageIndex < urlArray.size())
				getAppletContext().showDocument(new URL((String)urlArray.elementAt(messageIndex)), target);
	} 
	catch (MalformedURLException ex) 
	{
			System.out.println("Wrong URL");
	}
    return true;
}
}
