/*
 * Checks that the window scroller sweeps its window across the applet, then steps to the next
 * text, and that clicks open the URL of the text being shown. There are three texts but only two
 * URLs, so the third text has none.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;

public class HWindowScrollerTest {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void windowSweepsLeftToRightThenTheNextTextAndClickOpensItsURL() throws Exception {
        host.open(new HWindowScroller(), 100, 30, "TextToDisplay", "One;Two;Three",
                "URLtoDisplay", "http://a.example/one;http://a.example/two",
                "Target", "main", "speed", "20", "WindowSize", "20",
                "bgCOLOR", "white");
        final HWindowScroller applet = (HWindowScroller) host.applet;
        applet.start();
        // Reaching offset 60 first shows that the window moves before the text index advances.
        AppletHost.await("the window half way", () -> applet.scrollOffset == 60);
        AppletHost.await("the second text", () -> applet.currentIndex == 1);
        assertEquals("Two", applet.currentText);
        applet.mouseDown(null, 5, 5);
        AppletHost.await("the third message, which has no URL", () -> applet.currentIndex == 2);
        // The third text has no URL, so this click leaves the documents list unchanged.
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/two main]", host.documents.toString());
    }
}
