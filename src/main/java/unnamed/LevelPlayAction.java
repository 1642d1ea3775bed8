/*
 * With positive credits, starts CombatScreen with 5 and a PurchaseAction callback. Otherwise it
 * shows the play-turn prompt with a single button that runs FreeRewardAction.
 */
package unnamed;

final class LevelPlayAction implements Action {
    LevelPlayAction(ChoiceLevelScreen screen) {

    }

    public final void perform() {
        if (GameConfig.credits > 0.0D) {
            CombatScreen.getInstance().start(5, new PurchaseAction(this));
        } else {
            PopupDialog.showWithButtons(DialogTexts.playTurnPrompt[0], null, null, new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot1], new FreeRewardAction(this)));
            PopupDialog.rightPopupButton.setBounds(-2, -1, -1, -1);
        }
    }
}
