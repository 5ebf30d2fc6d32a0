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

public class TypeWriter extends Applet implements Runnable 
{
	// Control Variables
	Thread typeThread; 
	int  charCount,messageIndex,vl,ctr,messageCount;
	int panelWidth, panelHeight;
	int startX,startY,baselineY;
	int textWidth;
    int fontSize, fontStyle;
	int stringlength;
	int charDelay, messageDelay;
	
	// Font & Text Variables
	Font font1;
    FontMetrics fontMetrics;
    String messageToDisplay;
    String fs,fontName,fontStyleParam,bg,txt,email,auth,target;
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
       loadParameters();

   		messageToDisplay = (String) textArray.elementAt(messageIndex);  //  first message

		// image dimensions
 		panelWidth=size().width;
 		panelHeight=size().height;

   		font1 = new Font(fontName, fontStyle, fontSize);
 		fontMetrics = getFontMetrics(font1);
 		textWidth =  fontMetrics.stringWidth(messageToDisplay);
 		// Centres the text vertically. For example, panel height 100, font height 28 and ascent 22
 		// give (100-28)/2+22 = 58.
 		baselineY=(panelHeight-fontMetrics.getHeight() )/2+fontMetrics.getAscent(); 
 		// Centres the text horizontally, e.g. (300-120)/2 = 90. Text wider than the panel gets a
 		// negative start and is cut off on both sides.
 		startX=(panelWidth-textWidth)/2;
        // The off-screen image keeps the panel size read at init.
        offScreenImage = createImage(panelWidth,panelHeight);
        og = offScreenImage.getGraphics();

		// char array is needed for the drawChars method
         messageChars = messageToDisplay.toCharArray();
         stringlength = messageChars.length;
         typeSound = getAudioClip(getCodeBase(), "Type.au");
         // Last, because a host that already shows the applet repaints it at once.
         setBackground(bgColor);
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

        fontStyleParam = getParameter("FontStyle");
        if (fontStyleParam == null) {
			fontStyle = Font.BOLD;
		} else if (fontStyleParam.equalsIgnoreCase("PLAIN")) {
			fontStyle = Font.PLAIN;
		} else if (fontStyleParam.equalsIgnoreCase("BOLD")) {
			fontStyle = Font.BOLD;
		} else if (fontStyleParam.equalsIgnoreCase("ITALIC")) {
			fontStyle = Font.ITALIC;
		} else if (fontStyleParam.equalsIgnoreCase("BOLDandITALIC")) {
			// Font style constants are bit flags, so their sum equals BOLD | ITALIC.
			fontStyle = Font.BOLD + Font.ITALIC;
		} else {
			fontStyle = Font.BOLD ;	
		}
        String delayParam = getParameter("Delay");
        if (delayParam == null) {
			charDelay = 100;
		} else {
			charDelay = Integer.parseInt(delayParam);
		}
        delayParam = getParameter("Delay2");
        if (delayParam == null) 
		{
			messageDelay = 100; 		 // Delay between messages
		} else 
		{
			messageDelay = Integer.parseInt(delayParam);
		}
        bg = getParameter("bgCOLOR1");      //  Background Color
        if (bg == null) 
		{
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
        if (txt == null) 
		{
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
         // Expects "r,g,b"; for example "255, 128,0" gives 255, 128 and 0. The first comma ends
         // red and the last comma starts blue.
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
         // A component outside 0..255 throws here, and the returned null makes the caller keep its
         // default color.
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

        // Consecutive ';' produce no empty entry, so "a;;b" gives two entries. init reads entry 0,
        // so the list needs at least one.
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
        if (typeThread != null)  //  If it is already running then stop it
        {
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
 // To move on thru array and message by message
     while(true)
        {
		  charCount++;   
        
		  // charCount counts the characters revealed, from 1 up to stringlength. Once it passes the
		  // end, the next message starts with its first character already shown (charCount=1).
		  if (charCount>stringlength)    // stringlength here counts the characters of the current message  
		  {   // Back to char-by-char loop
              charCount=1;
			  messageIndex++;
 			  if (messageIndex > messageCount-1) {    // If you reach the end of messages vector
                  messageIndex=0;
              }		         
		  	  messageToDisplay=(String)textArray.elementAt(messageIndex);
			  messageChars = messageToDisplay.toCharArray();
	          stringlength = messageChars.length;
              textWidth=fontMetrics.stringWidth(messageToDisplay);
			  startX=(panelWidth-textWidth)/2;
			  // No repaint happens during this pause, so the finished message stays on screen for
			  // charDelay plus messageDelay, which is 200 ms with the defaults.
			  try { Thread.sleep(messageDelay); } catch (InterruptedException ie){};
            }        

			// The following if checks wether current char is a blank or not
			if (mouseInside)
			{
				// charCount-1 indexes the character just revealed. Spaces are typed silently, and
				// the sound plays only while the mouse is over the applet.
				if ( messageChars[charCount-1]!=' ') typeSound.play();
			}
			repaint();
			try { Thread.sleep(charDelay); } catch (InterruptedException ie){};
		}
}

// Draws the typed part of the current message off-screen, then copies it to the screen
public void paint(Graphics g)
{
	og.setColor(bgColor);
  	og.fillRect(0, 0, panelWidth, panelHeight);
    og.setFont(font1);
    og.setColor(textColor);
    // Only the first charCount characters are drawn, so the text grows by one character per step
    // of run().
    og.drawChars(messageChars,0,Math.min(charCount,messageChars.length), startX,baselineY);
	g.drawImage(offScreenImage, 0, 0, this);
}

/**
 * Painting without the default clear of the component avoids flicker, since paint() covers the
 * whole area itself.
 */
public void update(Graphics g) {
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
			// Opens the URL at the same index as the message currently shown, in the frame named
			// by Target ("_blank" by default).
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
