package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/*
 * STAND-IN for a page of the publisher's store (see GameController): only the members that the
 * store's own classes (MessageBox, SubmitNameAction, CountLimitCheck, the Send*Callback classes,
 * HideMenuAction, ListEntry, MenuState, ResourceSet) use, so that they compile. The stand-in store
 * shows no scene of its own, so none of these runs.
 */
public final class GameScene extends Layer {
    public MessageBox messageBox = new MessageBox(this);
    public TextInput textSource = new TextInput();
    public TextInput nameInput = new TextInput();
    public EntryList entryList = new EntryList();
    public InputPanel inputPanel = new InputPanel();
    public String statusText = "";
    public int state;
    public int statusX;
    public int width;
    public boolean useSecondary;
    public int clipWidth;
    public int clipHeight;
    private Vector entries = new Vector();

    public final void refresh() {
    }

    static void setMenuVisible(GameScene scene, boolean visible) {
    }

    static void setBusy(GameScene scene, boolean busy) {
    }

    static Vector getEntries(GameScene scene) {
        return scene.entries;
    }

    static Vector getPrimaryItems(GameScene scene) {
        return scene.entries;
    }

    static Vector getSecondaryItems(GameScene scene) {
        return scene.entries;
    }

    static int getPrimaryLimit(GameScene scene) {
        return 0;
    }

    static int getSecondaryLimit(GameScene scene) {
        return 0;
    }

    static void sendRequest(GameScene scene, short type, int page) {
    }

    static void addEntry(GameScene scene, short type, int page) {
    }

    static int getBoxColor(GameScene scene) {
        return 0;
    }

    static void drawMessageBox(GameScene scene, Graphics g, int x, int y, int width, int height, int color,
            int a, int b, int c, int d, int e, int f, int h, int i, boolean filled) {
    }

    static void drawText(GameScene scene, Graphics g, String text, int x, int y, int anchor, int color) {
    }

    public static final class EntryList {
        public int selected;

        public final void scrollTo(int x, int y) {
        }
    }

    public static final class TextInput {
        public final String getText() {
            return "";
        }
    }

    public static final class InputPanel {
        public final void close() {
        }
    }
}
