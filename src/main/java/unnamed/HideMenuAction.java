/*
 * Callback that hides the given scene's menu when executed.
 */
package unnamed;

final class HideMenuAction implements Callback {
	private final GameScene scene;

	HideMenuAction(GameScene scene) {
		this.scene = scene;
	}

	public final void execute() {
		GameScene.setMenuVisible(this.scene, false);
	}
}
