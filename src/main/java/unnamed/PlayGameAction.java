/*
 * Resumes play by setting the game screen's state to 0, clearing all popups and calling onShow.
 */
package unnamed;

final class PlayGameAction implements Action {
	private final GameScreen2 screen;

	PlayGameAction(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void perform() {
		Util.log("Play Game");
		this.screen.state = 0;
		PopupDialog.clearAll();
		this.screen.onShow();
	}

}
