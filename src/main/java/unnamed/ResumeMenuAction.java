/*
 * Closes the open popup dialog when performed; the screen argument isn't kept.
 */
package unnamed;

final class ResumeMenuAction implements Action {
    ResumeMenuAction(EndGameScreen screen) {
    }

    public final void perform() {
        PopupDialog.hide();
    }
}
