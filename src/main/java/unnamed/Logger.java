/*
 * Keeps a debug log: each message is printed to standard output and added to a shared list of the
 * ten latest lines, which draw paints in red at the top left.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Logger {
    private static final int MAX_LINES = 10;
    private static Vector lines = new Vector();

    public static void log(String message) {
        System.out.println(message);
        // log and draw lock the same list, so drawing never sees it halfway through an update.
        synchronized (lines) {
            lines.addElement(message);
            if (lines.size() > MAX_LINES) {
                lines.removeElementAt(0);
            }
        }
    }

    // draws the last logged lines over the screen
    public static void draw(Graphics g) {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);
        g.setColor(0xFF0000);
        synchronized (lines) {
            for (int i = 0; i < lines.size(); ++i) {
                g.drawString((String) lines.elementAt(i), 2, 2 + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
