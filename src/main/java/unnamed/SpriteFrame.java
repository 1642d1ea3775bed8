/*
 * Marks out one rectangle, by position and size, of a ScaledImage's image, and holds that image by
 * reference rather than copying it.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
    public Image image;
    public int frameX;
    public int frameY;
    public int frameWidth;
    public int frameHeight;

    public SpriteFrame(String path, ScaledImage scaled, int x, int y, int w, int h) {
        this.image = scaled.image;
        this.frameX = x;
        this.frameY = y;
        this.frameWidth = w;
        this.frameHeight = h;
    }
}
