/*
 * Shows the time left until a target date as one centred line that changes once a second.
 * readParameters splits the Date parameter into day, month and year and reads the font and colour
 * settings. init turns the date into milliseconds since the epoch and prepares the font and an
 * offscreen image. On each repaint, paint takes the current time, clamps the difference to zero,
 * and breaks the seconds into years, months, days, hours, minutes and seconds using fixed unit
 * lengths. The text helpers turn each count into words, and paint centres the joined string before
 * copying the frame to the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Date;
import java.util.StringTokenizer;

/*
 Counts down to the date given by the "Date" parameter (dd/mm/yyyy format).
*/

public class CountDown102 extends Applet implements Runnable{
   Thread thread; 
   Image offscreenImage;
   Graphics offscreenGraphics;
   String fontSizeParam,fontNameParam;
   String yearParam,monthParam,dayParam,dateParam;
   String bgColorParam1,textColorParam1,emailParam, authorParam;
	 FontMetrics metrics;
   Color textColor,backgroundColor;
   int width,height;
   int dotCount,gridY,gridX,dotSize,arcWidth,arcHeight,fontSize,textX,textY,textWidth;
	 int year,day,month;
	 int years,months,days, hours, minutes, seconds;
	 double secondsPerMinute = 60;
	 double secondsPerHour = 60*60;
	 double secondsPerDay = 60*60*24;
	 /**
	  * A month counts as 30.25 days and a year as 365, so twelve months make 363 days. A remainder
	  * of 364 days after whole years shows as 12 months and 1 day.
	  */
	 double secondsPerMonth = 60*60*24*30.25;
	 double secondsPerYear = 60*60*24*365;
    /**
     * The target moment in milliseconds since the epoch, set once in init.
     */
    long targetTime;
    long currentTime;
    /**
     * Seconds left. The value is whole because the long difference is divided before it is stored
     * as a double.
     */
    double remainingTime;
		double yearsInSeconds, hoursInSeconds, daysInSeconds, monthsInSeconds;
	
	public void init() {
		readParameters();
		width = size().width;
		height = size().height;
		offscreenImage = createImage(width,height);
		offscreenGraphics = offscreenImage.getGraphics();
		Font font = new Font(fontNameParam,Font.BOLD,fontSize);			
		offscreenGraphics.setFont(font);
		metrics = getFontMetrics(font);
		// Places the baseline so the line box is centred vertically. A height of 50, font height
		// 28 and ascent 22 give (50-28)/2+22 = 33.
		textY = (height - metrics.getHeight())/2 +metrics.getAscent();
		// This Date constructor takes years since 1900 and a zero-based month, so day d, month m
		// and year y become Date(y-1900, m-1, d) at local midnight.
		targetTime = new Date((year-1900),month-1,day).getTime();
		// Last, because a host that already shows the applet repaints it at once.
		setBackground(backgroundColor);
	}// end init()

  public void readParameters(){
		String dateParts[] = new String[3];
		int i=0;
   	//defaults
   	dateParam = getParameter("Date");
   	if (dateParam == null)
    	dateParam = "21/01/2001";
		   // Tokens are read as day, month, year in that order; the array holds three, and any more
		   // are left unread.
		   StringTokenizer st = new StringTokenizer(dateParam, "/");
			 while(st.hasMoreTokens() && i < 3){
  				  dateParts[i] = st.nextToken();
  				  i++;
  		}
  		dayParam = dateParts[0];
  		monthParam = dateParts[1];
  		yearParam = dateParts[2];
   	// Fewer than three parts leave nulls in the array, and a fixed fallback date is used instead.
   	// dateParam still keeps the raw text, which secondsText shows. A part that is not a number
   	// makes parseInt throw, and nothing here catches it.
   	if ((yearParam == null) || (monthParam == null)|| (dayParam == null)){
   	   year = 2000;day = 21;month = 1;}
   	else {
			   year = Integer.parseInt(yearParam);
			   month = Integer.parseInt(monthParam);
			   day = Integer.parseInt(dayParam);
   	}	  				
	  fontSizeParam = getParameter("FontSize");
    if (fontSizeParam == null)
      fontSize = 24;
    else
      fontSize = Integer.parseInt(fontSizeParam);
	  fontNameParam = getParameter("FontName");
    if (fontNameParam == null)
      fontNameParam ="TimesRoman";
    // An absent bgCOLOR1 and one that parseColor rejects both give white.
    bgColorParam1 = getParameter("bgCOLOR1");
    if ( bgColorParam1 == null)
    	backgroundColor = Color.white;
    else
		 if ( (backgroundColor = parseColor(bgColorParam1)) == null )
		  	backgroundColor = Color.white;
		textColorParam1 = getParameter("textCOLOR1");
  	if ( textColorParam1== null)
			 textColor = Color.black;
  	else
		 if ( (textColor = parseColor(textColorParam1)) == null )
		  	textColor = Color.black;	
		// If Author or Email is absent or differs from the expected value, both colours become
		// black and the text cannot be seen.
		authorParam = getParameter("Author");
		if (authorParam == null || !authorParam.equals("Alex Sample")) {
			textColor = Color.black;
			backgroundColor = Color.black;
		}
		emailParam = getParameter("Email");
		if (emailParam == null || !emailParam.equals("alex@applets.example")) {
			textColor = Color.black;
			backgroundColor = Color.black;
		}
	}// end readParameters

 /**
  * Parses "r,g,b" around the first and last comma. It returns null on a missing comma, a part that
  * is not a number, or a channel outside 0-255.
  */
 public Color parseColor(String colorStr) {
	int red,green,blue;
		try {
			 red = Integer.parseInt(colorStr.substring(0,
										colorStr.indexOf(",")).trim());
			 green = Integer.parseInt(colorStr.substring(1 +
									colorStr.indexOf(","), colorStr.lastIndexOf(",")).trim() );
			 blue = Integer.parseInt(colorStr.substring(1 + 
											colorStr.lastIndexOf(",") ).trim() );
		}
		catch ( NumberFormatException | StringIndexOutOfBoundsException e) {
			System.out.println("can't convert to integer, Switching to default colors" + e);
  		return null;
  	}
  	try {
    		return new Color(red, green, blue);
  	}
    catch( IllegalArgumentException e ) {
    		System.out.println("can't create new color, Switching to default colors" + e);
    		return null;
    }
 } // end parseColor
 
 public void start() {
   	if (thread == null) {
   	    thread = new Thread(this);
   	    thread.start();
   	}
  }//end start()
	 
  public void stop() {
   	if (thread != null) {
   	    // The field is cleared so that start can create a new thread, since a finished Thread
   	    // cannot be restarted.
   	    thread.stop();	
   	    thread = null;
   	}
  }//end stop()
		
  public void destroy() {
  // Clean up, release resources,etc
    offscreenGraphics.dispose(); 
  }// end destroy()
		
  /**
   * Repaints once a second, the smallest unit shown.
   */
  public void run(){
   // Run thread
   	while (true){    
    	repaint();
    	try {
     		Thread.sleep(1000);
    	}catch (InterruptedException e){}
   } // while
  } // end run

  public void paint(Graphics g)	{ 
		// get current an remaining times
    currentTime = (new Date()).getTime();
    // The difference is a long divided by 1000, so any partial second is dropped before the value
    // becomes a double.
    remainingTime = (targetTime - currentTime)/1000;  //miliseconds to seconds
    if (remainingTime < 0) remainingTime = 0;  //a date gone by shows a finished count
		// Each unit takes what is left after the larger units are removed. For 90061 seconds this
		// gives 0 years, 0 months, 1 day (86400), 1 hour (3600), 1 minute and 1 second.
		years = (int)(remainingTime/secondsPerYear);
		yearsInSeconds = secondsPerYear * years;
		months = (int)((remainingTime - yearsInSeconds)/secondsPerMonth);
		monthsInSeconds = secondsPerMonth * months;
		days = (int)((remainingTime - yearsInSeconds - monthsInSeconds )/secondsPerDay);
		daysInSeconds = secondsPerDay * days;
		hours = (int)((remainingTime - yearsInSeconds - monthsInSeconds - daysInSeconds)/secondsPerHour);
		hoursInSeconds = secondsPerHour * hours;
		minutes = (int)((remainingTime - yearsInSeconds - monthsInSeconds -  daysInSeconds - hoursInSeconds)/secondsPerMinute);
		// Subtracting the minutes directly leaves 0 to 59 seconds, and the cast drops any
		// fraction.
		seconds = (int)(remainingTime - yearsInSeconds - monthsInSeconds - daysInSeconds - hoursInSeconds -(minutes*secondsPerMinute));
				offscreenGraphics.setColor(backgroundColor);			
				offscreenGraphics.fillRect(0,0,width,height);
				offscreenGraphics.setColor(textColor);			
					String finalText =  
						yearsText(years) + monthsText(months) + daysText(days)
						+ hoursText(hours) + minutesText(minutes) + secondsText(seconds);
        // The width is measured on every frame because the string length changes as the counts
        // change. textX then recentres it.
        textWidth = metrics.stringWidth(finalText);
				//centerign text
				textX = (width-textWidth)/2;			
				offscreenGraphics.drawString(finalText,textX,textY);
				g.drawImage(offscreenImage,0,0,this);
   } // end paint(g)

	public String pluralSuffix(int count) {
  	if (count > 1)
     	return "s ";
  	else   	
    	return " ";
  }
 
	/**
	 * A zero count drops the years part entirely. The other helpers always print their count, and
	 * they use the singular word for both 0 and 1.
	 */
	public String yearsText(int count){
		if (count > 1)
			return count +" years ";			
		else if (count == 1)
			return count +" year ";
		else return "";
	}

	public String monthsText(int count){
		if (count > 1)
			return count +" months ";			
		else 
			return count +" month ";
	}

	public String daysText(int count){
		if (count > 1)
			return count +" days ";			
		else 
			return count +" day ";
	}

	public String hoursText(int count){
		if (count > 1)
			return count +" hours ";			
		else
			return count +" hour ";
	}

	public String minutesText(int count){
		if (count > 1)
			return count +" mins ";			
		else 
			return count +" min ";
	}

	/**
	 * Ends the line with the Date parameter text as written, not with the parsed date.
	 */
	public String secondsText(int count){
		if (count > 1)
			return count +" secs left till "+ dateParam;			
		else 
			return count +" sec left till " + dateParam;
	}


  /**
   * Draws straight over the old frame without the default clear, because the offscreen image
   * covers the whole area.
   */
  public void update(Graphics g) { 
    paint(g); 
  } // update

  /**
   * Returning true marks the event as handled in the AWT 1.0 event model. These handlers do
   * nothing else.
   */
  public boolean mouseEnter(Event evt, int x, int y) {
    return true;
  }// mouseEnter

  public boolean mouseExit(Event evt, int x, int y) {
    return true;
  }// mouseExit

}// Class CountDown102
