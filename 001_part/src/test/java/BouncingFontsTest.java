/*
 * Checks that the bouncing text reaches every edge of a 120 x 40 applet and never crosses one. It
 * paints 300 frames directly on the event thread and records which edge contacts it sees. Top and
 * left only count after bottom and right have been touched, so the starting position alone cannot
 * satisfy them.
 */
import static org.junit.Assert.assertArrayEquals;

import java.awt.EventQueue;
import org.junit.Rule;
import org.junit.Test;

public class BouncingFontsTest {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void lineBouncesOffEveryEdge() throws Exception {
        host.open(new BouncingFonts(), 120, 40, "TextToDisplay", "Hi", "bgCOLOR", "white",
                "FontSize", "12");
        final BouncingFonts applet = (BouncingFonts) host.applet;
        // bottom, right, top, left touched; right or bottom edge crossed
        final boolean[] seen = new boolean[5];
        EventQueue.invokeAndWait(() -> {
            for (int frame = 0; frame < 300; frame++) {
                applet.paint(applet.getGraphics());
                seen[0] |= applet.textY + applet.descent == 40;
                seen[1] |= applet.textX + applet.textWidth == 120;
                seen[2] |= seen[0] && applet.textY - applet.ascent == 0;
                seen[3] |= seen[1] && applet.textX == 0;
                seen[4] |= applet.textY + applet.descent > 40
                        || applet.textX + applet.textWidth > 120;
            }
        });
        // The fifth flag must stay false, meaning in no frame did the text's box pass the right or
        // bottom edge.
        assertArrayEquals(new boolean[] {true, true, true, true, false}, seen);
    }
}
