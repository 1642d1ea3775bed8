/*
 * Shows a purchase confirmation popup for the shop's selected price. Its first-icon button
 * confirms by sending the payment message, and its second-icon button closes the popup.
 */
package unnamed;

final class BuyMoreAction implements Action {
   private final ShopScreen shop;

   BuyMoreAction(ShopScreen shop) {
      this.shop = shop;
   }

   public final void perform() {
      ShopScreen owner = this.shop;
      int priceIndex = this.shop.selectedPrice;
      ShopScreen screen = owner;
      // The price entry at selectedPrice is joined directly into the sentence. The array is stored
      // in DialogTexts, and only element 0 is shown.
      DialogTexts.buyMorePrompt = new String[]{(new StringBuffer()).append("You agree to pay to buy more").append(screen.prices[priceIndex]).append("Why not ?").toString(), ""};
      PopupDialog.showWithButtons(DialogTexts.buyMorePrompt[0], new Dialog(ToolbarIcons.icons[0], new ConfirmSendAction(screen)), new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot1], new CloseAction(screen)), null);
      // Both popup buttons are repositioned only after showWithButtons has assigned them, so these
      // calls must follow it.
      PopupDialog.leftPopupButton.setBounds(-1, -1, -1, -1);
      PopupDialog.centerPopupButton.setBounds(-3, -1, -1, -1);
   }
}
