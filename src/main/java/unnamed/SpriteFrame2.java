/*
 * Copies a SpriteFrame's image and source rectangle (origin, width and height) and adds a drawing
 * position, scale factors and a type.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteFrame2 {
	public int x, y;
	public Image image;
	public int type;
	public double scaleX = 1, scaleY = 1;
	public int width;
	public int height;
	public int srcX;
	public int srcY;

	public SpriteFrame2(SpriteFrame frame, int posX, int posY, double scaleX, double scaleY, int type, boolean flag) {
		x = posX;
		y = posY;
		this.type = type;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		image = frame.image;
		width = frame.frameWidth;
		height = frame.frameHeight;
		srcX = frame.frameX;
		srcY = frame.frameY;
	}
}
