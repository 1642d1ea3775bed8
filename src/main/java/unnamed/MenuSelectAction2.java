/*
 * Runs the end-of-level choice under the cursor. One icon plays the level before levelIndex, and
 * another plays levelIndex itself. Any other icon goes back to the level choice with menu music.
 */
package unnamed;

/*
 * End of level choices: replay, next level, else back to the level choice.
 */
final class MenuSelectAction2 implements Action {
    private final EndGameScreen screen;

    MenuSelectAction2(EndGameScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        int item = this.screen.itemValues[this.screen.selectedIndex];
        int level = this.screen.levelIndex;
        // For example, levelIndex 7 becomes 6 here, which is world 1, slot 0 below.
        if (item == ToolbarIcons.iconSlot9) {
            level--;
        } else if (item != ToolbarIcons.iconSlot6) {
            if (KeyInput.soundOn) {
                SoundManager.gameplayMusic.stop();
                SoundManager.menuMusic.play();
            }
            ScreenManager.getInstance().showScreen(4);
            return;
        }
        // Worlds hold six levels each, so index 7 gives world 1, slot 1.
        ChoiceLevelScreen.selectedWorld = level / 6;
        ChoiceLevelScreen.selectedLevel = level % 6;
        new LevelPlayAction(null).perform();
    }
}
