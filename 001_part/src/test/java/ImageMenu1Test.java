/*
 * Checks the image menu's hover frame, status line, click and pointer regions in vertical and
 * horizontal layouts. open loads three images, starts the applet and waits until loadState drops
 * to 0. pointAt moves the pointer and then polls for the hovered index, because the applet updates
 * it asynchronously. The expected indices imply bands 30 pixels tall in the vertical layout and
 * 100 pixels wide in the horizontal one.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import org.junit.Rule;
import org.junit.Test;

public class ImageMenu1Test {

    @Rule
    public AppletHost host = new AppletHost();

    ImageMenu1 open(String position, int width, int height) throws Exception {
        host.open(new ImageMenu1(), width, height,
                "Images", "home.gif;news.gif;mail.gif",
                "Links", "http://a.example/home;http://a.example/news;http://a.example/mail",
                "Target", "main", "Position", position, "bgCOLOR", "white");
        final ImageMenu1 applet = (ImageMenu1) host.applet;
        applet.start();
        AppletHost.await("the images", () -> applet.loadState == 0);
        return applet;
    }

    static void pointAt(final ImageMenu1 applet, int x, int y, final int index)
            throws InterruptedException {
        applet.mouseMove(null, x, y);
        AppletHost.await("image " + index, () -> applet.hoveredIndex == index);
    }

    @Test
    public void hoveredImageIsFramedItsLinkShownAndClickOpensIt() throws Exception {
        final ImageMenu1 applet = open("Vertical", 100, 90);
        applet.mouseEnter(null, 50, 45);
        pointAt(applet, 50, 46, 1);
        final BufferedImage buffer = (BufferedImage) applet.backbuffer;
        // At y 30, the top edge of the second band, the frame must be black, while at y 45 inside
        // the band the fill must be 0xc8c8c8.
        AppletHost.await("the frame", () -> (buffer.getRGB(50, 30) & 0xffffff) == 0
                && (buffer.getRGB(50, 45) & 0xffffff) == 0xc8c8c8);
        applet.mouseMove(null, 50, 47);
        assertEquals("http://a.example/news", host.statusLines.get(host.statusLines.size() - 1));
        applet.mouseDown(null, 50, 47);
        assertEquals("[http://a.example/news main]", host.documents.toString());
        // Leaving the applet is expected to clear the hover to -1.
        applet.mouseExit(null, 50, 100);
        assertEquals(-1, applet.hoveredIndex);
    }

    @Test
    public void regionUnderThePointerRunsVerticallyOrHorizontallyPastTheLastImage()
            throws Exception {
        // Position is matched without regard to case, as "Vertical", "vertical" and "HORIZONTAL"
        // all give their layout.
        ImageMenu1 applet = open("vertical", 100, 200);
        applet.mouseEnter(null, 50, 5);
        pointAt(applet, 50, 75, 2);
        // y 150 lies past the third band (60 to 90), so no image is hovered and a click opens
        // nothing.
        pointAt(applet, 50, 150, -1);
        applet.mouseDown(null, 50, 150);
        assertEquals("[]", host.documents.toString());
        pointAt(applet, 50, 29, 0);
        applet = open("HORIZONTAL", 400, 30);
        applet.mouseEnter(null, 5, 5);
        pointAt(applet, 150, 29, 1);
        pointAt(applet, 350, 5, -1);
        pointAt(applet, 299, 5, 2);
        // At height 80 the third band is cut off at 80, yet y 70 inside it still hovers image 2.
        applet = open("vertical", 100, 80);
        applet.mouseEnter(null, 50, 5);
        pointAt(applet, 50, 70, 2);
    }
}
