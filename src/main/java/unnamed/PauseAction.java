package unnamed;

final class PauseAction implements Action {

	PauseAction(GameScreen2 screen) {
	}

	public final void perform() {
		Util.log("PAUSE");
		ScreenManager.getInstance().showScreen(7);
		if (KeyInput.menuOpen) {
			SoundManager.gameplayMusic.stop();
		}
	}
}
