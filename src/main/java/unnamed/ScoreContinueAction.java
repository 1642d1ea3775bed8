package unnamed;

final class ScoreContinueAction implements Action {
	private final GameScreen2 screen;

	ScoreContinueAction(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.score = (this.screen.totalDiamonds - this.screen.diamondsLeft)
				* 5 + this.screen.player.bonus * 20;
		this.screen.recordResult();
		ScreenManager.getInstance().showScreen(10);
		((EndGameScreen) ScreenManager.getInstance().currentScreen)
				.start(GameScreen2.levelNumber, this.screen.score,
						this.screen.player.bonus, true);
		if(KeyInput.menuOpen) {
			SoundManager.gameMusic.play();
		}

	}
}
