import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.MalformedURLException;
import java.net.URL;

/**********************************************************/
/* This applet fades an image to an arbitrary background  */
/* color								      */	
/* Simply fades an image to a specified background color  */
/* and back again.                                        */
/**********************************************************/

public class GeoImageFader extends Applet implements Runnable{	
	Thread loaderThread;
	Image sourceImage, fadedImage;
	String imageFileName, stepsParam, bgColorParam, authorParam, 
	       emailParam, delayParam, linkUrl, targetFrame;
	Graphics bufferGraphics;
	Image bufferImage;
	Color backgroundColor;
	int  bgRed, bgGreen, bgBlue;
	int steps;
	int stepSize = 20;					   	// stepSize = 100/steps
	int delay = 1;									// ms
	int width, height;
	int state = 1;   // state determines where we are in program	
	int reserved;
	final int loadingState = 1;
	final int errorState = 2;
/*************************************************************/
	public void init () 
	{
		// Must run first: steps and backgroundColor are read below.
		loadParameters ();  // call this first so every other parameter is initialized
		width = size().width;
		height = size().height;

		// Integer division: 10 steps gives 10, 3 gives 33, and more than 100 steps, or 0, gives 0,
		// which the next line replaces with 20.
		stepSize = steps == 0 ? 0 : 100 / steps;			// check if steps is greater than 100
		if (stepSize <= 0) stepSize=20; // don't allow stepSize less or equal to zero
		
		bufferImage = createImage( width ,height ); // create an Image to draw on
		bufferGraphics = bufferImage.getGraphics();	
		bgRed = backgroundColor.getRed();
		bgGreen = backgroundColor.getGreen();
		bgBlue = backgroundColor.getBlue();
  	}
/*************************************************************/
	public void loadParameters ()		// load all parameters from HTML
	{
		imageFileName = getParameter ("fileName");
		if (imageFileName == null) 
			getAppletContext().showStatus ("can not find image");
		stepsParam = getParameter ("Steps");
		if (stepsParam == null) steps = 10;   // default number of steps
		else steps = Integer.parseInt (stepsParam);
		
		delayParam = getParameter ("Delay");
		if (delayParam == null) delay = 200;
		else delay = Integer.parseInt (delayParam);

		linkUrl = getParameter ("Link");
		if (linkUrl == null) linkUrl = "http://applets.example/fader/index.html"; 
		targetFrame = getParameter ("Target");
		if (targetFrame == null) targetFrame = "_blank"; 

		bgColorParam = getParameter ("bgCOLOR");
		if (bgColorParam == null) backgroundColor =  Color.white;   
		else {
			if ((backgroundColor = parseColor(bgColorParam)) == null)
				backgroundColor = Color.white;
		}
		authorParam = getParameter ("Author");
		if (authorParam == null || authorParam.equals("Alex Sample") == false ) {
			fadedImage = null;
			sourceImage = null;
		}
		emailParam = getParameter ("Email");
		if (emailParam == null ||emailParam.equals("author@mail.example") == false ) {
			fadedImage = null;
			sourceImage = null;
		}

	}   // ***********************************************************
	public Color parseColor(String theString){ // read a color in bgCOLOR param
		int theRed=0, theGreen=0, theBlue=0;
		try { 
			// Expects "r,g,b"; red is before the first comma, green between the first and last
			// comma, blue after the last.
			theRed = Integer.parseInt(theString.substring(0,theString.indexOf(",")).trim());
			theGreen = Integer.parseInt((theString.substring(theString.indexOf(",")+1,theString.lastIndexOf(","))).trim());
			theBlue = Integer.parseInt(theString.substring(theString.lastIndexOf(",") + 1).trim());
		} catch(NumberFormatException | StringIndexOutOfBoundsException e) { 
	   		System.out.println("can't convert to integer, Switching to default colors" + e);
			return null;
	   	}	
		try { 
			// Components outside 0..255 throw here; the null return makes the caller use white.
			return new Color(theRed,theGreen,theBlue);
		} catch(IllegalArgumentException e) { 
	   		System.out.println("can't create new color, Switching to default colors" + e);
			return null;
	   	}			
	}   // ***********************************************************
	public void start ()			// start thread
	{
		// Keeps a second start() from launching another thread.
		if (loaderThread == null)	{
			loaderThread = new Thread (this);
			loaderThread.start ();

		}
	}
/*************************************************************/
	public void stop ()	// end thread
	{
	    if(loaderThread != null) {
			loaderThread.stop();  // run when page is leaved
			// Cleared so the next start() creates a fresh thread.
			loaderThread = null;
		}
	}
/*************************************************************/
	public void destroy ()
	// you must override this method if you allocate offscreen resources
	//***********************************************************
	{
		bufferGraphics.dispose();	// this image will be used only for animation		
		}
/*************************************************************/
	public void run ()
	// Thread.  All computations and prepare the image are done here. Also
	// load image and at loading time update the "Loading..." status
	//***********************************************************
	{	
		MediaTracker tracker = new MediaTracker( this );
		sourceImage = getImage (getCodeBase(), imageFileName); 
		fadedImage = sourceImage;
		tracker.addImage( sourceImage, 0 );
		state = loadingState;
		for (;;) {
			if( tracker.isErrorAny() )		// check if an error occurred
				state = errorState;
			// checkAll(true) also starts loading; once it returns true with no error, every pass
			// of the outer loop runs one full fade out and back.
			if(tracker.checkAll(true) == true && !tracker.isErrorAny()) {
				state = 0;
				// Rises and drops by stepSize; with the default 10 steps both loops move 10 percent
				// at a time.
				for (int blendStep = 0; blendStep <= 100; blendStep+=stepSize ) {
					// Repaint comes before fadeTo, so each frame shows the image made in the
					// previous step.
					repaint();											
					fadeTo(blendStep);
					try { 
						Thread.sleep(delay);
					} catch (InterruptedException e) { }
				}
				for (int blendStep = 100; blendStep >= 0; blendStep-=stepSize) {
	   				repaint();											
	   				fadeTo(blendStep);
	   				try { 
	   					Thread.sleep(delay);
	   				} catch (InterruptedException e) { }
	   			}
			}   
			else {
				repaint();
				try { 
					Thread.sleep(delay);
				} catch (InterruptedException e) { }
			}
		}			
	}
	//***********************************************************
	public void fadeTo (int percent)
	// Blend source image to visible part in value of percent
	//***********************************************************
	{	  
		// first prepare source data to pos 
		int imageWidth = fadedImage.getWidth( this );
		int imageHeight = fadedImage.getHeight( this );
		int oldPixels[] = new int[imageWidth * imageHeight];	  		
		// Always grabs from sourceImage, never from fadedImage, so each percent is blended from
		// the original pixels and errors do not build up between steps.
		PixelGrabber posPixels = new PixelGrabber( sourceImage, 0, 0, imageWidth, imageHeight,
										   			oldPixels, 0, imageWidth );
		try {
			posPixels.grabPixels();
		} catch(InterruptedException e ) { }
	
		for(int counter = 0; counter < imageWidth * imageHeight; counter++) 			
		{
			// This constructor ignores the alpha byte, so every pixel of the faded image comes out
			// opaque.
			Color c = new Color (oldPixels[counter]);
			// Linear blend: 0 keeps the source and 100 gives the background. Red 200 toward 255 at
			// 50 percent is (55*50)/100 = 27, plus 200 = 227. The result always lies between the
			// two values, so the Color constructor gets 0..255.
			int red =  ((bgRed - c.getRed()) * percent)/100 + c.getRed(); // try to write in one line
			int green =  ((bgGreen - c.getGreen()) * percent)/100 + c.getGreen();
			int blue =  ((bgBlue - c.getBlue()) * percent)/100 + c.getBlue();
			Color c1 = new Color (red, green, blue);
			oldPixels[counter] = c1.getRGB();
		}
		// convert data back into images
		fadedImage = createImage( new MemoryImageSource( imageWidth, imageHeight, oldPixels, 0, imageWidth ) );
	}   // ***********************************************************

	//***********************************************************
	public void update (Graphics g)	// Override update to prevent flickering.
	//***********************************************************
	{
		// Painting directly skips the clear done by the default update.
		paint( g );
	}
/*************************************************************/
	public void paint (Graphics g)
	//	paint method for applet
	//***********************************************************
	{
		if (state == 0) {
			bufferGraphics.setColor( backgroundColor );  
 			// The background fill goes under the image so any area it does not cover shows the
 			// fade color.
 			bufferGraphics.fillRect( 0, 0, width, height );		
			bufferGraphics.drawImage( fadedImage, 0, 0, this );
			g.drawImage( bufferImage, 0, 0, this );	
		}
		else if( state == loadingState ) {
			g.setColor (Color.red);
			g.drawString("Loading...", 20, 20);
		}
		else if (state == errorState) {
	   		g.setColor (Color.red);
			g.drawString("Error loading images", 20, 40);
		}
	}
	//***********************************************************
	public boolean mouseDown (Event evt, int mouseX, int mouseY)
	//	applet response to a mouse click
	//***********************************************************
	{
		try {
			getAppletContext().showDocument( new URL(linkUrl),targetFrame );
		} catch(MalformedURLException e) {
			System.out.println ("Wrong URL");
		}		
		// Returning true marks the click as handled, even when the link was malformed.
		return true;
	}
/**********************************************************/
	
}
