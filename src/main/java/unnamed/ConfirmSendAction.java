/*
 * Sends the purchase message for the host's selected price when sending is enabled. It passes
 * success and failure callbacks, which reach the host through getHost.
 */
package unnamed;

final class ConfirmSendAction implements Action {
   private final ShopScreen host;

   ConfirmSendAction(ShopScreen host) {
      this.host = host;
   }

   public final void perform() {
      if(SmsSender.canSend) {
         // The body is registeredCode, " KH ", then the password. The destination is taken from
         // codeList at selectedPrice, so that index must lie within codeList.
         SmsSender.send((new StringBuffer()).append(SmsSender.registeredCode).append(" KH ").append(GameConfig.password).toString(), SmsSender.codeList[this.host.selectedPrice], new SuccessAction(this), new FailAction(this));
      }
   }

   static ShopScreen getHost(ConfirmSendAction action) {
      return action.host;
   }
}
