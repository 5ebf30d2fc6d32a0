/*
 * readParameters splits the semicolon-separated messages and URLs into two vectors that share an
 * index. The run thread owns the animation state. It moves the falling character in steps, counts
 * the characters that have landed, runs the fade loop and switches messages, and it calls repaint
 * after each change. paint only reads that state: it draws the placed prefix and the falling
 * character, or the whole message in the current fade colour. mouseEnter and mouseExit toggle a
 * landing sound, and mouseDown uses the current message index to choose its URL.
 */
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

/*
 Drops the characters of each message one by one onto the baseline, then fades
 the message out and shows the next one. A click opens the URL of the message.
*/

public class DropOnebyOne extends Applet implements Runnable{

	Thread thread; 
	/**
	 * Set by the run thread during the fade loop. While it is true, paint draws the whole message
	 * instead of the prefix and the falling character.
	 */
	boolean fading = false;
	/**
	 * Set by mouseEnter and mouseExit. A landing plays the sound only while this is true.
	 */
	boolean hovering = false;
	int startChar,lineHeight,width;
	/**
	 * textY is the falling character's baseline, and baselineY is the baseline shared by every
	 * placed character. textIndex selects both the message in verse and its URL.
	 */
	int textX,textY,textIndex,index,height,baselineY,textWidth;
	int fontSize,speed,startColorBackR,startColorBackG,startColorBackB;
	int startColorTextR,startColorTextB,startColorTextG;
	/**
	 * charNumber counts the placed characters and startChar indexes the falling one. They advance
	 * and reset together, so they stay equal.
	 */
	int delay,textCount,step,fontStyle,dec,currentCharPosX,charNumber,textLength; 
	String text,fontSizeParam;
	String fontNameParam;
	String targetParam;
	FontMetrics metrics;
	Image offscreenImage;
	Graphics offscreenGraphics;
	Font font;
	Color textColor,backgroundColor,startColorText;
	char[] textChars;
	/**
	 * Messages and their URLs, filled by splitInto. The same index links a message to its URL.
	 */
	Vector verse;
	Vector url;
	AudioClip laserSound;
	
	public void init() {
		textIndex = 0;
		int fadeSteps = 10;
		verse = new Vector(10,10);
		url = new Vector(10,10);
		readParameters();
    	// With 10 fade steps dec is 10, so the fade loop in run uses i = 0, 10, ..., 100. That is
    	// eleven frames, the first held for delay ms and the rest 200 ms apart.
    	dec = 100 / fadeSteps;
		// At least one message is required. A parameter made only of separators leaves verse
		// empty, and elementAt(0) then throws.
		text = (String)verse.elementAt(0);
		width = size().width;
		height = size().height;
		font = new Font(fontNameParam,fontStyle,fontSize);			
		metrics = getFontMetrics(font);
		lineHeight = metrics.getHeight();		
		textWidth = metrics.stringWidth(text);
		// Centres the line box vertically. A height of 60, font height 28 and ascent 22 give a
		// baseline of 16+22 = 38.
		baselineY = (height - metrics.getHeight())/2 + metrics.getAscent();
		offscreenImage = createImage(width,height);
		offscreenGraphics = offscreenImage.getGraphics();
		offscreenGraphics.setFont(font);
		textChars = text.toCharArray();
		textLength = textChars.length;
		textX = (width-textWidth)/2;
		// The falling character starts one line height above the top edge, out of view.
		textY = -lineHeight;
		currentCharPosX = textX;
	  	// The starting channels are kept so that fadeColor can blend between the two colours.
	  	startColorBackR = backgroundColor.getRed();
	  	startColorBackG = backgroundColor.getGreen();
	  	startColorBackB = backgroundColor.getBlue();
		startColorText = textColor;
	  	startColorTextR = textColor.getRed();
	  	startColorTextG = textColor.getGreen();
	  	startColorTextB = textColor.getBlue();
	  	// Loaded relative to the applet's code base. It is played only while the pointer is over
	  	// the applet.
	  	laserSound = getAudioClip(getCodeBase(),"Laser.au");
	  	// Last, because a host that already shows the applet repaints it at once.
	  	setBackground(backgroundColor);
	}// end init()

	public void readParameters(){
   	//defaults
		text = getParameter("TextToDisplay");
		if (text == null)
			text ="String not defined;Questions to;alex@applets.example";
		// textCount is the number of messages. The URL count is not stored, and mouseDown checks
		// url.size() instead.
		textCount = splitInto(text,verse);
		// text holds the URL list for a moment. init later replaces it with the first message.
		text = getParameter("URLtoDisplay");
		if (text == null)
			text = "http://applets.example/showcase.html"
					+";http://applets.example/showcase.html"
					+";http://applets.example/showcase.html";
		splitInto(text,url);
		fontSizeParam = getParameter("FontSize");
		if (fontSizeParam == null)
			fontSize = 24;
		else
			fontSize = Integer.parseInt(fontSizeParam);
		fontNameParam = getParameter("FontName");
		if (fontNameParam == null)
			fontNameParam ="TimesRoman";
		// A missing FontStyle and an unrecognised one both give bold.
		String fontStyleParam = getParameter("FontStyle");
		if (fontStyleParam == null)
			fontStyle = Font.BOLD;
		else if ( fontStyleParam.equalsIgnoreCase("PLAIN"))
			fontStyle = Font.PLAIN;
		else if ( fontStyleParam.equalsIgnoreCase("BOLD"))
			fontStyle = Font.BOLD;
		else if ( fontStyleParam.equalsIgnoreCase("ITALIC"))
			fontStyle = Font.ITALIC;
		else if ( fontStyleParam.equalsIgnoreCase("BOLDandITALIC"))
			fontStyle = Font.BOLD | Font.ITALIC;
		else
			fontStyle = Font.BOLD;
		targetParam =getParameter("target");
		if (targetParam == null)
			targetParam = "_blank";
		// speed is the pause in milliseconds between movement steps, step is the number of pixels
		// per step while the character is far from the baseline, and delay is how long the
		// finished message stays before fading.
		String speedParam = getParameter("speed");
		if (speedParam == null)
			speed = 5;
		else
		    speed = Integer.parseInt(speedParam);
		String stepParam = getParameter("Step");
		if (stepParam == null)
			step = 10;
		else
			step = Integer.parseInt(stepParam);
		String delayParam = getParameter("Delay");
		if (delayParam == null)
			delay = 3000;
		else
			delay = Integer.parseInt(delayParam);
		String bgColorParam = getParameter("bgCOLOR");
		if ( bgColorParam == null)
			backgroundColor = Color.white;
		else
			if ( (backgroundColor = parseColor(bgColorParam)) == null )
				backgroundColor = Color.white;
		String textColorParam = getParameter("textCOLOR");
		if ( textColorParam== null)
			textColor = Color.black;
		else
			if ( (textColor = parseColor(textColorParam)) == null )
				textColor = Color.black;
	    String authorParam = getParameter("Author");
		if (authorParam == null || !authorParam.equals("Alex Sample")) {
			textColor = Color.black;
			backgroundColor = Color.black;
		}
		String emailParam = getParameter("Email");
		if (emailParam == null || !emailParam.equals("alex@applets.example")) {
			textColor = Color.black;
			backgroundColor = Color.black;
		}
	}// end readParameters

	/**
	 * Appends each semicolon-separated token, trimmed, to v and returns how many it added.
	 * StringTokenizer skips empty tokens, so "a; b;;c" adds "a", "b" and "c" and returns 3.
	 */
	public int splitInto(String in,Vector v){
		int i=0;
			StringTokenizer st = new StringTokenizer(in, ";", false);				
			while(st.hasMoreTokens()) {
			v.addElement(st.nextToken().trim());
			i++;
		}
		return i;
	} // end splitInto
	
	public Color parseColor(String colorStr) {
		int red,green,blue;
		try {
			red = Integer.parseInt(colorStr.substring(0,
														colorStr.indexOf(",")).trim());
			green = Integer.parseInt(colorStr.substring(1 +
										colorStr.indexOf(","), colorStr.lastIndexOf(",") ).trim() );
			blue = Integer.parseInt(colorStr.substring(1 +
										colorStr.lastIndexOf(",") ).trim() );
		}
		catch ( NumberFormatException | StringIndexOutOfBoundsException e) {
			System.out.println("can't convert to integer, Switching to default colors" + e);
  			return null;
  		}
  		try {
    		return new Color(red, green, blue);
  		}
		catch( IllegalArgumentException e ) {
	    	System.out.println("can't create new color, Switching to default colors" + e);
	    	return null;
		}
	} // end parseColor

 	public void start() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		} 
	}// end start

	public void stop() {
		if (thread != null) {
			// The field is cleared so that start makes a new thread; a Thread cannot be started
			// twice.
			thread.stop(); 
			thread = null;
		}
	}// end stop

	public void destroy() {
    	offscreenGraphics.dispose();
	}//destroy

	public void run() {
		while (true) {
			//restore the text colour after a fade
			startColorText = textColor; 
			fading = false;
			// The character moves in big steps while it is far away, then one pixel at a time, so
			// textY lands exactly on baselineY for the equality test below. With baselineY 40,
			// step 10 and a start of -28, textY goes -18, -8, 2, 12, 22, 32 and then 33 through
			// 40.
			if ((baselineY-textY) > step){
				textY += step;
			}
			else{
				textY++;
			}
			// A landing adds the character to the placed prefix and sends the next one back above
			// the top edge.
			if (textY == baselineY){
				startChar++;
				charNumber++;
				textY = -lineHeight;
				if (hovering) laserSound.play();
				// Once the last character lands, the fade loop blocks this thread until it ends.
				// Then the counters reset, and the next message, wrapping to the first, is loaded
				// and centred.
				if (charNumber > textLength-1){
					for(int i=0;i<=100;i+=(100/dec)){
						fading = true;
						fadeColor(i);
						repaint();
						try {
							// The first frame, the whole message unfaded, stays up for delay ms.
							Thread.sleep(i == 0 ? delay : 200);
						}catch (InterruptedException e){}
					}
					startChar = 0;
					charNumber = 0;
					textIndex++;
					if (textIndex > textCount-1)
						textIndex = 0;
					text = (String)verse.elementAt(textIndex);
					textWidth = metrics.stringWidth(text);
					textChars = text.toCharArray();
					textLength = textChars.length;
					textX = (width-textWidth)/2;
				}
				// A space counts as placed without being dropped. Only one space is skipped this
				// way, so a second space in a row falls invisibly.
				if (textChars[startChar] == ' ') { charNumber++; startChar++;}
				// The falling character drops into the column where it will sit: the text start
				// plus the width of the characters already placed.
				currentCharPosX = textX+
				metrics.charsWidth(textChars,0,charNumber);
			}
			repaint();
			try {
				Thread.sleep(speed);
			}catch (InterruptedException e){}
			}
	} //run

	/**
	 * Percent 0 gives the text colour and 100 gives the background colour, so the last fade frame
	 * makes the message disappear.
	 */
	public void fadeColor(int percent){
		// Blends linearly from the text colour to the background colour. Text 0, background 255
		// and percent 50 give 127 per channel.
		int redStart = (startColorBackR - startColorTextR)*percent/100+startColorTextR;
		int greenStart = (startColorBackG - startColorTextG)*percent/100+startColorTextG;
		int blueStart = (startColorBackB - startColorTextB)*percent/100+startColorTextB;
		startColorText = new Color(redStart,greenStart,blueStart);
	}

   	/**
   	 * Every frame is built offscreen and copied in one call. In normal mode the placed prefix sits
   	 * on baselineY, and the falling character is drawn alone at currentCharPosX and textY.
   	 */
   	public void paint(Graphics g) {
			offscreenGraphics.setColor(backgroundColor);			
			offscreenGraphics.fillRect(0,0,width,height);
			offscreenGraphics.setColor(startColorText);
			if (!fading){
				offscreenGraphics.drawChars(textChars,0,charNumber,textX,baselineY);
				offscreenGraphics.drawChars(textChars,startChar,1,currentCharPosX,textY);
			}
			else
				offscreenGraphics.drawString(text,textX,baselineY);
			g.drawImage(offscreenImage,0,0,this);
	} // end paint

  	public void update(Graphics g){
    	paint(g);
  	}


  	public boolean mouseEnter(Event evt, int x, int y) {
   		hovering = true;
    	return true;
  	}

  	public boolean mouseExit(Event evt, int x, int y) {
    	hovering = false;
    	return true;
  	}

  /**
   * Opens the URL for the current message in the frame named by the target parameter. If there are
   * fewer URLs than messages, clicking a later message does nothing. A malformed URL only prints a
   * message.
   */
  public boolean mouseDown(Event evt, int x, int y){
    	  try {
    	  	if (textIndex < url.size())
       		 	getAppletContext().showDocument(new URL
          	( (String)url.elementAt(textIndex)),targetParam);
     	} catch (MalformedURLException e) {
        		System.out.println("Wrong URL");
     	}// try-catch	
     	return true;
  	}// mouseDown
}
