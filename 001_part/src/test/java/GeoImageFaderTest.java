/*
 * Fades an image loaded by "fileName" toward the "bgCOLOR" colour and back. A subclass records
 * each fadeTo percentage and keeps cimage after every fade to 100. Tests cover the step sequence,
 * the pixel colour of the original and of the fully faded image, the link click, loading from the
 * code base when the page is in another folder, and a missing image.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Image;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;

public class GeoImageFaderTest {

    @Rule
    public AppletHost host = new AppletHost();

    final List<Integer> percents = new Vector<Integer>();

    final List<Image> fullyFaded = new Vector<Image>();

    /**
     * The document base must be set before open(), since open() resets parameters and records but
     * leaves both bases as they are. "web" is also the host's code base.
     */
    GeoImageFader open(String documentFolder, String... parameters) throws Exception {
        host.documentBase = new File(documentFolder).toURI().toURL();
        host.open(new GeoImageFader() {
            public void fadeTo(int percent) {
                percents.add(percent);
                super.fadeTo(percent);
                if (percent == 100) {
                    fullyFaded.add(cimage);
                }
            }
        }, 160, 80, parameters);
        return (GeoImageFader) host.applet;
    }

    @Test
    public void imageFadesToTheBackgroundAndBackAndClickOpensLink() throws Exception {
        final GeoImageFader applet = open("web", "fileName", "fader.gif", "Delay", "1",
                "bgCOLOR", "255,255,0", "Link", "http://a.example/fader", "Target", "main");
        applet.start();
        AppletHost.await("a fade out and in", () -> percents.size() >= 22);
        assertEquals(Arrays.asList(0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100,
                100, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0),
                new Vector<Integer>(percents).subList(0, 22));
        // The original image keeps its own colour at the top-left pixel, while the image saved at
        // 100% matches the yellow background 255,255,0 exactly.
        assertEquals(0x4682b4, AppletHost.pixel(applet.image));
        assertEquals(0xffff00, AppletHost.pixel(fullyFaded.get(0)));
        applet.mouseDown(null, 5, 5);
        assertEquals("[http://a.example/fader main]", host.documents.toString());
    }

    @Test
    public void stepsSetsBothFadesAlike() throws Exception {
        GeoImageFader applet = open("web", "fileName", "fader.gif", "Delay", "1", "Steps", "5",
                "bgCOLOR", "white");
        applet.start();
        AppletHost.await("a fade out and in", () -> percents.size() >= 12);
        assertEquals(Arrays.asList(0, 20, 40, 60, 80, 100, 100, 80, 60, 40, 20, 0),
                new Vector<Integer>(percents).subList(0, 12));
    }

    @Test
    public void fadesTheImageFromTheCodeBaseWhenThePageIsElsewhere() throws Exception {
        // With the page in "target", the image is still found, through the code base web/, and the
        // fully faded image keeps the source's 120-pixel width.
        GeoImageFader applet = open("target", "fileName", "fader.gif", "Delay", "1");
        applet.start();
        AppletHost.await("a fully faded frame", () -> !fullyFaded.isEmpty());
        assertEquals(120, fullyFaded.get(0).getWidth(null));
    }

    @Test
    public void aMissingImageShowsTheErrorAndIsNotFaded() throws Exception {
        final GeoImageFader applet = open("web", "fileName", "missing.gif", "Delay", "1");
        applet.start();
        // The extra 100 ms after reaching errorState checks that the state stays there and that
        // fadeTo is never called.
        AppletHost.await("the error", () -> applet.state == applet.errorState);
        Thread.sleep(100);
        assertEquals(applet.errorState, applet.state);
        assertEquals("[]", percents.toString());
    }
}
