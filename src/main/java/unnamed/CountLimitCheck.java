/*
 * Adds an entry to the scene only while the list it is using, primary or secondary as chosen by
 * useSecondary, holds fewer items than that list's limit. At or above the limit, nothing happens.
 */
package unnamed;

final class CountLimitCheck implements Callback {

    private final GameScene scene;

    CountLimitCheck(GameScene gameScene) {
        scene = gameScene;
    }

    public final void execute() {
        // the limit checked depends on which list the scene is using
        boolean canAdd;
        if (!scene.useSecondary) {
            canAdd = GameScene.getPrimaryItems(scene).size() < GameScene.getPrimaryLimit(scene);
        } else {
            canAdd = GameScene.getSecondaryItems(scene).size() < GameScene.getSecondaryLimit(scene);
        }
        // The key release and the added entry always happen together, and neither runs when the
        // active list is full.
        if (canAdd) {
            KeyInput.releaseKey((short) 13);
            GameScene.addEntry(scene, (short) 0, 1);
        }
    }
}
