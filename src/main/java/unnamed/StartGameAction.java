/*
 * Shows screen 4 and then records the current time in KeyInput.timestamp.
 */
package unnamed;

final class StartGameAction implements Action {

	StartGameAction(MainMenuScreen screen) {
	}

	public final void perform() {
		Util.log("Choi Game");
		ScreenManager.getInstance().showScreen(4);
		KeyInput.timestamp = System.currentTimeMillis();
	}
}
