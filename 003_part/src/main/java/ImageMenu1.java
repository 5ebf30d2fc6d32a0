import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Shows the Images list as a vertical or horizontal strip. The image under the cursor gets a
 * border, and a click opens the link with the same index in the target of the same index.
 */
public class ImageMenu1 extends Applet implements Runnable { 

Thread        thread;

String        imagesSpec;    //url images list
String        linksSpec;     //url links list
String        targetSpec;    //target Frame/Window 
FontMetrics   fontMetrics;

Image         offscreenImage;
Image         spareImage;
Graphics      offscreenGraphics;

Color         backgroundColor;
Color         borderColor;
Color         textColor;

Image[]       images;
Vector        imageUrls;
Vector        linkUrls;
Vector        linkTargets;

int           panelWidth;   //the display panel sizes
int           panelHeight;
int           spareInt;
int           offsetX;      //x offset
int           offsetY;      //y offset
int           imageCount;   //number of images from the parameters
int           linkCount;    //number of links from the parameters
/**
 * -1 means no image is under the cursor. Every read of linkUrls or linkTargets checks for -1
 * first.
 */
int           hoveredIndex = -1;  //the index (cursor was over it)
int           scanIndex;    //index of the image being scanned
int           mouseX;       
int           mouseY;   
/**
 * 0 means ready; otherwise it is stateLoading or stateError.
 */
int           loadState = 1;   
int           spareB;
final int     stateLoading = 1;
final int     stateError = 2;

boolean       mouseInside = false;
boolean       vertical= true;

public void init()  {


    //useful for parsing parameters
    imageUrls = new Vector(10,10);
    linkUrls = new Vector(10,10);
    linkTargets = new Vector(10,10);

    //parse parameters
    readParameters();

    //array for the images
    images = new Image [imageCount];

    setBackground(backgroundColor);

    //off-screen preparation
    panelWidth = size().width;
    panelHeight = size().height;
    // The buffer is sized once, from the applet size at init time.
    offscreenImage = createImage(panelWidth, panelHeight);
    offscreenGraphics = offscreenImage.getGraphics();
}

public void readParameters() {


//read and store image url's
    imagesSpec = getParameter("Images");
    imageCount = parseList(imagesSpec, imageUrls);


//read and store link url's
    linksSpec = getParameter("Links");
    linkCount = parseList(linksSpec, linkUrls);


//check for number of images and number of links
    if (imageCount != linkCount)
        System.out.println("number of images and number of links differ, check parameters");


//read and store targetWindow names
    targetSpec = getParameter("Target");
    // The count is ignored, but targets are looked up by link index, so a given Target list needs
    // an entry for every link.
    parseList(targetSpec, linkTargets);


//if "target" not used, use default (_blank) for all links
    if (targetSpec == null) 
       for (int i = 0; i < linkCount; i++)
           linkTargets.addElement("_blank");


//get the background color
    String bkg = getParameter("bgCOLOR");
    if (bkg == null) backgroundColor = Color.white;
    else if ((backgroundColor = parseColor(bkg)) == null)
               backgroundColor = Color.white;


//get the border color
    String bd = getParameter("borderCOLOR");
    if (bd == null) borderColor = Color.black;
    else if ((borderColor = parseColor(bd)) == null)
               borderColor = Color.black;

//get the text color
    String tx = getParameter("textCOLOR");
    if (tx == null) textColor = Color.black;
    else if ((textColor = parseColor(tx)) == null)
               textColor = Color.black;


//menu position
    String ps = getParameter("Position");
    if (ps != null && ps.equalsIgnoreCase("Horizontal")) vertical= false;

//author`s name

    String auth = getParameter("Author");
    if (auth == null || !auth.equals("Alex Sample")) images = null;

//author`s e-mail

    String egn = getParameter("Email");
    if (egn == null || !egn.equals("menu@mail.example")) images = null;


}

/**
 * Splits on ';', trims each piece and appends it to items. Returns how many were added; empty runs
 * like "a.gif;;b.gif" give 2.
 */
public int parseList (String list, Vector items) {

    //a missing parameter gives an empty list
    if (list == null) return 0;

    StringTokenizer tokenizer = new StringTokenizer(list, ";", false);
    int i = 0;
    

   while(tokenizer.hasMoreTokens()) {
      items.addElement(tokenizer.nextToken().trim());
      i++;
   }

   return i;
}


//checking color parsing

public Color parseColor(String spec) {

    int red, green, blue;

    try{

        red = Integer.parseInt(spec.substring(0, spec.indexOf(",")).trim());
        green = Integer.parseInt(spec.substring(
             spec.indexOf(",")+1,spec.lastIndexOf(",")).trim());
        blue = Integer.parseInt(spec.substring(spec.lastIndexOf(",")+1).trim());
    }
    catch(NumberFormatException | StringIndexOutOfBoundsException e){
        System.out.println("can't convert to integer, Switching to default colors"+ e);
        return null;
    }

    try{
        return new Color(red,green,blue);
    }
    catch(IllegalArgumentException e){
        System.out.println("can't create new color, Switching to default colors"+ e);
        return null;
    }
}

public void start() {

    // A running thread is kept, so calling start again never adds a second loop.
    if(thread == null){
        thread = new Thread(this);
        thread.start();
    }
}


public void stop() {

    if(thread != null){
        thread.stop();
        thread = null;
    }
}

public void destroy(){

    offscreenGraphics.dispose();
}


public void run(){

    MediaTracker tracker = new MediaTracker (this);
    int offsetX, offsetY;   //run's own offsets, so paint's are not changed under it

    //load images
    for(int i = 0; i < imageCount; i++){
        images[i] = getImage(getCodeBase(), (String)imageUrls.elementAt(i));
        tracker.addImage(images[i], 0);
    }

    loadState = stateLoading;

    while(true){

        // checkAll(true) also starts loading. The error test comes after it, so an error wins over
        // ready on every pass.
        if (tracker.checkAll(true) ) loadState = 0;
        if (tracker.isErrorAny() ) loadState = stateError;

        if(loadState == 0 && mouseInside && imageCount > 0) { //find the image under the cursor
            if (vertical) {
                scanIndex = 0;
                offsetY = images[0].getHeight(this);
                // Adds image heights to get each bottom edge and picks the first edge below
                // mouseY. With heights 30 and 30, mouseY 45 gives index 1. With no match,
                // hoveredIndex is -1.
                while (true) {      //until the image under the cursor or the last one
                    if (mouseY < offsetY) {
                         hoveredIndex = scanIndex;
                         break;
    }
                     scanIndex++;
                     if (scanIndex >= imageCount) break;
                     offsetY +=images[scanIndex].getHeight(this);
               }
                if (scanIndex >= imageCount) hoveredIndex = -1;
   }
            else { scanIndex = 0;
                offsetX = images[0].getWidth(this);
                while (true) {
                     if (mouseX < offsetX) {
                         hoveredIndex = scanIndex;
                         break;
    }
                     scanIndex++;
                     if (scanIndex >= imageCount) break;
                     offsetX +=images[scanIndex].getWidth(this);
                 }
                if (scanIndex >= imageCount) hoveredIndex = -1;
          }
     }

       repaint();
       try { Thread.sleep(50);}
       catch(InterruptedException e) { }
   }

}

public void paint (Graphics g){  

    if(loadState == 0){ //ready to paint

        if (vertical){
        offsetY = 0;
        offscreenGraphics.setColor(borderColor);
        //frame position
        for(int i = 0; i < imageCount; i++){                         
            offscreenGraphics.drawImage( images[i], offsetX, offsetY, this);
           
            if (hoveredIndex == i) 
               offscreenGraphics.drawRect(offsetX, offsetY,
                                images[i].getWidth(this) - 1,
                                images[i].getHeight(this) - 1);
            offsetY +=images[i].getHeight(this);
        }
        } else {
       offsetX = 0;
       offscreenGraphics.setColor(borderColor);
        //frame position
        for(int i = 0; i < imageCount; i++){                
            offscreenGraphics.drawImage( images[i], offsetX, offsetY, this);
          
            if(hoveredIndex == i) 
                offscreenGraphics.drawRect(offsetX, offsetY, 
                               images[i].getWidth(this) - 1,
                               images[i].getHeight(this) - 1);
            offsetX +=images[i].getWidth(this);
        }
       }

        // The strip is built in the buffer and copied in one call, so partly drawn frames never
        // show.
        g.drawImage(offscreenImage, 0, 0, this);
    }
    else if(loadState == stateLoading){ //loading images text message
        g.setColor(textColor);
        g.drawString("Loading...", 20, 20);
        }
    else if(loadState == stateError){ //error in loading images text message
        g.setColor(textColor);
        g.drawString("Error loading images", 20, 40);
    }
}


/**
 * Skips the default clear before paint, which would flicker every 50 ms.
 */
public void update(Graphics g){

    paint(g);
}


public boolean mouseDown(Event e, int x, int y) {

    if (hoveredIndex != -1) { // user has clicked an image

        try {
           //URL Syntax checking
            URL url = new URL((String)linkUrls.elementAt(hoveredIndex) );
            getAppletContext().showDocument(url, (String)linkTargets.elementAt(hoveredIndex));
        }
        catch(MalformedURLException err) { 
            System.err.println("wrong URL" + err);
        }
        
    }
    return true;
}

public boolean mouseMove(Event e, int x, int y){

    mouseInside = true;
    mouseX = x;
    mouseY = y;
    if (hoveredIndex != -1) //display statusLine link address
        getAppletContext().showStatus((String)linkUrls.elementAt(hoveredIndex));
    return true;
}


public boolean mouseEnter(Event e, int x, int y){

    mouseInside = true;
    mouseX = x;
    mouseY = y;
    return true;
}

public boolean mouseExit(Event e, int x, int y){

    // Clearing here removes the border and stops a later click from using a stale index.
    hoveredIndex = -1;
    mouseInside = false;
    return true;
}

}
