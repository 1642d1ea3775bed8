/*
 * Keeps a static list of touch rectangles; addRegion appends one, findRegion returns the id of the
 * first one containing a point, and clear empties the list and requests garbage collection.
 */
package unnamed;

import java.util.Vector;

public final class TouchArea {
    public static int hoveredRegion;
    public static int pressedRegion;
    public static boolean pressed;
    public static int touchX;
    public static int touchY;
    public static int regionCount;
    private static Vector regions;

    public static void addRegion(final int n, final int n2, final int n3, final int n4, final int n5) {
        TouchArea.regions.addElement(new Region(n, n2, n3, n4, n5));
    }

    /**
     * Edges count as inside, and where regions overlap the earliest added one wins; -1 means no
     * region contains the point.
     */
    public static int findRegion(final int n, final int n2) {
        for (int i = 0; i < TouchArea.regions.size(); ++i) {
            final Region region = (Region) TouchArea.regions.elementAt(i);
            if (n >= region.x && n <= region.x + region.width && n2 >= region.y && n2 <= region.y + region.height) {
                return region.id;
            }
        }
        return -1;
    }

    public static void clear() {
        for (int i = 0; i < TouchArea.regions.size(); ++i) {
            TouchArea.regions.elementAt(i);
        }
        TouchArea.regions.removeAllElements();
        System.gc();
    }

    static {
        // Nothing is hovered or pressed at start, and the list exists before any static call.
        TouchArea.hoveredRegion = -1;
        TouchArea.pressedRegion = -1;
        TouchArea.pressed = false;
        TouchArea.regionCount = 0;
        TouchArea.regions = new Vector();
    }
}
