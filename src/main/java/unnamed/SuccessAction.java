/*
 * On a successful send, it hides the popup and adds the host's amount at its selectedPrice to
 * boughtStars. It then re-enables sending and shows the first success message.
 */
package unnamed;

final class SuccessAction implements Callback {

    private final ConfirmSendAction owner;

    SuccessAction(ConfirmSendAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        System.out.println("Success");
        PopupDialog.hide();
        GameConfig.boughtStars = GameConfig.boughtStars + ConfirmSendAction.getHost(owner).prices[ConfirmSendAction.getHost(owner).selectedPrice];
        SmsSender.canSend = true;
        PopupDialog.show(DialogTexts.sendSuccessMessage[0]);
    }
}
