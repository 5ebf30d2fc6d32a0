/*
 * Draws a line of text whose characters ride a cosine wave that travels along the line, and opens
 * a link when clicked. init reads the parameters, centres the first text entry and sets up an
 * off-screen buffer; the thread started by start only calls repaint every delay milliseconds. Each
 * paint redraws the whole line with each character offset by amplitude*cos(2*PI*i/wavelength -
 * phase) and then advances phase, so the wave moves once per paint. Mouse entry and exit switch
 * txcl between the second color and the first one saved in color.
 */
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

public class GeoWaveText extends Applet implements Runnable
{
  Thread thr;
  /**
   * x and i are scratch fields that paint rewrites for each character.
   */
  int x0,y0,W,H,fontSize,x,textWidth,charCount=0,i,delay=0,timeout,number,urlIndex;
  Font f;
  String text;
  String fontSizeText;
  String fontName;
  String speedText;
  String bgColorText;
  String textColorText;
  String textColor2Text;
  String emailText;
  String authorText;
  String target;
  FontMetrics fm;
  Image osi;
  Graphics osg;
  Vector texts,urls;
  Color bgcl,txcl,txcl2;
  Color color;  // original text color, restored on mouse exit
  char[] chars;
  /**
   * amplitude is the wave height in pixels, freq the number of wave cycles across the line, and
   * phase the shift in radians, advanced once per frame.
   */
  int y,amplitude,wavelength,phase,freq;
  
  
  public void init(){
    i=0;
    urlIndex=0;
    urls=new Vector(10,10);  //vector containing links
    texts=new Vector(10,10);  // vector containing strings
    readParameters();
    // Only the first ';'-separated entry is shown; if TextToDisplay holds only semicolons, texts
    // stays empty and elementAt(0) throws.
    text=(String)texts.elementAt(0);
    W=size().width;
    H=size().height;
    f=new Font(fontName,Font.BOLD,fontSize);
    fm=getFontMetrics(f);
    textWidth=fm.stringWidth(text);
    // Baseline that centres the text vertically: with H 100, font height 28 and ascent 22, y0 is
    // 36+22 = 58.
    y0=(H-fm.getHeight())/2+fm.getAscent();
    x0=(W-textWidth)/2; // starting x position of text line
    osi=createImage(W,H);
    osg=osi.getGraphics();
    osg.setFont(f);
    color=txcl;
    chars=text.toCharArray();
    charCount=text.length();
    // Characters per wave cycle, by integer division: 20 characters with Period 2 give 10, so two
    // humps span the line; Period 0 throws ArithmeticException here.
    wavelength=charCount/freq;
    // Last, because a host that already shows the applet repaints it at once.
    setBackground(bgcl);
  }
  
  public void readParameters(){
      text = getParameter("TextToDisplay");
	  if (text == null) text = "String not defined;Questions to;author@mail.example";
      number = splitList(text, texts);
      text = getParameter("URLtoDisplay");
      if (text == null) text = "http://applets.example/index.html;http://applets.example/index.html;http://applets.example/index.html";
      number = splitList(text, urls);
      text = getParameter("WaveHeight");
      if(text == null) amplitude=12;
      else
	  amplitude=Integer.parseInt(text);
      text =getParameter("Period");
      if(text ==null) freq=2;else freq=Integer.parseInt(text);
      fontSizeText = getParameter("FontSize");
      if ( fontSizeText== null) fontSize = 24;  
      else fontSize = Integer.parseInt(fontSizeText);
      fontName = getParameter("FontName");
      if (fontName == null) 
	  fontName = "TimesRoman";
      speedText = getParameter("speed");
      if (speedText == null) delay = 50;  
      else delay = Integer.parseInt(speedText);
      bgColorText = getParameter("bgCOLOR");
      if (bgColorText == null)
	bgcl=Color.white;
      else if((bgcl=parseColor(bgColorText))==null) bgcl=Color.white;

      textColorText = getParameter("textCOLOR");
      if (textColorText == null) 
	  txcl = Color.black;
      else if((txcl=parseColor(textColorText))==null) txcl=Color.black;

      textColor2Text = getParameter("textCOLOR2");
      if (textColor2Text == null) 
	  txcl2 = Color.black;
      else if((txcl2=parseColor(textColor2Text))==null) txcl2=Color.black;
      target=getParameter("Target");
      if (target == null) target="_blank";
      authorText=getParameter("Author");
      // Unless Author and Email both equal the fixed strings checked here, every color becomes
      // black, so text and background match.
      if((authorText==null)|| (!authorText.equals("Jane Sample"))){
	  bgcl=Color.black;
	  txcl=Color.black;
	  txcl2=Color.black;
      }

      emailText=getParameter("Email");
      if((emailText==null)||(!emailText.equals("author@mail.example"))){
	  bgcl=Color.black;
	  txcl=Color.black;
	  txcl2=Color.black;
      }
 
  }
  /**
   * Reads "r,g,b" from the trimmed text around the first and last comma; too few or too many
   * parts, non-numbers, or a channel outside 0 to 255 print a note and return null, and the caller
   * falls back to a default color.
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
  
  
  
  /**
   * Appends each ';'-separated token, trimmed, to v and returns the count. StringTokenizer skips
   * empty tokens, so "a;;b" adds two entries, while "a; ;b" adds three, the middle one empty after
   * trimming.
   */
  public int splitList(String tmpList, Vector v){
    int length=0;
    StringTokenizer st = new StringTokenizer(tmpList, ";", false);
    while(st.hasMoreTokens()){
      v.addElement(st.nextToken().trim());
      length++;
    }
    
    return length;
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
  
  
  /**
   * Since paint itself advances phase, repaint requests that AWT merges slow the wave instead of
   * skipping frames.
   */
  public void run(){
    for(;;){
      repaint();
      try {
	Thread.sleep(delay);
      } catch (InterruptedException e) {};
    }
  }

  public void paint(Graphics  g){
    
    
    osg.setColor (bgcl);
    osg.fillRect(0, 0, W, H);
    osg.setColor(txcl);
    x=x0;  // starting x position of  text
    for(i=0;i!=charCount;i++){
      // phase grows by one radian per frame; with wavelength 10 the characters are 2*PI/10, about
      // 0.63 radians, apart, so the wave moves about 1.6 characters per frame. Positive y moves a
      // character down, as screen y grows downward.
      y=(int)(amplitude*Math.cos(Math.PI*2/wavelength*i-phase));
      osg.drawChars(chars,i,1,x,y0+y);
      // Advancing by each character's own width keeps the line's total width equal to textWidth,
      // so it stays centred.
      x+=fm.charsWidth(chars, i, 1);
    }
    phase++;
    g.drawImage(osi,0,0,this);
  }
  
  public void update (Graphics g)
  {
    paint(g);
  }
  
  public boolean mouseEnter(Event e, int x, int y)
  {
    // paint reads txcl every frame, so the new color shows on the next repaint.
    txcl=txcl2;//select second color
    return true; 
  }
  
  public boolean mouseExit(Event e, int x, int y)
  {
    txcl=color;
    return true;
  }
  public boolean mouseDown(Event e, int x, int y){
    try {
      // urlIndex stays 0, so a click always opens the first URL.
      getAppletContext().showDocument(new URL((String)urls.elementAt(urlIndex)),target);
    }catch (MalformedURLException mue) {
      System.out.println("Wrong URL");
    }
    return true;
  }
}
