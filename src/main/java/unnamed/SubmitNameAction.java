/*
 * When the name field holds non-blank text, marks the scene busy, empties its entries, resets list
 * selection and scroll, closes input, shows a wait message, sends request 0 and sets state 2.
 */
package unnamed;

final class SubmitNameAction implements Callback {
	private final GameScene owner;

	SubmitNameAction(GameScene owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (this.owner.nameInput.getText().trim().length() != 0) {
			GameScene.setBusy(this.owner, true);
			GameScene.getEntries(this.owner).removeAllElements();
			this.owner.entryList.selected = 0;
			this.owner.entryList.scrollTo(0, 0);
			this.owner.inputPanel.close();
			this.owner.refresh();
			this.owner.statusText = "Please wait ... ...";
			GameScene.sendRequest(this.owner, (short) 0, 1);
			this.owner.state = 2;
			this.owner.statusX = (this.owner.width >> 1) - 5;
		}
	}
}
