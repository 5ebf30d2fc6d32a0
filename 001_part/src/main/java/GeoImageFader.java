/*
 * Shows one image that fades into the background color and back, over and over, and opens a link
 * when clicked. init reads the parameters and builds an off-screen buffer, and start runs a thread
 * that waits on a MediaTracker and then calls fadeTo with rising and then falling percentages,
 * requesting a repaint each frame. fadeTo rebuilds cimage from the loaded image, and paint copies
 * cimage through the off-screen buffer to the screen. The state field, written by run and read by
 * paint, chooses between the image, a loading notice and an error notice.
 */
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

public class GeoImageFader extends Applet implements Runnable {
  Thread thr;
  Image image;
  Image cimage;
  String fileName;
  String stepsText;
  String bgColorText;
  String author;
  String email;
  String delayText;
  String link;
  String target;
  Graphics osg;      // off screen graphics context
  Image osi;        // off screen image
  Color bgcl;
  /**
   * stepSize is the percent change per frame and Delay the pause in milliseconds between frames.
   */
  int R,G,B,steps,stepSize=20,Delay=1;
  int W,H;
  /**
   * 0 means the image is ready to fade, loadingState and errorState mean loading or failed; paint
   * draws something different for each.
   */
  int state=1;
  int t=0;
  final int loadingState=1, errorState=2;
  
  public void init(){
    readParameters();
    W=size().width;
    H=size().height;
    // Percent change per frame: Steps=10 gives 10. Steps above 100, or 0, gives 0, so 20 is used
    // instead.
    stepSize=steps==0 ? 0 : 100/steps;
    if (stepSize <= 0) stepSize = 20;
    osi=createImage(W,H);
    osg=osi.getGraphics();
    image=getImage(getDocumentBase(),fileName);
    // The background's channels are cached for fadeTo, which blends every pixel toward them.
    R=bgcl.getRed();
    G=bgcl.getGreen();
    B=bgcl.getBlue();
    cimage=image;
  }
  
  public void readParameters(){
      fileName = getParameter("fileName");
      // A missing fileName only posts a status message; init carries on.
      if(fileName==null) {getAppletContext().showStatus("can not find image"); }
      stepsText=getParameter("Steps");
      if (stepsText == null)
	  steps = 10;
      else
	  steps = Integer.parseInt(stepsText);
      delayText=getParameter("Delay");
      if (delayText == null)
	  Delay = 200;
      else
	  Delay = Integer.parseInt(delayText);
      link=getParameter("Link");
      if (link==null) link="http://applets.example/index.html";
      target=getParameter("Target");
      if (target==null) target="_blank";
      bgColorText = getParameter("bgCOLOR");
      if (bgColorText==null) bgcl=Color.white;
      else if((bgcl=parseColor(bgColorText))==null) bgcl=Color.white;

      author=getParameter("Author");
      if((author==null)||(!author.equals("Jane Sample"))){
	  cimage=null;image=null;
      }
      email=getParameter("Email");
      if((email==null)||(!email.equals("author@mail.example"))){
	  cimage=null;image=null;
      }
  }
  
  /**
   * Parses "r,g,b" as the trimmed text before the first comma, between the first and last comma,
   * and after the last comma: "255, 128,0" gives (255,128,0). "10,20" has one comma, so the middle
   * substring's begin is past its end and throws, and "1,2,3,4" leaves "2,3" in the middle for
   * parseInt to reject. Any failure, or a channel outside 0 to 255, prints a note and returns
   * null, which the caller replaces with white.
   */
  public Color parseColor(String colorNumber){
    int R,G,B;
    try{
      R=Integer.parseInt(colorNumber.substring(0, colorNumber.indexOf(",")).trim());
      G=Integer.parseInt(colorNumber.substring(colorNumber.indexOf(",")+1,colorNumber.lastIndexOf(",")).trim());		
      B=Integer.parseInt(colorNumber.substring(colorNumber.lastIndexOf(",")+1).trim());		
    } catch (NumberFormatException | StringIndexOutOfBoundsException e){
      System.out.println("can't convert to integer, Switching to default colors"+e);			
      return null;
    }
    try{
      return new Color(R, G, B);
    } catch (IllegalArgumentException e){
      System.out.println("can't create new color, Switching to default colors"+e);	
      return null;
    }
  }
  
  public void start() {
    if(thr==null) {
      thr=new Thread(this);
      thr.start();
    }
  }
  
  public void stop(){
    if(thr!=null) {
      thr.stop();
      thr=null;
    }
  }
  
  public void destroy(){
    osg.dispose();
  }
  
  public void run(){
    MediaTracker mt=new MediaTracker(this);
    image=getImage(getCodeBase(),fileName);
    cimage=image;
    mt.addImage(image,0);
    state=loadingState;
    while(true){
      if (mt.isErrorAny()) state=errorState;
      if(mt.checkAll(true) && !mt.isErrorAny()){  // starts loading if needed, true once loaded
	state=0;  // image loading completed
	// Steps by stepSize, as the fade back does: with stepSize 10 that is 11 frames from 0 to 100.
	for(int percent=0;percent <= 100;percent += stepSize){
	  // repaint only queues a paint, so the frame shown may lag one fadeTo behind.
	  repaint();
	  fadeTo(percent);
	  try {
	    Thread.sleep(Delay);
	  } catch (InterruptedException e) {};
	}
	// When stepSize divides 100, percent 100 is drawn on two frames in a row; with Steps 3
	// (stepSize 33) the rise runs 0, 33, 66, 99 and the fall runs 100, 67, 34, 1, never reaching
	// 0.
	for(int percent=100;percent >= 0; percent-= stepSize){
	  repaint();
	  fadeTo(percent);
	  try {
	    Thread.sleep(Delay);
	  } catch (InterruptedException e) {};
	}
      }
      else{
	// While loading or after an error the notice is repainted and the tracker checked again every
	// Delay ms.
	repaint();
	try {
	  Thread.sleep(Delay);
	} catch (InterruptedException e) {};
      }
    }
  }
  
  /**
   * Blends each pixel of image, not of cimage, so every frame starts from the original: a red of
   * 200 toward a background red of 255 at 40 percent gives (255-200)*40/100+200 = 222. Percent 0
   * reproduces the image and 100 gives the flat background color; new Color(int) drops the alpha
   * byte, so the result is opaque.
   */
  public void fadeTo(int percent){
    int width = cimage.getWidth(this);
    int height = cimage.getHeight(this);
    int[] pixels = new int[width*height];
    PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
    try {pg.grabPixels();}catch (InterruptedException e) {}
    for(int i=0;i < width*height; i++){
      Color srcPix = new Color(pixels[i]);
      int r = (R-srcPix.getRed()) *percent/100 +srcPix.getRed();
      int g = (G-srcPix.getGreen()) *percent/100 +srcPix.getGreen();
      int b = (B-srcPix.getBlue()) *percent/100 +srcPix.getBlue();
      Color newPix = new Color(r,g,b);
      pixels[i] = newPix.getRGB();
    }
    cimage=createImage(new MemoryImageSource(width,height,pixels,0,width));
  }
  
  /**
   * Skipping the default clear before paint avoids flicker; paint already fills the whole area in
   * the off-screen buffer.
   */
  public void update(Graphics g) {
    paint(g);
  }
  
  public void paint(Graphics g){
    if(state==0){
      osg.setColor(bgcl);
      osg.fillRect(0,0,W,H);
      osg.drawImage(cimage,0,0,this);
      g.drawImage(osi,0,0,this);
    }
    else if (state==loadingState) {
      g.setColor(Color.red);
      g.drawString("Loading...",20,20);
    }
    else if (state==errorState) {
      g.setColor(Color.red);
      g.drawString("Error loading images",20,40);
    }
  }
  
  /**
   * Any click opens link in the target window; returning true marks the event handled.
   */
  public boolean mouseDown(Event e, int x, int y){
    try {
      getAppletContext().showDocument(new URL(link),target);
    }catch (MalformedURLException mue) {
      System.out.println("Wrong URL");
    }
    return true;
  }
}
