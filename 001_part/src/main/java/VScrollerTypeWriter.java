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

/*
<applet code="VScrollerTypeWriter" width="300" height="300">
<param name="Image" value="derbyman-paper.gif">
<param name="WrapAtBorders" value=Yes>
<param name="FileName" value="test.txt">
<param name="BorderTop" value=10>
<param name="BorderBottom" value=10>
<param name="BorderLeft" value=10>
<param name="BorderRight" value=10>
<param name="Delay" value=25>
<param name="Sound" value="No">
</applet>

Parameters:

Image: This is an optional parameter. If it exists then the name of the image that will be used
to paint the background should be placed here. The image should be placed in the same directory as the applet.

WrapAtBorders: When this parameter is existant and set to "Yes" then the text is wrapped at the given borders.
Otherwise the lines are displayed as they appear in the text file.

FileName: The name of the file that contains the text to be scrolled vertically. This file should be
placed in the same directory as the applet.

BorderTop,BorderBottom,BorderLeft,BorderRight: These parameters specify the distance in pixels of the text from
the upper,lower,left,right borders of the applet. By modifying these values one can control the text's clipping rectangle.
If each one of these parameters is not specified it is assumed it's zero.

Delay: Delay in msec for the display of every single character.

Sound: When set to "Yes" then the Type.au sound is played while the mouse is over the applet.
Make sure it exists in the same directory as the applet.

NEW DIRECTIVES IN THE TEXT FILE:

<new>-> Must always be placed on its own line in the text file.Signifies the beginning of the next page to be displayed.

NOTE: It's assumed that this directive always exists.

<BG-->  Background Color in RGB color space.
<TEXT-> Text Color in RGB color space.
<BO-->  Border Color in RGB color space.
<D-->  Delay in msec before the next "<new>" is processed.
       If not specified, the default value is 1000.
<URL--> A link URL that should be fetched.If not specified
       it defaults to http://

NOTE: Each directive must be placed on its own line. The above properties remain active
until the next occurence of them in the input stream.

If the colors are not specified in the text file, then the default ones are used.
*/

public class VScrollerTypeWriter extends Applet implements Runnable
{
    /**
     * Types out one page of the text file at a time, character by character, lifting earlier lines
     * by one line height each time a new line starts. Pages are separated by <new> lines, and each
     * page can begin with directive lines.
     */
    int scrollY,drawIndex;
    /**
     * scrollY is the baseline of line 0 of the page; line k is drawn at scrollY + k*lineHeight.
     */
    int currentLine,charCount;                  //charCount is the number of chars of the current line displayed so far
    int textWidth,textHeight,pixelWidth;
    int lineHeight,wrappedLineCount,sourceLineCount,totalHeight;  //totalHeight is the total height of the text
    int currentLength,delay,pauseDelay;
    /**
     * Between pages this points at the <new> line that ended the page just read, or at 0 once the
     * end of the file was reached, so the first line of the file is treated like a <new> line.
     */
    int sourceIndex;  //the line index in the source file

    int fontSize,fontStyle;

    String currentText;                 //the current line
    String text;       // the lines of the current page joined into one string
    String fileName;
    String fontName;
    String url;
    String target;
    FontMetrics    fontMetrics;
    Image offscreenImage;
    Graphics offscreenGraphics;
    Font font;
    Color bgColor,textColor,borderColor;
    char currentChars[];    //the actual chars that are to be displayed at intervals
    boolean wrapAtBorders; //if true the text is wrapped each line occupies only the width of the applet
    AudioClip sound;
        Image backgroundImage;
        Vector wrappedLines,sourceLines;
        boolean hasImage=false;
    boolean soundPlaying=false,soundEnabled=false;
      //distances of the text from the applet borders
    int borderTop,borderBottom;
    int borderLeft,borderRight;
    Vector widths,tokens;   //tokens will hold the actual tokens
    Thread thread;

    /**
     * Order matters: offscreenGraphics must exist before readDirectives, because applyFont sets
     * the font on it, and sourceLineCount must be set before readPage, whose loop is bounded by
     * it.
     */
    public void init()
    {
       wrappedLines=new Vector(20);
       sourceLines=new Vector(20);
       widths=new Vector(60,10);
       tokens=new Vector(60,10);

       currentText=""; 

       readParameters();

       offscreenImage=createImage(size().width,size().height);
       offscreenGraphics=offscreenImage.getGraphics();        

       textWidth=size().width-borderLeft-borderRight;
       textHeight=size().height-borderBottom-borderTop;

       loadSourceLines(fileName);  

       sourceLineCount=sourceLines.size();

       // readDirectives starts at sourceIndex+1, which is 1 here, so line 0 of the file is passed
       // over as the opening <new>.
       readDirectives();
       readPage();  //read the first page
       
     // joinText reads the page lines out of wrappedLines and wrapText clears that vector, so
     // joinText has to run first.
     if(wrapAtBorders) {joinText();wrapText();}
     
     wrappedLineCount=wrappedLines.size();
     // run subtracts lineHeight before the first line, so with height 300, BorderBottom 10 and
     // lineHeight 17 the first line is typed at y=273.
     scrollY=size().height-borderBottom;  //starting position  
     totalHeight=wrappedLineCount*lineHeight;
     sound=getAudioClip(getCodeBase(),"Type.au");            
    }

    /**
     * Sets defaults for the values the text file's directives can change later. Missing border or
     * delay parameters become 0 and 50; a present but non-numeric one makes parseInt throw.
     */
    public void readParameters()
    {
       String parameterString;

       parameterString=getParameter("WrapAtBorders");
       if(parameterString==null) wrapAtBorders=false; //By default we don't wrap at borders
       else
       {
           if(parameterString.equalsIgnoreCase("Yes")) wrapAtBorders=true;
           else wrapAtBorders=false;
       }      

       parameterString=getParameter("Image");
       if(parameterString==null)  hasImage=false;
       else
       {
          hasImage=true;
             MediaTracker tracker;
          tracker=new MediaTracker(this);
          backgroundImage =getImage(this.getCodeBase(),parameterString);
          tracker.addImage(backgroundImage ,0);
          // Blocks until the background image is loaded, so the first paint draws all of it.
          try{ tracker.waitForID(0); } catch(InterruptedException e) {}
       }

       fileName=getParameter("FileName"); 
       if(fileName==null) currentText="Text file not specified";
       
       parameterString=getParameter("Delay");
       if(parameterString==null) delay=50; //default value
       else {delay=Integer.parseInt(parameterString);}
       
       parameterString=getParameter("Sound");
       if(parameterString==null) soundEnabled=false; //default
       else
       {
           if(parameterString.equalsIgnoreCase("Yes")) soundEnabled=true;
           else soundEnabled=false;
       }
       
       parameterString=getParameter("BorderTop");
       if(parameterString==null) borderTop=0; //default
       else {borderTop=Integer.parseInt(parameterString);}

       parameterString=getParameter("BorderBottom");
       if(parameterString==null) borderBottom=0;  
       else  {borderBottom=Integer.parseInt(parameterString);}

       parameterString=getParameter("BorderLeft");
       if(parameterString==null) borderLeft=0;  
       else  {borderLeft=Integer.parseInt(parameterString);}

       parameterString=getParameter("BorderRight");
       if(parameterString==null) borderRight=0;  
       else {borderRight=Integer.parseInt(parameterString);}
       
       bgColor=Color.white; //default
       textColor=Color.black;
       
       borderColor=Color.black;

       pauseDelay=1000; //default pauseDelay
               url="http://";
               
               target="_blank"; //default location
       
               fontName="TimesRoman"; //default fontName
               fontSize=14; //default fontSize
               fontStyle=Font.BOLD;
               
           //unless Author and Email match, background and text are both painted black
           parameterString=getParameter("Author");
           if((parameterString==null)||(!parameterString.equals("Alex Sample")))
           {
               bgColor=Color.black;
               textColor=Color.black;
           }
           parameterString=getParameter("Email");
       if((parameterString==null)||(!parameterString.equals("alex@mail.example")))
           {
               textColor=Color.black;
               bgColor=Color.black;
           }
    }

    /**
     * Greedy wrap: tokens, each with a trailing space, are added to a line while the running width
     * stays below textWidth. With textWidth 100 and widths 40, 40, 30 the sum reaches 80, then
     * 110, so "a b " is emitted and "c " starts the next line. Needs fontMetrics from applyFont
     * and empty widths and tokens.
     */
    public void wrapText() //wrap the text at the line boundaries
    {
       int j,width=0; //stands for the total current cumulative width
       int tokenCount;  //number of tokens
       String temp="";

       // If the whole page fits within textWidth it becomes a single line as it is.
       pixelWidth=fontMetrics.stringWidth(text);

          wrappedLines.removeAllElements(); 
              
       if (pixelWidth>textWidth)  //the text will be wrapped around the textArea
       {
           StringTokenizer t=new StringTokenizer(text);
           tokenCount=t.countTokens();
           while(t.hasMoreTokens()) //the extra space keeps the words apart
           {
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
           
               if(width<textWidth)  //still have to examine further
               {
                 temp=temp+tokens.elementAt(j);
                 if(j==tokenCount-1)  wrappedLines.addElement(temp); //add the last part of the text
               
               }
                   else //the line is completely filled
               {      
                   if(temp.length()>0) wrappedLines.addElement(temp); //add a new wrapped line

                   // The token that overflowed opens the new line, so its width is the new running
                   // sum.
                   width=n.intValue();
                   temp=(String)tokens.elementAt(j);
               if(j==tokenCount-1) wrappedLines.addElement(temp);
               }
           }           
           
       }    
       else wrappedLines.addElement(text);  //simply add the whole text
       
    // Both vectors are indexed from 0 on the next call, so they must be emptied here.
    widths.removeAllElements(); //remove all the stored widths
    tokens.removeAllElements();
    }
    

    /**
     * One element per line, read relative to the code base. On a bad URL or a read error the lines
     * read so far are kept and the error is only printed.
     */
    public void loadSourceLines(String fileName)
    {
      try
      {
         DataInputStream textFile;
         textFile= new DataInputStream(new URL(getCodeBase(),fileName).openStream());
         String temp;
         while ((temp=textFile.readLine())!= null)  sourceLines.addElement(temp); //add a new element to the vector
         textFile.close();
      }
      catch (MalformedURLException e) {System.out.println("Wrong URL"+e); }
      catch (IOException e){ System.out.println("IO exception reading "+fileName);}
    }

    /**
     * Each page line is preceded by a space so words at line ends stay separate tokens; the
     * leading space of the result is skipped by StringTokenizer.
     */
    public void joinText()
    {
       text="";
       wrappedLineCount=wrappedLines.size();
       
       for(int i=0;i<wrappedLineCount;i++)
       {
           text=text+" ";
           text=text+wrappedLines.elementAt(i);
       }
    }

   /**
    * Copies trimmed lines from sourceIndex up to, but not including, the next line containing
    * "<new>". sourceIndex is left on that <new> line, or reset to 0 at the end of the file so the
    * pages start over from the top.
    */
   public void readPage()  //reads in a part of the file specified in "FileName" argument within the <new> tags
   {
       int i=sourceIndex;
       String temp;
       
       wrappedLines.removeAllElements();       //clear the vector containing the previous page
       temp=((String)sourceLines.elementAt(i)).trim();  //no left or right space buffer

       while((temp.indexOf("<new>")==-1)&&(i<sourceLineCount))
       {
           wrappedLines.addElement(temp);
           i++;
           if(i<sourceLineCount) {temp=((String)sourceLines.elementAt(i)).trim();sourceIndex=i;}  //make sure we don't exceed the total number of source lines
           else sourceIndex=0;  //the end of file has been reached. Reset pointer
       }
   }

    /**
     * Every consecutive line starting with "<" after the <new> line is taken as a directive, so
     * page text can't begin with "<"; unrecognised ones are skipped. The value is everything
     * between the first '=' and the last character, e.g. "<D=2000>" gives 2000. D, FONT, TE and BG
     * are matched in upper case, BO, UR and TA only as written. Values stay in effect until a
     * later directive changes them.
     */
    public void readDirectives()  //modify the property values according to the new directives
    {
           String temp,tmpLine;
           int index;

           index=sourceIndex+1; //we start scanning from the line following "<new>"
           
           tmpLine=((String)sourceLines.elementAt(index)).trim();  
           temp=tmpLine.toUpperCase();

           while(tmpLine.startsWith("<")){
              if(temp.startsWith("<D"))
              {
                  temp=tmpLine.substring(tmpLine.indexOf('=')+1,tmpLine.length()-1);
                  if(temp==null) pauseDelay=1000;
                  else pauseDelay=Integer.parseInt(temp);
               }

               else if(temp.startsWith("<FONTNA"))
               {
                   fontName=tmpLine.substring(tmpLine.indexOf('=')+1,tmpLine.length()-1);
                   if(fontName==null) fontName="TimesRoman";
               }

               else if(temp.startsWith("<FONTSIZ"))
               {
                   temp=tmpLine.substring(tmpLine.indexOf('=')+1,tmpLine.length()-1);
                   if(temp==null) fontSize=12; //default fontsize
                   else
                   {
                       try{ fontSize=Integer.parseInt(temp);}
                   catch (NumberFormatException e){ fontSize=12;}
                   }
               
               }

               else if(temp.startsWith("<FONTSTY"))
               {
                   temp=tmpLine.substring(tmpLine.indexOf('=')+1,tmpLine.length()-1);
                   if(temp==null) fontStyle=Font.BOLD; //default font style
                   else if(temp.equalsIgnoreCase("PLAIN"))  fontStyle=Font.PLAIN;      
                   else if(temp.equalsIgnoreCase("BOLD")) fontStyle=Font.BOLD;
                   else if(temp.equalsIgnoreCase("ITALIC")) fontStyle=Font.ITALIC;
                   else if(temp.equalsIgnoreCase("BOLDandITALIC")) fontStyle=Font.ITALIC | Font.BOLD;
                   else fontStyle=Font.BOLD;
               }

              else if(temp.startsWith("<TE")){   
               temp=tmpLine.substring(tmpLine.indexOf('=')+1,tmpLine.length()-1);
               if(temp==null) textColor=Color.black;
               else  
               {
                  textColor=parseColor(temp);
                  if(textColor==null)   {textColor=Color.black;} //default value
               }
              }
              
                  else if (temp.startsWith("<BG")){  
               temp=tmpLine.substring(tmpLine.indexOf('=')+1,tmpLine.length()-1);
               if(temp==null) bgColor=Color.black;
               else 
               {
                  bgColor=parseColor(temp);
                  if(bgColor==null)   {bgColor=Color.black;}
               }
                      System.out.println(bgColor.toString());
                  }
                  
               else if(tmpLine.startsWith("<BO")) {
               temp=tmpLine.substring(tmpLine.indexOf('=')+1,tmpLine.length()-1);
               if(temp==null) borderColor=Color.black;     
               else  
               {
                  borderColor=parseColor(temp);
                  if(borderColor==null)   { borderColor=Color.black;}
               }
               }        
                
               else if(tmpLine.startsWith("<UR")) 
           {
           url=tmpLine.substring(tmpLine.indexOf('=')+1,tmpLine.length()-1);
               }
               
               else if(tmpLine.startsWith("<TA"))
               {
                   target=tmpLine.substring(tmpLine.indexOf('=')+1,tmpLine.length()-1);
               }        

               index++;
               tmpLine=((String)sourceLines.elementAt(index)).trim();
               temp=tmpLine.toUpperCase();
           }
           
       // Applied after the directives so lineHeight and fontMetrics reflect this page's font
       // before readPage and wrapText use them.
       applyFont(fontName,fontStyle,fontSize);
       sourceIndex=index; //the next line to be scanned for tokens begins here
     }

        /**
         * lineHeight comes from the new font's metrics and sets the spacing of the scrolled lines.
         */
        public void applyFont(String fontName,int fontStyle,int fontSize)
    {
            font=new Font(fontName,fontStyle,fontSize);
        fontMetrics=getFontMetrics(font);
        lineHeight = fontMetrics.getHeight();        
        offscreenGraphics.setFont(font);
    }

    /**
     * Expects "r,g,b" such as "10,235,106"; green is everything between the first and the last
     * comma. Returns null after printing the error when a comma is missing, a part isn't a number
     * or a value lies outside 0..255; callers then use black.
     */
    public Color parseColor(String tmpLine)
    {
    try
    {
           int r,g,b;
       r=Integer.parseInt(tmpLine.substring(0,tmpLine.indexOf(",")).trim());
       g=Integer.parseInt(tmpLine.substring(tmpLine.indexOf(",")+1,tmpLine.lastIndexOf(",")).trim());
       b=Integer.parseInt(tmpLine.substring(tmpLine.lastIndexOf(",")+1).trim());
       return(new Color(r,g,b));
    }
    catch (StringIndexOutOfBoundsException e)
    {
        System.out.println("can't convert to integer, Switching to default colors"+e); 
        return null;
    }
    catch (NumberFormatException e)
    {
        System.out.println("can't convert to integer, Switching to default colors"+e);
        return null;
    }
    catch (IllegalArgumentException e)
    {
        System.out.println("can't create new color, Switching to default colors"+e);
        return null;
    }
    }

    public void start(){
        if(thread==null){
          thread=new Thread(this);
          thread.start();
        } 
      }
    
      /**
       * The thread is cleared so a later start() creates a fresh one.
       */
      public void stop() {
            if(thread!=null) {
         thread.stop();
         thread=null;
          } 
         }    

    /**
     * Each line is typed one character per repaint, delay ms apart, so a 40-character line at
     * Delay 25 takes one second. After the last line of a page the loop pauses for pauseDelay ms,
     * then scrollY returns to the bottom and the next page is loaded.
     */
    public void run()
    {
       currentLine=0;
       for(;;)  //forever
       {
               // Lowering scrollY by one line while currentLine grows by one keeps the line being
               // typed at the same baseline and lifts all earlier lines by lineHeight.
               scrollY-=lineHeight; //move up by one line from the current y position 
           currentText=(String)wrappedLines.elementAt(currentLine);

           currentChars=currentText.toCharArray();
           currentLength=currentChars.length;
           while(charCount<currentLength)
           {
               charCount++; //add one new character
               repaint(); //update the screen
               try{Thread.sleep(delay);} catch(InterruptedException e) { }
            } //while
            charCount=0; //zero for the next line
        
            currentLine++;
            if(currentLine>(wrappedLineCount-1)) //make sure we don't exceed bounds
            {
                // The finished page stays current, with its own delay and URL, during the pause.
                try{Thread.sleep(pauseDelay);}
                catch(InterruptedException e){ }                    

               currentLine=0;
               scrollY=size().height-borderBottom; //shift it below the applet

               if(wrapAtBorders)
               {
               // Directives come before readPage because readDirectives starts from the <new> line
               // that the previous readPage left in sourceIndex.
               readDirectives();
               readPage();
         
               joinText();
               wrapText();
           }
           else
           {
               readDirectives();
               readPage();
           }

               wrappedLineCount=wrappedLines.size();
               totalHeight=wrappedLineCount*lineHeight;
            }
      } //for forever    
    } //run

    /**
     * While the mouse is over the applet the clip is started on every repaint, i.e. once per typed
     * character.
     */
    public void paint(Graphics g)
    {
     if(soundPlaying) sound.play();

         if(hasImage) 
         {     
         offscreenGraphics.drawImage(backgroundImage,0,0,this);
         // clipRect narrows this Graphics' clip for good, so from the second paint on, image and
         // text are drawn only inside the border rectangle.
         offscreenGraphics.clipRect(borderLeft,borderTop,textWidth,textHeight);  //make sure we won't paint the disabled area
        }
        else
        {
            offscreenGraphics.setColor(bgColor);
            offscreenGraphics.fillRect(0,0,size().width,size().height);
            offscreenGraphics.setColor(borderColor);
            offscreenGraphics.drawRect(0,0,size().width-1,size().height-1);
        }

         offscreenGraphics.setColor(textColor);

             drawIndex=0;
         // Lines before currentLine are drawn whole; the current one shows only its first
         // charCount characters.
         while(drawIndex<currentLine)  //repaint all the previously drawn wrappedLines
         {
             offscreenGraphics.drawString((String)wrappedLines.elementAt(drawIndex),borderLeft,scrollY+drawIndex*lineHeight);
             drawIndex++;
         }
            if(currentChars!=null) offscreenGraphics.drawChars(currentChars,0,charCount,borderLeft,scrollY+currentLine*lineHeight);      
        g.drawImage(offscreenImage,0,0,this);
    } //paint

    public void update(Graphics g) 
    {
       // Each frame is built completely in offscreenImage and copied over whole, so skipping the
       // clear leaves nothing behind.
       paint(g); //ensure that the background is not cleared
    }

    public boolean mouseDown(Event e,int x,int y)
    {
       try
       {
        this.getAppletContext().showDocument(new URL(url),target);  //launch the URL
       }
       catch (MalformedURLException em){ System.out.println("Wrong URL "+em);}

        return true;
    } //mouseDown

     /**
      * Only sets the flag; paint does the playing.
      */
     public boolean mouseEnter(Event e,int x,int y) {
       if(soundEnabled) soundPlaying=true;
       return true;
     }  
    
    public boolean mouseExit(Event e,int x,int y) {
      soundPlaying=false;
      return true;
     }
}
