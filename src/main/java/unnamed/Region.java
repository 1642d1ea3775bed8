/*
 * An id paired with a rectangle given by its top-left corner, width and height.
 */
package unnamed;

public final class Region {
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;

    public Region(int id, int x, int y, int width, int height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
