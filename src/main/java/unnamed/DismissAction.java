package unnamed;

/**
 * Ignores the shop it is given. It closes only the popup and keeps the screen's own buttons.
 */
final class DismissAction implements Action {
   DismissAction(ShopScreen shop) {}

   public final void perform() {
      PopupDialog.hide();
   }
}
