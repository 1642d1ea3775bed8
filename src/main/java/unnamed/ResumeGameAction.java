package unnamed;

final class ResumeGameAction implements Action {
	ResumeGameAction(PauseMenuScreen screen) {
	}

	public final void run() {
		PopupDialog.hide();
		GameState.credits = GameState.credits - 1.0;
		if (GameState.credits < 0.0) {
			GameState.credits = 0.0;
		}

		ScreenManager.getInstance().setScreen(4);
		if (KeyInput.menuOpen) {
			SoundManager.music.play();
		}

	}
}
