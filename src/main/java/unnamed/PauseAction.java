package unnamed;

final class PauseAction implements Action {

	PauseAction(GameScreen2 screen) {
	}

	public final void execute() {
		Util.log("PAUSE");
		ScreenManager.getInstance().setScreen(7);
		if (KeyInput.menuOpen) {
			SoundManager.pauseMusic.stop();
		}
	}
}
