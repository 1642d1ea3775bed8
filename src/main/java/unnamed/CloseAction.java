/*
 * Closes the active popup; the shop argument is accepted but not stored.
 */
package unnamed;

final class CloseAction implements Action {
   CloseAction(ShopScreen shop) {}

   public final void perform() {
      PopupDialog.hide();
   }
}
