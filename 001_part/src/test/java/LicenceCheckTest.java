import static org.junit.Assert.assertEquals;

import java.applet.Applet;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class LicenceCheckTest {

    final List<AppletHost> hosts = new ArrayList<AppletHost>();

    @After
    public void close() {
        for (AppletHost host : hosts) {
            host.close();
        }
    }

    void open(Applet applet, String[] signature, String... parameters) throws Exception {
        List<String> all = new ArrayList<String>(Arrays.asList(signature));
        all.addAll(Arrays.asList(parameters));
        hosts.add(AppletHost.open(applet, 120, 40, all.toArray(new String[0])));
    }

    @Test
    public void withoutTheRightAuthorAndEmailTheTextStaysBlackOrTiny() throws Exception {
        String[][] signatures = {{}, {"Author", "Someone Else", "Email", "someone@example.org"}};
        for (String[] signature : signatures) {
            BouncingFonts bouncing = new BouncingFonts();
            FadesInOut2b fades = new FadesInOut2b();
            open(bouncing, signature, "bgCOLOR", "255,255,255", "textCOLOR", "0,0,255");
            open(fades, signature, "FontSize", "20");
            assertEquals(Color.black, bouncing.backgroundColor);
            assertEquals(Color.black, bouncing.textColor);
            assertEquals(1, fades.font.getSize());
        }
    }
}
