package unnamed;

import javax.microedition.lcdui.Canvas;

/*
 * Input and screen state shared by the canvas and the pages.
 * Key indexes: 0..9 number keys, 10 '*', 11 '#', 12 up, 13 down, 14 left, 15 right,
 * 16 fire, 17 left soft key, 18 right soft key.
 */
public final class KeyInput {
    // screen width and height when the canvas was made
    public static int canvasWidth;
    public static int canvasHeight;
    // width and height of the (landscape) game screen
    public static int screenWidth;
    public static int screenHeight;
    public static boolean dirty;
    // 0: drawn as is, 1: drawn rotated from a landscape buffer
    public static int keyLayout;
    // 2: the online session is on (MIDlet property Online-Session)
    public static int onlineMode = 0;
    // the menu lists other games (MIDlet property Other-Games)
    public static boolean otherGamesListed = false;
    public static boolean soundOn = false;
    // draws the log over the screen
    public static boolean showLog = false;
    public static long timestamp;
    // frames since the last key press, -1 when no key is down
    public static long framesHeld = -1L;
    public static boolean[] keyPressed = new boolean[19];
    public static boolean[] keyHeld = new boolean[19];
    public static int lastKey = -1;
    public static boolean anyKeyHeld = false;
    // the pointer has moved since it went down
    public static boolean pointerMoved = false;
    public static int startX;
    public static int startY;
    private static Canvas canvas;

    /**
     * Until this runs, arrow and fire keys map to nothing, because keyIndex's game-action lookup
     * fails and the error is swallowed.
     */
    public static void initPlatform(Canvas gameCanvas) {
        canvas = gameCanvas;
    }

    /**
     * Maps a key code to an index into the key arrays, or -1 for keys the game ignores.
     */
    private static int keyIndex(int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            return keyCode - Canvas.KEY_NUM0;
        }
        if (keyCode == Canvas.KEY_STAR) {
            return 10;
        }
        if (keyCode == Canvas.KEY_POUND) {
            return 11;
        }
        // -6 and -7 are checked before the game-action lookup, so they always count as soft keys
        // and never as arrows.
        if (keyCode == -6) {
            return 17;
        }
        if (keyCode == -7) {
            return 18;
        }
        // A failed lookup leaves action 0, which matches no case and gives -1.
        int action = 0;
        try {
            action = canvas.getGameAction(keyCode);
        } catch (Exception e) {
        }
        switch (action) {
        case Canvas.UP:
            return 12;
        case Canvas.DOWN:
            return 13;
        case Canvas.LEFT:
            return 14;
        case Canvas.RIGHT:
            return 15;
        case Canvas.FIRE:
            return 16;
        default:
            return -1;
        }
    }

    // a key went down: the page on screen gets the keys now, and from the game loop again each
    // frame while the key is held
    public static void translateKey(int keyCode) {
        // Keys the game ignores change no state at all.
        int index = keyIndex(keyCode);
        if (index < 0) {
            return;
        }
        // a key let go during the loading overlay or a page transition never reported its release
        anyKeyHeld = false;
        for (int i = 0; i < keyHeld.length; ++i) {
            keyHeld[i] = false;
        }
        keyPressed[index] = true;
        keyHeld[index] = true;
        lastKey = index;
        framesHeld = 0L;
        // When the page sees the keys, only this key is set, because every other key was just
        // cleared.
        Page page = ScreenManager.getInstance().currentPage;
        if (page != null) {
            page.onKeys(keyPressed, keyHeld, lastKey);
        }
        anyKeyHeld = true;
    }

    /**
     * Clears one key and rebuilds anyKeyHeld from the rest. framesHeld goes back to -1 only when
     * no key is still down.
     */
    public static void releaseKey(int keyCode) {
        int index = keyIndex(keyCode);
        if (index < 0) {
            return;
        }
        keyPressed[index] = false;
        keyHeld[index] = false;
        anyKeyHeld = false;
        for (int i = 0; i < keyHeld.length; ++i) {
            anyKeyHeld |= keyHeld[i];
        }
        if (!anyKeyHeld) {
            framesHeld = -1L;
        }
    }

    /**
     * Starts a gesture; later moves are measured from this point.
     */
    public static void startPointer(int x, int y) {
        startX = x;
        startY = y;
        pointerMoved = false;
    }

    // the pointer moved while down
    public static void onPointerDragged(int x, int y) {
        trackPointer(x, y);
    }

    // the pointer went up
    public static void onPointerReleased(int x, int y) {
        trackPointer(x, y);
    }

    private static void trackPointer(int x, int y) {
        // A move of 10 pixels or more on either axis, e.g. from 100 to 110, counts as a drag. The
        // flag stays set until the next startPointer or resetPointer.
        if (Math.abs(x - startX) >= 10 || Math.abs(y - startY) >= 10) {
            pointerMoved = true;
        }
    }

    public static void resetPointer() {
        pointerMoved = false;
    }
}
