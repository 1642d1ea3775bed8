/*
 * Ends the level with zero score and stars: records that result, shows screen 10 and starts it as
 * an EndGameScreen with the last flag false, then resumes gameplay music if sound is on.
 */
package unnamed;

final class ReplayLevelAction implements Action {
	private final GameScreen2 screen;

	ReplayLevelAction(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.score = 0;
		this.screen.player.stars = 0;
		this.screen.recordResult();
		ScreenManager.getInstance().showScreen(10);
		((EndGameScreen) ScreenManager.getInstance().currentPage)
				.start(GameScreen2.levelNumber, this.screen.score,
						this.screen.player.stars, false);
		if(KeyInput.soundOn) {
			SoundManager.gameplayMusic.play();
		}

	}
}
