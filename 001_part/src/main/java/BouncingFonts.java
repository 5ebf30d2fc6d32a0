/*
 * Moves one line of text diagonally across the applet area and reflects it off each edge. init
 * reads the parameters, builds the bold font and its metrics, and creates an offscreen image the
 * size of the applet. run asks for a repaint every 50 ms. paint does the moving itself: it steps
 * the text one pixel on each axis, turns back an axis whose edge the text box touches, and redraws
 * the whole frame offscreen before copying it to the screen. Only paint changes the position and
 * the two direction flags.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class BouncingFonts extends Applet implements Runnable {

	Thread thread;
	/**
	 * Direction flags. paint changes one only when the text box touches the matching edge.
	 */
	boolean movingRight = true;
	boolean movingDown = true;
	/**
	 * The baseline-left point that drawString uses. Both coordinates start at 1.
	 */
	int textX,textY;
	int width,height,textWidth;
	/**
	 * Ascent and descent are how far the glyphs reach above and below the baseline. The top and
	 * bottom edge tests use them.
	 */
	int fontSize,textHeight,ascent,descent;
	Font font;
	String text,tmpText,fontSizeParam;
	String fontNameParam,tmpFontOrientation,fontOrientationParam;
	String bgColorParam,textColorParam,emailParam, authorParam;
	FontMetrics metrics;
	Image offscreenImage;
	Graphics offscreenGraphics;
	Color textColor,backgroundColor;	

	public void init(){
  	readParameters();
    textX = 1;
	  textY = 1;
		// The applet size is read once, so a later resize changes neither the bounce limits nor
		// the offscreen image.
		width = size().width;
		height = size().height;
		font = new Font(fontNameParam,Font.BOLD,fontSize);			// get a new font
		metrics = getFontMetrics(font);
		textWidth = metrics.stringWidth(text);
		ascent = metrics.getAscent();
		descent = metrics.getDescent();
		textHeight = descent+ascent;
		offscreenImage = createImage(width,height);
		offscreenGraphics = offscreenImage.getGraphics();
		// Last, because a host that already shows the applet repaints it at once.
		setBackground(Color.white);			//paint the background white
  }// init (

  /**
   * Fills in the text, font size, font name and both colours, using defaults for absent
   * parameters. A FontSize that is not a number makes parseInt throw NumberFormatException, and
   * nothing here catches it.
   */
  public void readParameters(){
	  text = getParameter("TextToDisplay");
     if (text == null)
       text = "Hello Alex the Great";
	  	fontSizeParam = getParameter("FontSize");
     if (fontSizeParam == null)
       fontSize = 24;
     else
       fontSize = Integer.parseInt(fontSizeParam);
	  	fontNameParam = getParameter("FontName");
     if (fontNameParam == null)
       fontNameParam ="TimesRoman";
	  	bgColorParam = getParameter("bgCOLOR");
     // With no bgCOLOR the background is red, but a bgCOLOR that parseColor rejects falls back to
     // white.
     if ( bgColorParam == null)
   		  backgroundColor = Color.red;
   		else
		  	if ( (backgroundColor = parseColor(bgColorParam)) == null )
		  		backgroundColor = Color.white;
			textColorParam = getParameter("textCOLOR");
  		if ( textColorParam== null)
		  	textColor = Color.black;
  		else
		  	if ( (textColor = parseColor(textColorParam)) == null )
		  		textColor = Color.black;
		  authorParam = getParameter("Author");
			// If Author or Email is absent or differs from the expected value, both colours become
			// black, so the text is drawn black on black.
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
	 * Expects "r,g,b". Red is the text before the first comma, green the text between the first
	 * and last comma, and blue the text after the last comma, each trimmed, so "10, 20 ,30" gives
	 * Color(10,20,30). With no comma, substring throws and null is returned. A channel outside
	 * 0-255 makes the Color constructor throw, and null is returned as well.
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
	}
	
 public void stop() {
		if (thread != null) {
			// The field is cleared so that a later start creates a new thread, because a Thread
			// that has run cannot be started again.
			thread.stop();		
			thread = null;
		}
	}
	
 public void destroy() {
    offscreenGraphics.dispose();    
  }// end destroy
	
	/**
	 * paint does the moving, so the text advances one pixel per axis for each frame actually
	 * painted.
	 */
	public void run() {
		// Run thread
		while (true) {
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {}
		} // end while
	 } // run
	 
	public void paint(Graphics g) {
			// Positions change by exactly one pixel per frame. That lets the edge tests below use
			// == and still meet each edge.
			if (movingRight) textX++;else textX--;
			if (movingDown)	textY++;else textY--;
			// The bottom and top tests flip only the vertical direction, and they run before the
			// side tests. At the bottom-right corner, the first test sets up and then the
			// right-edge test sets left, so both axes flip.
			if (((textY+descent) == height) && (movingRight)) {movingRight = true;movingDown = false;}
			if (((textY+descent) == height) && (!movingRight)){movingRight = false;movingDown = false;}
			if (((textY-ascent) == 0) && (movingRight)){movingDown = true;movingRight = true;}
			if (((textY-ascent) == 0) && (!movingRight)){movingRight = false;movingDown = true;}
			// The side tests flip the horizontal direction and keep the vertical one, which the
			// tests above may have just changed.
			if (((textX+textWidth) == width) && (!movingDown)){movingRight = false;movingDown = false;}
			if (((textX+textWidth) == width) && (movingDown)) {movingRight = false;movingDown = true;}
			if ((textX == 0) && (!movingDown)) {movingRight = true;movingDown = false;}
			if ((textX == 0) && (movingDown))	{movingRight = true;movingDown = true;}
			// Clearing the whole offscreen image first means no trail of earlier positions is
			// left.
			offscreenGraphics.setColor(backgroundColor);			
			offscreenGraphics.fillRect(0,0,width,height);
			offscreenGraphics.setFont(font);						
			offscreenGraphics.setColor(textColor);						
			offscreenGraphics.drawString(text,textX,textY);
			g.drawImage(offscreenImage,0,0,this);
	}// end paint

  /**
   * Skips the default clear of the component and calls paint directly, since paint covers the
   * whole area from the offscreen image. This avoids flicker.
   */
  public void update(Graphics g) {
    paint(g);
  }// update

}// class BouncingFonts
