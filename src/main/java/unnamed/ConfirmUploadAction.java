/*
 * Sends the same message body as the price purchase, but always to partnerCode, with a reward
 * callback on success and a failure callback otherwise. Nothing is sent while canSend is false.
 */
package unnamed;

final class ConfirmUploadAction implements Action {
   ConfirmUploadAction(ShopScreen shop) {}

   public final void perform() {
      if(SmsSender.canSend) {
         SmsSender.send((new StringBuffer()).append(SmsSender.registeredCode).append(" KH ").append(GameConfig.password).toString(), SmsSender.partnerCode, new RewardAction(this), new FailCallback(this));
      }
   }
}
