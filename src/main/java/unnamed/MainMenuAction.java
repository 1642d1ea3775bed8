package unnamed;

/*
 * Di vao Menu
 */
final class MainMenuAction implements Action {

	MainMenuAction(MenuHostScreen screen) {

	}

	public final void run() {
		Util.log("Ve Menu");
		ScreenManager.getInstance().setScreen(2);
	}
}
