/*
 * Drives the main menu through Phone key presses and a tap: play, the settings row of sound, high
 * scores, guide and reset, and exit. Tests run in name order, so the zz exit test comes after the
 * rest. Each test begins on a new main menu page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import GMain.GameCanvas;

// the last test ends the MIDlet
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Before
    public void backOnTheMainMenu() throws Exception {
        ScreenManager.getInstance().showScreen(2);
    }

    private static MainMenuScreen settings(int item) throws Exception {
        // The right soft key opens settings, and each RIGHT moves the selection one item, so item
        // 3 takes three presses.
        Phone.press(Phone.RIGHT_SOFT);
        MainMenuScreen menu = (MainMenuScreen) Phone.page();
        assertEquals(menu.modeSettings, menu.mode);
        for (int i = 0; i < item; ++i) {
            Phone.press(Phone.RIGHT);
        }
        assertEquals(item, menu.selectedIndex);
        return menu;
    }

    @Test
    public void playOpensTheLevelChoice() throws Exception {
        Phone.press(Phone.FIRE);
        Phone.waitForPage(4);
        assertTrue(Phone.page() instanceof ChoiceLevelScreen);
    }

    @Test
    public void theSettingsMenuListsNoOtherGamesUnlessTheSettingIsOnAndGoesBack() throws Exception {
        MainMenuScreen menu = settings(0);
        // otherGamesListed is false by default, so this entry is left out.
        assertFalse(menu.menuKeys.contains("stGameKhac"));
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(menu.modeMain, menu.mode);
    }

    @Test
    public void soundTurnsOnAndOff() throws Exception {
        MainMenuScreen menu = settings(0);
        // Frame 0 of the toggle shows sound on, frame 1 shows it off.
        Phone.press(Phone.FIRE);
        assertTrue(KeyInput.soundOn);
        assertEquals(0, menu.soundToggle.currentFrame);
        Phone.press(Phone.FIRE);
        assertFalse(KeyInput.soundOn);
        assertEquals(1, menu.soundToggle.currentFrame);
    }

    @Test
    public void soundTurnsOnEvenWhenItsClipCannotLoad() throws Exception {
        SoundPlayer music = SoundManager.menuMusic;
        // The swapped-in player's clip cannot load, yet the setting still turns on. The real
        // player is restored before the asserts, so a failure leaves later tests with working
        // music.
        SoundManager.menuMusic = new SoundPlayer("/audio/menu.mid", -1, 100, true);
        KeyInput.soundOn = false;
        MainMenuScreen menu = settings(0);
        Phone.press(Phone.FIRE);
        SoundManager.menuMusic = music;
        assertTrue(KeyInput.soundOn);
        assertEquals(0, menu.soundToggle.currentFrame);
        KeyInput.soundOn = false;
    }

    @Test
    public void highScoresOpenAndGoBack() throws Exception {
        // A named score in slot 0 gives the high-score page a row to draw.
        GameConfig.playerNames[0] = "Ann";
        GameConfig.topScores[0] = 420;
        settings(1);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.page() instanceof HighScoreScreen);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.page() instanceof MainMenuScreen);
    }

    @Test
    public void theGuideOpensAndGoesBackByTouch() throws Exception {
        settings(2);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.page() instanceof InfoScreen);
        // A tap two pixels inside the left button's corner acts like that button's key.
        Dialog back = PopupDialog.leftButton;
        Phone.tap(back.x + 2, back.y + 2);
        assertTrue(Phone.page() instanceof MainMenuScreen);
    }

    @Test
    public void resetClearsSavedProgressAndCancelKeepsIt() throws Exception {
        // Saving first lets both branches be checked against the stored save.
        GameConfig.levelOpen[1] = 1;
        GameConfig.credits = 9;
        GameSave.saveGame();
        settings(3);
        Phone.press(Phone.FIRE);
        assertTrue(PopupDialog.popupMode);
        // The right soft key cancels, so the stored level 2 stays open.
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(PopupDialog.popupMode);
        GameSave.loadGame();
        assertEquals(1, GameConfig.levelOpen[1]);

        // The left soft key confirms. Loading then gives new-game values, level 2 locked and 4
        // turns, even though memory was set to open.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        assertFalse(PopupDialog.popupMode);
        GameConfig.levelOpen[1] = 1;
        GameSave.loadGame();
        assertEquals(0, GameConfig.levelOpen[1]);
        assertEquals(4.0, GameConfig.credits, 0.0);
    }

    @Test
    public void zzExitAsksThenSavesAndEnds() throws Exception {
        // The left soft key asks to exit, and the right one declines, so the canvas is not
        // destroyed.
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(PopupDialog.popupMode);
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(PopupDialog.popupMode);
        assertFalse(GameCanvas.getInstance().destroyed);

        // Setting 7 turns before confirming lets the reload show that exit saved them.
        GameConfig.credits = 7;
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(GameCanvas.getInstance().destroyed);
        GameConfig.credits = 0;
        GameSave.loadGame();
        assertEquals(7.0, GameConfig.credits, 0.0);
    }
}
