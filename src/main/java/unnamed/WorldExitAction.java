/*
 * Logs a message and asks ScreenManager to show screen 9.
 */
package unnamed;

final class WorldExitAction implements Action {
    WorldExitAction(ChoiceLevelScreen screen) {

    }

    public final void perform() {
        Util.log("Shop On");
        ScreenManager.getInstance().showScreen(9);
    }
}
