/*
 * Action on the selected world. If GameConfig.worldOpen marks it 1, it switches ChoiceLevelScreen
 * to level mode, re-runs onShow and builds that world's level list. If the mark is 0, it shows a
 * popup giving the stars still needed, whose single button runs HideAction. Any other value does
 * nothing.
 */
package unnamed;

final class WorldBackAction implements Action {
    private final ChoiceLevelScreen controller;

    WorldBackAction(ChoiceLevelScreen controller) {
        this.controller = controller;
    }

    public final void perform() {
        if (GameConfig.worldOpen[ChoiceLevelScreen.selectedWorld] == 1) {
            ChoiceLevelScreen.mode = ChoiceLevelScreen.MODE_LEVEL;
            controller.onShow();
            controller.initLevelMenu(ChoiceLevelScreen.selectedWorld);
        } else if (GameConfig.worldOpen[ChoiceLevelScreen.selectedWorld] == 0) {
            Util.log("Nhan Hoi Tin Unlock");
            // Stars still needed are the required count minus controller.totalStars, so 30
            // required and 18 earned shows 12; the map number shown is the zero-based index plus
            // one.
            DialogTexts.newPlayerWarning = (new String[]{"You also lack" + (GameConfig.worldStarsNeeded[ChoiceLevelScreen.selectedWorld] - controller.totalStars) + "how to unlock locked map" + (ChoiceLevelScreen.selectedWorld + 1) + ".\n", ""});
            PopupDialog.showWithButtons(DialogTexts.newPlayerWarning[0], null, null, new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot1], new HideAction(this)));
            PopupDialog.rightPopupButton.setBounds(-2, -1, -1, -1);
        }
    }
}
