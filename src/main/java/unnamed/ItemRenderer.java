/*
 * Draws every frame part of an ItemGroup relative to an origin, either as laid out or mirrored
 * left to right when flags is 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ItemRenderer {
	private int duration;
	private int offsetX;
	private int offsetY;
	private int flags;
	private SpriteFrame2[] items;
	private int count;
	private int index = 0;

	public ItemRenderer(ItemGroup data, int duration, int offsetX, int offsetY, int flags) {
		this.duration = duration;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.flags = flags;
		items = data.items;
		count = items.length;
	}

	public final void drawItems(int originX, int originY, Graphics g) {
		for (int i = 0; i < count; ++i) {
			SpriteFrame2 item = items[i];

			int x = 0;
			int y = 0;
			// Flag 1 reflects the part about originX: with originX 100, item.x 10, offsetX 0 and
			// width 20, flag 0 puts it at 110 and flag 1 at 70, so it spans 70 to 90 instead of
			// 110 to 130.
			switch (flags) {
			case 0:
				x = originX + item.x + offsetX;
				y = originY + item.y + offsetY;
				break;
			case 1:
				x = originX - item.x + offsetX - item.width;
				y = originY + item.y + offsetY;
				break;
			default:
				break;
			}

			// XOR with flags flips each part's own mirror bit, so a part stored as mirrored (type
			// 1) is drawn plain when the whole group is mirrored.
			switch (item.type ^ flags) {
			case 0:
				g.drawRegion(item.image,
						(int) (item.srcX * item.scaleX),
						(int) (item.srcY * item.scaleY),
						(int) (item.width * item.scaleX), (int) (item.height * item.scaleY),
						Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			case 1:
				g.drawRegion(item.image,
						(int) (item.srcX * item.scaleX),
						(int) (item.srcY * item.scaleY),
						(int) (item.width * item.scaleX), (int) (item.height * item.scaleY),
						Sprite.TRANS_MIRROR, x, y, Graphics.TOP | Graphics.LEFT);
				break;
			default:
				break;
			}
		}

	}
}
