/*
 * Holds the game's prompt and status texts as two-element String arrays assigned in the static
 * initializer. Callers shown here read element 0; the second slot holds another wording or is
 * empty. buyMorePrompt and buyOnlinePrompt are replaced at run time by the shop actions just
 * before they are displayed.
 */
package unnamed;

public final class DialogTexts {
   public static int index = 0;
   public static String[] exitPrompt;
   public static String[] playTurnPrompt;
   public static String[] refreshPrompt;
   public static String[] savePointsPrompt;
   public static String[] buyOnlinePrompt;
   /**
    * Rebuilt on every buy-more action with the chosen price inserted, so its contents depend on
    * the last purchase attempt.
    */
   public static String[] buyMorePrompt;
   public static String[] incompleteRoundPrompt;
   public static String[] incompleteRoundExitPrompt;
   public static String[] sendFailedMessage;
   public static String[] sendSuccessMessage;
   public static String[] saveSuccessMessage;
   public static String[] saveFailedMessage;
   /**
    * Declared final, so these two arrays are assigned exactly once, in the static block below.
    */
   public static final String[] emptyNameMessage;
   public static final String[] specialCharMessage;
   /**
    * The static block does not assign it, so it is null until something else stores a value.
    */
   public static String[] newPlayerWarning;

   static {
      // Arrays held only in local variables exist during class initialization alone; only those
      // stored into static fields stay reachable.
      String[] close = new String[]{"Close", "Close"};
      String[] back = new String[]{"Back", "Back"};
      String[] stopPause = new String[]{"Stop", "Pause"};
      String[] shop = new String[]{"Shop", "Shop"};
      String[] skipTxt = new String[]{"Skip", "Skip"};
      String[] soundPrompt = new String[]{"You want the sound ?", "Do you want to play sound?"};
      String[] expirationPrompt = new String[]{"Upon expiration of plays,you want to pay ?", ""};
      String[] buySuccessMessage = new String[]{"Buying success!", ""};
      exitPrompt = new String[]{"Do you want to exit the game ?", ""};
      playTurnPrompt = new String[]{"You have to play every turn !", ""};
      refreshPrompt = new String[]{"Do you want to refresh the data ?", ""};
      savePointsPrompt = new String[]{"Do you want to save points on Sever ? \u00a0 ( 500d/tin message )", ""};
      String[] newPlayerEraseMessage = new String[]{"New players will erase your current data . \u00a0 Continue ?", ""};
      incompleteRoundPrompt = new String[]{"This round is not completed , the player will be penalized tokens.  You want to play again ?", ""};
      incompleteRoundExitPrompt = new String[]{"This round is not complete , but turns out to be played .  You want to get out ?", ""};
      sendFailedMessage = new String[]{"Message sending failed.", ""};
      sendSuccessMessage = new String[]{"Message sent successfully .", ""};
      saveSuccessMessage = new String[]{"Save successfully .", ""};
      saveFailedMessage = new String[]{"Point Saving Failed.", ""};
      emptyNameMessage = new String[]{"The name must not be empty string", ""};
      String[] nameLengthMessage = new String[]{"Name must be more than 6 characters", ""};
      specialCharMessage = new String[]{"There should be no special characters", ""};
   }
}
