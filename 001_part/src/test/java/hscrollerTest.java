/*
 * Checks that messages scroll from right to left and then move on, with clicks opening the URL of
 * the message shown, and how FontStyle names are read. open creates a new 100 by 30 applet with
 * the given parameters.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Font;
import org.junit.Rule;
import org.junit.Test;

public class hscrollerTest {

    @Rule
    public AppletHost host = new AppletHost();

    hscroller open(String... parameters) throws Exception {
        host.open(new hscroller(), 100, 30, parameters);
        return (hscroller) host.applet;
    }

    @Test
    public void messagesScrollRightToLeftAndClickOpensTheirURL() throws Exception {
        final hscroller applet = open("TextToDisplay", "One;Two;Three", "Target", "main",
                "URLtoDisplay", "http://a.example/one;http://a.example/two",
                "Delay", "20", "Step", "10", "bgCOLOR", "white");
        applet.start();
        // An xPosition below 50 in the 100 pixel wide applet shows the text moving left.
        AppletHost.await("the text moving left", () -> applet.xPosition < 50);
        AppletHost.await("the second message", () -> applet.messageIndex == 1);
        assertEquals("Two", applet.currentText);
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/two main]", host.documents.toString());
        AppletHost.await("the third message, which has no URL", () -> applet.messageIndex == 2);
        applet.mouseDown(null, 5, 5);
        // The third message has no URL, so this click adds nothing.
        assertEquals("[http://a.example/two main]", host.documents.toString());
    }

    @Test
    public void fontStyleNamesIgnoreCaseAndUnknownMeansBold() throws Exception {
        // Names are matched without regard to case: "boldANDitalic" gives both bits, "plain" gives
        // plain, and an unknown name such as "heavy" gives bold.
        assertEquals(Font.BOLD | Font.ITALIC, open("FontStyle", "boldANDitalic").fontStyle);
        assertEquals(Font.PLAIN, open("FontStyle", "plain").fontStyle);
        assertEquals(Font.BOLD, open("FontStyle", "heavy").fontStyle);
    }
}
