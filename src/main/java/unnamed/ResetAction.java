/*
 * Returns the shop to page 0, clearing every popup and button before the shop redisplays itself.
 */
package unnamed;

final class ResetAction implements Action {
   private final ShopScreen shop;

   ResetAction(ShopScreen shop) {
      this.shop = shop;
   }

   public final void perform() {
      shop.currentPage = 0;
      PopupDialog.clearAll();
      shop.onShow();
   }
}
