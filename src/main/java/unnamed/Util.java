/*
 * Shared helpers for splitting and wrapping text, random numbers, key remapping, rectangle tests
 * and drawing. Text is measured and drawn with bigFont, so wrapped lines and fitted text match
 * what drawOutlinedText draws.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Util {
    public static GameFont bigFont = new GameFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    private static Random random = new Random();

    public static void log(String message) {
        System.out.println(message);
    }

    /**
     * Empty pieces are kept, so "a,,b" split on "," gives a, an empty string and b. Text with no
     * delimiter comes back as one element.
     */
    public static String[] split(String text, String delimiter) {
        Vector parts = new Vector();
        int start = 0;
        int index;
        while ((index = text.indexOf(delimiter, start)) >= 0) {
            parts.addElement(text.substring(start, index));
            start = index + delimiter.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    // a random whole number from min to max, both included
    public static int randomInt(int min, int max) {
        // The remainder has the sign of nextInt, and abs folds it into 0..max-min. For 3..5 the
        // remainder spans -2..2, so abs gives 0..2 and the result is 3..5.
        return min + Math.abs(random.nextInt() % (max - min + 1));
    }

    public static boolean rectsIntersect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // The comparisons are strict, so rectangles that only share an edge, such as x 0..10 and
        // 10..20, do not intersect.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    // the number keys 2, 8, 4, 6 and 5 act as up, down, left, right and fire
    public static void remapKeys(boolean[] keys) {
        // Entry i maps to index 12 + i, which is KeyInput's up, down, left, right and fire. The
        // number key is cleared, so only the direction reads as pressed.
        int[] from = {2, 8, 4, 6, 5};
        for (int i = 0; i < from.length; ++i) {
            if (keys[from[i]]) {
                keys[from[i]] = false;
                keys[12 + i] = true;
            }
        }
    }

    // breaks text into lines no wider than width; '\n' always breaks; byWords keeps words whole
    public static String[] wrapTextLines(String text, int width, boolean byWords) {
        Font font = bigFont.font;
        Vector lines = new Vector();
        String[] paragraphs = split(text, "\n");
        for (int p = 0; p < paragraphs.length; ++p) {
            String rest = paragraphs[p].trim();
            // Each pass cuts off the longest prefix that fits and carries on with the rest.
            while (font.stringWidth(rest) > width) {
                // end shrinks from one below the full length and never goes under 1. A single
                // character wider than width still becomes its own line, so the loop always
                // progresses.
                int end = Math.max(1, rest.length() - 1);
                while (end > 1 && font.stringWidth(rest.substring(0, end)) > width) {
                    --end;
                }
                // lastIndexOf searches from end itself. A space at index 0 is ignored, so the
                // character cut is kept.
                int space = byWords ? rest.lastIndexOf(' ', end) : -1;
                if (space > 0) {
                    end = space;
                }
                lines.addElement(rest.substring(0, end).trim());
                rest = rest.substring(end).trim();
            }
            // The fitting remainder is always added, even when empty, so a blank paragraph stays a
            // blank line.
            lines.addElement(rest);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    // shortens text with ".." until it fits in width
    public static String fitText(GameFont font, String text, int width) {
        if (font.font.stringWidth(text) <= width) {
            return text;
        }
        // If even ".." alone is too wide, every character is dropped and only ".." is returned.
        while (text.length() > 0 && font.font.stringWidth(text + "..") > width) {
            text = text.substring(0, text.length() - 1);
        }
        return text + "..";
    }

    // align: 0 left, 1 right, 2 centre of x; y is the top of the text
    public static void drawOutlinedText(Graphics g, String text, int x, int y, int align, int color, int outlineColor) {
        // Four copies offset by one pixel left, right, up and down make the outline, and the fill
        // colour is drawn over them last.
        int anchor = Graphics.TOP | (align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT);
        g.setFont(bigFont.font);
        g.setColor(outlineColor);
        g.drawString(text, x - 1, y, anchor);
        g.drawString(text, x + 1, y, anchor);
        g.drawString(text, x, y - 1, anchor);
        g.drawString(text, x, y + 1, anchor);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }

    // digits is a strip of the ten digits 0..9 side by side; align: 0 left, 1 right, 2 centre of x
    public static void drawNumber(Graphics g, Image digits, int value, int x, int y, int align) {
        // Only the magnitude is drawn, so -42 shows as 42. Digit d is cut from x = d * digitWidth
        // in the strip.
        String text = String.valueOf(Math.abs(value));
        int digitWidth = digits.getWidth() / 10;
        int left = x;
        if (align == 1) {
            left = x - text.length() * digitWidth;
        } else if (align == 2) {
            // For example, three 8-pixel digits centred on x start 12 pixels left of it.
            left = x - text.length() * digitWidth / 2;
        }
        for (int i = 0; i < text.length(); ++i) {
            g.drawRegion(digits, (text.charAt(i) - '0') * digitWidth, 0, digitWidth, digits.getHeight(), 0,
                    left + i * digitWidth, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    // shades the whole screen with the shadow image
    public static void drawBackground(Graphics g) {
        // Nothing is shaded until the shadow image has been loaded.
        Image shadow = Cleanup.shadowImage;
        if (shadow == null) {
            return;
        }
        // The tiles start at the top-left corner, so the last row and column may run past the
        // screen edge.
        for (int y = 0; y < KeyInput.screenHeight; y += shadow.getHeight()) {
            for (int x = 0; x < KeyInput.screenWidth; x += shadow.getWidth()) {
                g.drawImage(shadow, x, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
