/*
 * Back button for the level list: switches ChoiceLevelScreen to world mode, re-runs onShow, and
 * then builds the world menu.
 */
package unnamed;

final class LevelBackAction implements Action {
    private final ChoiceLevelScreen controller;

    LevelBackAction(ChoiceLevelScreen controller) {
        this.controller = controller;
    }

    public final void perform() {
        ChoiceLevelScreen.mode = ChoiceLevelScreen.MODE_WORLD;
        controller.onShow();
        controller.initWorldMenu();
    }
}
