/*
 * Plays level 1 through Phone's simulated keys, drags and page waits. It checks that winning,
 * losing, pausing, replaying, the map view and the turn count change the page and saved progress
 * as expected. Each test starts from a new save, already in level mode on the level choice.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LevelTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Before
    public void newGameOnTheLevelChoice() throws Exception {
        // Two FIRE presses from the main menu must reach level mode. Asserting it here makes a
        // setup failure show before any test runs.
        GameSave.newGame();
        ChoiceLevelScreen.mode = ChoiceLevelScreen.MODE_WORLD;
        ScreenManager.getInstance().showScreen(2);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        assertEquals(ChoiceLevelScreen.MODE_LEVEL, ChoiceLevelScreen.mode);
    }

    private static GameScreen2 playLevelOne() throws Exception {
        // FIRE on the first level shows the loading overlay first, then the level page with level
        // number 1.
        Phone.press(Phone.FIRE);
        assertTrue(CombatScreen.current != null);
        Phone.waitForPage(5);
        GameScreen2 level = (GameScreen2) Phone.page();
        assertEquals(1, GameScreen2.levelNumber);
        return level;
    }

    private static void slide(final GameScreen2 level, int key) throws Exception {
        Phone.press(key);
        // A slide runs over several frames, so the test waits for the ball to stop before
        // checking.
        Phone.waitFor("the ball to stop", new Phone.Condition() {
            public boolean holds() {
                return !level.player.moving;
            }
        });
    }

    @Test
    public void winningLevelOneOpensLevelTwoAndIsKeptAfterARestart() throws Exception {
        GameScreen2 level = playLevelOne();
        // One slide right collects both diamonds and earns three stars, but the level is not won
        // until the drag.
        slide(level, Phone.RIGHT);
        assertEquals(0, level.diamondsLeft);
        assertEquals(3, level.player.stars);
        assertFalse(level.won);
        // A drag from x 200 to 100 ends the level and opens the end page, 10.
        Phone.drag(200, 120, 100, 120);
        Phone.waitForPage(10);
        assertTrue(level.won);
        assertEquals(1, GameConfig.levelOpen[1]);
        assertEquals(3, GameConfig.bestStars[0]);

        GameSave.saveGame();
        // Clearing the arrays before loading proves the values come back from the save. A win
        // leaves 4 turns.
        GameConfig.levelOpen = null;
        GameConfig.bestStars = null;
        GameSave.loadGame();
        assertEquals(1, GameConfig.levelOpen[1]);
        assertEquals(3, GameConfig.bestStars[0]);
        assertEquals(4.0, GameConfig.credits, 0.0);

        // FIRE on the end page starts level 2.
        Phone.press(Phone.FIRE);
        Phone.waitForPage(5);
        assertEquals(2, GameScreen2.levelNumber);
    }

    @Test
    public void pauseContinuesTheSameLevelAndItsReplayCostsATurnWhenTheLevelIsNotWon() throws Exception {
        GameScreen2 level = playLevelOne();
        slide(level, Phone.RIGHT);
        // The right soft key pauses, and FIRE continues the very same page object with its
        // collected diamonds.
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.page() instanceof PauseMenuScreen);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.page() == level);
        assertEquals(0, level.diamondsLeft);

        // DOWN and FIRE pick the replay item, which asks first. The left soft key confirms and
        // reloads level 1 as a new page with both diamonds back and one turn spent, from 4 to 3.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertTrue(PopupDialog.popupMode);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForPage(5);
        assertTrue(Phone.page() != level);
        assertEquals(2, ((GameScreen2) Phone.page()).diamondsLeft);
        assertEquals(3.0, GameConfig.credits, 0.0);
    }

    @Test
    public void theMapViewScrollsAndGoesBackToPlay() throws Exception {
        GameScreen2 level = playLevelOne();
        double cameraX = level.cameraX;
        // The left soft key toggles the map view. RIGHT then scrolls the camera for 400 ms.
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(level.STATE_SLIDER, level.state);
        Phone.press(Phone.RIGHT);
        Thread.sleep(400);
        assertTrue(level.cameraX > cameraX);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(0, level.state);
    }

    @Test
    public void losingAnUnwonLevelCostsATurn() throws Exception {
        GameScreen2 level = playLevelOne();
        // DOWN from the start loses level 1, which costs a turn and keeps level 2 locked.
        Phone.press(Phone.DOWN);
        Phone.waitForPage(10);
        assertTrue(level.lost);
        assertEquals(3.0, GameConfig.credits, 0.0);
        assertEquals(0, GameConfig.levelOpen[1]);
    }

    @Test
    public void withoutATurnNoLevelStarts() throws Exception {
        // With no turns, FIRE shows a popup and starts no loading overlay. FIRE again closes it,
        // leaving page 4 and the credits unchanged.
        GameConfig.credits = 0;
        Phone.press(Phone.FIRE);
        assertTrue(PopupDialog.popupMode);
        assertNull(CombatScreen.current);
        Phone.press(Phone.FIRE);
        assertFalse(PopupDialog.popupMode);
        assertEquals(4, Config.currentPageId);
        assertEquals(0.0, GameConfig.credits, 0.0);
    }

    // the loading overlay draws its sprite through ItemRenderer; FLIP_X (type 1) mirrors a frame
    @Test
    public void aFlippedSpriteFrameIsDrawnMirrored() {
        // A 2x1 image: mutable images start white, and the left pixel is painted red.
        ScaledImage strip = new ScaledImage(0, "icon_toolbar/0.png", 0, 1.0, 1.0, false);
        strip.image = Image.createImage(2, 1);
        Graphics g = strip.image.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 0, 1, 1);
        // Frame type 1 is the flip, drawn at 0, 0 onto a 2x1 target.
        SpriteFrame2 flipped = new SpriteFrame2(new SpriteFrame(null, strip, 0, 0, 2, 1), 0, 0, 1.0, 1.0, 1, false);
        Image screen = Image.createImage(2, 1);
        new ItemRenderer(new ItemGroup(null, new SpriteFrame2[] {flipped}), 1, 0, 0, 0).drawItems(0, 0, screen.getGraphics());
        int[] pixels = new int[2];
        screen.getRGB(pixels, 0, 2, 0, 0, 2, 1);
        // White on the left and red on the right shows the frame was mirrored.
        assertEquals(0xFFFFFF, pixels[0] & 0xFFFFFF);
        assertEquals(0xFF0000, pixels[1] & 0xFFFFFF);
    }
}
