/*
 * On failure, it logs, sets SmsSender.canSend back to true and shows the first send-failed dialog
 * text.
 */
package unnamed;

final class FailAction implements Callback {

    FailAction(ConfirmSendAction owner) {
    }

    public final void execute() {
        System.out.println("Fail");
        SmsSender.canSend = true;
        PopupDialog.show(DialogTexts.sendFailedMessage[0]);
    }

}
