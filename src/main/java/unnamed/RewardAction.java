/*
 * Success callback: hides the popup, adds 5 credits, sets SmsSender.canSend to true and shows the
 * success message.
 */
package unnamed;

final class RewardAction implements Callback {
    RewardAction(ConfirmUploadAction action) {

    }

    public final void execute() {
        System.out.println("Success");
        PopupDialog.hide();
        GameConfig.credits += 5.0;
        SmsSender.canSend = true;
        PopupDialog.show(DialogTexts.sendSuccessMessage[0]);
    }
}
