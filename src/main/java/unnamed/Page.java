package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Page {
    public int pageId;
    public Image background = null;
    public Page nextPage = null;
    private boolean shown;

    public void show() {
        this.shown = false;
        this.onLoad();
        PopupDialog.clearAll();
        this.onShow();
        this.shown = true;
    }

    public void onShow() {
    }

    public void onLoad() {
    }

    public void onUpdate() {
    }

    public void onHide() {
    }

    public void paint(final Graphics graphics) {
        if (this.shown) {
            try {
                if (this.background != null) {
                    graphics.drawImage(this.background, 0, 0, 20);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                Logger.log("--- Loi Paint BG Prepage trang " + Config.currentPageId + " - " + 0 + " ---");
                Logger.log(e.toString());
            }
            try {
                this.paintBackground(graphics);
            }
            catch (Exception e2) {
                e2.printStackTrace();
                Logger.log("--- Loi Paint BG trang " + Config.currentPageId + " - " + 0 + " ---");
                Logger.log(e2.toString());
            }
            try {
                this.paintContent(graphics);
            }
            catch (Exception e3) {
                e3.printStackTrace();
                Logger.log("--- Loi Paint Main trang " + Config.currentPageId + " - " + 0 + " ---");
                Logger.log(e3.toString());
            }
            try {
                if (KeyInput.showLog) {
                    Logger.draw(graphics);
                }
            }
            catch (Exception ex) {}
        }
    }

    public void paintBackground(final Graphics graphics) {
    }

    public void paintContent(final Graphics graphics) {
    }

    public void onKeys(final boolean[] array, final boolean[] array2, final int n) {
    }

    public void onPointerPressed(final int n, final int n2) {
    }

    public void onPointerDragged(final int n, final int n2) {
    }

    public void onPointerReleased(final int n, final int n2) {
    }

    public void onBack() {
    }
}
