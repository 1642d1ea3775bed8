/*
 * Exercises the shop on one MIDlet started once for the class. An SMS purchase that fails must
 * leave stars and credits unchanged and allow another try, and each success callback must grant
 * exactly its offer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShopTest {

    /**
     * Runs once for the class, so both tests share the MIDlet and its static state.
     */
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void buyingStarsBySmsFailsAsUnpaidGrantsNothingAndAllowsAnotherTry() throws Exception {
        Phone.press(Phone.FIRE);
        Phone.press(Phone.RIGHT_SOFT);
        ShopScreen shop = (ShopScreen) Phone.page();
        Phone.press(Phone.FIRE);
        assertEquals(shop.pricePageId, shop.currentPage);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertTrue(PopupDialog.popupMode);
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(PopupDialog.popupMode);

        // The counts are taken after the first popup is dismissed, so only the send attempt below
        // could change them.
        int stars = GameConfig.boughtStars;
        double turns = GameConfig.credits;
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("the failure message", new Phone.Condition() {
            public boolean holds() {
                // Failure shows as a popup with no left button while SmsSender.canSend is true
                // again, which is what allows another try.
                return PopupDialog.popupMode && PopupDialog.leftPopupButton == null && SmsSender.canSend;
            }
        });
        assertEquals(stars, GameConfig.boughtStars);
        assertEquals(turns, GameConfig.credits, 0.0);

    }

    @Test
    public void eachSuccessCallbackGrantsExactlyItsOffer() throws Exception {
        ShopScreen shop = new ShopScreen();
        shop.selectedPrice = 2;
        int stars = GameConfig.boughtStars;
        new SuccessAction(new ConfirmSendAction(shop)).execute();
        // With selectedPrice 2 the grant is prices[2] stars; if prices[2] were 10, boughtStars
        // would go from n to n + 10.
        assertEquals(stars + shop.prices[2], GameConfig.boughtStars);

        double turns = GameConfig.credits;
        new RewardAction(null).execute();
        // RewardAction must add exactly 5 credits; the delta of 0.0 allows no rounding.
        assertEquals(turns + 5, GameConfig.credits, 0.0);
    }
}
