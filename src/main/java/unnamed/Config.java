package unnamed;

/**
 * Shared page state; ScreenManager.showScreen updates currentPageId whenever a page is shown.
 */
public final class Config {
    // id of the page on screen (ScreenManager page ids)
    public static int currentPageId = 0;
}
