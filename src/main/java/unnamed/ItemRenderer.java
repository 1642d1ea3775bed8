package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemRenderer {
	private int baseX;
	private int baseY;
	private int mirrorFlag;
	private int flipDirection;
	private SpriteFrame2[] items;
	private int count;
	private int index = 0;

	public ItemRenderer(ItemGroup data, int baseX, int baseY, int mirrorFlag, int flipDirection) {
		this.baseX = baseX;
		this.baseY = baseY;
		this.mirrorFlag = mirrorFlag;
		this.flipDirection = flipDirection;
		items = data.items;
		count = items.length;
	}

	public final void drawItems(int originX, int originY, Graphics g) {
		for (int i = 0; i < count; ++i) {
			SpriteFrame2 item = items[i];
			// SpriteSheet hands on an AF line's numbers in order: time, x, y (baseX, baseY, mirrorFlag)
			int offsetX = baseY;
			int offsetY = mirrorFlag;
			int direction = flipDirection;

			int x = 0;
			int y = 0;
			switch (direction) {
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

			switch (item.type ^ direction) {
			case 0:
				g.drawRegion(item.image,
						(int) (item.delay * item.scaleX),
						(int) (item.index * item.scaleY),
						(int) (item.width * item.scaleX), (int) (item.height * item.scaleY),
						0, x, y, 20);
				break;
			case 1:
				g.drawRegion(item.image,
						(int) (item.delay * item.scaleX),
						(int) (item.index * item.scaleY),
						(int) (item.width * item.scaleX), (int) (item.height * item.scaleY),
						2, x, y, 20);
				break;
			default:
				break;
			}
		}

	}
}
