/*
 * Closes the popup; the screen argument is ignored.
 */
package unnamed;

final class ResetCancelAction implements Action {

	ResetCancelAction(MainMenuScreen screen) {
	}

	public final void perform() {
		PopupDialog.hide();
	}
}
