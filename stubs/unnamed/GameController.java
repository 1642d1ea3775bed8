package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import GMain.GameCanvas;

/*
 * STAND-IN for the publisher's cross-promotion store ("other games": its game list, downloads and
 * SMS sends, points kept on its server). That ad and billing service is not rebuilt: this page only
 * says the store is not available here; a soft key or a tap on "Back" returns to the main menu.
 * It sells nothing and grants nothing.
 */
public final class GameController {
    public static GameController instance;
    public static int screenWidth;
    public static int screenHeight;
    public StoreFont fontMedium = new StoreFont(Font.SIZE_MEDIUM);
    public StoreFont fontBig = new StoreFont(Font.SIZE_LARGE);
    public GameScene scene;

    public GameController(GameCanvas canvas) {
        instance = this;
    }

    public static void detectPlatform(boolean hasPointer, String platform, int keyCode, boolean keyNames) {
    }

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public final void init() {
        this.scene = new GameScene();
    }

    public final void sizeChanged(int width, int height) {
        setScreenSize(width, height);
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        g.setColor(0x102040);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xFFFFFF);
        this.fontBig.drawText(g, "Other games", screenWidth / 2, 20, 0, 0);
        this.fontMedium.drawText(g, "The store is not available here.", screenWidth / 2, screenHeight / 2, 0, 0);
        g.setFont(this.fontMedium.font);
        g.drawString("Back", 4, screenHeight - 4, Graphics.BOTTOM | Graphics.LEFT);
    }

    private void back() {
        ScreenManager.getInstance().showScreen(2);
    }

    public final void keyPressed(int keyCode) {
        if (keyCode == -6 || keyCode == -7) {
            back();
        }
    }

    public final void keyReleased(int keyCode) {
    }

    public final void pointerPressed(int x, int y) {
    }

    public final void pointerDragged(int x, int y) {
    }

    public final void pointerReleased(int x, int y) {
        if (x < screenWidth / 3 && y > screenHeight - 40) {
            back();
        }
    }

    public static final class StoreFont {
        public Font font;

        StoreFont(int size) {
            this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, size);
        }

        // text centred on x, from y down
        public final void drawText(Graphics g, String text, int x, int y, int width, int height) {
            g.setFont(this.font);
            g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
        }

        public final String[] wrapText(String text, int width) {
            return new String[] {text};
        }
    }
}
