/*
 * Animates a line of text in passes: in each pass the characters start a one-off sine bounce one
 * after another from the left, and a color change sweeps along with them. The run thread requests
 * a repaint every delay1 milliseconds; once step passes twice the character count it resets the
 * per-character counters, swaps txcl and txcl2 and pauses delay2 milliseconds. paint advances step
 * by one per call and moves each started character along its row of waveHeights, with waveFrames
 * and trig tracking and ending its bounce. step, waveFrames, trig and the two colors are written
 * by both the run thread and paint.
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

public class GeoWaveText2 extends Applet implements Runnable
{
  Thread thr;
  /**
   * delay1 is the pause between frames and delay2 the extra pause between passes, both in
   * milliseconds.
   */
  int W,H,fontSize,x,charCount,delay1,delay2,urlIndex,i0,number;
 int[][] waveHeights;
 int[] waveFrames;
 /**
  * trig[u] marks that character u has finished its bounce in the current pass.
  */
 boolean[] trig;
  Font f;
  String text,fontSizeText,fontName,target;
  FontMetrics fm;
  Image osi;
  Graphics osg;
  Vector texts,urls;
  /**
   * txcl colors the characters the sweep has passed and txcl2 the front character and those after
   * it; tmpcl is only swap space.
   */
  Color bgcl,txcl,txcl2,txcl3,tmpcl;
  char[] chars;
  /**
   * step counts frames since the pass began; character u starts moving on the frame where step
   * equals u.
   */
  int u,v1,y,amplitude,wavelength,step,freq;
  int x0,y0,textWidth;
  boolean running=false;
  
  
  public void init(){
      urls=new Vector(10,10);  //vector containing links
      texts=new Vector(10,10);  // vector containing strings

      
      readParameters();
      // Only the first entry is animated; an entry list of only semicolons leaves texts empty and
      // elementAt(0) throws.
      text=(String)texts.elementAt(0);
      W=size().width;
      H=size().height;
      f=new Font(fontName,Font.BOLD,fontSize);
      fm=getFontMetrics(f);
      textWidth=fm.stringWidth(text);
      y0=(H-fm.getHeight())/2+fm.getAscent();
      x0=(W-textWidth)/2; // starting x position of text line
      osi=createImage(W,H);
      osg=osi.getGraphics();
      osg.setFont(f);
      chars=text.toCharArray();
      // The character count sizes every array below.
      charCount=text.length();
      // Points per sine cycle: with 10 characters and Period 1 each character rises and falls
      // through one full cycle over its 10 frames, and Period 2 gives two cycles. Period 0 throws
      // ArithmeticException.
      wavelength=charCount/freq;
      // waveHeights[u][k] is character u's height on its k-th moving frame. All rows are equal,
      // and memory grows as charCount*charCount: 100 characters give 10,000 entries.
      waveHeights=new int[charCount][charCount];
      waveFrames=new int[charCount];
      trig=new boolean[charCount];

      for(u=0;u!=charCount;u++){  //for each character
	  for(v1=0;v1!=charCount;v1++){ //for each point of its wave
	      // With amplitude 12 and wavelength 10, frames 1, 2 and 5 give 7, 11 and 0, and frame 6
	      // gives -7, since the cast truncates toward zero; paint subtracts these from y0, so
	      // positive values lift the character.
	      waveHeights[u][v1]=(int)(amplitude*Math.sin(Math.PI*2/wavelength*v1));
	      waveFrames[u]=0;
	      trig[u]=false;				
	  }
      }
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
      if(text ==null) freq=1;
      else
	  freq=Integer.parseInt(text);
      fontSizeText = getParameter("FontSize");
      if (fontSizeText== null) fontSize = 24;
      else
	  fontSize = Integer.parseInt(fontSizeText);
      fontName = getParameter("FontName");
      if (fontName == null)
	  fontName = "TimesRoman";
      text = getParameter("Delay1");
      if (text== null) delay1 = 50;  
      else
	  delay1 = Integer.parseInt(text);
      text = getParameter("Delay2");
      if (text== null) delay2 = 100;
      else
	  delay2 = Integer.parseInt(text);
      text = getParameter("bgCOLOR");
      if (text == null)
	  bgcl=Color.white;
      else if((bgcl=parseColor(text))==null) bgcl=Color.white;
      
      text = getParameter("textCOLOR");
      if (text == null)
	  txcl = Color.black;
      else if((txcl=parseColor(text))==null) txcl=Color.black;

      text = getParameter("textCOLOR2");
      if (text == null)
	  txcl2 = Color.black;
      else if((txcl2=parseColor(text))==null) txcl2=Color.black;
      text = getParameter("textCOLOR3");
      if (text == null)
	  txcl3 = Color.black;
      else if((txcl3=parseColor(text))==null) txcl3=Color.black;

      target=getParameter("Target");
      if (target == null) target="_blank";
      text=getParameter("Author");
      // Unless Author and Email both equal the fixed strings checked here, all four colors become
      // black, so the text matches the background.
      if((text==null)|| (!text.equals("Jane Sample"))){
	  bgcl=Color.black;
	  txcl=Color.black;
	  txcl2=Color.black;
	  txcl3=Color.black;
      }

      text=getParameter("Email");
      if((text==null)||(!text.equals("author@mail.example"))){
	  bgcl=Color.black;
	  txcl=Color.black;
	  txcl2=Color.black;
	  txcl3=Color.black;
      }
      
  }
  /**
   * Reads "r,g,b" around the first and last comma; a bad format or a channel outside 0 to 255
   * returns null, and the caller keeps black or white.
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
   * Trimmed ';'-separated tokens are appended to v and counted; empty runs such as ";;" add
   * nothing.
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
  
  
  public void run(){
      for(;;){
	  repaint();
	  try {
	      Thread.sleep(delay1);
	  } catch (InterruptedException e) {};
	  // Character u starts on frame u and needs charCount-1 further frames, so a pass is over
	  // once step passes 2*charCount. For 10 characters that is after frame 20.
	  if(step>2*charCount){
	      // Clearing waveFrames and trig lets every character bounce again in the next pass.
	      for(int j=0;j!=charCount;j++){
		  waveFrames[j]=0;
		  step=0;
		  trig[j]=false;
	      }
	      //swap first and second text colors
	      tmpcl=txcl;
	      // Passed characters use txcl and the rest txcl2, so after the swap the next pass spreads
	      // the other color from the left over a line showing the color just spread.
	      txcl=txcl2;
	      txcl2=tmpcl;
	      try {
		  // delay2 adds to the delay1 already slept, giving a longer pause between passes.
		  Thread.sleep(delay2);
	      } catch (InterruptedException e) {};
	  }
	 
      }
 
  }

  public void paint(Graphics  g){
      osg.setColor (bgcl);
      osg.fillRect(0, 0, W, H);
      osg.setColor(txcl);
      x=x0;  // starting x position of text
      for(u=0;u!=charCount;u++){
	  // From the front character onward the line is drawn in txcl2, while characters before it
	  // keep txcl; once step reaches charCount no character matches, so the whole line is txcl.
	  if(step==u){
	      osg.setColor(txcl2);
	  }
	  // A started character takes its current height from its row of waveHeights; one not yet
	  // reached sits on the baseline.
	  if(step>=u){
	      i0=waveFrames[u];
	      osg.drawChars(chars,u,1,x,y0-waveHeights[u][i0]);
	      // waveFrames[u] climbs to charCount-1; from the next frame on, trig holds the character
	      // on the baseline (height waveHeights[u][0], 0) until run resets it.
	      if(waveFrames[u]<charCount-1){waveFrames[u]++;}
	      else if(waveFrames[u]>=charCount-1) trig[u]=true;
	      if(trig[u]==true){
		  waveFrames[u]=0;
	      }
	  }
	  else{
	      osg.drawChars(chars,u,1,x,y0);
	  }
	  x+=fm.charsWidth(chars, u, 1); //increase x position
      }
      // step rises once per paint, so merged repaints lengthen a pass in time but not in frames.
      step++;
      g.drawImage(osi,0,0,this);
  }
  
  public void update (Graphics g)
  {
      paint(g);
  }
  
  /**
   * Both mouse hooks only consume the event; the colors change only at the end of a pass.
   */
  public boolean mouseEnter(Event e, int x, int y)
  {
      return true; 
  }
  
  public boolean mouseExit(Event e, int x, int y)
  {
      return true;
  }
  /**
   * Any click opens a URL in the Target window; returning true marks the event handled.
   */
  public boolean mouseDown(Event e, int x, int y){
      try {
	  // urlIndex is never assigned, so a click always opens the first URL.
	  getAppletContext().showDocument(new URL((String)urls.elementAt(urlIndex)),target);
      }catch (MalformedURLException mue) {
	  System.out.println("Wrong URL");
      }
      return true;
  }
}
