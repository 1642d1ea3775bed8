/*
 * Action that asks the GMidlet singleton to exit the application.
 */
package unnamed;

import GMain.GMidlet;

final class ExitGameAction implements Action {
	ExitGameAction(OpenResetDialogAction action) {
	}

	public final void perform() {
		GMidlet.getInstance().exit();
	}
}
