/*
 * Bundle of resource data: a path, a file name, a text and an image array with parallel id
 * strings. The private keys, texts, ids and count are reached through static get and set helpers
 * that take the instance as their first argument, and each setter returns the value it stored.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class ResourceSet {
    MenuState owner;
    int index = -1;
    private String[] keys;
    private int count;
    String path;
    String fileName;
    String text;
    private String[] texts;
    Image[] images = null;
    private String[] ids;

    /**
     * The scene argument is not stored, and owner is not set here.
     */
    ResourceSet(GameScene scene) {
    }

    /**
     * With images null, only text is cleared. Otherwise every image and its id are dropped and
     * garbage collection is requested, so ids must be at least as long as images.
     */
    public final void clearImages() {
        text = "";
        if (images == null) {
            return;
        }
        for (int i = 0; i < images.length; i++) {
            images[i] = null;
            ids[i] = "";
        }
        images = null;
        System.gc();
    }

    static String[] getTexts(ResourceSet resourceSet) {
        return resourceSet.texts;
    }

    static int getCount(ResourceSet resourceSet) {
        return resourceSet.count;
    }

    static String[] getKeys(ResourceSet resourceSet) {
        return resourceSet.keys;
    }

    static String[] setTexts(ResourceSet resourceSet, String[] texts) {
        resourceSet.texts = texts;
        return texts;
    }

    static String[] setKeys(ResourceSet resourceSet, String[] keys) {
        resourceSet.keys = keys;
        return keys;
    }

    static int setCount(ResourceSet resourceSet, int count) {
        resourceSet.count = count;
        return count;
    }

    static String[] getIds(ResourceSet resourceSet) {
        return resourceSet.ids;
    }

    static String[] setIds(ResourceSet resourceSet, String[] ids) {
        resourceSet.ids = ids;
        return ids;
    }
}
