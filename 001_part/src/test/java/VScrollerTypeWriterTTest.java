/*
 * Checks VScrollerTypeWriterT, which reads a text file from the code base, wraps it, types it line
 * by line while scrolling upward, and starts again at the bottom. open points the host's code base
 * at a folder and installs a subclass that records currentLine and scrollY on each repaint call
 * before delegating. The tests cover typing with sound and click, the wrapping rules and the text
 * shown for a missing file name, the restart position with a top border, and the clearing of the
 * borders in the offscreen image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VScrollerTypeWriterTTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public AppletHost host = new AppletHost();

    /** currentLine, scrollY at each repaint. */
    final List<int[]> frames = new Vector<int[]>();

    VScrollerTypeWriterT open(File codeBase, String... parameters) throws Exception {
        // A file URL lets the applet load FileName and Type.au from that folder.
        host.codeBase = codeBase.toURI().toURL();
        host.open(new VScrollerTypeWriterT() {
            public void repaint() {
                frames.add(new int[] {currentLine, scrollY});
                super.repaint();
            }
        }, 300, 150, parameters);
        return (VScrollerTypeWriterT) host.applet;
    }

    @Test
    public void wholeFileIsTypedLineByLineScrollingUpAndClickOpensTheURL() throws Exception {
        final VScrollerTypeWriterT applet = open(new File("web"), "FileName", "lines.txt",
                "BorderLeft", "10", "BorderRight", "10", "Delay", "1", "Delay2", "1",
                "Sound", "Yes", "URLtoDisplay", "http://a.example/text", "Target", "main");
        assertTrue(applet.sourceLineCount > 3);
        for (Object line : applet.sourceLines) {
            // With 10 pixel borders on each side of 300, every trimmed line must fit in 280.
            assertTrue(applet.fontMetrics.stringWidth(((String) line).trim()) < 280);
        }
        applet.mouseEnter(null, 5, 5);
        applet.start();
        AppletHost.await("the third line", () -> applet.currentLine == 2);
        // While line index 2 is typed, three lines are on screen, so the text has risen three line
        // heights from the 150 pixel bottom.
        assertEquals(150 - 3 * applet.lineHeight, applet.scrollY);
        assertTrue(host.playedSounds.toString().endsWith("Type.au]"));
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/text main]", host.documents.toString());
    }

    @Test
    public void wrappingKeepsAShortTextAndWordsOfAdjoiningLines() throws Exception {
        // A short file of one line comes through as a single line.
        VScrollerTypeWriterT applet = open(VScrollerTypeWriterTest.folderWith(folder,
                "Hello world.\n"), "FileName", "text.txt");
        assertEquals("Hello world.", ((String) applet.sourceLines.elementAt(0)).trim());
        // Without FileName, the placeholder message is the only line, with wrapping on or off.
        applet = open(folder.getRoot());
        assertEquals("[Text file not specified]", applet.sourceLines.toString());
        applet = open(folder.getRoot(), "WrapAtBorders", "No");
        assertEquals("[Text file not specified]", applet.sourceLines.toString());
        // The text is rewrapped across the break after "brown", so words of adjoining file lines
        // join with a space.
        applet = open(VScrollerTypeWriterTest.folderWith(folder, "The quick brown\nfox jumps over"
                + " the lazy dog, and on, and on, and on, far over the edge.\n"), "FileName",
                "text.txt");
        assertTrue(String.join("", applet.sourceLines).contains("brown fox "));
    }

    @Test
    public void restartsAtTheBottomWithATopBorder() throws Exception {
        final VScrollerTypeWriterT applet = open(new File("web"), "FileName", "lines.txt",
                "WrapAtBorders", "No", "BorderTop", "20", "Delay", "1", "Delay2", "1");
        applet.start();
        AppletHost.await("the last line", () -> applet.currentLine == 4);
        AppletHost.await("line 0 again", () -> applet.currentLine == 0 && applet.charCount > 1);
        host.stop();
        for (int[] frame : new Vector<int[]>(frames)) {
            if (frame[0] == 0) {
                assertEquals(150 - applet.lineHeight, frame[1]);
            }
        }
    }

    @Test
    public void clearsTheBorders() throws Exception {
        VScrollerTypeWriterT applet = open(new File("web"), "FileName", "lines.txt",
                "BorderRight", "20", "BorderBottom", "20", "Delay", "1");
        // Painting the whole buffer red lets the test see which pixels the applet clears.
        final BufferedImage buffer = (BufferedImage) applet.offscreenImage;
        Graphics marker = buffer.getGraphics();
        marker.setColor(Color.red);
        marker.fillRect(0, 0, 300, 150);
        applet.start();
        // Point (290, 140) lies inside the 20 pixel right and bottom borders, and it must turn to
        // RGB 0 once typing starts.
        AppletHost.await("a cleared border", () -> (buffer.getRGB(290, 140) & 0xffffff) == 0);
    }
}
