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
 * Image menu with normal, hover and pressed images for each entry, a target for each link, and an
 * optional sticky mark on the last clicked entry.
 */
public class ImageMenuVH extends Applet implements Runnable
{
    Thread t;
    String imagesParam,images2Param,images3Param,linksParam,targetsParam;
    FontMetrics fm;
    Image backbuffer;
    Graphics bff;
    Color bgColor,textColor;
    Image[] images;                      //normal images
    Image[] images2;                      //hover images
    Image[] images3;                      //pressed images
    Vector imageUrls;			 //temp Vector to store the image URL
    Vector images2Urls;			 //temp Vector to store the image URL
    Vector images3Urls;			 //temp Vector to store the image URL
    Vector linkUrls;			 //temp Vector to store the link URL	
    Vector targetUrls;
    int w,h,offsetX,offsetY,imageCount,images2Count,linkCount,targetCount,hoveredIndex,regionIndex,mouseX,mouseY,stickyIndex;  //offsetX/offsetY: running x/y of the image regions
    int loadState=1,images3Count;
    final int STATE_LOADING=1;
    final int STATE_ERROR=2;
    /**
     * pressed is true between mouseDown and mouseUp. sticky comes from the Sticky parameter.
     */
    boolean mouseInside,vertical,sticky,pressed;
    
    public void init() 
    {
      hoveredIndex=-1;                  //no hot region for start
      // -1 means no entry is marked sticky.
      stickyIndex=-1;
      
      vertical=true;                    //by default position =vertical
      mouseInside=false;		//by default not inside
      sticky=false;			//by default not sticky
      pressed=false;
      imageUrls=new Vector(10,10);
      images2Urls=new Vector(10,10);
      images3Urls=new Vector(10,10);
      linkUrls=new Vector(10,10);
      targetUrls=new Vector(10,10);
      loadParameters();
      images=new Image [imageCount];
      images2=new Image [imageCount];
      images3=new Image [imageCount];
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
      // Images, Images2, Images3 and Links are required. A missing one hands StringTokenizer a
      // null string.
      imageCount=tokenize(imagesParam,imageUrls);

      images2Param=getParameter("Images2");
      images2Count=tokenize(images2Param,images2Urls);

      images3Param=getParameter("Images3");
      images3Count=tokenize(images3Param,images3Urls);

      linksParam=getParameter("Links");
      linkCount=tokenize(linksParam,linkUrls);

      targetsParam=getParameter("Target");
      if (targetsParam!=null) targetCount=tokenize(targetsParam,targetUrls);
      // Without a Target parameter every link opens in "_blank". One entry is added per link, so
      // targetUrls indexes like linkUrls.
      if (targetsParam==null)
      {
	for (int i=0;i<linkCount;i++) targetUrls.addElement("_blank");
	targetCount=linkCount;
      }
      
      // Mismatches are only reported. run and paint index images2, images3, links and targets by
      // the same position as images.
      if (images2Count!=imageCount) System.out.println("number of images and number of images2 differ, check parameters");
      if (images3Count!=imageCount) System.out.println("number of images and number of images3 differ, check parameters");
      if (imageCount!=linkCount) System.out.println("number of images and number of links differ, check parameters");
      if (targetCount!=linkCount) System.out.println("number of targets and number of links differ, check parameters");

      tempString=getParameter("Position");	//are we vertical??
      if(tempString!=null && tempString.equalsIgnoreCase("Horizontal")) vertical=false;
      
      // Only "Yes", in any case, turns sticky on.
      tempString=getParameter("Sticky");
      if (tempString==null) sticky=false;
      else if(tempString.equalsIgnoreCase("Yes")) sticky=true;
      else sticky=false;

      tempString=getParameter("bgCOLOR");   //get the clear color from applet TAG
      if (tempString==null) bgColor=Color.white;
      else 
	{
	bgColor=parseColor(tempString);
	if (bgColor==null) bgColor=Color.white;
	}
      tempString=getParameter("textCOLOR"); //get the text color from applet TAG
      if (tempString==null) textColor=Color.black;
      else 
	{
	textColor=parseColor(tempString);
	if (textColor==null) textColor=Color.black;
	}

      tempString=getParameter("Author");	//author and email parameters must match
      if (tempString==null || !tempString.equals("Chris Sample")) 
	{
	images=null;
	images2=null;
	}
      tempString=getParameter("Email");
      if (tempString==null || !tempString.equals("author@applets.example")) 
	{
	images=null;
	images2=null;
	}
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
       bff.dispose();      //dispose the off screen img  
    }
   
    public void run() 
    {
    MediaTracker tracker=new MediaTracker(this);   //image load monitor  
    int offsetX,offsetY;      //run's own running x/y, so paint's are not changed under it
      for (int i=0;i<imageCount;i++)                //load all images 
      {
       images[i]=getImage(getCodeBase(),(String)imageUrls.elementAt(i));
       tracker.addImage(images[i],0);      
       images2[i]=getImage(getCodeBase(),(String)images2Urls.elementAt(i));
       // Hover and pressed images use tracker id 1. checkAll covers every id, so the menu waits
       // for all three sets.
       tracker.addImage(images2[i],1);      
       images3[i]=getImage(getCodeBase(),(String)images3Urls.elementAt(i));
       tracker.addImage(images3[i],1);      

      }   		
      loadState=STATE_LOADING;
      while (true) 
      {
       if (tracker.checkAll(true)) loadState=0;        //everything is loaded  
       // Tested after the load check, so an error overrides state 0 on the same tick.
       if (tracker.isErrorAny()) loadState=STATE_ERROR;          //error    
       if (loadState==0 && mouseInside)               //now find the region under the mouse
       {
        // Edges are running sums of the normal images' sizes. With heights 30, 30, 40 and
        // mouseY=45, the result is index 1.
        if (vertical)
        {
	 regionIndex=0;                        //setup temp size for identification 
         offsetY=images[0].getHeight(this);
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

    public void paint(Graphics g)
    {
     if (loadState==0)       			//all images are loaded draw 
     {
     if (vertical) 
     {
      offsetY=0;
      for (int i=0;i<imageCount;i++)
      {       
       // Precedence is the pressed image while the button is held over this entry, then hover,
       // then normal.
       if (pressed && hoveredIndex==i)     //pressed image if this is the hoveredIndex
       {
        bff.drawImage(images3[i],offsetX,offsetY,this);
       } else
       if (hoveredIndex==i)     //hover image if this is the hoveredIndex
       {
        bff.drawImage(images2[i],offsetX,offsetY,this);
       } else
        bff.drawImage(images[i],offsetX,offsetY,this);
       // The sticky mark is drawn last, on top of whichever image the entry got above.
       if (sticky && stickyIndex==i) bff.drawImage(images3[stickyIndex],offsetX,offsetY,this);
       // Layout advances by the normal image's size. Hover and pressed images must be the same
       // size to line up with the regions run finds.
       offsetY+=images[i].getHeight(this);
      }
     }
     else
     {
      offsetX=0;
      for (int i=0;i<imageCount;i++)
      {       
       if (pressed && hoveredIndex==i)     //pressed image if this is the hoveredIndex
       {
        bff.drawImage(images3[i],offsetX,offsetY,this);
       } else
       if (hoveredIndex==i)     //hover image if this is the hoveredIndex
       {
        bff.drawImage(images2[i],offsetX,offsetY,this);
       } else
        bff.drawImage(images[i],offsetX,offsetY,this);
       if (sticky && stickyIndex==i) bff.drawImage(images3[stickyIndex],offsetX,offsetY,this);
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
     // Set before the link opens, so paint shows the pressed image while the button is held.
     pressed=true;
     if (hoveredIndex!=-1)                         //are we inside???
      {
        try //redirect output URL and target from parameter
        { 
         URL url=new URL((String)linkUrls.elementAt(hoveredIndex));
         // The target is taken from the same index as the link.
         getAppletContext().showDocument(url,(String)targetUrls.elementAt(hoveredIndex));
        }
        catch (MalformedURLException e)
        {
         System.err.println("wrong URL"+e);   //wrong parameter lets say so
        }
      }
      return true;  
    }

    public boolean mouseUp(Event evt,int x,int y)
    {  
     pressed=false;
     // The entry released over becomes sticky. Releasing outside every region sets -1 and clears
     // the mark.
     stickyIndex=hoveredIndex;
     return true;  
    }

    public boolean mouseMove(Event evt,int x,int y)
    {
      mouseInside=true;
      mouseX=x;                          //save mouse pointer
      mouseY=y;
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
      // Cleared here because run searches only while mouseInside is true and would otherwise keep
      // the last highlight.
      hoveredIndex=-1;    //no hot region now  
      mouseInside=false;
      return true;      
    }
}
