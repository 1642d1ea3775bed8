/*
 * Logs, then asks the ScreenManager singleton to show screen 2.
 */
package unnamed;

/*
 * Di vao Menu
 */
final class MainMenuAction implements Action {

	MainMenuAction(Page screen) {

	}

	public final void perform() {
		Util.log("Ve Menu");
		ScreenManager.getInstance().showScreen(2);
	}
}
