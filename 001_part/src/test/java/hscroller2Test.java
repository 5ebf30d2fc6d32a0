/*
 * Checks that each message slides in, holds centred for Delay, then slides out to the left, and
 * that clicks open the URL of the message shown. The third message has no URL, so clicking it
 * opens nothing.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;

public class hscroller2Test {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void messagesSlideInHoldCentredAndSlideOut() throws Exception {
        host.open(new hscroller2(), 100, 30, "TextToDisplay", "One;Two;Three",
                "URLtoDisplay", "http://a.example/one;http://a.example/two",
                "Target", "main", "Delay", "200", "Speed", "15", "bgCOLOR", "white");
        final hscroller2 applet = (hscroller2) host.applet;
        applet.start();
        Thread.sleep(100);
        // 100 ms after start the first message must be centred, which is within its 200 ms hold.
        assertEquals(applet.centeredX, applet.xPosition);
        // Sliding out moves the message to the left of centre.
        AppletHost.await("the slide out", () -> applet.xPosition < applet.centeredX);
        AppletHost.await("the second message", () -> applet.messageIndex == 1);
        AppletHost.await("the second message centred", () -> applet.xPosition == applet.centeredX);
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/two main]", host.documents.toString());
        AppletHost.await("the third message, which has no URL", () -> applet.messageIndex == 2);
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/two main]", host.documents.toString());
    }
}
