/*
 * Tests the countdown applet's "Date" parameter, read as day/month/year: a live count toward a
 * date 800 days ahead, the target parsed from a past date and from a short date, and the wording
 * each unit's text method gives.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Rule;
import org.junit.Test;

public class CountDown102Test {

    @Rule
    public AppletHost host = new AppletHost();

    /**
     * host.open closes any applet already open, so one test can call this twice.
     */
    CountDown102 open(String date) throws Exception {
        host.open(new CountDown102(), 500, 40, "Date", date, "bgCOLOR1", "white");
        return (CountDown102) host.applet;
    }

    @Test
    public void countsDownEachSecondToTheDate() throws Exception {
        // The first await below expects a date 800 days ahead to show as 2 years and 2 months.
        long in800Days = System.currentTimeMillis() + 800L * 24 * 60 * 60 * 1000;
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(in800Days));
        final CountDown102 applet = open(date);
        applet.start();
        AppletHost.await("a count", () -> applet.years == 2 && applet.months == 2);
        final int seconds = applet.seconds;
        // Waiting for seconds to change shows that the count moves on by itself after start().
        AppletHost.await("the next second", () -> applet.seconds != seconds);
        assertEquals("1 sec left till " + date, applet.secondsText(1));
    }

    @Test
    public void dateIsReadAsDayMonthYearAPastOneCountsZeroAndUnitsNameThemselves() throws Exception {
        final CountDown102 past = open("21/1/2001");
        // The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
        // this is 21 January 2001 in local time, the same day the string names.
        assertEquals(new Date(101, 0, 21).getTime(), past.targetTime);
        EventQueue.invokeAndWait(() -> past.paint(past.getGraphics()));
        assertArrayEquals(new int[6], new int[] {past.years, past.months, past.days, past.hours,
            past.minutes, past.seconds});
        CountDown102 applet = open("5/6");
        // The test expects "5/6" to give 21 January 2000, not 5 June of some year.
        assertEquals(new Date(100, 0, 21).getTime(), applet.targetTime);
        assertEquals("", applet.yearsText(0));
        // One unit reads singular, and so does zero ("0 day"), while 2 and 5 are plural; a zero
        // year gives an empty string.
        assertEquals("1 year 2 months 0 day 1 hour 5 mins 2 secs left till 5/6",
                applet.yearsText(1) + applet.monthsText(2) + applet.daysText(0)
                + applet.hoursText(1) + applet.minutesText(5) + applet.secondsText(2));
    }
}
