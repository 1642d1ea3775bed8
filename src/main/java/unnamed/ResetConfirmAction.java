package unnamed;

final class ResetConfirmAction implements Action {

	ResetConfirmAction(MainMenuScreen screen) {
	}

	public final void execute() {
		GameSave.newGame();
		PopupDialog.hide();
	}
}
