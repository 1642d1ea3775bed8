package unnamed;

import GMain.GMidlet;

final class ExitGameAction implements Action {
	ExitGameAction(OpenResetDialogAction action) {
	}

	public final void run() {
		GMidlet.getInstance().exit();
	}
}
