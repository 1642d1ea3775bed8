/*
 * Acts on the shop's selectedItem. Item 1 opens a confirm/dismiss popup whose confirm button sends
 * a message to the partner code. Item 0 switches the shop to its price page and redisplays it. Any
 * other value does nothing.
 */
package unnamed;

final class BuyOnlineAction implements Action {
   private final ShopScreen shop;

   BuyOnlineAction(ShopScreen shop) {
      this.shop = shop;
   }

   public final void perform() {
      ShopScreen owner;
      if((owner = this.shop).selectedItem == 1) {
         Util.log("Gaming News Star Buy");
         DialogTexts.buyOnlinePrompt = new String[]{"You agree to pay to buy online ?", ""};
         PopupDialog.showWithButtons(DialogTexts.buyOnlinePrompt[0], new Dialog(ToolbarIcons.icons[0], new ConfirmUploadAction(owner)), new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot1], new DismissAction(owner)), null);
         PopupDialog.leftPopupButton.setBounds(-1, -1, -1, -1);
         PopupDialog.centerPopupButton.setBounds(-3, -1, -1, -1);
      } else if(owner.selectedItem == 0) {
         // The popup state is cleared before onShow, so the redisplayed price page starts with no
         // leftover buttons or popup.
         owner.currentPage = owner.pricePageId;
         PopupDialog.clearAll();
         owner.onShow();
      }

   }
}
