/*
 * Checks that TypeWriter2 types each message one character at a time, shows one blank frame before
 * the next message, wraps back to the first message and plays sounds as it goes. An anonymous
 * subclass records "characters:message" after every paint, so the whole frame sequence can be
 * checked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.util.List;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;

public class TypeWriter2Test {

    @Rule
    public AppletHost host = new AppletHost();

    /** "characters shown:message" of each frame. */
    final List<String> frames = new Vector<String>();

    @Test
    public void typesAtSpeedWithABlankFrameBetweenMessages() throws Exception {
        host.open(new TypeWriter2() {
            public void paint(Graphics g) {
                super.paint(g);
                frames.add(charCount + ":" + messageIndex);
            }
        }, 200, 30, "TextToDisplay", "Ab;Cd;E", "Target", "main", "Speed", "5",
                "bgCOLOR1", "white",
                "URLtoDisplay", "http://a.example/ab;http://a.example/cd");
        final TypeWriter2 applet = (TypeWriter2) host.applet;
        applet.mouseEnter(null, 5, 5);
        applet.start();
        AppletHost.await("the wrap to the first message", () -> frames.contains("0:0"));
        // "2:0" followed by "0:1" is the full first message and then the blank frame; "1:2"
        // followed by "0:0" is the wrap after the one-character third message.
        assertTrue(frames.toString(),
                frames.toString().contains("2:0, 0:1, 1:1, 2:1, 0:2, 1:2, 0:0"));
        assertTrue(host.playedSounds.size() > 3);
        // Stopping the host and then reading the index and clicking on the event queue keeps the
        // message from changing between the two steps.
        host.stop();
        final int[] shown = new int[1];
        EventQueue.invokeAndWait(() -> {
            shown[0] = applet.messageIndex;
            applet.mouseDown(null, 5, 5);
        });
        // Indexed by the message that was shown; the third message has no URL, so its click opens
        // nothing.
        String[] opened = {"[http://a.example/ab main]", "[http://a.example/cd main]", "[]"};
        assertEquals(opened[shown[0]], host.documents.toString());
    }
}
