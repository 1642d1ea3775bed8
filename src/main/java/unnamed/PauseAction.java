/*
 * Pauses play by switching to another screen and giving it a snapshot of the current page as its
 * background.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class PauseAction implements Action {

	PauseAction(GameScreen2 screen) {
	}

	public final void perform() {
		Util.log("PAUSE");
		Image level = Image.createImage(KeyInput.screenWidth, KeyInput.screenHeight);
		// The snapshot must be painted before showScreen replaces currentPage.
		ScreenManager.getInstance().currentPage.paint(level.getGraphics());
		ScreenManager.getInstance().showScreen(7);
		ScreenManager.getInstance().currentPage.background = level;
		if (KeyInput.soundOn) {
			SoundManager.gameplayMusic.stop();
		}
	}
}
