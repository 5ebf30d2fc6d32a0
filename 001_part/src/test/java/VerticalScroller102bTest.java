/*
 * Checks that each message scrolls up, pauses at the baseline and then moves on, and that a click
 * opens the URL of the message being shown. The third message has no URL.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;

public class VerticalScroller102bTest {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void messagesScrollUpPauseInTheMiddleAndClickOpensTheirURL() throws Exception {
        host.open(new VerticalScroller102b(), 200, 40, "TextToDisplay", "One;Two;Three",
                "URLtoDisplay", "http://a.example/one;http://a.example/two",
                "target", "main", "Speed", "3", "Delay1", "300", "Delay2", "2",
                "bgCOLOR", "white");
        final VerticalScroller102b applet = (VerticalScroller102b) host.applet;
        applet.start();
        // Still being at the baseline 100 ms later shows that the Delay1 pause of 300 is holding
        // the message there.
        AppletHost.await("the pause in the middle", () -> applet.yPosition == applet.baseline);
        Thread.sleep(100);
        assertEquals(applet.baseline, applet.yPosition);
        AppletHost.await("the second message", () -> applet.messageIndex == 1);
        applet.mouseDown(null, 5, 5);
        // The parameter name "target" is lower-case, and the click still gets main.
        assertEquals("[http://a.example/two main]", host.documents.toString());
        AppletHost.await("the third message, which has no URL", () -> applet.messageIndex == 2);
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/two main]", host.documents.toString());
    }
}
