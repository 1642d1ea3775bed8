/*
 * Ends the level with a computed score, records it and starts the end screen with the last flag
 * true.
 */
package unnamed;

final class ScoreContinueAction implements Action {
	private final GameScreen2 screen;

	ScoreContinueAction(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void perform() {
		// Five points per collected diamond plus twenty per star: 30 total, 10 left and 2 stars
		// give 100 + 40 = 140.
		this.screen.score = (this.screen.totalDiamonds - this.screen.diamondsLeft)
				* 5 + this.screen.player.stars * 20;
		this.screen.recordResult();
		ScreenManager.getInstance().showScreen(10);
		((EndGameScreen) ScreenManager.getInstance().currentPage)
				.start(GameScreen2.levelNumber, this.screen.score,
						this.screen.player.stars, true);
		if(KeyInput.soundOn) {
			SoundManager.gameplayMusic.play();
		}

	}
}
