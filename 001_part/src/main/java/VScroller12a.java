/*
 * Scrolls a block of text upward through the applet panel, over and over. init reads the applet
 * parameters, measures the text in the chosen font, word-wraps it into wrappedLines when it is
 * wider than the panel, and prepares an off-screen image. A background thread calls repaint every
 * 50 ms. Each paint moves the text up one pixel and redraws background, border and every line
 * off-screen, then copies the image to the screen. Once the block has left the top, it restarts at
 * the bottom edge.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

public class VScroller12a extends Applet implements Runnable 
{
	// Control  Variables
	int  lineCount, lineHeight, totalTextHeight,textWidth,scrollOffset;
	int panelWidth,panelHeight;
	int fontSize, fontStyle;

	// Font Variables
	Font font1;
    FontMetrics fontMetrics;
    String text, fontSizeParam, fontName, fontStyleParam,email,auth;

    // Image Objects
	Thread scrollThread; 
    Image offScreenImage;
	Graphics og;

	// Misc. Variables
    Color bgColor, textColor, borderColor;

    Vector wrappedLines;
	Vector wordWidths;
	Vector words;

    public void init() 
   {
       wrappedLines = new Vector(20);					// depends on number of lines
       wordWidths = new Vector(60,10);					// depends on number of words
       words = new Vector(60,10);						// the same .....

		panelWidth=size().width;
 		panelHeight=size().height;

       // This must run before the font is built, since it supplies the font name, style and size.
       loadParameters();
   		font1 = new Font(fontName, fontStyle, fontSize);
 		fontMetrics = getFontMetrics(font1);
		lineHeight = fontMetrics.getHeight();
		textWidth  = fontMetrics.stringWidth(text) ;	// if width of text greater than viewport width 
														// wrap it
 		wrapText();
        // Starting at the panel height puts the first baseline on the bottom edge, so the text
        // scrolls in from below.
        scrollOffset = panelHeight;
        lineCount = wrappedLines.size();
		// wrapText fills these vectors, so it has to run before they are dropped; any later call
		// to it would find them null.
		wordWidths = null;				// enable garbage collection
		words = null;					// enable garbage collection
		
		// paint uses this to tell when the last line has scrolled fully out of view.
		totalTextHeight = lineCount * lineHeight;
        offScreenImage = createImage(panelWidth,panelHeight);
        og = offScreenImage.getGraphics();
		// The font is set only once here; paint never sets it again.
		og.setFont(font1);

   }

   /**
    * Greedy wrap: words are added to the current line while the running width stays below
    * panelWidth. Example, panel 100 with word widths 40, 50, 30: 40 and 90 fit, 120 does not, so
    * the lines are "a b " and "c ".
    */
   public void wrapText()
   {

	   if (textWidth > panelWidth)
	   {    
		    int wordIndex = 0;
		    int lcWidth = 0;
			String lcLine = "";
			String token;
			int tokenWidth;
			Integer tempInteger;
            StringTokenizer st = new StringTokenizer(text);
			int wordCount = st.countTokens();

			while ( st.hasMoreTokens() )
   				{

					// The trailing space is counted in the measured width and keeps words apart
					// when they are joined into lines.
					token = st.nextToken() + " ";
   					tokenWidth = fontMetrics.stringWidth(token);
					tempInteger = new Integer(tokenWidth);

    				wordWidths.addElement(tempInteger);
					words.addElement(token);
				}

			// STRING COMPARISON LOOP
			for (wordIndex=0;wordIndex<wordCount;wordIndex++)
			{
				tempInteger=(Integer)wordWidths.elementAt(wordIndex);
				lcWidth = lcWidth + tempInteger.intValue();
				if (lcWidth < panelWidth)
				{
					lcLine = lcLine + (String)words.elementAt(wordIndex) ;
					if (wordIndex == (wordCount-1)) 
					{
						     wrappedLines.addElement(lcLine);
					}
				} else 
				{
						// The current line is empty only when the first word alone is as wide as
						// the panel; that word is then given its own line.
						if (lcLine.length() > 0) wrappedLines.addElement(lcLine);
						// The running width restarts with the width of the word that opens the new
						// line.
						lcWidth = tempInteger ;
						lcLine = (String)words.elementAt(wordIndex);
						if (wordIndex == (wordCount-1)) wrappedLines.addElement(lcLine);
				}
			}
		return;
		} else 
	   {
			wrappedLines.addElement(text);	// text fits on a single line
			return;
	   }
 }

    public void loadParameters()
    {
       // Read parameters TextToDisplay as defined in the <Applet> tag
       // if they are absent set the default ones
         text = getParameter("TextToDisplay");
		 if (text == null) text = "This is a Text Scrolling Applet made by Jane Doe";
         fontSizeParam = getParameter("FontSize");
         if (fontSizeParam == null) fontSize =12;
		 else
		 {
			 try
			 {
				 fontSize=Integer.parseInt(fontSizeParam);
			 }
			 catch (NumberFormatException nfe)
			 {
				 fontSize =12;
			 }
		 }
         fontName = getParameter("FontName");
         if (fontName == null) fontName = "TimesRoman";
		 fontStyleParam = getParameter("FontStyle");
         // The match is case-sensitive, and any other value, such as "bold", gives ITALIC.
         if (fontStyleParam == null) fontStyle = (Font.BOLD);
         else if (fontStyleParam.equals("PLAIN")) 		fontStyle = (Font.PLAIN);
         else if (fontStyleParam.equals("BOLD")) 		fontStyle = (Font.BOLD);
		 else fontStyle = (Font.ITALIC);

        String bg = getParameter("borderCOLOR");     			// Border Color
        if (bg == null) 								
        {
			borderColor = java.awt.Color.black;
		}
		else
		{
			borderColor = parseColor(bg);	
            if (borderColor == null)
			{
				borderColor = java.awt.Color.black;
			}
		}
		// Color is inserted as <param name="bgCOLOR" value="255,255,255">

        bg = getParameter("bgCOLOR");     				//  Background Color
        if (bg == null) 								
        {
			bgColor = java.awt.Color.white;
		}
		else
		{
			bgColor = parseColor(bg);	
            if (bgColor == null)
			{
				bgColor = java.awt.Color.white;
			}
		}
        
		String txt = getParameter("textCOLOR");      	//  Text Color 
        if (txt == null) {
            textColor = java.awt.Color.black;
        } else 
		{
            textColor = parseColor(txt);
            if (textColor == null) 
			{
                textColor = java.awt.Color.black;
            }
        }
        auth = getParameter("Author");
        // If either the Author or the Email check fails, text and background are both black, so
        // the text cannot be seen.
        if (auth == null  || !auth.equals("Jane Doe")) 
		{
            bgColor = java.awt.Color.black;
			textColor  = java.awt.Color.black;
        } 

        email = getParameter("Email");

        if (email == null  || !email.equals("author@mail.example")) 
		{
            textColor = java.awt.Color.black;
			bgColor  = java.awt.Color.black;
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
         // The value is split at its first and last commas, so "255, 128 ,0" gives 255, 128, 0. A
         // value with no comma makes substring throw, and this returns null.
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
         // Color rejects any component outside 0 to 255; the null return makes the caller use its
         // default.
         return new java.awt.Color(red, green, blue);
       }
       catch (IllegalArgumentException iae) 
	   {
             System.out.println("can't create new color, Switching to default colors"+iae);
            return null;
       }  
    }

    public void start()
    {
        // The check stops a repeated start from launching a second scrolling thread.
        if (scrollThread == null) 
		{
            scrollThread = new Thread(this);
            scrollThread.start();
        }
    }
    public void stop()
    {
        if (scrollThread != null) {
            scrollThread.stop();
            scrollThread = null;
        }
    }
      public void run()
 {
     while(true)
        {
		  repaint();
          try 
		  { 
			// At one pixel per paint, this gives about 20 pixels per second.
			Thread.sleep(50L); 
		  } 
          catch (InterruptedException ie){};
		}
}
public void paint(Graphics g)
{
	// Example: panel 100, three lines of 15 px, so totalTextHeight is 45. The offset runs from 100
	// down to -45, which takes 145 paints, and then resets. At -45 the last baseline sits at -15,
	// above the top.
	scrollOffset = scrollOffset - 1;
	if (scrollOffset == -totalTextHeight)
	{
		scrollOffset = panelHeight;
	}
   	og.setColor(bgColor);
   	og.fillRect(0,0,panelWidth, panelHeight);
    og.setColor(borderColor);
	og.drawRect(0,0,panelWidth-1, panelHeight-1);
    og.setColor(textColor);

	for (int line=0;line<lineCount;line++)
	{
			og.drawString((String)wrappedLines.elementAt(line),1,scrollOffset + line * lineHeight);
	}
    g.drawImage(offScreenImage, 0, 0, this);
}

/**
 * The default update clears the panel before painting; skipping that and drawing only the finished
 * off-screen image avoids flicker.
 */
public void update(Graphics g) 
{
   paint(g);
}
}
