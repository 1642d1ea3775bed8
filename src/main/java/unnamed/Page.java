/*
 * Base class for screens: subclasses override the empty hooks, and paint draws a fixed sequence of
 * layers once show has finished. show runs onLoad, clears popup dialogs through
 * PopupDialog.clearAll, then onShow, and sets shown only afterwards, so paint draws nothing before
 * or during those steps.
 */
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

    public void onSizeChanged() {
    }

    public void update() {
    }

    public void paint(final Graphics graphics) {
        if (this.shown) {
            // Each layer sits in its own try, so a failure in the background image,
            // paintBackground or paintContent is logged with Config.currentPageId and the
            // exception text while the later layers still draw.
            try {
                if (this.background != null) {
                    graphics.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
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
                // The log overlay draws only when KeyInput.showLog is set, and its exceptions are
                // ignored.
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

    public void onKeys(final boolean[] keyPressed, final boolean[] keyHeld, final int lastKey) {
    }

    public void onPointerPressed(final int x, final int y) {
    }

    public void onPointerDragged(final int x, final int y) {
    }

    public void onPointerReleased(final int x, final int y) {
    }

    public void onBack() {
    }
}
