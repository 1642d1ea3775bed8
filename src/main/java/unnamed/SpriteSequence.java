/*
 * Holds one renderer per frame and paints the one at index at a given position; after release,
 * paint draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteSequence {
    private ItemRenderer[] renderers;
    // ticks shown of the current frame
    public int frame;
    // the frame on screen
    public int index;
    public int count;

    public SpriteSequence(String name, ItemRenderer[] renderers) {
        this.renderers = renderers;
        this.count = renderers.length;
    }

    public final void paint(int x, int y, Graphics g) {
        // Skips drawing after release, or when index has moved past the last frame.
        if (this.renderers != null && this.index < this.count) {
            this.renderers[this.index].drawItems(x, y, g);
        }
    }

    public final void release() {
        this.renderers = null;
        this.count = 0;
        this.index = 0;
    }
}
