/*
 * Drives the MIDlet from tests as a user would. start writes a copy of RoadToTheGoal.jad with the
 * given properties swapped in, runs MicroEmulator's Headless runner on its own thread, and blocks
 * until page 2 shows with the canvas running. press, tap and drag feed events straight into the
 * single GameCanvas instance, sleeping between steps so the game thread can react. waitFor polls a
 * Condition until it holds or times out, and game state is read through statics such as
 * Config.currentPageId and ScreenManager's current page.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Method;

import org.microemu.app.Headless;

import GMain.GameCanvas;

/*
 * Runs GMain.GMidlet in MicroEmulator without a window, in this JVM, and works its keys and screen
 * as a user would.
 */
final class Phone {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    interface Condition {
        boolean holds();
    }

    // starts the MIDlet with the properties of RoadToTheGoal.jad, each "Name: value" given replacing its line
    static void start(String... properties) throws Exception {
        File jad = File.createTempFile("game", ".jad");
        jad.deleteOnExit();
        StringBuilder text = new StringBuilder();
        BufferedReader in = new BufferedReader(new FileReader("RoadToTheGoal.jad"));
        for (String line; (line = in.readLine()) != null;) {
            for (String property : properties) {
                // A property matches on its name up to and including the colon, so "Game-Server:
                // x" replaces the line starting "Game-Server:"; a property with no colon gives an
                // empty prefix and replaces every line, and a name absent from the jad is never
                // added.
                if (line.startsWith(property.substring(0, property.indexOf(':') + 1))) {
                    line = property;
                }
            }
            text.append(line).append('\n');
        }
        in.close();
        FileWriter out = new FileWriter(jad);
        out.write(text.toString());
        out.close();
        // The system class loader makes the MIDlet run on the classes the tests already see, so
        // the statics they read are the ones the game changes; --rms memory keeps record stores
        // out of files.
        final String[] args = {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "320", "240",
                "GMain.GMidlet", "--propertiesjad", jad.getPath()};
        // The emulator runs on its own thread, so start can return once the menu is up while the
        // MIDlet keeps running.
        new Thread() {
            public void run() {
                Headless.main(args);
            }
        }.start();
        waitFor("the main menu", new Condition() {
            public boolean holds() {
                return Config.currentPageId == 2 && GameCanvas.getInstance().running;
            }
        });
    }

    static void waitFor(String what, Condition condition) throws InterruptedException {
        // Polls every 25 ms, up to 400 times, so it waits about ten seconds before failing the
        // test.
        for (int i = 0; i < 400; ++i) {
            if (condition.holds()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static void waitForPage(final int pageId) throws InterruptedException {
        waitFor("page " + pageId, new Condition() {
            public boolean holds() {
                // A page only counts as shown once CombatScreen.current and PageEffect.instance
                // are both null as well.
                return Config.currentPageId == pageId && CombatScreen.current == null && PageEffect.instance == null;
            }
        });
    }

    /**
     * Holds the key for 120 ms and waits 40 ms after release, giving the game thread time to act
     * on both events.
     */
    static void press(int keyCode) throws InterruptedException {
        GameCanvas.getInstance().keyPressed(keyCode);
        Thread.sleep(120);
        GameCanvas.getInstance().keyReleased(keyCode);
        Thread.sleep(40);
    }

    static void tap(int x, int y) throws Exception {
        pointer("pointerPressed", x, y);
        Thread.sleep(30);
        pointer("pointerReleased", x, y);
        Thread.sleep(60);
    }

    static void drag(int x, int y, int toX, int toY) throws Exception {
        pointer("pointerPressed", x, y);
        pointer("pointerDragged", toX, toY);
        pointer("pointerReleased", toX, toY);
        Thread.sleep(60);
    }

    private static void pointer(String event, int x, int y) throws Exception {
        // getDeclaredMethod looks only on GameCanvas itself, and setAccessible lets the call go
        // through whatever the handler's access.
        Method method = GameCanvas.class.getDeclaredMethod(event, int.class, int.class);
        method.setAccessible(true);
        method.invoke(GameCanvas.getInstance(), x, y);
    }

    static Page page() {
        return ScreenManager.getInstance().currentPage;
    }
}
