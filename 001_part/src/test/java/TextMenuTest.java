/*
 * Checks the text menu: one TextMenuItem component per text, hover styling and status line, clicks
 * opening each item's URL in its target, Exclusive mode, and fallbacks for bad parameters. open
 * passes a base set of parameters into a 120 by 90 applet, with any extra pairs appended by
 * concat.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Event;
import org.junit.Rule;
import org.junit.Test;

public class TextMenuTest {

    @Rule
    public AppletHost host = new AppletHost();

    TextMenu open(String... more) throws Exception {
        String[] parameters = {"TextToDisplay", "Home;News;Mail",
            "URLtoDisplay", "http://a.example/home;http://a.example/news;http://a.example/mail",
            "Target", "main;_top", "FontSize", "12", "FontSize2", "16",
            "bgCOLOR", "255,255,255", "bgCOLOR2", "0,0,128",
            "textCOLOR", "0,0,0", "textCOLOR2", "255,255,0"};
        host.open(new TextMenu(), 120, 90, AppletHost.concat(parameters, more));
        return (TextMenu) host.applet;
    }

    static void assertLook(TextMenuItem item, int fontSize, Color background, Color text) {
        assertEquals(fontSize, item.currentFont.getSize());
        assertEquals(background, item.backgroundColor);
        assertEquals(text, item.textColor);
    }

    @Test
    public void hoverShowsTheLinkAndClickOpensItInItsTarget() throws Exception {
        TextMenu menu = open();
        // Three texts give three components, and 90 pixels split into items 30 tall, so point (60,
        // 45) falls in the second item.
        assertEquals(3, menu.countComponents());
        TextMenuItem news = menu.items[1];
        assertSame(news, menu.getComponentAt(60, 45));
        assertEquals(30, news.size().height);

        news.mouseEnter(new Event(news, Event.MOUSE_ENTER, null), 5, 5);
        assertEquals("http://a.example/news", host.statusLines.get(0));
        // Hover switches to the second font size, background and text colour; 255,255,0 equals
        // Color.yellow.
        assertLook(news, 16, new Color(0, 0, 128), Color.yellow);

        news.mouseDown(new Event(news, Event.MOUSE_DOWN, null), 5, 5);
        menu.items[2].mouseDown(new Event(news, Event.MOUSE_DOWN, null), 5, 5);
        // With targets "main;_top" the second item opens in _top, while the third item, beyond the
        // list, gets _blank.
        assertEquals("[http://a.example/news _top, http://a.example/mail _blank]",
                host.documents.toString());

        news.mouseExit(new Event(news, Event.MOUSE_EXIT, null), 5, 5);
        // Leaving the item restores the normal font and colours.
        assertLook(news, 12, Color.white, Color.black);
    }

    @Test
    public void exclusiveKeepsTheClickedItemLit() throws Exception {
        TextMenu menu = open("Exclusive", "yes");
        TextMenuItem home = menu.items[0], news = menu.items[1];
        home.mouseEnter(null, 5, 5);
        home.mouseDown(null, 5, 5);
        home.mouseExit(null, 5, 5);
        // With Exclusive yes, the clicked item stays lit after the pointer leaves, until another
        // item is clicked.
        assertLook(home, 16, new Color(0, 0, 128), Color.yellow);

        news.mouseEnter(null, 5, 5);
        news.mouseDown(null, 5, 5);
        assertLook(home, 12, Color.white, Color.black);
        news.mouseExit(null, 5, 5);
        assertLook(news, 16, new Color(0, 0, 128), Color.yellow);
    }

    @Test
    public void parametersFallBackToDefaults() throws Exception {
        // A component that is not a number ("red") or is above 255 (300) makes the colour fall
        // back: white for the background, black for the text.
        TextMenu menu = open("FontStyle", "ITALIC", "Align", "Left", "bgCOLOR", "red,0,0",
                "textCOLOR", "0,300,0", "bgCOLOR2", "navy");
        assertEquals(java.awt.Font.ITALIC, menu.normalFont.getStyle());
        // Left maps to alignment 2 on each item and Right to 3 on the menu, and BOLDandITALIC sets
        // both style bits.
        assertEquals(2, menu.items[0].alignment);
        assertEquals(Color.white, menu.bgColor);
        assertEquals(Color.black, menu.textColor);
        menu = open("Align", "Right", "FontStyle", "BOLDandITALIC");
        assertEquals(3, menu.alignment);
        assertEquals(java.awt.Font.BOLD | java.awt.Font.ITALIC, menu.hoverFont.getStyle());
    }
}
