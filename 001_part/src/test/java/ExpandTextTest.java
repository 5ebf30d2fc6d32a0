/*
 * Checks that the text is revealed from both ends toward the middle, and that holding the mouse
 * down freezes the animation until it is released.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import org.junit.Rule;
import org.junit.Test;

public class ExpandTextTest {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void textGrowsFromBothEndsAndMouseDownPausesIt() throws Exception {
        host.open(new ExpandText(), 300, 40, "TextToDisplay", "abcde", "speed", "5",
                "bgCOLOR1", "white");
        final ExpandText applet = (ExpandText) host.applet;
        final int[] widths = new int[3];
        EventQueue.invokeAndWait(() -> {
            // Starting from -1, three painted frames must give widths of nothing, then "ae" (the
            // two outer characters), then all of "abcde".
            applet.i = -1;
            for (int frame = 0; frame < 3; frame++) {
                applet.paint(applet.getGraphics());
                widths[frame] = applet.textWidth;
            }
        });
        assertEquals(0, widths[0]);
        assertEquals(applet.metrics.stringWidth("ae"), widths[1]);
        assertEquals(applet.metrics.stringWidth("abcde"), widths[2]);
        applet.start();
        applet.mouseDown(null, 5, 5);
        Thread.sleep(50);
        int paused = applet.i;
        Thread.sleep(100);
        // While the button is held, i stays the same for 100 ms. After mouseUp it changes again
        // and stays within halfLen.
        assertEquals(paused, applet.i);
        applet.mouseUp(null, 5, 5);
        AppletHost.await("the next frame", () -> applet.i != paused);
        assertTrue(applet.i <= applet.halfLen);
    }
}
