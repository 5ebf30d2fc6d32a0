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
 * Menu of images stacked vertically or side by side. The image under the mouse gets a border, and
 * a click opens the link at the same index.
 */
public class ImageMenu1 extends Applet implements Runnable
{
    Thread t;
    String imagesParam,linksParam,target;
    FontMetrics fm;
    Image backbuffer,img;
    Graphics bff;
    Color bgColor,textColor,borderColor;
    Image[] images;                      //menu images
    Vector imageUrls;				//temp Vector to store the icon URL
    Vector linkUrls;				//temp Vector to store the link URL
    int w,h,offsetX,offsetY,imageCount,linkCount,hoveredIndex,regionIndex,mouseX,mouseY;  //offsetX/offsetY: running x/y of the image regions
    /**
     * loadState 0 means all images are loaded. STATE_LOADING and STATE_ERROR are the other
     * values paint checks.
     */
    int updateCount,color,loadState=1;
    final int STATE_LOADING=1;
    final int STATE_ERROR=2;
    boolean mouseInside,vertical;
    
    public void init() 
    {
      hoveredIndex=-1;                  //no hot region for start
      vertical=true;                    //by default position =vertical
      mouseInside=false;				//state variable
      imageUrls=new Vector(10,10);
      linkUrls=new Vector(10,10);
      loadParameters();
      images=new Image [imageCount];
      setBackground(bgColor);
      w=size().width;                   //get the width and height of the applet
      h=size().height;
      backbuffer=createImage(w,h);      //create an empty image for buffered drawing
      bff=backbuffer.getGraphics();      //off screen image 
    }

    public void loadParameters()
    {
      String tempString;
      imagesParam=getParameter("Images");
      // Images and Links are required. A missing parameter hands StringTokenizer a null string and
      // init fails.
      imageCount=tokenize(imagesParam,imageUrls);

      linksParam=getParameter("Links");
      linkCount=tokenize(linksParam,linkUrls);

      // Mismatched counts are only reported. Clicks and status text index linkUrls by the image
      // position, so each image needs a link at the same place.
      if (imageCount!=linkCount) System.out.println("number of images and number of links differ, check parameters");
      
      tempString=getParameter("bgCOLOR");   //get the clear color from applet TAG
      if (tempString==null) bgColor=Color.white;
      else 
	{
	bgColor=parseColor(tempString);
	if (bgColor==null) bgColor=Color.white;
	}
      tempString=getParameter("borderCOLOR");   //get the border color from applet TAG
      if (tempString==null) borderColor=Color.black;
      else 
	{
	borderColor=parseColor(tempString);
	if (borderColor==null) borderColor=Color.black;
	}
      tempString=getParameter("textCOLOR"); //get the text color from applet TAG
      if (tempString==null) textColor=Color.black;
      else 
	{
	textColor=parseColor(tempString);
	if (textColor==null) textColor=Color.black;
	}

      tempString=getParameter("Position");
      // Any value other than Horizontal, in any case, keeps the vertical layout.
      if(tempString!=null && tempString.equalsIgnoreCase("Horizontal")) vertical=false;

      tempString=getParameter("Author");	//author and email parameters must match
      if (tempString==null || !tempString.equals("Chris Sample")) images=null;
      tempString=getParameter("Email");
      if (tempString==null || !tempString.equals("author@applets.example")) images=null;
      tempString=getParameter("Target");
      if (tempString==null) target="_blank";
      else target=tempString;
    }
    
    public int tokenize(String s,Vector urlVector)   //tokenize the string into a Vector of Strings 
    {		//and return the elements count
    StringTokenizer st=new StringTokenizer(s,";",false);
    int i=0;
      while (st.hasMoreTokens()) 
      {
       urlVector.addElement(st.nextToken().trim());
       i++;
      }    
    return i;
    }
    
    public Color parseColor(String cl)
    {
      int red,green,blue;
      try	
      	{
	red=Integer.parseInt(cl.substring(0,cl.indexOf(",")).trim());
	green=Integer.parseInt(cl.substring(cl.indexOf(",")+1,cl.lastIndexOf(",")).trim());
	blue=Integer.parseInt(cl.substring(cl.lastIndexOf(",")+1).trim());
	}
      catch (NumberFormatException | StringIndexOutOfBoundsException e)
      	{
        System.out.println("can't convert to integer, Switching to default colors"+e);
      	return null;
        }
      try	{ return new Color(red,green,blue); }
      catch (IllegalArgumentException e)
        {
	System.out.println("can't create new color, Switching to default colors"+e);
      	return null;
       	}
    }
    
    public void start() 
    {
        if (t==null) 
        {
            t=new Thread(this);
            t.start();   
        }
    }

    public void stop() 
    {
        if (t!=null) 
	{
            t.stop();    
            t=null;
        }
    }

    public void destroy()
    {
       bff.dispose();   
    }
   
    public void run() 
    {
    // All images share tracker id 0. checkAll(true) also starts loading images that have not
    // begun.
    MediaTracker tracker=new MediaTracker(this);   //image load monitor  
    int offsetX,offsetY;      //run's own running x/y, so paint's are not changed under it
      for (int i=0;i<imageCount;i++)                //load all images 
      {
       images[i]=getImage(getCodeBase(),(String)imageUrls.elementAt(i));
       tracker.addImage(images[i],0);      
      }   		
      loadState=STATE_LOADING;
      while (true) 
      {
       if (tracker.checkAll(true)) loadState=0;        //everything is loaded  
       // Tested after the load check, so an error overrides state 0 on the same tick.
       if (tracker.isErrorAny()) loadState=STATE_ERROR;          //error    
       if (loadState==0 && mouseInside)               //now find the region under the mouse
       {
        // Regions lie end to end and each edge is the running sum of sizes. With heights 30, 30,
        // 40 and mouseY=45, the edges are 30 then 60, giving index 1.
        if (vertical)
        {
	 regionIndex=0;                        //setup temp size for identification 
         offsetY=images[0].getHeight(this);
         // The search stops at the image under the mouse, or past the last image, and
         // hoveredIndex is then -1.
         while (true)                    //for all regions
	 {
	  if (mouseY<offsetY)                   //is mouse inside 
	  {
           hoveredIndex=regionIndex;
	   break;                               //exit-we found it
	  }
         regionIndex++;
         if (regionIndex>=imageCount) break;   //past the last image
         offsetY+=images[regionIndex].getHeight(this);   //increase size
         }
         if (regionIndex>=imageCount) hoveredIndex=-1;   //below the last image
        } else
        {
	 regionIndex=0;                        //setup temp size for identification 
         offsetX=images[0].getWidth(this);
         while (true)                    //for all regions
	 {
	  if (mouseX<offsetX)                   //is mouse inside 
	  {
           hoveredIndex=regionIndex;
	   break;                               //exit-we found it
	  }
         regionIndex++;
         if (regionIndex>=imageCount) break;   //past the last image
         offsetX+=images[regionIndex].getWidth(this);   //increase size
         }
         if (regionIndex>=imageCount) hoveredIndex=-1;   //right of the last image
        }
      }
      repaint();
      try 
      { 
	 Thread.sleep(50);
      } 
      catch (InterruptedException e) {  
      }
      }               
    }

    /**
     * Draws only once everything is loaded. Images go into the backbuffer in the same order and
     * sizes that run adds up.
     */
    public void paint(Graphics g)
    {
     if (loadState==0)       			//all images are loaded draw 
     {
     if (vertical)
     {
      offsetY=0;
      bff.setColor(borderColor);
      for (int i=0;i<imageCount;i++)
      {       
       bff.drawImage(images[i],offsetX,offsetY,this);
       if (hoveredIndex==i)       //draw rectangle if this is the hoveredIndex
       {
	// drawRect covers width+1 by height+1 pixels, so the -1 keeps the border inside the image.
	bff.drawRect(offsetX,offsetY,images[i].getWidth(this)-1,images[i].getHeight(this)-1);
       }
       offsetY+=images[i].getHeight(this);
      }
       
     } else
     {
      offsetX=0;
      bff.setColor(borderColor);
      for (int i=0;i<imageCount;i++)
      {       
       bff.drawImage(images[i],offsetX,offsetY,this);
       if (hoveredIndex==i)              //draw rectangle if this is the hoveredIndex
       {
	bff.drawRect(offsetX,offsetY,images[i].getWidth(this)-1,images[i].getHeight(this)-1);
       }
       offsetX+=images[i].getWidth(this);
      }

     }
     g.drawImage(backbuffer,0,0,this);     //finally paint image table        	 
     }
     else 
     if (loadState==STATE_LOADING)				//images are not loaded yet
     { 
     g.setColor(textColor);
     g.drawString("Loading...",20,20);
     }		   
     else
     if (loadState==STATE_ERROR)				//error loading images
     { 
     g.setColor(textColor);
     g.drawString("Error loading images",20,40);
     }		   

    }

    public void update(Graphics g)            //implement update
    {
      paint(g);                        //just call paint 
    }					//no clear is called
					//so no flicker   

    public boolean mouseDown(Event evt,int x,int y)
    {  
      // -1 means the mouse is over no region, so the click does nothing.
      if (hoveredIndex!=-1)                         //are we inside???
      {
        try //redirect output URL and target from parameter
        { 
         URL url=new URL((String)linkUrls.elementAt(hoveredIndex));
         getAppletContext().showDocument(url,target);
        }
        catch (MalformedURLException e)
        {
         System.err.println("wrong URL"+e);   //wrong parameter lets say so
        }
      }
      return true;  
    }
    
    public boolean mouseMove(Event evt,int x,int y)
    {
      mouseInside=true;
      mouseX=x;                          //save mouse pointer
      mouseY=y;
      // Uses the region found on the last run tick, so it may lag the pointer by one tick.
      if (hoveredIndex!=-1) getAppletContext().showStatus((String)linkUrls.elementAt(hoveredIndex)); //if inside a region 
      return true;
    }

    public boolean mouseEnter(Event evt,int x,int y)
    {
      mouseInside=true;
      mouseX=x;
      mouseY=y;
      return true;      
    }
    
    public boolean mouseExit(Event evt,int x,int y)
    {
      // Cleared here because run searches only while mouseInside is true and would otherwise leave
      // the last region highlighted.
      hoveredIndex=-1;    //no hot region now  
      mouseInside=false;
      return true;      
    }
}
