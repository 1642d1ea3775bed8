/*
 * Runs the main menu entry under the cursor by matching its key string: toggling sound, opening
 * another screen, or asking to reset saved data; keys that match nothing are ignored.
 */
package unnamed;

final class MenuSelectAction implements Action {
	private final MainMenuScreen screen;

	MenuSelectAction(MainMenuScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		Util.log("select Menu");
		MainMenuScreen menu = this.screen;
		int index = this.screen.selectedIndex;
		if(((String) menu.menuKeys
				.elementAt(index)).equals("stAmThanh")) {
			Util.log("Sound");
			// The assignment flips soundOn and the if tests the new value, so music starts when
			// sound was off and stops when it was on.
			if(KeyInput.soundOn = !KeyInput.soundOn) {
				SoundManager.menuMusic.play();
			} else {
				SoundManager.menuMusic.stop();
			}

			// The toggle icon shows frame 0 while sound is on and frame 1 while it is off.
			if(KeyInput.soundOn) {
				menu.soundToggle.currentFrame = 0;
			} else {
				menu.soundToggle.currentFrame = 1;
			}
		} else if(((String) menu.menuKeys
				.elementAt(index)).equals("stDiemCao")) {
			ScreenManager.getInstance().showScreen(11);
		} else if(((String) menu.menuKeys
				.elementAt(index)).equals("stResetData")) {
			Util.log("Reset Data");
			// The confirm button resets the save and the cancel button only closes the popup.
			PopupDialog.showWithButtons(DialogTexts.refreshPrompt[0],
					new Dialog(ToolbarIcons.icons[0],
							new ResetConfirmAction(menu)), new Dialog(
							ToolbarIcons.icons[ToolbarIcons.iconSlot1],
							new ResetCancelAction(menu)), null);
			PopupDialog.leftPopupButton.setBounds(-1, -1, -1, -1);
			PopupDialog.centerPopupButton.setBounds(-3, -1, -1, -1);
		} else if(((String) menu.menuKeys
				.elementAt(index)).equals("stGioiThieu")) {
			Util.log("Guide");
			ScreenManager.getInstance().showScreen(3);
		} else if(((String) menu.menuKeys
						.elementAt(index)).equals("stGameKhac")) {
				Util.log("Other Games");
				ScreenManager.getInstance().showScreen(6);
			}

		
	}
}
