/*
 * Starts a new save with GameSave.newGame, then closes the popup.
 */
package unnamed;

final class ResetConfirmAction implements Action {

	ResetConfirmAction(MainMenuScreen screen) {
	}

	public final void perform() {
		GameSave.newGame();
		PopupDialog.hide();
	}
}
