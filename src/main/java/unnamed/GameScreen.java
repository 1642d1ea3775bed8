/*
 * Wraps the shared canvas's GameController as a page: the first GameScreen creates it and feeds it
 * pointer, platform, key and screen details, every construction re-runs init, and paint, resize
 * and update calls are forwarded to it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Page {

	public GameScreen() {
		GMain.GameCanvas canvas = GMain.GameCanvas.getInstance();
		if (canvas.gameView == null) {
			canvas.gameView = new GameController(canvas);
			GameController.detectPlatform(canvas.hasPointerEvents(),
					System.getProperty("microedition.platform"),
					canvas.getKeyCode(8), canvas.checkKeyNames());
			GameController.setScreenSize(canvas.getWidth(), canvas.getHeight());
		}

		canvas.gameView.init();
	}

	public final void paint(Graphics g) {
		GMain.GameCanvas canvas = GMain.GameCanvas.getInstance();
		// Draws only while the current page id is 6.
		if (Config.currentPageId == 6) {
			canvas.gameView.paint(g);
		}
	}

	public final void onSizeChanged() {
		GMain.GameCanvas.getInstance().gameView.sizeChanged(
				KeyInput.screenWidth, KeyInput.screenHeight);
	}

	public final void update() {
		GMain.GameCanvas.getInstance().gameView.update();
	}
}
