/*
 * Action whose perform step hides the popup dialog via PopupDialog.
 */
package unnamed;

final class DismissDialogAction implements Action {
	DismissDialogAction(PauseMenuScreen screen) {
	}

	public final void perform() {
		PopupDialog.hide();
	}
}
