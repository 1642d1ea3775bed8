/*
 * Loads toolbar icons from numbered PNG resources into a shared 15-slot array, and clears them
 * again.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ToolbarIcons {
	public static int iconSlot0 = 0;
	public static int iconSlot1 = 1;
	public static int iconSlot4 = 4;
	public static int iconSlot5 = 5;
	public static int iconSlot6 = 6;
	public static int iconSlot7 = 7;
	public static int iconSlot8 = 8;
	public static int iconSlot9 = 9;
	public static int iconSlot10 = 10;
	public static int iconSlot11 = 11;
	public static int iconSlot12 = 12;
	public static int iconSlot13 = 13;
	public static int iconSlot14 = 14;

	public static Image[] icons;

	static {
		ToolbarIcons.icons = new Image[15];
	}

	/**
	 * Loads /icon_toolbar/0.png through 14.png in order. The first failure stops the loop, leaves
	 * the later slots as they were and is logged. The select sprite resource is also read.
	 */
	public static void loadIcons() {
		try {
			for (int i = 0; i < ToolbarIcons.icons.length; ++i) {
				ToolbarIcons.icons[i] = Image.createImage(new StringBuffer().append("/icon_toolbar/").append(i).append(".png").toString());
			}
			final SpriteSheet sprite = new SpriteSheet();
			sprite.loadResource("/icon_toolbar/select.sprite");
		} catch (Exception ex) {
			Util.log("Loi Load Icon Toolbar");
		}
	}

	/**
	 * Sets each slot to null but keeps the array, so loadIcons can fill it again.
	 */
	public static void releaseIcons() {
		for (int i = 0; i < ToolbarIcons.icons.length; ++i) {
			ToolbarIcons.icons[i] = null;
		}
	}
}
