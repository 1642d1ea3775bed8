/*
 * Switches the menu screen back to its main mode, then calls onShow with that mode set.
 */
package unnamed;

final class ReturnToMenuAction implements Action {
	private final MainMenuScreen screen;

	ReturnToMenuAction(MainMenuScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.mode = this.screen.modeMain;
		this.screen.onShow();
	}
}
