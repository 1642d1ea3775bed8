package unnamed;

final class ReloadAction implements Action {
    ReloadAction(final Context context) {
    }
    
    @Override
    public final void perform() {
        ScreenManager.getInstance().refresh();
        ((GameScreen2) ScreenManager.getInstance().currentPage).startLevel(GameScreen2.levelNumber);
        if (KeyInput.menuOpen) {
            SoundManager.player.play();
        }
    }
}
