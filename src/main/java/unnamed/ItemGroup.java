/*
 * Holds the given SpriteFrame2 array by reference, without copying it.
 */
package unnamed;

public final class ItemGroup {
    public SpriteFrame2[] items;

    public ItemGroup(String name, SpriteFrame2[] items) {
        this.items = items;
    }
}
