/*
 * Base class for screen layers, with empty event hooks for subclasses to override and with helpers
 * that center a fixed-size content area on the screen and draw text through the shared
 * GameController fonts.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Layer {
	private int imWidth = 0, imHeight = 0;
	public int szX = 0;
	public int szY = 0;
	public int clipX = 0;
	public int clipY = 0;

	protected static void drawText(Graphics g, String text, int posX, int posY,
			int cellWidth, int cellHeight) {
		GameController.instance.fontMedium.drawText(g, text, posX, posY,
				cellWidth, cellHeight);
	}

	protected static void drawSmallText(Graphics g, String text, int posX,
			int posY, int cellWidth, int cellHeight) {
		GameController.instance.fontBig.drawText(g, text, posX, posY,
				cellWidth, cellHeight);
	}

	/**
	 * Centers a w by h area: when the screen is wider, szX is half the spare width and clipX is w,
	 * so a 240 wide screen and w 176 give szX 32; otherwise the area is cut to the screen and
	 * starts at 0. The shift applies after the subtraction.
	 */
	public final void layout(int w, int h, int offsetY) {
		imWidth = w;
		imHeight = h;
		if (GameController.screenWidth > w) {
			clipX = w;
			szX = GameController.screenWidth - w >> 1;
		} else {
			clipX = GameController.screenWidth;
			szX = 0;
		}
		if (GameController.screenHeight > h) {
			clipY = h;
			szY = (GameController.screenHeight - h) / 2;
		} else {
			clipY = GameController.screenHeight;
			szY = 0;
		}
	}

	/**
	 * Reapplies the last layout size against the current screen size, for example after the screen
	 * dimensions change.
	 */
	protected final void relayout() {
		layout(imWidth, imHeight, 0);
	}

	protected static void clipToScreen(Graphics gf) {
		gf.setClip(0, 0, GameController.screenWidth, GameController.screenHeight);
	}

	public void paintLayer(Graphics g) {
	}

	public void onKeyEvent(int k, int count, int rapidInterval) {
	}

	public void onKeyPressed(int x) {

	}

	public void onShow() {
	}

	public void onHide() {
	}

	public void onUpdate() {
	}

	public void onPointerPressed(int x, int y) {
	}

	public void onPointerDragged(int x, int y) {
	}

	public void onPointerReleased(int x, int y) {
	}

	public void onDestroy() {
	}

	public void onRectEvent(int x, int y, int w, int h, int option, int type) {
	}
}
