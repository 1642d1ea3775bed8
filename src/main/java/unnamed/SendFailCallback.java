/*
 * Callback for a failed send: turns SmsSender.canSend back on and shows a failure notice in the
 * scene's message box.
 */
package unnamed;

final class SendFailCallback implements Callback {
	private final GameScene screen;

	SendFailCallback(final GameScene instance) {
		super();
		this.screen = instance;
	}

	@Override
	public final void execute() {
		SmsSender.canSend = true;
		this.screen.messageBox.show("Send a message to download the game failed .");
	}
}
