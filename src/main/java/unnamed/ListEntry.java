/*
 * Holds an index, label and value; index starts at -1.
 */
package unnamed;

final class ListEntry {
	int index = -1;

	String label;

	String value;

	ListEntry(GameScene scene) {
	}

}
