package unnamed;

final class ReplayLevelAction implements Action {
	private final GameScreen2 screen;

	ReplayLevelAction(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.score = 0;
		this.screen.player.bonus = 0;
		this.screen.recordResult();
		ScreenManager.getInstance().showScreen(10);
		((EndGameScreen) ScreenManager.getInstance().currentScreen)
				.start(GameScreen2.levelNumber, this.screen.score,
						this.screen.player.bonus, false);
		if(KeyInput.menuOpen) {
			SoundManager.gameMusic.play();
		}

	}
}
