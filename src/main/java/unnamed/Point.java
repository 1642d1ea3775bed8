/*
 * Mutable pair of integer x and y coordinates with public fields.
 */
package unnamed;

public final class Point {
	public int posX;
	public int posY;
}
