package unnamed;

/*
 * STAND-IN for the store's score page (see GameController): only the members HighscoreClient and
 * HttpRequestThread call, so that they compile. The stand-in store never opens it.
 */
public final class ScoreScreen {
    public StatusPanel statusPanel = new StatusPanel();

    public final void onScoreResult(short score, String text) {
    }

    public final void onResult(short score, String text) {
    }

    public final void onResult(short score, byte[] data) {
    }

    public static final class StatusPanel {
        public final void showStatus(String text) {
        }
    }
}
