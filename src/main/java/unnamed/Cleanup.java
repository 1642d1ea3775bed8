/*
 * Loads shared UI images: the toolbar icons, a shadow image and two sets of eight popup border
 * pieces read from numbered files piece_0 to piece_7. release() frees the icons again. Any load
 * failure is caught, printed and logged, so every image after the failing one keeps its previous
 * value, which is null on a first load.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Cleanup {
    public static Image shadowImage = null;
    public static Image[] stylePieces1 = new Image[8];
    public static Image[] stylePieces2 = new Image[8];

    public static void loadImages() {
        try {
            ToolbarIcons.loadIcons();
            Image.createImage("/others/sub.png");
            shadowImage = Image.createImage("/others/shadow.png");
            int count = stylePieces1.length;

            int index;
            for (index = 0; index < count; ++index) {
                stylePieces1[index] = Image.createImage("/popup/style_1/piece_" + index + ".png");
            }

            count = stylePieces2.length;

            for (index = 0; index < count; ++index) {
                stylePieces2[index] = Image.createImage("/popup/style_2/piece_" + index + ".png");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi load configuration" + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    /**
     * Releases only the toolbar icons; shadowImage and both piece arrays keep their references.
     */
    public static void release() {
        ToolbarIcons.releaseIcons();
    }
}
