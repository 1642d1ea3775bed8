/*
 * Closes the open popup dialog when performed; its constructor argument isn't kept.
 */
package unnamed;

final class FreeRewardAction implements Action {
    FreeRewardAction(LevelPlayAction action) {
    }

    public final void perform() {
        PopupDialog.hide();
    }
}
