/*
 * Action that hides the popup dialog through PopupDialog.hide() when performed.
 */
package unnamed;

final class CloseDialogHandler implements Action {
	CloseDialogHandler(OpenResetDialogAction action) {
	}

	public final void perform() {
		PopupDialog.hide();
	}
}
