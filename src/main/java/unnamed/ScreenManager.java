package unnamed;

/*
 * Pages by id: 1 start (loads the shared images and the save, then the menu), 2 main menu, 3 guide,
 * 4 level choice, 5 level, 6 other games, 7 pause, 9 shop, 10 end of level, 11 high scores.
 */
public final class ScreenManager {
    private static ScreenManager instance;
    public Page currentPage;

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    /**
     * Each call builds a new page, so the old page's state is lost. Unknown ids, including 8,
     * change nothing.
     */
    public final void showScreen(int pageId) {
        Page page;
        switch (pageId) {
        // Page 1 never becomes current itself: it loads, then hands over to page 2.
        case 1:
            Cleanup.loadImages();
            GameSave.loadGame();
            showScreen(2);
            return;
        case 2:
            page = new MainMenuScreen();
            break;
        case 3:
            page = new InfoScreen();
            break;
        case 4:
            page = new ChoiceLevelScreen();
            break;
        case 5:
            page = new GameScreen2();
            break;
        case 6:
            page = new GameScreen();
            break;
        case 7:
            page = new PauseMenuScreen();
            break;
        case 9:
            page = new ShopScreen();
            break;
        case 10:
            page = new EndGameScreen();
            break;
        case 11:
            page = new HighScoreScreen();
            break;
        default:
            return;
        }
        // pageId is set before the page becomes current, and Config.currentPageId follows it.
        page.pageId = pageId;
        this.currentPage = page;
        Config.currentPageId = pageId;
    }

    // back from the pause menu to the level as it was
    public final void continueGame() {
        // Takes the shared GameScreen2 rather than a new page, so the paused level resumes as it
        // was. onShow runs only after the popups are cleared.
        this.currentPage = GameScreen2.getInstance();
        Config.currentPageId = 5;
        PopupDialog.clearAll();
        this.currentPage.onShow();
    }
}
