/*
 * Checks that, without the expected Author and Email parameters, BouncingFonts forces both of its
 * colours to black and FadesInOut2b shrinks its font to size 1. Each applet is opened first with
 * no signature and then with a wrong one; concat puts the signature in front of the other
 * parameters.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import org.junit.Rule;
import org.junit.Test;

public class LicenceCheckTest {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void withoutTheRightAuthorAndEmailTheTextStaysBlackOrTiny() throws Exception {
        String[] wrong = {"Author", "Someone Else", "Email", "someone@example.org"};
        for (String[] signature : new String[][] {{}, wrong}) {
            BouncingFonts bouncing = new BouncingFonts();
            host.open(bouncing, 120, 40,
                    AppletHost.concat(signature, "bgCOLOR", "255,255,255", "textCOLOR", "0,0,255"));
            // The given white background and blue text are ignored in both cases.
            assertEquals(Color.black, bouncing.backgroundColor);
            assertEquals(Color.black, bouncing.textColor);
            FadesInOut2b fades = new FadesInOut2b();
            host.open(fades, 120, 40, AppletHost.concat(signature, "FontSize", "20"));
            assertEquals(1, fades.font.getSize());
        }
    }
}
