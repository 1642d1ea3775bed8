/*
 * Activates whichever pause menu option is currently selected on the screen it was built with.
 */
package unnamed;

final class PauseCallbackAction implements Action {
    private final PauseMenuScreen screen;

    PauseCallbackAction(PauseMenuScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.activateOption(this.screen.selectedIndex);
    }
}
