/*
 * A subclass records every percentage passed to blendColor. The tests use it to check the fade
 * sequence between messages, the effect of Steps, and how colour and list parameters handle bad
 * input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;

public class FadesInOut2bTest {

    @Rule
    public AppletHost host = new AppletHost();

    /**
     * The awaits poll this list while the animation fills it. Each assertion copies it into a new
     * Vector before taking subList, so the slice it checks cannot change underneath it.
     */
    final List<Integer> blends = new Vector<Integer>();

    FadesInOut2b open(String... parameters) throws Exception {
        host.open(new FadesInOut2b() {
            public void blendColor(int stepPercent) {
                blends.add(stepPercent);
                super.blendColor(stepPercent);
            }
        }, 200, 40, parameters);
        return (FadesInOut2b) host.applet;
    }

    @Test
    public void messagesFadeOutAndTheNextFadesIn() throws Exception {
        final FadesInOut2b applet = open("TextToDisplay", "One;Two", "Delay", "1");
        applet.start();
        AppletHost.await("the second message", () -> applet.index == 1);
        AppletHost.await("the wrap to the first", () -> applet.index == 0);
        // With default settings there are 22 calls: 0 to 100 in steps of 10, then 100 back down to
        // 0.
        assertEquals(Arrays.asList(0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100,
                100, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0),
                new Vector<Integer>(blends).subList(0, 22));
    }

    @Test
    public void stepsSetsBothFadesAlike() throws Exception {
        final FadesInOut2b applet = open("Steps", "5", "Delay", "1");
        applet.start();
        AppletHost.await("a fade out and in", () -> blends.size() >= 12);
        // Steps 5 gives 100 / 5 = 20 per step, the same going up and coming back down.
        assertEquals(Arrays.asList(0, 20, 40, 60, 80, 100, 100, 80, 60, 40, 20, 0),
                new Vector<Integer>(blends).subList(0, 12));
    }

    @Test
    public void colorsAndListsFallBackOnBadInput() throws Exception {
        FadesInOut2b applet = open("bgCOLOR", "0,0,256", "textCOLOR", "red,0,0");
        // Blue 256 is out of range and "red" is not a number, so both fall back to a white
        // background and black text.
        assertEquals(Color.white, applet.background);
        assertEquals(Color.black, applet.textColor);
        assertEquals(new Color(10, 20, 30), applet.parseColor(" 10 , 20,30 "));
        assertNull(applet.parseColor("10,x,30"));
        assertNull(applet.parseColor("-1,0,0"));
        assertNull(applet.parseColor("white"));
        Vector entries = new Vector();
        // Empty tokens are dropped, but a token made only of spaces is kept as "" after trimming.
        // Results append to the same vector, so "A;;B;" adds 2 and " C ; ;D" adds 3.
        assertEquals(2, applet.splitTokens("A;;B;", entries));
        assertEquals(3, applet.splitTokens(" C ; ;D", entries));
        assertEquals(Arrays.asList("A", "B", "C", "", "D"), entries);
    }
}
