/*
 * Holds an animated sprite's state in public fields: frames, frame counters, position and
 * velocity, geometry, clip, rotation, alpha and visibility. The setters only assign pairs of
 * fields, and nothing here moves the sprite or advances its frames.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Animation {
    public Image[] frames;
    public int frameIndex;
    public int frameCount;
    public double posX;
    public double posY;
    public double velX;
    public double velY;
    public int originX;
    public int originY;
    public int sizeW;
    public int sizeH;
    public int offsetX;
    public int offsetY;
    public int clipX;
    public int clipY;
    public int clipW;
    public int clipH;
    public int rotation;
    public int alpha;
    public boolean visible;

    public final void setPosition(double x, double y) {
        posX = x;
        posY = y;
    }

    public final void setVelocity(double x, double y) {
        velX = x;
        velY = y;
    }

    public final void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Sets the clip origin only; clipW and clipH are left unchanged.
     */
    public final void setClip(int x, int y) {
        clipX = x;
        clipY = y;
    }
}
