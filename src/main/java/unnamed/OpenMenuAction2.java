/*
 * Switches the screen manager to screen 4; the shop argument is not stored.
 */
package unnamed;

final class OpenMenuAction2 implements Action {
   OpenMenuAction2(ShopScreen shop) {}

   public final void perform() {
      ScreenManager.getInstance().showScreen(4);
   }
}
