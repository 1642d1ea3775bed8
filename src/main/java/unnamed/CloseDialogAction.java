/*
 * Action whose perform hides the shared PopupDialog; holds no state.
 */
package unnamed;

final class CloseDialogAction implements Action {
	CloseDialogAction(PauseMenuScreen screen) {
	}

	public final void perform() {
		PopupDialog.hide();
	}
}
