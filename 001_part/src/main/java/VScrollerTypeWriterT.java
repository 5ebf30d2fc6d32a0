import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Scrolls a whole text file up line by line, typing each line character by character. All settings
 * come from applet parameters; there are no pages or directives.
 */
public class VScrollerTypeWriterT extends Applet implements Runnable {
/* This applet scrolls vertically a text file.
<applet width=200 height=200><param name=FileName value= "test2.txt">
<param name=Image value="derbyman-paper.gif">
<param name=WrapAtBorders value= "yes">
<param name=FontSize value=12>
<param name=FontName value="TimesRoman">
<param name=FontStyle value="Bold">
<param name=Delay value=15>
<param name=BorderTop value=10>
<param name=BorderBottom value=190>
<param name=BorderLeft value=10>
<param name=BorderRight value=200>
<param name=bgCOLOR value="10,235,106">
<param name=borderCOLOR value="100,235,106"> 
<param name=Sound value="NO">
</applet>

Parameters:

WrapAtBorders: If set to "NO" then the text is vertically scrolled.

NOTE: If set to "YES" and the applet is too short in Y extent (e.g. < 50)
then this applet tries to paint the text out of its borders!
Especially if the BorderTop is too close to BorderBottom

FontSize,FontName,FontStyle: The font name,style and size to be used
for the text

Delay: The delay in msec between characters.This is "paint"
time

BorderTop,BorderBottom,BorderLeft,BorderRight: These parameters
specify the distance in pixels of the text from the upper,lower,left,right
borders of the applet. By modifying these values one can control the
text's clipping rectangle. If each one of these parameters is not
specified it is assumed it's zero.

WARNING: The BorderBottom parameter must always be less or equal than
the height of the applet.

bgCOLOR: Background color in rgb format. If not specified the a solid
background is used with color white

textCOLOR: Foreground color in rgb format. If not specified then black
is used.

ALSO, if the image parameter is activated then the bgCOLOR parameter
is ignored.

Delay2: pause in msec after the whole text is displayed.
The default value is 1000. 

*/


    int scrollY,drawIndex;
    int textWidth,textHeight,pixelWidth;
    int currentLength,delay,pauseDelay;
    int fontSize,fontStyle;
    int lineHeight,sourceLineCount,totalHeight;  //totalHeight is the total height of the text

    String text,fontSizeText,fontName,fontStyleText;
    String email,author;
    String fileName;
    String url;
    String target;    
    Image offscreenImage;
    Graphics offscreenGraphics;
    FontMetrics   fontMetrics;
    Font font;
    Color bgColor,textColor,borderColor;
    char currentChars[]; //the actual chars that are to be displayed at intervals
    int charCount;  //charCount is the number of chars of the current line displayed so far
    boolean wrapAtBorders; //if true the text is wrapped each line occupies only the width of the applet
    AudioClip sound;
    Vector sourceLines,tokens,widths;
    int currentLine; 
    Image backgroundImage;
    boolean hasImage=false;
    boolean soundPlaying=false,soundEnabled=false;

           //distances of the text from the applet borders
    int borderTop,borderBottom;
    int borderLeft,borderRight;

    Thread thread;

    /**
     * Order matters: the font metrics must exist before pixelWidth and wrapText, and
     * sourceLineCount and totalHeight are taken only after wrapText has filled sourceLines.
     */
    public void init() {

           sourceLines=new Vector(20);
           widths=new Vector(60,10);
          tokens=new Vector(60,10);
           text="";
           readParameters();
           textWidth=size().width-borderLeft-borderRight;
           textHeight=size().height-borderBottom-borderTop;
           
           // With wrapping on, sourceLines is filled only by wrapText.
           if(wrapAtBorders) loadText(fileName); //the whole file as one string, wrapped later
           else loadSourceLines(fileName);
           
        font=new Font(fontName,fontStyle,fontSize); //the user specified font
        fontMetrics=this.getFontMetrics(font);       
        lineHeight=fontMetrics.getHeight();
        pixelWidth=fontMetrics.stringWidth(text);

        if(wrapAtBorders) wrapText();                                                        

           scrollY=size().height-borderBottom;
           sourceLineCount=sourceLines.size(); //the number of lines in the vector                                 
           
           // widths and tokens are released here, so wrapText can't run again after init.
           widths=null;
           tokens=null; //free unused memory
           // run compares scrollY against this height of all lines to tell when the text has risen
           // past the top.
           totalHeight=sourceLineCount*lineHeight;

           offscreenImage=createImage(size().width,size().height);
           offscreenGraphics=offscreenImage.getGraphics();        
           offscreenGraphics.setFont(font);                                    
           sound=getAudioClip(getCodeBase(),"Type.au");
    }
               
    /**
     * Greedy wrap into sourceLines: tokens, each with a trailing space, go on a line while the
     * running width stays below textWidth; with textWidth 100 and widths 40, 40, 30 the lines are
     * "a b " and "c ". A text that fits within textWidth is added whole, as one line.
     */
    public void wrapText() //wrap the text at the line boundaries
    {
           int j,width=0; //stands for the total current cumulative width
          int tokenCount;  //number of tokens
           String temp="";

           if(pixelWidth>textWidth)  //the text will be wrapped around the textArea
           {
               StringTokenizer t= new StringTokenizer(text);
               tokenCount=t.countTokens();
               while(t.hasMoreTokens()) //for all tokens
               {
                   //the extra space is there not to get confused with words
                 String token=t.nextToken()+" ";
               int tokenWidth=fontMetrics.stringWidth(token);
               Integer w=new Integer(tokenWidth);
               widths.addElement(w); //add to the dynamic array all the token widths
               tokens.addElement(token);      
               }
   
               for(j=0;j<tokenCount;j++)
               {
                  Integer n=(Integer)widths.elementAt(j);         
               
               width+=n.intValue(); //fetch the current value of the dynamic array
           
               if(width<textWidth)  //still have to process further
               {
                 temp=temp+tokens.elementAt(j);
                  if(j==tokenCount-1)  sourceLines.addElement(temp); //add the last part of the text
               }

               else //the line is filled with the required number of tokens
               {      
                if(temp.length()>0) sourceLines.addElement(temp); //add a new wrapped line
                // The overflowing token opens the new line, so its width is the new running sum.
                width=n.intValue();
                temp=(String)tokens.elementAt(j);                       
                if(j==tokenCount-1) sourceLines.addElement(temp);
               }
             }           
           }             
           else sourceLines.addElement(text);  //simply add the whole text
    }

    /**
     * Missing parameters fall back to defaults; a present but non-numeric Delay, Delay2 or border
     * value makes parseInt throw, while a bad FontSize falls back to 12.
     */
    public void readParameters()
    {
           String temp;
           url=getParameter("URLtoDisplay");
           if(url==null) url="http://homepage.example/applets/index.html"; //default value

           target=getParameter("Target");
           if(target==null) target="_blank";


           temp=getParameter("WrapAtBorders");              
           // Wrapping stays on unless WrapAtBorders is given with a value other than "Yes".
           if(temp==null) wrapAtBorders=true; //always wrap at boundaries
           else if(temp.equalsIgnoreCase("Yes")) wrapAtBorders=true;
           else wrapAtBorders=false;

           temp=getParameter("Image");
           if(temp==null){ hasImage=false;}
           else
           {
              hasImage=true;
               MediaTracker m;
              m=new MediaTracker(this);
              backgroundImage =getImage(this.getCodeBase(),temp);
              m.addImage(backgroundImage ,0);
              try{ m.waitForID(0); } catch(InterruptedException e) {}                        
           }

           fileName=getParameter("FileName");
           if(fileName==null) text="Text file not specified";           

           fontSizeText=getParameter("FontSize");
           if(fontSizeText==null) fontSize=12; //default fontsize
           else
           {
               try{ fontSize=Integer.parseInt(fontSizeText);}
               catch (NumberFormatException e){ fontSize=12;}
           }

           fontName=getParameter("FontName");
           if (fontName==null) fontName="TimesRoman";
             
           fontStyleText=getParameter("FontStyle");
           if(fontStyleText==null) fontStyle=Font.BOLD; //default font style
           else if(fontStyleText.equalsIgnoreCase("PLAIN")) fontStyle=Font.PLAIN;
           else if(fontStyleText.equalsIgnoreCase("BOLD")) fontStyle=Font.BOLD;
           else if(fontStyleText.equalsIgnoreCase("ITALIC")) fontStyle=Font.ITALIC;
           else if(fontStyleText.equalsIgnoreCase("BOLDandITALIC")) fontStyle=Font.ITALIC | Font.BOLD;
           else fontStyle=Font.BOLD;
           
           temp=getParameter("Delay");
           if(temp==null) delay=50; //default value
           else delay=Integer.parseInt(temp);    
      
           temp=getParameter("Sound"); //don't use sound unless specified otherwise
           if(temp==null) soundEnabled=false; //default
           else
           {
               if(temp.equalsIgnoreCase("Yes")) soundEnabled=true;
               else soundEnabled=false;
           }
            
           temp=getParameter("Delay2");
           if(temp==null) pauseDelay=1000; //default pauseDelay
           else pauseDelay=Integer.parseInt(temp);
     
           temp=getParameter("BorderTop");
           if(temp==null) borderTop=0; //default value
           else borderTop=Integer.parseInt(temp);      

           temp=getParameter("BorderBottom");
           if(temp==null)  borderBottom=0;  
           else borderBottom=Integer.parseInt(temp);

           temp=(getParameter("BorderLeft"));
           if(temp==null)  borderLeft=0;  
           else borderLeft=Integer.parseInt(temp);

           temp=getParameter("BorderRight");
           if(temp==null) borderRight=0;  
           else borderRight=Integer.parseInt(temp);

           temp=getParameter("bgCOLOR");
           if(temp==null) bgColor=Color.white; //default        
           else
           {
               bgColor=parseColor(temp);
               if(bgColor==null) bgColor=Color.white;         
           }

           temp=getParameter("textCOLOR");
           if(temp==null)  textColor=Color.black;
           else
           {
               textColor=parseColor(temp);
               if(textColor==null) textColor=Color.black;              
           }
                 
                   temp=getParameter("borderCOLOR");
           if(temp==null)  borderColor=Color.black;
           else
           {
               borderColor=parseColor(temp);
               if(borderColor==null) borderColor=Color.black;              
           }        
     
     //unless Author and Email match, background and text are both painted black
     author=getParameter("Author");
           if((author==null)||(!author.equals("Alex Sample")))
           {
               bgColor=Color.black;
               textColor=Color.black;
           }
      email=getParameter("Email");
      if((email==null)||(!email.equals("alex@mail.example")))
           {
               textColor=Color.black;
               bgColor=Color.black;
           }    
    }    

    /**
     * Each line is followed by a space, so a word ending one line and one starting the next stay
     * apart.
     */
    public void loadText(String fileName)  //reads the whole file into a single string
    {
      try
      {
         DataInputStream textFile;
         textFile= new DataInputStream(new URL(getCodeBase(),fileName).openStream());
         String temp;
         while ((temp=textFile.readLine())!= null){ //get a line of text
            text=text+temp+" "; //append the line to the text
     }
         textFile.close();
      }
      catch (MalformedURLException e) {System.out.println("Wrong URL"+e);}
      catch (IOException e){ System.out.println("IO exception reading "+fileName); }
    }

    public void loadSourceLines(String fileName)  //a Vector containing one line of ascii text per element
    {
      try
      {
         DataInputStream textFile;
         textFile= new DataInputStream(new URL(getCodeBase(),fileName).openStream());
         String temp;
         while ((temp=textFile.readLine())!= null)  sourceLines.addElement(temp); //add a new element to the vector
         textFile.close();
      }
      catch (MalformedURLException e) {System.out.println("Wrong URL"+e);}
      catch (IOException e){ System.out.println("IO exception reading "+fileName);}
      if(sourceLines.size()==0) sourceLines.addElement(text); //no file read: show text, as wrapping does
    }
     
    /**
     * Returns null after printing the error when a comma is missing, a part isn't a number or a
     * value lies outside 0..255; callers then use white for the background and black otherwise.
     */
    public Color parseColor(String tmpLine)
    {  //tmpLine: red,green,blue  e.g. 120,20,230
      int r,g,b;
      try
      {
        //parse the temp String assuming standard notation x,y,z  
        r=Integer.parseInt(tmpLine.substring(0,tmpLine.indexOf(",")).trim());
        g=Integer.parseInt(tmpLine.substring(tmpLine.indexOf(",")+1,tmpLine.lastIndexOf(",")).trim());
        b=Integer.parseInt(tmpLine.substring(tmpLine.lastIndexOf(",")+1).trim());
      }
      catch (StringIndexOutOfBoundsException e){System.out.println("can't convert to integer, Switching to default colors"+e); return null; }
      catch (NumberFormatException e){System.out.println("can't convert to integer, Switching to default colors"+e); return null; }   
      try {return (new Color(r,g,b)); }
      catch (IllegalArgumentException e) {System.out.println("can't create new color, Switching to default colors"+e);return null; }
    }

    public void start(){
        if(thread==null){
          thread=new Thread(this);
          thread.start();
        } 
      }
    
      public void stop() {
            if(thread!=null) {
         thread.stop();
         thread=null;
          }
      }

    /**
     * Each line is typed one character per repaint, delay ms apart; lines already typed move up by
     * lineHeight per new line.
     */
    public void run() {

        currentLine=0; //init first line
        for(;;) {
            scrollY-=lineHeight; //move up by one line from the current y position 
            // With height 200, both borders 10, lineHeight 15 and 10 lines, textHeight is 180 and
            // totalHeight 150, so once scrollY drops below 40 it jumps to 175 and typing resumes
            // at line 0.
            if(scrollY<textHeight-totalHeight+borderTop) { scrollY=textHeight-lineHeight+borderTop; currentLine=0;}  //if at the top
            text=(String)sourceLines.elementAt(currentLine);
            currentChars=text.toCharArray();  //convert it to a char array

            currentLength=currentChars.length; 
            while(charCount<currentLength) {
                charCount++; //add one new character
                repaint(); //update the screen
                try{Thread.sleep(delay);} catch(InterruptedException e) { }
            } //while

           charCount=0; //zero for the next line
           currentLine++;
           // At the end of the text typing restarts at line 0 after pauseDelay ms, but scrollY
           // keeps its value; only the check above moves the text back down.
           if(currentLine>sourceLineCount-1) //make sure we don't exceed bounds
           {
               currentLine=0;
               try{Thread.sleep(pauseDelay);} catch(InterruptedException e) { }           
           }
    } //for
    }
       
    public void paint(Graphics g) //intrinsic to Applet
    {              
           // While the mouse is over the applet the clip is started on every repaint, i.e. once
           // per typed character.
           if(soundPlaying) sound.play();

           if(hasImage) 
           {
           offscreenGraphics.drawImage(backgroundImage,0,0,this);
               // clipRect narrows this Graphics' clip for good, so from the second paint on, image
               // and text are drawn only inside the border rectangle.
               offscreenGraphics.clipRect(borderLeft,borderTop,textWidth,textHeight);
           }
           else
           {
              offscreenGraphics.setColor(bgColor);
              offscreenGraphics.fillRect(0,0,size().width,size().height);
              offscreenGraphics.setColor(borderColor);
              offscreenGraphics.drawRect(0,0,size().width-1,size().height-1); //draw the border 
           }

         offscreenGraphics.setColor(textColor);

         drawIndex=0;
         while(drawIndex<currentLine){//repaint all the lines drawn before the current one
             offscreenGraphics.drawString((String)sourceLines.elementAt(drawIndex),borderLeft,scrollY+drawIndex*lineHeight);
             drawIndex++;
         }
              if(currentChars!=null) offscreenGraphics.drawChars(currentChars,0,charCount,borderLeft,scrollY+currentLine*lineHeight);      
              g.drawImage(offscreenImage,0,0,this);
    } //paint

    public void update(Graphics g) {
           paint(g); //ensure that the background is not cleared
    }

    public boolean mouseDown(Event e,int x,int y){
       try
       { this.getAppletContext().showDocument(new URL(url),target);  //launch the URL
       }
       catch (MalformedURLException em){ System.out.println("Wrong URL "+em);}
        return true;
    }

     public boolean mouseEnter(Event e,int x,int y) {
       if(soundEnabled) soundPlaying=true;
       return true;
     }
    
    public boolean mouseExit(Event e,int x,int y) {
      soundPlaying=false;
      return true;
     }
}
