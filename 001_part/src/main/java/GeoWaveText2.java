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
 * Characters start one after another, each riding a sine wave. After all have run, the two text
 * colors swap, and the next pass begins after Delay2.
 */
public class GeoWaveText2 extends Applet implements Runnable
{
  Thread thr;
  int W,H,ff,x,i,t1,t2,q,i0,number;
 int[][] p;
 int[] p1;
 boolean[] trig;
  Font f;
  String text,fontSizeText,fontName,target;
  FontMetrics fm;
  Image osi;
  Graphics osg;
  Vector v,v2;
  Color bgcl,txcl,txcl2,txcl3,tmpcl;
  char[] c1;
  int u,v1,y,amplitude,wavelength,step,freq;
  int x0,y0,textWidth;
  boolean running=false;
  
  
  public void init(){
      v2=new Vector(10,10);  //vector containing links
      v=new Vector(10,10);  // vector containing strings

      
      readParameters();
      text=(String)v.elementAt(0);
      W=size().width;
      H=size().height;
      f=new Font(fontName,Font.BOLD,ff);
      fm=getFontMetrics(f);
      textWidth=fm.stringWidth(text);
      y0=(H-fm.getHeight())/2+fm.getAscent();
      x0=(W-textWidth)/2; // starting x position of text line
      osi=createImage(W,H);
      osg=osi.getGraphics();
      osg.setFont(f);
      c1=text.toCharArray();
      // Here i is the character count, and it sizes every array below.
      i=text.length();
      // The default Period 1 stretches one wavelength over the whole text. Period=0 throws. A
      // Period longer than the text gives 0, and all heights then come out 0.
      wavelength=i/freq;
      // p[u][k] is character u's height on its k-th moving frame. All rows are equal, and memory
      // grows as i*i: 100 characters give 10,000 entries.
      p=new int[i][i];
      p1=new int[i];
      trig=new boolean[i];

      for(u=0;u!=i;u++){  //for each character
	  for(v1=0;v1!=i;v1++){ //for each point of its wave
	      // Example: amplitude 12, wavelength 20, v1=5 gives sin(π/2)*12 = 12.
	      p[u][v1]=(int)(amplitude*Math.sin(Math.PI*2/wavelength*v1));
	      p1[u]=0;
	      trig[u]=false;				
	  }
      }
      // Last, because a host that already shows the applet repaints it at once.
      setBackground(bgcl);
  }
  
  public void readParameters(){
      text = getParameter("TextToDisplay");
      if (text == null) text = "String not defined;Questions to;author@mail.example";
      number = splitList(text, v);
      text = getParameter("URLtoDisplay");
      if (text == null) text = "http://applets.example/index.html;http://applets.example/index.html;http://applets.example/index.html";
      number = splitList(text, v2);
      text = getParameter("WaveHeight");
      if(text == null) amplitude=12;
      else
	  amplitude=Integer.parseInt(text);
      text =getParameter("Period");
      if(text ==null) freq=1;
      else
	  freq=Integer.parseInt(text);
      fontSizeText = getParameter("FontSize");
      if (fontSizeText== null) ff = 24;
      else
	  ff = Integer.parseInt(fontSizeText);
      fontName = getParameter("FontName");
      if (fontName == null)
	  fontName = "TimesRoman";
      text = getParameter("Delay1");
      if (text== null) t1 = 50;  
      else
	  t1 = Integer.parseInt(text);
      text = getParameter("Delay2");
      if (text== null) t2 = 100;
      else
	  t2 = Integer.parseInt(text);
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
	      Thread.sleep(t1);
	  } catch (InterruptedException e) {};
	  // Character u starts on frame u and needs i-1 further frames, so a pass is over once step
	  // passes 2*i. For 10 characters that is after frame 20.
	  if(step>2*i){
	      for(int j=0;j!=i;j++){
		  p1[j]=0;
		  step=0;
		  trig[j]=false;
	      }
	      //swap first and second text colors
	      tmpcl=txcl;
	      // The just-started and unstarted characters are drawn in txcl2, so the swap sets the
	      // colors for the next pass.
	      txcl=txcl2;
	      txcl2=tmpcl;
	      try {
		  // Holds the finished text for Delay2 before restarting.
		  Thread.sleep(t2);
	      } catch (InterruptedException e) {};
	  }
	 
      }
 
  }

  public void paint(Graphics  g){
      osg.setColor (bgcl);
      osg.fillRect(0, 0, W, H);
      osg.setColor(txcl);
      x=x0;  // starting x position of text
      for(u=0;u!=i;u++){
	  // Characters before index step are drawn in txcl. From the character starting this frame
	  // onward, txcl2 is used. Once step passes the last character, all of them use txcl.
	  if(step==u){
	      osg.setColor(txcl2);
	  }
	  if(step>=u){
	      i0=p1[u];
	      // Subtracting makes a positive sine raise the character, since screen y grows downward.
	      osg.drawChars(c1,u,1,x,y0-p[u][i0]);
	      // p1[u] climbs to i-1; from the next frame on, trig holds the character on the baseline
	      // (height p[u][0], 0) until run resets it.
	      if(p1[u]<i-1){p1[u]++;}
	      else if(p1[u]>=i-1) trig[u]=true;
	      if(trig[u]==true){
		  p1[u]=0;
	      }
	  }
	  else{
	      osg.drawChars(c1,u,1,x,y0);
	  }
	  x+=fm.charsWidth(c1, u, 1); //increase x position
      }
      // step advances once per painted frame, which drives the start of each character.
      step++;
      g.drawImage(osi,0,0,this);
  }
  
  public void update (Graphics g)
  {
      paint(g);
  }
  
  public boolean mouseEnter(Event e, int x, int y)
  {
      return true; 
  }
  
  public boolean mouseExit(Event e, int x, int y)
  {
      return true;
  }
  public boolean mouseDown(Event e, int x, int y){
      try {
	  // q is never assigned, so a click always opens the first URL.
	  getAppletContext().showDocument(new URL((String)v2.elementAt(q)),target);
      }catch (MalformedURLException mue) {
	  System.out.println("Wrong URL");
      }
      return true;
  }
}
