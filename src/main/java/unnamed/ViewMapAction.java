/*
 * Enters a map-viewing state in which a slider scrolls around the camera within the map bounds;
 * this is allowed only while the player is not moving or exploding, is ready, and the level is
 * neither won nor lost.
 */
package unnamed;

final class ViewMapAction implements Action {
	private final GameScreen2 screen;

	ViewMapAction(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void perform() {
		if (!this.screen.player.moving && !this.screen.player.exploding
				&& this.screen.player.ready && !this.screen.won
				&& !this.screen.lost) {
			Util.log("ViewMap");
			this.screen.slider.setPosition(this.screen.cameraX,
					this.screen.cameraY);
			// how far the view may scroll in each direction, clamped to the map edges
			double left = (double) ((this.screen.grid[0].length + 2) * 28);
			double right = (double) ((this.screen.grid[0].length + 2) * 28);
			double top = (double) ((this.screen.grid.length + 2) * 28);
			double bottom = (double) ((this.screen.grid.length + 2) * 28);
			// Each extent is clamped at the map edge; with 10 columns the extent starts at 12 * 28
			// = 336, and cameraX 50 cuts left to 50.
			if (this.screen.cameraX - left < 0.0D) {
				left = this.screen.cameraX;
			}

			// With 10 columns and a 240 wide screen the right limit is 20 + 280 - 240 = 60, so
			// cameraX 50 leaves right at 10.
			if (this.screen.cameraX + right > (double) (20
					+ this.screen.grid[0].length * 28 - KeyInput.screenWidth)) {
				right = (double) (20 + this.screen.grid[0].length * 28
						- KeyInput.screenWidth - this.screen.cameraX);
			}

			if (this.screen.cameraY - top < 0.0D) {
				top = this.screen.cameraY;
			}

			if (this.screen.cameraY + bottom > (double) (40
					+ this.screen.grid.length * 28 - KeyInput.screenHeight)) {
				bottom = (double) (40 + this.screen.grid.length * 28
						- KeyInput.screenHeight - this.screen.cameraY);
			}

			// The slider area spans both extents, 60 wide in this example, and its offset is moved
			// back by the left and top extents plus half that area.
			this.screen.slider.setClip((int) (left + right),
					(int) (top + bottom));
			this.screen.slider.setOffset(this.screen.slider.x - left
					+ (double) (this.screen.slider.clipX / 2),
					this.screen.slider.y - top + (double) (this.screen.slider.clipY / 2));
			this.screen.state = this.screen.STATE_SLIDER;
			PopupDialog.clearAll();
		
			this.screen.onShow();
		}

	}
}
