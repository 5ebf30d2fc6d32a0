import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.Arrays;
import java.util.stream.Stream;
import org.junit.Rule;
import org.junit.Test;

public class LicenceCheckTest {

    @Rule
    public AppletHost host = new AppletHost();

    static String[] with(String[] signature, String... parameters) {
        return Stream.concat(Arrays.stream(signature), Arrays.stream(parameters))
                .toArray(String[]::new);
    }

    @Test
    public void withoutTheRightAuthorAndEmailTheTextStaysBlackOrTiny() throws Exception {
        String[] wrong = {"Author", "Someone Else", "Email", "someone@example.org"};
        for (String[] signature : new String[][] {{}, wrong}) {
            BouncingFonts bouncing = new BouncingFonts();
            host.open(bouncing, 120, 40,
                    with(signature, "bgCOLOR", "255,255,255", "textCOLOR", "0,0,255"));
            assertEquals(Color.black, bouncing.backgroundColor);
            assertEquals(Color.black, bouncing.textColor);
            FadesInOut2b fades = new FadesInOut2b();
            host.open(fades, 120, 40, with(signature, "FontSize", "20"));
            assertEquals(1, fades.font.getSize());
        }
    }
}
