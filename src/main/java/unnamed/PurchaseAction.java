/*
 * Run once the loading overlay is full. It opens the level page and starts the chosen level.
 */
package unnamed;

final class PurchaseAction implements Action {
    PurchaseAction(LevelPlayAction action) {
    }

    // the loading overlay is full: start the chosen level
    public final void perform() {
        // showScreen makes a new level page current for the cast that follows. Levels count from
        // 1, so world 1, slot 2 is level 9.
        ScreenManager.getInstance().showScreen(5);
        ((GameScreen2) ScreenManager.getInstance().currentPage).startLevel(ChoiceLevelScreen.selectedWorld * 6 + ChoiceLevelScreen.selectedLevel + 1);
        if (KeyInput.soundOn) {
            SoundManager.menuMusic.stop();
            SoundManager.gameplayMusic.play();
        }
    }
}
