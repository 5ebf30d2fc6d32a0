/*
 * Checks the three-state image menu: normal, hover and pressed images for each entry, per-entry
 * targets, and the sticky selection. open loads a horizontal 400 by 30 menu, waits for loadState 0
 * and enters it. pointAt and awaitDrawn poll, because hover state and drawing change
 * asynchronously. Entries are 100 pixels wide, so x 50, 150 and 250 pick entries 0, 1 and 2, and x
 * 350 picks none.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import org.junit.Rule;
import org.junit.Test;

public class ImageMenuVHTest {

    /**
     * Pixel colours expected at y 15 while an entry shows its normal, hover or pressed image.
     */
    static final int NORMAL = 0xc8c8c8, HOVER = 0x78a0e6, PRESSED = 0xe66e6e;

    @Rule
    public AppletHost host = new AppletHost();

    ImageMenuVH applet;

    void open() throws Exception {
        host.open(new ImageMenuVH(), 400, 30,
                "Images", "home.gif;news.gif;mail.gif",
                "Images2", "home_hover.gif;news_hover.gif;mail_hover.gif",
                "Images3", "home_pressed.gif;news_pressed.gif;mail_pressed.gif",
                "Links", "http://a.example/home;http://a.example/news;http://a.example/mail",
                "Target", "_top;_blank;main", "Position", "Horizontal", "Sticky", "yes",
                "textCOLOR", "white");
        applet = (ImageMenuVH) host.applet;
        applet.start();
        AppletHost.await("the images", () -> applet.loadState == 0);
        applet.mouseEnter(null, 5, 5);
    }

    void pointAt(int x, final int index) throws InterruptedException {
        applet.mouseMove(null, x, 5);
        AppletHost.await("image " + index, () -> applet.hoveredIndex == index);
    }

    void awaitDrawn(final int x, final int rgb) throws InterruptedException {
        final BufferedImage buffer = (BufferedImage) applet.backbuffer;
        AppletHost.await("color " + Integer.toHexString(rgb) + " at " + x,
            () -> (buffer.getRGB(x, 15) & 0xffffff) == rgb);
    }

    @Test
    public void hoverAndPressShowTheirImagesAndTheClickedEntrySticks() throws Exception {
        open();
        pointAt(150, 1);
        awaitDrawn(150, HOVER);
        applet.mouseMove(null, 151, 5);
        assertEquals("http://a.example/news", host.statusLines.get(host.statusLines.size() - 1));
        applet.mouseDown(null, 151, 5);
        // The second entry of the targets "_top;_blank;main" gets _blank.
        assertEquals("[http://a.example/news _blank]", host.documents.toString());
        awaitDrawn(150, PRESSED);
        applet.mouseUp(null, 151, 5);
        // With Sticky yes, after the pointer leaves, the other entries return to normal while the
        // clicked entry stays pressed.
        applet.mouseExit(null, 151, 40);
        awaitDrawn(50, NORMAL);
        awaitDrawn(150, PRESSED);
    }

    @Test
    public void followsThePointerBackFromPastTheLastImage() throws Exception {
        open();
        pointAt(250, 2);
        // Moving from past the last entry back to the first, the hover must follow the pointer.
        pointAt(350, -1);
        pointAt(50, 0);
    }
}
