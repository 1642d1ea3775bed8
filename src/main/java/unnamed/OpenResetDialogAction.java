/*
 * Shows the exit prompt popup with a confirm button running ExitGameAction and a cancel button
 * running CloseDialogHandler, both given this action; the screen argument is ignored.
 */
package unnamed;

final class OpenResetDialogAction implements Action {

	OpenResetDialogAction(MainMenuScreen screen) {
	}

	public final void perform() {
		PopupDialog.showWithButtons(DialogTexts.exitPrompt[0], new Dialog(
				ToolbarIcons.icons[0], new ExitGameAction(this)), new Dialog(
				ToolbarIcons.icons[ToolbarIcons.iconSlot1],
				new CloseDialogHandler(this)), null);
		PopupDialog.leftPopupButton.setBounds(-1, -1, -1, -1);
		PopupDialog.centerPopupButton.setBounds(-3, -1, -1, -1);
	}
}
