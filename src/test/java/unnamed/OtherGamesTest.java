/*
 * With the Other-Games property on, opens the other-games entry from the main menu and checks that
 * the right soft key returns to the main menu, page 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OtherGamesTest {

    @Test
    public void withTheSettingOnOtherGamesOpenTheStandInAndASoftKeyReturns() throws Exception {
        Phone.start("Other-Games: on");
        Phone.press(Phone.RIGHT_SOFT);
        MainMenuScreen menu = (MainMenuScreen) Phone.page();
        assertEquals("stGameKhac", menu.menuKeys.elementAt(4));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        // Choosing the entry must switch to page 6, whose page is a GameScreen.
        assertEquals(6, Config.currentPageId);
        assertTrue(Phone.page() instanceof GameScreen);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(2, Config.currentPageId);
        assertTrue(Phone.page() instanceof MainMenuScreen);
    }
}
