/*
 * Checks VScrollerTypeWriter, which reads a paged text file with directives from the code base,
 * wraps it, types it and scrolls upward. folderWith builds a temporary code base holding the given
 * text and a copy of Type.au, and open points the host at a code base and opens a 300 by 150
 * applet. The tests cover wrapping and scrolling with the click URL, the case rules for
 * directives, and the pause between pages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VScrollerTypeWriterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public AppletHost host = new AppletHost();

    /** A code base holding the given text as text.txt, beside the page folder's Type.au. */
    static File folderWith(TemporaryFolder folder, String text) throws Exception {
        Files.write(folder.getRoot().toPath().resolve("text.txt"), text.getBytes("UTF-8"));
        // REPLACE_EXISTING lets folderWith be called more than once on the same folder.
        Files.copy(Paths.get("web", "Type.au"), folder.getRoot().toPath().resolve("Type.au"),
                StandardCopyOption.REPLACE_EXISTING);
        return folder.getRoot();
    }

    VScrollerTypeWriter open(File codeBase, String... parameters) throws Exception {
        host.codeBase = codeBase.toURI().toURL();
        host.open(new VScrollerTypeWriter(), 300, 150, parameters);
        return (VScrollerTypeWriter) host.applet;
    }

    @Test
    public void pageIsTypedWrappedAtTheBordersAndClickOpensItsURL() throws Exception {
        final VScrollerTypeWriter applet = open(new File("web"), "FileName", "pages.txt",
                "WrapAtBorders", "Yes", "BorderLeft", "10", "BorderRight", "10",
                "Delay", "1", "Sound", "Yes");
        assertTrue(applet.wrappedLineCount > 3);
        for (int line = 0; line < applet.wrappedLineCount; line++) {
            String text = (String) applet.wrappedLines.elementAt(line);
            // With 10 pixel borders on each side, every trimmed line must fit inside 280.
            assertTrue(text, applet.fontMetrics.stringWidth(text.trim()) < 280);
        }
        applet.mouseEnter(null, 5, 5);
        applet.start();
        AppletHost.await("the second line", () -> applet.currentLine == 1 && applet.charCount > 2);
        // On the second line two lines are on screen, so scrollY is 150 minus two line heights.
        assertEquals(150 - 2 * applet.lineHeight, applet.scrollY);
        assertTrue(host.playedSounds.toString().endsWith("Type.au]"));
        applet.mouseDown(null, 5, 5);
        // No URLtoDisplay or Target is passed, so this URL and the _blank target come from the
        // page file or from the applet itself.
        assertEquals("[http://applets.example/typewriter/index.html _blank]",
                host.documents.toString());
    }

    @Test
    public void directivesFollowTheirCaseRules() throws Exception {
        VScrollerTypeWriter applet = open(folderWith(folder, "<new>\n<d=700>\n<fontsize=20>\n"
                + "<FontStyle=italic>\n<url=http://a.example/lower>\n<TA=_top>\n<X=1>\nText\n"),
                "FileName", "text.txt");
        assertEquals(700, applet.pauseDelay);
        assertEquals(new Font("TimesRoman", Font.ITALIC, 20), applet.font);
        assertEquals("http://", applet.url);
        assertEquals("_top", applet.target);
        assertEquals("[Text]", applet.wrappedLines.toString());
    }

    @Test
    public void pauseAfterAPageKeepsThatPagesDelayAndURL() throws Exception {
        final VScrollerTypeWriter applet = open(folderWith(folder,
                "<new>\n<D=400>\n<URL=http://a.example/one>\na\n"
                + "<new>\n<D=1>\n<URL=http://a.example/two>\nb\n"),
                "FileName", "text.txt", "Delay", "1");
        applet.start();
        // Page one's single character has been typed, and its D=400 pause follows.
        AppletHost.await("page one", () -> applet.charCount == 1);
        long typed = System.currentTimeMillis();
        Thread.sleep(100);
        // A click during the pause still opens page one's URL, with target _blank.
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/one _blank]", host.documents.toString());
        AppletHost.await("page two", () -> applet.currentChars[0] == 'b');
        // The 'b' of page two appears at least 350 ms after the 'a', so the pause used page one's
        // 400 ms delay rather than page two's 1 ms.
        assertTrue(System.currentTimeMillis() - typed >= 350);
    }
}
