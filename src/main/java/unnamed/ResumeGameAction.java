/*
 * Closes the popup, deducts one credit clamped at zero, shows screen 4 and plays menu music when
 * sound is on.
 */
package unnamed;

final class ResumeGameAction implements Action {
	ResumeGameAction(PauseMenuScreen screen) {
	}

	public final void perform() {
		PopupDialog.hide();
		GameConfig.credits = GameConfig.credits - 1.0;
		if (GameConfig.credits < 0.0) {
			GameConfig.credits = 0.0;
		}

		ScreenManager.getInstance().showScreen(4);
		if (KeyInput.soundOn) {
			SoundManager.menuMusic.play();
		}

	}
}
