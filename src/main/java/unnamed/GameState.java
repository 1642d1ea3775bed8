package unnamed;

import javax.microedition.lcdui.Image;

public final class GameState {
    public Image[] images;
    public int startIndex;
    public int count;
    public int x;
    public int y;
    public int selectedIndex;
    public int width;
    public int height;
    public int score;
    public static GameState instance;

    public GameState() {
        this.selectedIndex = -1;
    }

    public static GameState getInstance() {
        if (GameState.instance == null) {
            GameState.instance = new GameState();
        }
        return GameState.instance;
    }
}
