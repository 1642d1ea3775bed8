/*
 * Checks where a ball ends a slide on small hand-made grids. Each case installs its grid and a
 * fresh item list on the shared GameScreen2 singleton, slides once, and reads the last recorded
 * move. Items sit on 28-pixel cells offset by 10 and 20, so BallMover finds them on their cells.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/*
 * The sliding rules of BallMover.findMoves on small grids: 1 track, 2..5 corners, 7 lock,
 * 8 fire bridge, 13 rotator, 14 block.
 */
public class BallMoverTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    /**
     * Replacing the singleton's sprites keeps items from earlier cases out. The ball always starts
     * in row 0, column 0.
     */
    private static BallMover ball(int[][] grid) {
        GameScreen2 screen = GameScreen2.getInstance();
        screen.grid = grid;
        screen.sprites = new Vector();
        BallMover ball = new BallMover();
        ball.moveTo(0, 0);
        return ball;
    }

    // an item on a cell, placed as loadObjectMap places it
    private static Sprite2 item(int code, int row, int col) {
        // Cell centre: across 10 + col*28 + 14, down 20 + row*28 + 14. Row 0, column 1 gives 52,
        // 34.
        Sprite2 sprite = new Sprite2(10 + col * 28 + 14, 20 + row * 28 + 14, 0, 0);
        sprite.objectType = code;
        sprite.setShift(20, 20);
        sprite.setVelocity(sprite.x - 10, sprite.y - 10);
        sprite.setOrigin(row, col);
        sprite.active = true;
        GameScreen2.getInstance().sprites.addElement(sprite);
        return sprite;
    }

    // the cell where a slide in that direction ends
    private static String slide(BallMover ball, int direction) {
        // posY comes first, so "2,2" means row 2, column 2.
        ball.startMove(direction);
        Point last = (Point) ball.moves.lastElement();
        return last.posY + "," + last.posX;
    }

    @Test
    public void cornersTurnTheBallWhichStopsAtTheEdgeOrBeforeACornerItCannotEnter() {
        // Corner 3 at the end of row 0 turns the ball down column 2. The next grid stops before
        // corner 2, and a row with no corner ends at the edge.
        assertEquals("2,2", slide(ball(new int[][] {{1, 1, 3}, {0, 0, 1}, {0, 0, 1}}), BallMover.RIGHT));
        assertEquals("0,1", slide(ball(new int[][] {{1, 1, 2}, {0, 0, 1}}), BallMover.RIGHT));
        assertEquals("0,3", slide(ball(new int[][] {{1, 1, 1, 1}, {1, 0, 0, 0}}), BallMover.RIGHT));
        // A gap next to the start yields an empty move list, not a move of length zero.
        BallMover blocked = ball(new int[][] {{1, 0, 1}});
        blocked.startMove(BallMover.RIGHT);
        assertEquals(0, blocked.moves.size());
    }

    @Test
    public void aClosedLoopOfCornersStopsTheBallAtTheFirstCornerItMeetsAgain() {
        // Right from (0,0), the ball turns at (0,2), (2,2), (2,0) and (0,0). It then ends on
        // reaching the corner at (0,2) again.
        assertEquals("0,2", slide(ball(new int[][] {{2, 1, 3}, {1, 0, 1}, {5, 1, 4}}), BallMover.RIGHT));
    }

    @Test
    public void aLockNeedsAKeyAndABridgeTheKeyOfItsColour() {
        assertEquals("0,1", slide(ball(new int[][] {{1, 1, 7, 1}}), BallMover.RIGHT));
        BallMover ball = ball(new int[][] {{1, 1, 7, 1}});
        // Item 7 on the cell before the lock lets the ball through to column 3. Without it the
        // ball stops at column 1.
        item(7, 0, 1);
        assertEquals("0,3", slide(ball, BallMover.RIGHT));

        ball = ball(new int[][] {{1, 1, 8, 1}});
        // The bridge code 8 opens only for item 17; item 18 leaves the ball at column 1.
        item(18, 0, 1);
        assertEquals("0,1", slide(ball, BallMover.RIGHT));
        ball = ball(new int[][] {{1, 1, 8, 1}});
        item(17, 0, 1);
        assertEquals("0,3", slide(ball, BallMover.RIGHT));
    }

    @Test
    public void aRotatorSendsTheBallToItsCellAndItSlidesOn() {
        BallMover ball = ball(new int[][] {{1, 13, 0, 0}, {1, 1, 1, 1}});
        // Right from (0,0), the rotator at (0,1) sends the ball on to row 1, column 3.
        item(22, 0, 1).setSize(1, 1);
        assertEquals("1,3", slide(ball, BallMover.RIGHT));
    }

    @Test
    public void aSwitchOpensTheBlocksOfItsColourOnly() {
        BallMover ball = ball(new int[][] {{1, 1, 14, 1}});
        // Switch item 27 leaves block 30 shut, while item 26 opens it.
        item(27, 0, 1);
        item(30, 0, 2);
        assertEquals("0,1", slide(ball, BallMover.RIGHT));
        ball = ball(new int[][] {{1, 1, 14, 1}});
        item(26, 0, 1);
        item(30, 0, 2);
        assertEquals("0,3", slide(ball, BallMover.RIGHT));
    }
}
