/*
 * Checks that TypeWriter types a message one character per Delay with its typing sound, moves to
 * the next message once the whole message is shown, and that clicks open the URL of the message
 * showing. There are three messages but only two URLs, so the third opens nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

public class TypeWriterTest {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void messagesAreTypedACharacterAtATimeWithSoundAndClickOpensTheirURL()
            throws Exception {
        host.open(new TypeWriter(), 200, 30, "TextToDisplay", "Abc;De;F",
                "URLtoDisplay", "http://a.example/abc;http://a.example/de",
                "Target", "main", "Delay", "20", "Delay2", "300",
                "bgCOLOR1", "white");
        final TypeWriter applet = (TypeWriter) host.applet;
        applet.mouseEnter(null, 5, 5);
        applet.start();
        AppletHost.await("the second character", () -> applet.charCount == 2);
        // By the second character, the sound played most recently is Type.au.
        assertTrue(host.playedSounds.toString().endsWith("Type.au]"));
        AppletHost.await("the whole message", () -> applet.charCount == 3);
        AppletHost.await("the next message", () -> applet.messageIndex == 1);
        assertEquals("De", applet.messageToDisplay);
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/de main]", host.documents.toString());
        AppletHost.await("the third message, which has no URL", () -> applet.messageIndex == 2);
        applet.mouseDown(null, 5, 5);
        // Still unchanged, because the click on the third message adds no document.
        assertEquals("[http://a.example/de main]", host.documents.toString());
    }
}
