package unnamed;

final class CloseDialogHandler implements Action {
	CloseDialogHandler(OpenResetDialogAction action) {
	}

	public final void run() {
		PopupDialog.hide();
	}
}
