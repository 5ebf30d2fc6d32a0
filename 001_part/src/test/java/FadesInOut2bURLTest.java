/*
 * Tests the URL variant: a click opens the URL of the message on show, in the "Target" frame, and
 * Steps gives fades up and down that mirror each other.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;

public class FadesInOut2bURLTest {

    @Rule
    public AppletHost host = new AppletHost();

    final List<Integer> blends = new Vector<Integer>();

    FadesInOut2bURL open(String... parameters) throws Exception {
        host.open(new FadesInOut2bURL() {
            public void blendColor(int stepPercent) {
                blends.add(stepPercent);
                super.blendColor(stepPercent);
            }
        }, 200, 40, parameters);
        return (FadesInOut2bURL) host.applet;
    }

    @Test
    public void clickOpensTheShownMessagesURL() throws Exception {
        final FadesInOut2bURL applet = open("TextToDisplay", "One;Two",
                "URLtoDisplay", "http://a.example/one;http://a.example/two",
                "Target", "main", "Delay", "20", "bgCOLOR", "white");
        applet.start();
        // The first click comes right after start and opens the first message's URL. The second
        // comes once index is 1 and opens the second's, so each click follows the index at that
        // moment.
        applet.mouseDown(null, 5, 5);
        AppletHost.await("the second message", () -> applet.index == 1);
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/one main, http://a.example/two main]",
                host.documents.toString());
    }

    @Test
    public void stepsSetsBothFadesAlike() throws Exception {
        final FadesInOut2bURL applet = open("Steps", "20", "Delay", "1");
        applet.start();
        AppletHost.await("a fade out and in", () -> blends.size() >= 42);
        List<Integer> seen = new Vector<Integer>(blends);
        // Steps 20 gives 100 / 20 = 5 per step, so the first 21 calls run from 0 to 100.
        assertEquals(Arrays.asList(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75,
                80, 85, 90, 95, 100), seen.subList(0, 21));
        // seen is a copy, so reversing it leaves blends alone. The next 21 calls, reversed, must
        // equal the first 21, meaning the fade back goes from 100 down to 0 by the same steps.
        Collections.reverse(seen.subList(21, 42));
        assertEquals(seen.subList(0, 21), seen.subList(21, 42));
    }
}
