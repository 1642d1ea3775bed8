/*
 * Holds shared game values in one lazily created instance: getInstance builds it on first call and
 * returns that same object afterwards, with selected starting at -1.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameState {
    public Image[] images;
    public int cellY;
    public int cellX;
    public int frameCount;
    public int imageIndex;
    public int selected;
    public int column;
    public int row;
    public int score;
    public static GameState instance;

    public GameState() {
        this.selected = -1;
    }

    public static GameState getInstance() {
        if (GameState.instance == null) {
            GameState.instance = new GameState();
        }
        return GameState.instance;
    }
}
