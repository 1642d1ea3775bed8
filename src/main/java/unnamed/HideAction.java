package unnamed;

/**
 * Ignores its source. It closes only the popup and keeps the screen's own buttons.
 */
final class HideAction implements Action {
   HideAction(WorldBackAction source) {}

   public final void perform() {
      PopupDialog.hide();
   }
}
