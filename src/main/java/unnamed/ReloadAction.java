/*
 * Restarts play: opens screen 5, starts GameScreen2.levelNumber on the resulting GameScreen2 page,
 * and plays gameplay music when sound is on.
 */
package unnamed;

final class ReloadAction implements Action {
    ReloadAction(final Context context) {
    }
    
    @Override
    public final void perform() {
        ScreenManager.getInstance().showScreen(5);
        ((GameScreen2) ScreenManager.getInstance().currentPage).startLevel(GameScreen2.levelNumber);
        if (KeyInput.soundOn) {
            SoundManager.gameplayMusic.play();
        }
    }
}
