/*
 * Starts the MIDlet and checks that it lands on the main menu with toolbar icon 13 loaded and the
 * first level open.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void theMidletStartsOnTheMainMenu() throws Exception {
        Phone.start();
        assertTrue(Phone.page() instanceof MainMenuScreen);
        assertTrue(ToolbarIcons.icons[13] != null && GameConfig.levelOpen[0] == 1);
    }
}
