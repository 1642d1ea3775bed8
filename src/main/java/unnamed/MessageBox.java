/*
 * Shows a text message, wrapped to fit, in a box near the bottom of a GameScene. show sets the
 * text and timer and then lays the box out; render draws it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MessageBox {
	private final GameScene screen;
	/**
	 * show sets this to 50 and showPermanent to -1. The box is drawn and laid out only while the
	 * value is not 0.
	 */
	public int timer;
	private int boxX;
	private int boxY;
	private int boxWidth;
	private int boxHeight;
	private String message;
	private String[] lines;

	public MessageBox(final GameScene screen) {
		super();
		this.screen = screen;
		this.timer = 0;
	}

	public final void show(final String str) {
		this.message = str;
		this.timer = 50;
		this.layout();
	}

	public final void showPermanent(final String str) {
		this.show(str);
		this.timer = -1;
	}

	public final void render(final Graphics g) {
		if (this.timer != 0 && this.lines != null) {
			g.setClip(this.screen.clipX, this.screen.clipY, this.screen.clipWidth, this.screen.clipHeight);
			GameScene.drawMessageBox(this.screen, g, this.screen.messageBox.boxX, this.screen.messageBox.boxY,
					this.screen.messageBox.boxWidth, this.screen.messageBox.boxHeight, GameScene.getBoxColor(this.screen),
					18, 16, 11, 9, 20, 70, 16, 20, true);
			for (int i = 0; i < this.lines.length; ++i) {
				// Each line is centred on the screen and placed 18 pixels below the last, matching
				// the line height used in layout.
				GameScene.drawText(this.screen, g, this.lines[i], GameController.screenWidth >> 1,
						this.screen.messageBox.boxY + 13 + i * 18, 2, 13056);
			}
		}
	}

	/**
	 * For example, clipWidth 240 gives a box 190 wide with text wrapped to 180. Two lines make the
	 * box 56 high, and on a 240-wide screen it sits at x 25. Returns early, keeping the old lines,
	 * when timer is 0 or the message is empty.
	 */
	public final void layout() {
		if (this.timer == 0 || this.message == null || this.message.length() == 0) {
			return;
		}
		this.boxWidth = this.screen.clipWidth - 50;
		this.lines = GameController.instance.fontMedium.wrapText(this.message, this.boxWidth - 10);
		this.boxHeight = this.lines.length * 18 + 20;
		this.boxX = GameController.screenWidth - this.boxWidth >> 1;
		this.boxY = GameController.screenHeight - this.screen.clipY - this.boxHeight - 70;
	}
}
