/*
 * Tests the wave text: characters start moving one after another as step grows, a pass ends after
 * 2 * charCount steps and the next pass starts at step 1 or below, and each character ends its
 * wave back on the baseline.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import org.junit.Rule;
import org.junit.Test;

public class GeoWaveText2Test {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void charactersStartOneByOneAndPassesRepeat() throws Exception {
        host.open(new GeoWaveText2(), 200, 60, "TextToDisplay", "Hello;Other",
                "URLtoDisplay", "http://a.example/wave;http://a.example/other",
                "Target", "main", "Delay1", "10", "Delay2", "1", "bgCOLOR", "white");
        final GeoWaveText2 applet = (GeoWaveText2) host.applet;
        applet.start();
        // The third character is only seen moving once step is past 2.
        AppletHost.await("the third character moving", () -> applet.waveFrames[2] > 0);
        assertTrue(applet.step > 2);
        AppletHost.await("the end of a pass", () -> applet.step > 2 * applet.charCount);
        AppletHost.await("the next pass", () -> applet.step <= 1);
        // A click just after the next pass begins opens the first message's URL in "main".
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/wave main]", host.documents.toString());
    }

    @Test
    public void charactersSettleOnTheBaselineAfterTheirWave() throws Exception {
        host.open(new GeoWaveText2(), 200, 60, "TextToDisplay", "Hello World");
        final GeoWaveText2 applet = (GeoWaveText2) host.applet;
        EventQueue.invokeAndWait(() -> {
            // Painting 2 * charCount frames directly is one full pass. Afterwards every trig entry
            // is set and each character's current wave height is 0.
            for (int frame = 0; frame < 2 * applet.charCount; frame++) {
                applet.paint(applet.getGraphics());
            }
        });
        for (int u = 0; u < applet.charCount; u++) {
            assertTrue(applet.trig[u]);
            assertEquals(0, applet.waveHeights[u][applet.waveFrames[u]]);
        }
    }
}
