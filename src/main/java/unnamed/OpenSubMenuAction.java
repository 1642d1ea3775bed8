/*
 * Switches the menu screen to its settings mode, then calls onShow, which therefore runs with the
 * new mode set.
 */
package unnamed;

final class OpenSubMenuAction implements Action {
	private final MainMenuScreen screen;

	OpenSubMenuAction(MainMenuScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.mode = this.screen.modeSettings;
		this.screen.onShow();
	}
}
