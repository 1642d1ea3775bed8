/*
 * Wraps an LCDUI font, reusing its height as the line height, and hands text wrapping to Util.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class GameFont {
    public Font font;
    public int lineHeight;
    public int height;

    public GameFont(Font font) {
        this.font = font;
        this.height = font.getHeight();
        this.lineHeight = this.height;
    }

    public final String[] wrapText(String text, int width) {
        return Util.wrapTextLines(text, width, true);
    }
}
