/*
 * Callback for a rejected send: turns SmsSender.canSend back on and shows a notice in the scene's
 * message box.
 */
package unnamed;

final class SendRejectedCallback implements Callback {
	private final GameScene screen;

	SendRejectedCallback(final GameScene instance) {
		super();
		this.screen = instance;
	}

	@Override
	public final void execute() {
		SmsSender.canSend = true;
		this.screen.messageBox.show("Do not send the message . Please check back .");
	}
}
