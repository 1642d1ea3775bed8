/*
 * Switches ScreenManager to screen 2; the screen argument is ignored.
 */
package unnamed;

final class WorldPlayAction implements Action {
    WorldPlayAction(ChoiceLevelScreen screen) {

    }

    public final void perform() {
        ScreenManager.getInstance().showScreen(2);
    }
}
