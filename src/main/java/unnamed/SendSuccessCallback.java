/*
 * Callback for a successful send: turns SmsSender.canSend back on and shows a message that
 * includes the trimmed text from the scene's textSource.
 */
package unnamed;

final class SendSuccessCallback implements Callback {
	private final GameScene screen;

	SendSuccessCallback(final GameScene instance) {
		super();
		this.screen = instance;
	}

	@Override
	public final void execute() {
		SmsSender.canSend = true;
		this.screen.messageBox.show(new StringBuffer().append("Send applications to subscribers")
				.append(this.screen.textSource.getText().trim()).append("success .").toString());
	}
}
