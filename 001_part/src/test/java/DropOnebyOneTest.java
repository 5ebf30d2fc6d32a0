/*
 * Runs the drop-one-by-one applet with small speed, step and delay values. It checks where the
 * first character lands, the sound played at the fade, which URL a click opens for each message,
 * and how long a finished message stays up. The subclass logs the time of each repaint made while
 * fading, so the Delay test can measure the gap between fade frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;

public class DropOnebyOneTest {

    @Rule
    public AppletHost host = new AppletHost();

    final List<Long> fadeFrames = new Vector<Long>();

    DropOnebyOne open(String... parameters) throws Exception {
        host.open(new DropOnebyOne() {
            public void repaint() {
                if (fading) {
                    fadeFrames.add(System.currentTimeMillis());
                }
                super.repaint();
            }
        }, 200, 40, parameters);
        return (DropOnebyOne) host.applet;
    }

    @Test
    public void charactersDropOneByOneThenTheMessageFadesAndTheNextFollows() throws Exception {
        final DropOnebyOne applet = open("TextToDisplay", "Ab;Cd;E",
                "URLtoDisplay", "http://a.example/ab;http://a.example/cd",
                "target", "main", "bgCOLOR", "white", "speed", "2", "Step", "20", "Delay", "1");
        applet.mouseEnter(null, 5, 5);
        applet.start();
        AppletHost.await("the first character landing", () -> applet.charNumber == 1);
        // Once one character is down, the drop position is textX plus exactly the width of 'A'.
        assertEquals(applet.textX + applet.metrics.charWidth('A'), applet.currentCharPosX);
        AppletHost.await("the fade", () -> applet.fading);
        assertTrue(host.playedSounds.toString().endsWith("Laser.au]"));
        AppletHost.await("the next message", () -> applet.textIndex == 1);
        // There are three messages but only two URLs. A click during the second opens its URL in
        // the "target" frame; during the third, nothing new is recorded.
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/cd main]", host.documents.toString());
        AppletHost.await("the third message, which has no URL", () -> applet.textIndex == 2);
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/cd main]", host.documents.toString());
    }

    @Test
    public void finishedMessageStaysUpForDelay() throws Exception {
        open("TextToDisplay", "A", "URLtoDisplay", "http://a.example/a",
                "speed", "1", "Step", "50", "Delay", "500").start();
        AppletHost.await("two fade frames", () -> fadeFrames.size() >= 2);
        // With Delay 500, the first two fade frames must be at least 450 ms apart.
        assertTrue(fadeFrames.get(1) - fadeFrames.get(0) >= 450);
    }
}
