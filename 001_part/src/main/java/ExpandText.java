/*
 * Builds each frame from the first i and the last i characters of the text joined together. i
 * rises by one per painted frame up to half the length and then wraps to zero. init measures the
 * text and splits its length into a half and a remainder. run asks for a repaint every speed
 * milliseconds, and paint advances i, builds the frame string, recentres it and draws it through
 * the offscreen image. Because paint advances i itself, any repaint moves the animation on.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/*
 Shows the text growing from both ends towards the middle.
 mouseDown stops the animation, mouseUp reactivates it.
*/

public class ExpandText extends Applet implements Runnable{
	Thread thread; 
	/**
	 * i is the number of characters shown from each end. It starts at 0, and the first paint makes
	 * it 1.
	 */
	int i,lineHeight,width;
	int textX,textY,height,baselineY,textWidth;
	int fontSize,speed;
	String text,fontSizeParam;
	String fontNameParam;
	String speedParam,bgColorParam1,textColorParam1,emailParam, authorParam;
	FontMetrics metrics;
	boolean oddLength = false;
	int begIdx,totLen,halfLen,rem,textLength,endIdx;
	Font font;
	Color textColor,backgroundColor;
	Image offscreenImage;
	Graphics offscreenGraphics;
	char[] textChars;	

	public void init(){
		readParameters();
		width = size().width;
		height = size().height;
		font = new Font(fontNameParam,Font.BOLD,fontSize);
		metrics = getFontMetrics(font);
		textWidth = metrics.stringWidth(text);
		baselineY = (height - metrics.getHeight())/2 + metrics.getAscent();
		textX = (width-textWidth)/2;
		// The offscreen image matches the applet size at init and is reused for every frame.
		offscreenImage = createImage(size().width, size().height);
		offscreenGraphics = offscreenImage.getGraphics();
		textLength = text.length();
		begIdx = 0;
		totLen = textLength;
		halfLen = textLength /2;
		// rem is 1 for odd lengths. "abcde" gives halfLen 2 and rem 1.
		rem = textLength % 2;
		if (rem != 0)
			oddLength = true;
		// Last, because a host that already shows the applet repaints it at once.
		setBackground(backgroundColor);
	}// end init

	public void readParameters(){
		//defaults
		text = getParameter("TextToDisplay");
		if (text == null)
			text ="Hello Alex";
		fontSizeParam = getParameter("FontSize");
		if (fontSizeParam == null)
			fontSize = 24;
		else
			fontSize = Integer.parseInt(fontSizeParam);
		fontNameParam = getParameter("FontName");
		if (fontNameParam == null)
			fontNameParam ="TimesRoman";
		// The pause in milliseconds between repaints, 50 by default.
		speedParam = getParameter("speed");
		if (speedParam == null)
			speed = 50;
		else
			speed = Integer.parseInt(speedParam);
		// An absent bgCOLOR1 and one that parseColor rejects both give white.
		bgColorParam1 = getParameter("bgCOLOR1");
		if ( bgColorParam1 == null)
			backgroundColor = Color.white;
			else
				if ( (backgroundColor = parseColor(bgColorParam1)) == null )
					backgroundColor = Color.white;
				textColorParam1 = getParameter("textCOLOR1");
				if ( textColorParam1== null)
					textColor = Color.black;
				else
					if ( (textColor = parseColor(textColorParam1)) == null )
						textColor = Color.black;
			// If Author or Email is absent or differs from the expected value, both colours become
			// black and the text is drawn black on black.
			authorParam = getParameter("Author");
			if (authorParam == null || !authorParam.equals("Alex Sample")) {
				textColor = Color.black;
				backgroundColor = Color.black;
			}
			emailParam = getParameter("Email");
			if (emailParam == null || !emailParam.equals("alex@applets.example")) {
				textColor = Color.black;
				backgroundColor = Color.black;
			}
	}// end readParameters

	/**
	 * Splits "r,g,b" at the first and last comma. It returns null on a missing comma, a part that
	 * is not a number, or a channel outside 0-255.
	 */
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
		//if any of the colors is not in the range 0-255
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
	}// end start()
	
	 public void stop() {
		if ((thread != null) ){
			// The field is cleared so that a later start creates a new thread.
			thread.stop();
			thread = null;
		}
	}// end stop()
	public void destroy() {
	  offscreenGraphics.dispose();
	}

	public void run() {
		// Run thread
		while (true) {
			repaint();
			try {
				Thread.sleep(speed);
			} catch (InterruptedException e) {}
		} // while
	 } // run

	public void paint(Graphics g) {
		offscreenGraphics.setColor(backgroundColor);
			offscreenGraphics.fillRect(0,0,width,height);
			offscreenGraphics.setFont(font);
			offscreenGraphics.setColor(textColor);
			// Changing i here is what drives the animation. The run loop only requests frames.
			i++;  
			// One cycle is halfLen+1 frames and includes an empty frame. For "abcdefghij" the
			// frames show 1 to 5 characters from each end, frame 5 is the whole text, and then the
			// frame is empty. An empty text gives halfLen 0, so i stays 0 and nothing is drawn.
			if (i > halfLen) 	i = 0;
			String front;
			// For odd text the middle character joins only on the frame where i reaches halfLen.
			// For "abcde" at i = 2, front is "abc" and back is "de", which is the whole text.
			if (oddLength && (i == halfLen))
				front = text.substring(0,i+1); 
			else				
				front = text.substring(0,i);
			// back is the last i characters. For "abcdef" at i = 2 the frame shows "ab" + "ef".
			String back = text.substring(totLen-i,totLen);
			// The frame is recentred each time because its width grows as i rises.
			textWidth = metrics.stringWidth(front + back);				
			textX = (width-textWidth)/2;
		offscreenGraphics.drawString(front+back,textX,baselineY);
		g.drawImage(offscreenImage,0,0,this);
	} // end paint

  	public void update(Graphics g) { 
   		paint(g); 
  	}// end update

  	public boolean mouseEnter(Event evt, int x, int y){
    	return true;
  	}// end mouseEnter
  	
  	public boolean mouseExit(Event evt, int x, int y){
    	return true;
  	}// end mouseExit
  	
 	 /**
 	  * Suspends the animation thread while the button is held down. A SecurityException is ignored
 	  * and the animation keeps running.
 	  */
 	 public boolean mouseDown(Event evt, int x, int y){
    try {
          thread.suspend();
       } catch (SecurityException e) {
          ;
       }// try-catch            
    return true;
  	}// mouse down
  	 
  	 /**
  	  * Resumes the thread suspended in mouseDown, so frames continue from the same i.
  	  */
  	 public boolean mouseUp(Event evt, int x, int y){
    try {
          thread.resume();
       } catch (SecurityException e) {
          ;
       }// try-catch            
    return true;
  	}// mouse up

}// end class
