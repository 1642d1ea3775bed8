/*
 * Holds menu display fields (texts, an icon and counts) with no behaviour of its own; the
 * constructor ignores its scene argument.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class MenuState {

	int maxItems;
	String hint;
	String footer;
	String title;
	String subtitle;
	Image icon = null;
	int itemCount;
	String description;

	private int speedDelay = 10;
	private int offsetX;
	private String message;
	private String[] lines;

	private int frameCounter;

	MenuState(GameScene cc) {

	}

}
