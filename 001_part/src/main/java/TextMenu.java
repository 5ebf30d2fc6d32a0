import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Menu of underlined text items, one TextMenuItem per label of TextToDisplay, stacked top to
 * bottom. The items paint themselves and handle their own mouse events; a click opens the URL at
 * the same index in the target at the same index.
 */
public class TextMenu extends Applet {

    TextMenuItem[] items;

    /**
     * An item reverts to its normal look on mouse exit only while its entry is true. In an
     * exclusive menu the clicked item's entry is cleared.
     */
    boolean[] restorable;

    boolean exclusive;

    int itemCount, alignment, width, itemHeight;

    Font normalFont, hoverFont;

    Color bgColor, hoverBgColor, textColor, hoverTextColor;

    Vector labels, urls, targets;

    public void init() {

        labels = new Vector(10, 10);
        urls = new Vector(10, 10);
        targets = new Vector(10, 10);
        loadParameters();

        items = new TextMenuItem[itemCount];
        restorable = new boolean[itemCount];

        setBackground(bgColor);
        setLayout(null);
        // Every item is the applet's width and an equal share of its height.
        width = size().width;
        itemHeight = size().height / itemCount;
        for (int i = 0; i < itemCount; i++) {
            restorable[i] = true;
            URL url = null;
            try {
                url = new URL((String) urls.elementAt(i));
            } catch (MalformedURLException e) {
                System.out.println("Wrong URL");
            } // end catch
            TextMenuItem item = new TextMenuItem(this, i,
                    (String) targets.elementAt(i), (String) labels.elementAt(i),
                    normalFont, hoverFont,
                    bgColor, hoverBgColor,
                    textColor, hoverTextColor,
                    width, itemHeight,
                    alignment, url);
            add(item);
            item.reshape(0, i * itemHeight, width, itemHeight);
        } // end for

    } // end method init

    public void loadParameters() {

        String tempString;
        int fontStyle, fontSize, hoverFontSize;
        String fontName;

        tempString = getParameter("TextToDisplay");
        if (tempString == null) {
            tempString = "String not defined;Questions to;author@applets.example";
        } // end if
        itemCount = tokenize(tempString, labels);

        tempString = getParameter("URLtoDisplay");
        if (tempString == null) {
            tempString = "http://applets.example/menu/index.html;"
                    + "http://applets.example/menu/index.html;"
                    + "http://applets.example/menu/index.html";
        } // end if
        // Mismatches are only reported. Every label needs a URL at the same place.
        if (tokenize(tempString, urls) != itemCount) {
            System.out.println("number of texts and number of URLs differ, check parameters");
        } // end if

        // A link without a target opens in "_blank".
        tempString = getParameter("Target");
        if (tempString != null) {
            tokenize(tempString, targets);
        } // end if
        while (targets.size() < itemCount) {
            targets.addElement("_blank");
        } // end while

        fontName = getParameter("FontName");
        if (fontName == null) {
            fontName = "TimesRoman";
        } // end if

        tempString = getParameter("FontSize");
        if (tempString == null) {
            fontSize = 12;
        } else {
            fontSize = Integer.parseInt(tempString);
        } // end if

        tempString = getParameter("FontSize2");
        if (tempString == null) {
            hoverFontSize = fontSize;
        } else {
            hoverFontSize = Integer.parseInt(tempString);
        } // end if

        tempString = getParameter("FontStyle");
        if (tempString == null) {
            fontStyle = Font.BOLD;
        } else if (tempString.equalsIgnoreCase("PLAIN")) {
            fontStyle = Font.PLAIN;
        } else if (tempString.equalsIgnoreCase("BOLD")) {
            fontStyle = Font.BOLD;
        } else if (tempString.equalsIgnoreCase("ITALIC")) {
            fontStyle = Font.ITALIC;
        } else if (tempString.equalsIgnoreCase("BOLDandITALIC")) {
            fontStyle = Font.BOLD + Font.ITALIC;
        } else {
            fontStyle = Font.BOLD;
        } // end else
        normalFont = new Font(fontName, fontStyle, fontSize);
        hoverFont = new Font(fontName, fontStyle, hoverFontSize);

        bgColor = readColor("bgCOLOR", Color.white);
        hoverBgColor = readColor("bgCOLOR2", Color.white);
        textColor = readColor("textCOLOR", Color.black);
        hoverTextColor = readColor("textCOLOR2", Color.black);

        // TextMenuItem centres on 1, left-aligns on 2 and right-aligns on any other value.
        tempString = getParameter("Align");
        if (tempString == null || tempString.equalsIgnoreCase("Center")) {
            alignment = 1;
        } else if (tempString.equalsIgnoreCase("Left")) {
            alignment = 2;
        } else {
            alignment = 3;
        } // end else

        // Only "Yes", in any case, turns exclusive on.
        tempString = getParameter("Exclusive");
        exclusive = tempString != null && tempString.equalsIgnoreCase("Yes");

    } // end method loadParameters

    /**
     * The colour named by the parameter, or the default when it is missing or can't be parsed.
     */
    public Color readColor(String name, Color defaultColor) {
        String tempString = getParameter(name);
        if (tempString == null) {
            return defaultColor;
        } // end if
        Color color = parseColor(tempString);
        if (color == null) {
            return defaultColor;
        } // end if
        return color;
    } // end method readColor

    /**
     * Parses "r,g,b". Returns null on a non-integer part or a value outside 0 to 255.
     */
    public Color parseColor(String aColor) {
        try {
            int firstcommaat = aColor.indexOf(",");
            int lastcommaat = aColor.lastIndexOf(",");
            int red = Integer.parseInt(
                    aColor.substring(0, firstcommaat).trim());
            int green = Integer.parseInt(
                    aColor.substring(firstcommaat + 1, lastcommaat).trim());
            int blue = Integer.parseInt(
                    aColor.substring(lastcommaat + 1).trim());
            try {
                return new Color(red, green, blue);
            } catch (IllegalArgumentException e) {
                System.out.println("can't create new color,"
                        + " Switching to default colors"
                        + e);
                return null;
            } // end catch
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            System.out.println("can't convert to integer,"
                    + " Switching to default colors"
                    + e);
            return null;
        } // end catch
    } // end method parseColor

    /**
     * Appends each trimmed ';'-separated token to myVector and returns how many were added.
     */
    public int tokenize(String input, Vector myVector) {
        int count = 0;
        StringTokenizer myTokens = new StringTokenizer(input, ";", false);
        while (myTokens.hasMoreTokens()) {
            myVector.addElement(myTokens.nextToken().trim());
            count = count + 1;
        } // end while
        return count;
    } // end method tokenize

} // end class
