/*
 * Marks SMS sending as possible again through SmsSender.canSend and shows the first send-failure
 * text in a popup.
 */
package unnamed;

final class FailCallback implements Callback {
	FailCallback(final ConfirmUploadAction confirmUploadAction) {
		super();
	}

	@Override
	public final void execute() {
		System.out.println("Fail");
		SmsSender.canSend = true;
		PopupDialog.show(DialogTexts.sendFailedMessage[0]);
	}
}
