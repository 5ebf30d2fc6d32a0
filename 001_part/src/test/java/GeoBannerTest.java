/*
 * Tests the banner's wipe transitions. Each message's Transition name is mapped to a code, the
 * wipe region (clipX, clipWidth) is checked while it runs, and a click opens the URL of the
 * message on show. The subclass records clipWidth on each repaint request, so the last test can
 * see how wide a wipe got.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;

public class GeoBannerTest {

    @Rule
    public AppletHost host = new AppletHost();

    final List<Integer> paintedWidths = new Vector<Integer>();

    GeoBanner open(int width, int height, String... parameters) throws Exception {
        host.open(new GeoBanner() {
            public void repaint() {
                paintedWidths.add(clipWidth);
                super.repaint();
            }
        }, width, height, parameters);
        return (GeoBanner) host.applet;
    }

    @Test
    public void eachMessageIsWipedInAndClickOpensItsURL() throws Exception {
        final GeoBanner applet = open(60, 10, "TextToDisplay", "One;Two",
                "URLtoDisplay", "http://a.example/one;http://a.example/two",
                "Transition", "CENTER;RIGHT", "Target", "main", "Delay", "1",
                "bgCOLOR1", "white");
        applet.start();
        // A CENTER wipe on a 60-wide applet is seen with x left of the middle (under 30) and a
        // positive width.
        AppletHost.await("the centre wipe", () -> applet.clipX < 30 && applet.clipWidth > 0);
        AppletHost.await("the second message", () -> applet.index == 1);
        // Once the second message is up, its RIGHT name has become the active transition.
        assertEquals(applet.transRight, applet.transition);
        applet.mouseDown(null, 5, 5);
        AppletHost.await("the wrap to the first", () -> applet.index == 0);
        // The only click, made while the second message was up, is recorded with the "Target"
        // frame.
        assertEquals("[http://a.example/two main]", host.documents.toString());
    }

    @Test
    public void transitionNamesIgnoreCaseAndUnknownOrMissingMeansCenter() throws Exception {
        GeoBanner applet = open(60, 10, "TextToDisplay", "A;B;C;D",
                "Transition", "left;Up_Right;bogus;DOWN_left");
        // Names match in any case and "bogus" maps to the CENTER code. When there are fewer names
        // than messages, the rest also default to CENTER.
        assertArrayEquals(new int[] {applet.transLeft, applet.transUpRight, applet.transCenter,
            applet.transDownLeft}, applet.transitionCodes);
        applet = open(60, 10, "TextToDisplay", "A;B", "Transition", "left");
        assertArrayEquals(new int[] {applet.transLeft, applet.transCenter}, applet.transitionCodes);
    }

    @Test
    public void downLeftWipeCoversTheWidth() throws Exception {
        final GeoBanner applet = open(39, 10, "TextToDisplay", "A;B",
                "Transition", "DOWN_LEFT;DOWN_LEFT", "Delay", "1");
        applet.start();
        AppletHost.await("the end of the first wipe", () -> applet.index == 1);
        // At a width of 39, the largest recorded clip width must reach the full width, so the
        // down-left wipe covers every column.
        assertTrue(Collections.max(paintedWidths) >= 39);
    }
}
