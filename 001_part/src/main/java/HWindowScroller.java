import java.applet.Applet;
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

/**
 * Applet that shows one text at a time through a narrow moving window. A click opens the URL at
 * the same index as the text on show.
 */
public class HWindowScroller extends Applet implements Runnable
{
    Thread t;                           //animation thread
    int scrollOffset,scrollStart;       //off set controls the crawling of the text
    int windowSize;                         //size of scroll trough region
    int w,h,textBaseline,tw,fontSize,temp2,speed,textCount,currentIndex,textX;
    Font f;
    String currentText,target,tempString,fontName;
    FontMetrics fm;
    Image backbuffer;
    Graphics bff;
    Vector texts;
    Vector urls;
    Color bgColor,textColor,textColor2,textColor1;

    public void init() 
    {
      scrollStart=0;
      currentIndex=0;
      texts=new Vector(10,10);
      urls=new Vector(10,10);
      loadParameters();
      // texts needs at least one token here. When TextToDisplay is missing, its default provides
      // three.
      currentText=(String)texts.elementAt(0);
      w=size().width;                   //get the width and height of the applet
      h=size().height;
      f=new Font(fontName,Font.BOLD,fontSize);
      fm=getFontMetrics(f);
      tw=fm.stringWidth(currentText);         //get the string's width and calculate 
      // Centers the text: w=400, tw=100 gives 150. Text wider than the applet gets a negative x
      // and starts off the left edge.
      textX=(w-tw)/2;                           //start writing position     
      // Centers the line vertically: h=40, height 30, ascent 24 gives a baseline of 5+24=29.
      textBaseline=(h-fm.getHeight())/2+fm.getAscent();  //center relative to the hight 
      backbuffer=createImage(w,h);       //create an off-screen drawing surface
      bff=backbuffer.getGraphics();      //get the buffer's graphics
      bff.setFont(f);     
      // Kept so mouseExit can put back the start color after mouseEnter replaced textColor.
      textColor1=textColor;                       //original (start) color
      scrollOffset=0;
      // Last, because a host that already shows the applet repaints it at once.
      setBackground(bgColor);
    }

    public void loadParameters()
    {
      tempString=getParameter("TextToDisplay");
      if (tempString==null) tempString="String not defined;Questions to;author@applets.example";
      textCount=tokenize(tempString,texts);
      tempString=getParameter("URLtoDisplay");
      if (tempString==null) tempString="http://applets.example/menu/index.html;http://applets.example/menu/index.html;http://applets.example/menu/index.html";
      tokenize(tempString,urls);
      tempString=getParameter("FontSize");
      if (tempString==null) fontSize=24;
      else fontSize=Integer.parseInt(tempString);
      fontName=getParameter("FontName");
      if (fontName==null) fontName="TimesRoman";
      tempString=getParameter("speed");
      if (tempString==null) speed=50;
      else speed=Integer.parseInt(tempString);
      tempString=getParameter("WindowSize");
      if (tempString==null) windowSize=20;
      else windowSize=Integer.parseInt(tempString);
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
      tempString=getParameter("textCOLOR2");   //get the hover color from applet TAG
      if (tempString==null) textColor2=Color.black;
      else 
	{
	textColor2=parseColor(tempString);
	if (textColor2==null) textColor2=Color.black;
	}
      tempString=getParameter("Target");
      if (tempString==null) target="_blank";
      else target=tempString;
      // Unless the Author and Email parameters hold the expected values, the background and both
      // text colors become black.
      tempString=getParameter("Author");
      if (tempString==null  || !tempString.equals("Chris Sample")) 
      {		
      	bgColor=Color.black;
        textColor=Color.black;
        textColor2=Color.black;
      } 
      tempString=getParameter("Email");
      if (tempString==null  || !tempString.equals("author@applets.example")) 
      {
        bgColor=Color.black;
        textColor=Color.black;
        textColor2=Color.black;
      } 
    }
    
    /**
     * Parses "r,g,b", e.g. "255, 128, 0". Green is everything between the first and last comma. A
     * non-number or a component outside 0-255 gives null, and the caller then uses its default.
     */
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
       
    /**
     * Splits on ';' and trims each token. "a;;b" gives 2 tokens, but "a; ;b" gives 3, one of them
     * empty.
     */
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

    public void start() 
    {
        if (t==null) 
        {
            t=new Thread(this);
            t.start();   //run the animation
        }
    }

    public void stop() 
    {
        if (t!=null) 
	{
            t.stop();    //stop the animation
            t=null;
        }
    }

    public void destroy()
    {
     bff.dispose();   //off screen image -delete from memory  
    }
    
    public void run()
    {
        while (true) 
        { 
           // Nominal rate is one frame every 50 ms, so speed=50 moves the window about 1000 pixels
           // per second.
           repaint();  //paint() advances the scroll window on every tick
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
      // The visible band runs from scrollOffset to scrollOffset+windowSize. With w=400 and
      // speed=50, the offset reaches 400 after eight frames, resets to 0 and the next text starts.
      scrollOffset+=speed;
      if (scrollOffset>=w)     //>=w start again from the next piece of text 
      {
	scrollOffset=0;
	currentIndex++;
	if (currentIndex>textCount-1) currentIndex=0; //used in changing
	currentText=(String)texts.elementAt(currentIndex);
	tw=fm.stringWidth(currentText);         //get the string's width and calculate 
      	textX=(w-tw)/2;                           //start writing position     
      }
      // The text is redrawn every frame. Everything outside the band is then painted with the
      // background, so the text shows only through the band.
      bff.setColor(textColor);
      bff.drawString(currentText,textX,textBaseline);
      bff.setColor(bgColor);
      bff.fillRect(0,0,scrollOffset,h);
      bff.fillRect(scrollOffset+windowSize,0,w,h);
      g.drawImage(backbuffer,0,0,this);
    }

    /**
     * The whole backbuffer is copied on each paint, so a clear would only add flicker.
     */
    public void update(Graphics g)
    {
      paint(g);                        //reimplementation of update
    }					//no clear is called
   
    public boolean mouseEnter(Event evt,int x,int y)
    {
     textColor=textColor2;             //mouse on region change color
     return true;      
    }

    public boolean mouseExit(Event evt,int x,int y)
    {
     textColor=textColor1;             //mouse left region restore color
     return true;      
    }
    
    public boolean mouseDown(Event evt,int x,int y)    //get the hot URL and call the proper document 
    {  
      try  { if (currentIndex<urls.size()) getAppletContext().showDocument(new URL((String)urls.elementAt(currentIndex)),target); }
      catch(MalformedURLException e) { System.out.println("Wrong URL"); }
      return true;
    }
}
