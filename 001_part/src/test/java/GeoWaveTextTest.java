/*
 * Checks that the wave text applet moves its first message up and down within the configured wave
 * height, and that a click opens that message's URL in the named target. The applet animates on
 * its own after start, so the test samples its public y field while it runs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TreeSet;
import org.junit.Rule;
import org.junit.Test;

public class GeoWaveTextTest {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void firstMessageRidesAMovingWaveAndClickOpensItsURL() throws Exception {
        host.open(new GeoWaveText(), 300, 60, "TextToDisplay", "Riding the wave;Other",
                "URLtoDisplay", "http://a.example/wave;http://a.example/other",
                "Target", "main", "speed", "5", "WaveHeight", "10", "Period", "3",
                "bgCOLOR", "white");
        final GeoWaveText applet = (GeoWaveText) host.applet;
        applet.start();
        TreeSet<Integer> heights = new TreeSet<Integer>();
        // Forty samples 5 ms apart: more than three distinct heights shows the text is moving, and
        // the bounds of -10 and 10 follow WaveHeight 10.
        for (int sample = 0; sample < 40; sample++) {
            heights.add(applet.y);
            Thread.sleep(5);
        }
        assertTrue(heights.toString(),
                heights.size() > 3 && heights.first() >= -10 && heights.last() <= 10);
        assertEquals("Riding the wave", applet.text);
        // Clicking while the first message shows is expected to open the first URL with target
        // main.
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/wave main]", host.documents.toString());
    }
}
