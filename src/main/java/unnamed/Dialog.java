package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * A soft button: an image and the action it runs. A button without an image is only a key binding.
 */
public final class Dialog {
    public Image icon;
    public Action action;
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * Position and size stay zero until setBounds is called.
     */
    public Dialog(Image icon, Action action) {
        this.icon = icon;
        this.action = action;
    }

    // x -1, -2, -3: bottom left, bottom middle, bottom right corner; y, width, height -1: from the corner and the image
    public final void setBounds(int x, int y, int width, int height) {
        // The size is worked out before x because corner placement needs it: a 40-wide button at
        // -3 on a 320-wide screen sits at x 278.
        this.width = width >= 0 ? width : (this.icon != null ? this.icon.getWidth() : 0);
        this.height = height >= 0 ? height : (this.icon != null ? this.icon.getHeight() : 0);
        if (x == -1) {
            x = 2;
        } else if (x == -2) {
            x = (KeyInput.screenWidth - this.width) / 2;
        } else if (x == -3) {
            x = KeyInput.screenWidth - this.width - 2;
        }
        // Any negative y, not just -1, puts the button 2 pixels above the bottom edge.
        if (y < 0) {
            y = KeyInput.screenHeight - this.height - 2;
        }
        this.x = x;
        this.y = y;
    }

    public final void paint(Graphics g) {
        if (this.icon != null) {
            g.drawImage(this.icon, this.x, this.y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
