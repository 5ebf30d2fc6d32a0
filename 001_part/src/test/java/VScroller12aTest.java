/*
 * Checks that VScroller12a wraps its text into lines narrower than the applet and scrolls them
 * upwards, and how it reads FontStyle and FontSize.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import org.junit.Rule;
import org.junit.Test;

public class VScroller12aTest {

    static final String TEXT = "This text is wrapped at the width of the applet and scrolls up";

    @Rule
    public AppletHost host = new AppletHost();

    VScroller12a open(String... parameters) throws Exception {
        host.open(new VScroller12a(), 100, 60, parameters);
        return (VScroller12a) host.applet;
    }

    @Test
    public void wrappedTextScrollsUp() throws Exception {
        final VScroller12a applet = open("TextToDisplay", TEXT, "bgCOLOR", "white");
        assertTrue(applet.lineCount > 2);
        StringBuilder joined = new StringBuilder();
        // Every wrapped line must fit within the 100 pixel width, and joining the lines must give
        // back the text plus one trailing space, so no word is lost.
        for (Object line : applet.wrappedLines) {
            assertTrue((String) line, applet.fontMetrics.stringWidth((String) line) < 100);
            joined.append(line);
        }
        assertEquals(TEXT + " ", joined.toString());
        applet.start();
        // An offset below 58 in the 60 pixel high applet shows the text rising.
        AppletHost.await("the text moving up", () -> applet.scrollOffset < 58);
    }

    @Test
    public void fontStyleNamesAreCaseSensitiveAndFontSizeFallsBack() throws Exception {
        assertEquals(Font.PLAIN, open("FontStyle", "PLAIN").fontStyle);
        // Style names are matched with case: "PLAIN" is recognised, but "bold" is not and yields
        // italic, and the size "big" is not a number, so the size falls back to 12.
        VScroller12a applet = open("FontStyle", "bold", "FontSize", "big");
        assertEquals(Font.ITALIC, applet.fontStyle);
        assertEquals(12, applet.fontSize);
    }
}
