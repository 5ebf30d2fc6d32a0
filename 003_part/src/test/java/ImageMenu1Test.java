/*
 * Checks this ImageMenu1's hover frame, status line and per-image targets in a horizontal layout,
 * and how hovering treats a partly shown image and a point past the last image. Each test waits
 * for loadState 0 before entering the applet, because the images load asynchronously.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import org.junit.Rule;
import org.junit.Test;

public class ImageMenu1Test {

    @Rule
    public AppletHost host = new AppletHost();

    @Test
    public void hoveredImageIsFramedAndClickOpensItsLinkInItsTarget() throws Exception {
        host.open(new ImageMenu1(), 300, 30,
                "Images", "home.gif;news.gif;mail.gif",
                "Links", "http://a.example/home;http://a.example/news;http://a.example/mail",
                "Target", "_top;_blank;main", "Position", "horizontal", "bgCOLOR", "white");
        final ImageMenu1 applet = (ImageMenu1) host.applet;
        applet.start();
        AppletHost.await("the images", () -> applet.loadState == 0);
        applet.mouseEnter(null, 250, 5);
        // In a 300 by 30 applet with three images, x 250 falls in the third 100 pixel band.
        AppletHost.await("image 2", () -> applet.hoveredIndex == 2);
        final BufferedImage buffer = (BufferedImage) applet.offscreenImage;
        // x 200, the left edge of that band, must be drawn black, and x 250 inside it must be
        // 0xc8c8c8.
        AppletHost.await("the frame", () -> (buffer.getRGB(200, 15) & 0xffffff) == 0
                && (buffer.getRGB(250, 15) & 0xffffff) == 0xc8c8c8);
        applet.mouseMove(null, 251, 5);
        assertEquals("http://a.example/mail", host.statusLines.get(host.statusLines.size() - 1));
        applet.mouseDown(null, 251, 5);
        // The third target of "_top;_blank;main" gives main.
        assertEquals("[http://a.example/mail main]", host.documents.toString());
    }

    @Test
    public void aPartlyShownImageIsHoveredAndNoneIsPastTheLast() throws Exception {
        // Two images without links in a 45 pixel high applet: y 40 lies in the second image, which
        // is only partly shown, and it still counts as hovered.
        host.open(new ImageMenu1(), 100, 45, "Images", "home.gif;news.gif");
        final ImageMenu1 applet = (ImageMenu1) host.applet;
        applet.start();
        AppletHost.await("the images", () -> applet.loadState == 0);
        applet.mouseEnter(null, 50, 40);
        AppletHost.await("image 1", () -> applet.hoveredIndex == 1);
        host.open(new ImageMenu1(), 100, 80, "Images", "home.gif", "Links", "http://a.example/home");
        final ImageMenu1 single = (ImageMenu1) host.applet;
        single.start();
        AppletHost.await("the image", () -> single.loadState == 0);
        single.mouseEnter(null, 50, 5);
        AppletHost.await("image 0", () -> single.hoveredIndex == 0);
        // With a single image, y 50 is below it, so nothing is hovered and the click opens
        // nothing.
        single.mouseMove(null, 50, 50);
        AppletHost.await("no image", () -> single.hoveredIndex == -1);
        single.mouseDown(null, 50, 50);
        assertEquals("[]", host.documents.toString());
    }
}
