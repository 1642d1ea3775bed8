/*
 * Computes and starts a ball's slide across the tile grid held by GameScreen2, and holds the
 * ball's frame images and position. startMove saves the current cell, has findMoves walk the grid
 * in one of four directions and keeps that walk as a list of Points in moves, then restores the
 * saved cell, so row and col change for good only through setCell or moveTo. During the walk
 * findMoves turns at corner tiles, jumps through teleport tiles and calls applyItems on each open
 * cell; these read item sprites and can rewrite grid tiles and sprite flags before any animation
 * runs. moveTo and centerOn share one layout of 28-pixel cells offset by 10 and 20 pixels.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class BallMover extends Animation {
    /**
     * Five three-frame effect image sets, filled by loadImages from numbered files under /ball/.
     */
    public Image[] fireEffects = new Image[3];
    public Image[] setEffects = new Image[3];
    public Image[] boomEffects = new Image[3];
    public Image[] lightEffects = new Image[3];
    public Image[] lightTrailEffects = new Image[3];
    public Sprite2 origin;
    public Sprite2 target;
    public int stars;
    public int firstFrame;
    public int lastFrame;
    /**
     * Top-left corner of the ball box at the cell findMoves is examining, set by centerOn and read
     * by applyItems; it is kept apart from x and y so the search leaves those untouched.
     */
    private double probeX;
    private double probeY;
    public int stepX;
    public int stepY;
    /**
     * Divisor for the step length in startMove, which is 28 / speed: 1 gives a full 28-pixel cell
     * and 2 gives 14, so it must not be zero.
     */
    public int speed;
    public int speedScale;
    public int stepLength;
    public boolean moving;
    public boolean ready;
    public boolean arrived;
    /**
     * Set by startMove once a path exists; while it is true findMoves returns at once, so no new
     * path can be built until activate clears it.
     */
    public boolean resolving;
    public boolean finished;
    public int selectedRow;
    public int selectedCol;
    public int hoverRow;
    /**
     * Object type (17 to 20) of the last matching item sprite applyItems touched, or -1 before
     * any; it lets findMoves pass and clear grid tiles 8, 9, 10 and 11 respectively, and it is not
     * reset between moves.
     */
    private int lastEffectType;
    public int keys;
    /**
     * Count of type-7 items touched but not yet spent; each grid tile 7 the walk crosses uses one
     * and becomes 1. Like lastEffectType it carries over between moves.
     */
    private int passCount;
    /**
     * Path built by the last startMove: each Point holds a row in posY and a column in posX,
     * except markers whose posY is -99 (a turn, with the new direction in posX) or -98 (a
     * teleport, with the unchanged direction in posX, followed by the exit cell).
     */
    public Vector moves;
    /**
     * Direction codes used by findMoves, turnFor and startMove: 0 scans toward lower rows, 1
     * toward higher columns, 2 toward higher rows and 3 toward lower columns.
     */
    public static final int UP = 0;
    public static final int RIGHT = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public double x;
    public double y;
    public int row;
    public int col;
    /**
     * Cell held before the last startMove.
     */
    public int savedRow;
    public int savedCol;
    /**
     * Row (homeX) and column (homeY) of the first step in moves, written by setTargetCell.
     */
    public int homeX;
    public int homeY;
    public int rowOffset;
    public int colOffset;
    public int tick;
    public int direction;
    public int frameStart;
    public int frameWidth;
    public int frameHeight;
    public int width;
    public int height;
    public boolean exploding;
    public boolean initialized;
    public boolean paused;

    /**
     * Builds a stopped ball: direction -1 means no move yet, speed 1 gives a 28-pixel step, and
     * the width and height of 22 are what moveTo and centerOn halve to centre the box in a
     * 28-pixel cell.
     */
    public BallMover() {
        this.frameStart = 0;
        this.frameCount = 0;
        this.tick = 0;
        this.firstFrame = 0;
        this.lastFrame = 0;
        this.stars = 0;
        this.keys = 0;
        this.passCount = 0;
        this.direction = -1;
        this.speed = 1;
        this.stepLength = 0;
        this.hoverRow = -1;
        this.selectedRow = -1;
        this.selectedCol = -1;
        this.lastEffectType = -1;
        this.moves = new Vector();
        this.origin = new Sprite2(0.0, 0.0, 0, 0);
        this.target = new Sprite2(0.0, 0.0, 0, 0);
        // resetFlags clears ready, which the activate call at the end needs in order to run its
        // reset.
        resetFlags();
        this.visible = true;
        this.resolving = false;
        this.finished = false;
        loadImages();
        this.frameWidth = 22;
        this.frameHeight = 22;
        this.width = 22;
        this.height = 22;
        activate();
    }

    private void loadImages() {
        try {
            this.frames = new Image[14];
            for (int i = 0; i < this.frames.length; ++i) {
                try {
                    // frameCount is advanced before createImage runs, so a missing file leaves a
                    // null slot that is still counted; with every file present frameCount ends at
                    // 14. Only IOException is caught here, so any other failure skips to the outer
                    // handler and stops all later loads.
                    this.frames[this.frameCount++] = Image.createImage("/ball/" + i + ".png");
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The effect loads share the outer try, so the first exception stops every later
            // effect image from loading and leaves those slots null.
            for (int i = 0; i < this.fireEffects.length; ++i) {
                this.fireEffects[i] = Image.createImage("/ball/hieu_ung_lua_" + i + ".png");
            }
            for (int i = 0; i < this.setEffects.length; ++i) {
                this.setEffects[i] = Image.createImage("/ball/hieu_ung_set_" + i + ".png");
            }
            for (int i = 0; i < this.boomEffects.length; ++i) {
                this.boomEffects[i] = Image.createImage("/ball/hieu_ung_bang_" + i + ".png");
            }
            for (int i = 0; i < this.lightEffects.length; ++i) {
                this.lightEffects[i] = Image.createImage("/ball/hieu_ung_anh_sang_" + i + ".png");
            }
            for (int i = 0; i < this.lightTrailEffects.length; ++i) {
                this.lightTrailEffects[i] = Image.createImage("/ball/hieu_ung_duoi_anh_sang_" + i + ".png");
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void setCell(final int row, final int col) {
        this.row = row;
        this.col = col;
    }

    public final void setCenter(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public final void setTargetCell(final int row, final int col) {
        this.homeX = row;
        this.homeY = col;
    }

    /**
     * Clears the three motion flags; clearing ready is what lets the next activate call reset
     * frames and resolving.
     */
    public final void resetFlags() {
        this.arrived = false;
        this.ready = false;
        this.moving = false;
    }

    // Walks the grid from the current cell in the given direction and records the path in moves.
    private void findMoves(final int dir) {
        // dir stays fixed for the whole loop; a turn is handled by recursion below, so the loop
        // repeats only after a teleport, continuing in the same dir from the exit cell.
        while (true) {
            // resolving is set once startMove has accepted a path, so a search started during a
            // move records nothing and startMove sees an empty list.
            if (this.resolving) {
                return;
            }
            // turn becomes the new direction when a corner accepts the ball; teleported marks a
            // jump whose exit cell is now row and col.
            int turn = -1;
            boolean teleported = false;
            switch (dir) {
                case 0: {
                    // Scans upward from the row above; this.col stays fixed because only the
                    // corner and teleport branches change the cell, and both break at once.
                    for (int i = this.row - 1; i >= 0; --i) {
                        // Tile 1 is open: it is recorded, the probe is placed there and items
                        // overlapping that cell take effect, then the scan goes on.
                        if (GameScreen2.getInstance().grid[i][this.col] == 1) {
                            this.addMove(i, this.col);
                            this.centerOn(i, this.col);
                            this.applyItems();
                        } else if (GameScreen2.getInstance().grid[i][this.col] == 2 || GameScreen2.getInstance().grid[i][this.col] == 3 || GameScreen2.getInstance().grid[i][this.col] == 4 || GameScreen2.getInstance().grid[i][this.col] == 5) {
                            turn = turnFor(GameScreen2.getInstance().grid[i][this.col], dir);
                            if (turn != -1) {
                                this.addMove(i, this.col);
                                this.setCell(i, this.col);
                                break;
                            }
                            break;
                        } else {
                            // Tile 12 is entered and ends the scan.
                            if (GameScreen2.getInstance().grid[i][this.col] == 12) {
                                this.addMove(i, this.col);
                                break;
                            }
                            // Tiles 8 to 11 open only when lastEffectType is 17 to 20
                            // respectively; a passed tile is rewritten to 1 in the shared grid
                            // during the search itself and the ball continues. Example: after
                            // touching a type-18 item a 9 tile is crossed and becomes 1, while an
                            // 8 tile still stops the ball.
                            if (GameScreen2.getInstance().grid[i][this.col] == 8 && this.lastEffectType == 17) {
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else if (GameScreen2.getInstance().grid[i][this.col] == 9 && this.lastEffectType == 18) {
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else if (GameScreen2.getInstance().grid[i][this.col] == 10 && this.lastEffectType == 19) {
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else if (GameScreen2.getInstance().grid[i][this.col] == 11 && this.lastEffectType == 20) {
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else if (GameScreen2.getInstance().grid[i][this.col] == 7 && this.passCount > 0) {
                                if (--this.passCount <= 0) {
                                    this.passCount = 0;
                                }
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else {
                                // Tile 13 is recorded; if a sprite sits at that cell the ball
                                // jumps to the cell held in that sprite's sizeW (row) and sizeH
                                // (column), a -98 marker and the exit cell are recorded, and the
                                // outer loop resumes the scan from there. With no sprite found the
                                // ball stops on the tile.
                                if (GameScreen2.getInstance().grid[i][this.col] == 13) {
                                    this.addMove(i, this.col);
                                    final int teleportIndex = GameScreen2.getInstance().findSpriteIndex(i, this.col);
                                    if (teleportIndex != -1) {
                                        this.setCell(((Sprite2) GameScreen2.getInstance().sprites.elementAt(teleportIndex)).sizeW, ((Sprite2) GameScreen2.getInstance().sprites.elementAt(teleportIndex)).sizeH);
                                        this.addMove(-98, dir);
                                        this.addMove(this.row, this.col);
                                        teleported = true;
                                    }
                                    break;
                                }
                                int spriteIndex;
                                // Tile 14 lets the ball through only when a sprite is found at the
                                // cell and that sprite is not active; any other value, including
                                // an unmatched 8 to 11 or a 7 with no passCount, ends the scan
                                // without recording the cell.
                                if (GameScreen2.getInstance().grid[i][this.col] != 14 || (spriteIndex = GameScreen2.getInstance().findSpriteIndex(i, this.col)) == -1 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(spriteIndex)).active) {
                                    break;
                                }
                                this.addMove(i, this.col);
                            }
                        }
                    }
                    break;
                }
                // Same rules as case 0, scanning this row toward higher columns up to the row's
                // length.
                case 1: {
                    for (int i = this.col + 1; i < GameScreen2.getInstance().grid[this.row].length; ++i) {
                        if (GameScreen2.getInstance().grid[this.row][i] == 1) {
                            this.addMove(this.row, i);
                            this.centerOn(this.row, i);
                            this.applyItems();
                        } else if (GameScreen2.getInstance().grid[this.row][i] == 2 || GameScreen2.getInstance().grid[this.row][i] == 3 || GameScreen2.getInstance().grid[this.row][i] == 4 || GameScreen2.getInstance().grid[this.row][i] == 5) {
                            turn = turnFor(GameScreen2.getInstance().grid[this.row][i], dir);
                            if (turn != -1) {
                                this.addMove(this.row, i);
                                this.setCell(this.row, i);
                                break;
                            }
                            break;
                        } else {
                            if (GameScreen2.getInstance().grid[this.row][i] == 12) {
                                this.addMove(this.row, i);
                                break;
                            }
                            if (GameScreen2.getInstance().grid[this.row][i] == 8 && this.lastEffectType == 17) {
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else if (GameScreen2.getInstance().grid[this.row][i] == 9 && this.lastEffectType == 18) {
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else if (GameScreen2.getInstance().grid[this.row][i] == 10 && this.lastEffectType == 19) {
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else if (GameScreen2.getInstance().grid[this.row][i] == 11 && this.lastEffectType == 20) {
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else if (GameScreen2.getInstance().grid[this.row][i] == 7 && this.passCount > 0) {
                                if (--this.passCount <= 0) {
                                    this.passCount = 0;
                                }
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else {
                                if (GameScreen2.getInstance().grid[this.row][i] == 13) {
                                    this.addMove(this.row, i);
                                    final int teleportIndex = GameScreen2.getInstance().findSpriteIndex(this.row, i);
                                    if (teleportIndex != -1) {
                                        this.setCell(((Sprite2) GameScreen2.getInstance().sprites.elementAt(teleportIndex)).sizeW, ((Sprite2) GameScreen2.getInstance().sprites.elementAt(teleportIndex)).sizeH);
                                        this.addMove(-98, dir);
                                        this.addMove(this.row, this.col);
                                        teleported = true;
                                    }
                                    break;
                                }
                                int spriteIndex;
                                if (GameScreen2.getInstance().grid[this.row][i] != 14 || (spriteIndex = GameScreen2.getInstance().findSpriteIndex(this.row, i)) == -1 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(spriteIndex)).active) {
                                    break;
                                }
                                this.addMove(this.row, i);
                            }
                        }
                    }
                    break;
                }
                // Same rules, scanning this column toward higher rows up to grid.length.
                case 2: {
                    for (int i = this.row + 1; i < GameScreen2.getInstance().grid.length; ++i) {
                        if (GameScreen2.getInstance().grid[i][this.col] == 1) {
                            this.addMove(i, this.col);
                            this.centerOn(i, this.col);
                            this.applyItems();
                        } else if (GameScreen2.getInstance().grid[i][this.col] == 2 || GameScreen2.getInstance().grid[i][this.col] == 3 || GameScreen2.getInstance().grid[i][this.col] == 4 || GameScreen2.getInstance().grid[i][this.col] == 5) {
                            turn = turnFor(GameScreen2.getInstance().grid[i][this.col], dir);
                            if (turn != -1) {
                                this.addMove(i, this.col);
                                this.setCell(i, this.col);
                                break;
                            }
                            break;
                        } else {
                            if (GameScreen2.getInstance().grid[i][this.col] == 12) {
                                this.addMove(i, this.col);
                                break;
                            }
                            if (GameScreen2.getInstance().grid[i][this.col] == 8 && this.lastEffectType == 17) {
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else if (GameScreen2.getInstance().grid[i][this.col] == 9 && this.lastEffectType == 18) {
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else if (GameScreen2.getInstance().grid[i][this.col] == 10 && this.lastEffectType == 19) {
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else if (GameScreen2.getInstance().grid[i][this.col] == 11 && this.lastEffectType == 20) {
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else if (GameScreen2.getInstance().grid[i][this.col] == 7 && this.passCount > 0) {
                                if (--this.passCount <= 0) {
                                    this.passCount = 0;
                                }
                                this.addMove(i, this.col);
                                GameScreen2.getInstance().grid[i][this.col] = 1;
                            } else {
                                if (GameScreen2.getInstance().grid[i][this.col] == 13) {
                                    this.addMove(i, this.col);
                                    final int teleportIndex = GameScreen2.getInstance().findSpriteIndex(i, this.col);
                                    if (teleportIndex != -1) {
                                        this.setCell(((Sprite2) GameScreen2.getInstance().sprites.elementAt(teleportIndex)).sizeW, ((Sprite2) GameScreen2.getInstance().sprites.elementAt(teleportIndex)).sizeH);
                                        this.addMove(-98, dir);
                                        this.addMove(this.row, this.col);
                                        teleported = true;
                                    }
                                    break;
                                }
                                int spriteIndex;
                                if (GameScreen2.getInstance().grid[i][this.col] != 14 || (spriteIndex = GameScreen2.getInstance().findSpriteIndex(i, this.col)) == -1 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(spriteIndex)).active) {
                                    break;
                                }
                                this.addMove(i, this.col);
                            }
                        }
                    }
                    break;
                }
                // Same rules, scanning this row toward lower columns down to 0.
                case 3: {
                    for (int i = this.col - 1; i >= 0; --i) {
                        if (GameScreen2.getInstance().grid[this.row][i] == 1) {
                            this.addMove(this.row, i);
                            this.centerOn(this.row, i);
                            this.applyItems();
                        } else if (GameScreen2.getInstance().grid[this.row][i] == 2 || GameScreen2.getInstance().grid[this.row][i] == 3 || GameScreen2.getInstance().grid[this.row][i] == 4 || GameScreen2.getInstance().grid[this.row][i] == 5) {
                            turn = turnFor(GameScreen2.getInstance().grid[this.row][i], dir);
                            if (turn != -1) {
                                this.addMove(this.row, i);
                                this.setCell(this.row, i);
                                break;
                            }
                            break;
                        } else {
                            if (GameScreen2.getInstance().grid[this.row][i] == 12) {
                                this.addMove(this.row, i);
                                break;
                            }
                            if (GameScreen2.getInstance().grid[this.row][i] == 8 && this.lastEffectType == 17) {
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else if (GameScreen2.getInstance().grid[this.row][i] == 9 && this.lastEffectType == 18) {
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else if (GameScreen2.getInstance().grid[this.row][i] == 10 && this.lastEffectType == 19) {
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else if (GameScreen2.getInstance().grid[this.row][i] == 11 && this.lastEffectType == 20) {
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else if (GameScreen2.getInstance().grid[this.row][i] == 7 && this.passCount > 0) {
                                if (--this.passCount <= 0) {
                                    this.passCount = 0;
                                }
                                this.addMove(this.row, i);
                                GameScreen2.getInstance().grid[this.row][i] = 1;
                            } else {
                                if (GameScreen2.getInstance().grid[this.row][i] == 13) {
                                    this.addMove(this.row, i);
                                    final int teleportIndex = GameScreen2.getInstance().findSpriteIndex(this.row, i);
                                    if (teleportIndex != -1) {
                                        this.setCell(((Sprite2) GameScreen2.getInstance().sprites.elementAt(teleportIndex)).sizeW, ((Sprite2) GameScreen2.getInstance().sprites.elementAt(teleportIndex)).sizeH);
                                        this.addMove(-98, dir);
                                        this.addMove(this.row, this.col);
                                        teleported = true;
                                    }
                                    break;
                                }
                                int spriteIndex;
                                if (GameScreen2.getInstance().grid[this.row][i] != 14 || (spriteIndex = GameScreen2.getInstance().findSpriteIndex(this.row, i)) == -1 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(spriteIndex)).active) {
                                    break;
                                }
                                this.addMove(this.row, i);
                            }
                        }
                    }
                    break;
                }
            }
            // A corner was taken: row and col now hold it, and it is the last entry of moves.
            if (turn != -1) {
                // a corner already passed closes a loop: the ball stops there
                for (int k = this.moves.size() - 2; k >= 0; --k) {
                    // Starting at size - 2 skips the corner just added; markers have a negative
                    // posY, so only earlier real cells can match.
                    if (((Point) this.moves.elementAt(k)).posY == this.row && ((Point) this.moves.elementAt(k)).posX == this.col) {
                        return;
                    }
                }
                // -99 marks a change of direction
                this.addMove(-99, turn);
                // The search continues from the corner cell; each new corner adds one level of
                // recursion, and the revisit check above is what ends a closed circuit of corners.
                this.findMoves(turn);
                return;
            }
            // Blocked, stopped on tile 12 or at the grid edge: the path is complete.
            if (!teleported) {
                return;
            }
        }
    }

    /**
     * Maps a corner tile and the direction the ball enters with to its new direction, or -1 when
     * that corner blocks that entry. Each corner accepts two entries: 2 sends up to right and left
     * to down, 3 sends up to left and right to down, 4 sends down to left and right to up, 5 sends
     * down to right and left to up; any other tile returns -1.
     */
    private static int turnFor(final int tile, final int dir) {
        int turn = -1;
        switch (tile) {
            // Example: moving up (0) into tile 2 returns 1, so the path continues to the right;
            // moving down (2) into it returns -1 and the ball stops next to it.
            case 2: {
                if (dir == 0) {
                    turn = 1;
                    break;
                }
                if (dir == 3) {
                    turn = 2;
                    break;
                }
                break;
            }
            case 5: {
                if (dir == 2) {
                    turn = 1;
                    break;
                }
                if (dir == 3) {
                    turn = 0;
                    break;
                }
                break;
            }
            case 3: {
                if (dir == 0) {
                    turn = 3;
                    break;
                }
                if (dir == 1) {
                    turn = 2;
                    break;
                }
                break;
            }
            case 4: {
                if (dir == 2) {
                    turn = 3;
                    break;
                }
                if (dir == 1) {
                    turn = 0;
                    break;
                }
                break;
            }
        }
        return turn;
    }

    /**
     * Arguments come as row then column, stored in posY and posX; marker calls pass -99 or -98 as
     * the row and a direction as the column.
     */
    private void addMove(final int posY, final int posX) {
        final Point point = new Point();
        point.posX = posX;
        point.posY = posY;
        this.moves.addElement(point);
    }

    /**
     * Applies every item sprite whose box overlaps the probe box at the current open cell. Types
     * 17 to 20 set lastEffectType (the last overlapping one in list order wins), type 7 adds one
     * to passCount, and types 26 to 29 flip their own active flag and that of every sprite of type
     * 30, 31, 32 or 33 respectively. Flags flip on each overlap, so crossing a switch twice in one
     * path restores it, and a flip changes what the tile-14 check sees later in the same search.
     */
    private void applyItems() {
        if (GameScreen2.getInstance().sprites != null && GameScreen2.getInstance().sprites.size() > 0) {
            for (int i = 0; i < GameScreen2.getInstance().sprites.size(); ++i) {
                // The overlap test passes the probe box (probeX, probeY, width, height) and the
                // sprite's velocityX, velocityY, shiftX and shiftY to Util.rectsIntersect; null
                // entries are skipped.
                if (GameScreen2.getInstance().sprites.elementAt(i) != null && (((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 17 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 18 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 19 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 20 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 7 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 26 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 27 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 28 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 29) && Util.rectsIntersect((int) this.probeX, (int) this.probeY, this.width, this.height, (int) ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).velocityX, (int) ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).velocityY, ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).shiftX, ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).shiftY)) {
                    if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 17 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 18 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 19 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 20) {
                        this.lastEffectType = ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType;
                    } else if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 7) {
                        ++this.passCount;
                    } else if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 26 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 27 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 28 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 29) {
                        ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).active = !((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).active;
                        // The inner scan includes the switch itself, but its type is 26 to 29 and
                        // never 30 to 33, so it is flipped only once.
                        for (int j = 0; j < GameScreen2.getInstance().sprites.size(); ++j) {
                            if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 26) {
                                if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).objectType == 30) {
                                    ((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).active = !((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).active;
                                }
                            } else if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 27) {
                                if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).objectType == 31) {
                                    ((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).active = !((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).active;
                                }
                            } else if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 28) {
                                if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).objectType == 32) {
                                    ((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).active = !((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).active;
                                }
                            } else if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 29) {
                                if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).objectType == 33) {
                                    ((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).active = !((Sprite2) GameScreen2.getInstance().sprites.elementAt(j)).active;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Places the ball on a cell: the centre is 10 + col*28 + 14 across and 20 + row*28 + 14 down,
     * and the top-left is the centre minus half the 22-pixel size. Example: row 1, col 2 gives
     * centre (80, 62) and position (69, 51).
     */
    public final void moveTo(final int row, final int col) {
        this.setCell(row, col);
        GameScreen2.getInstance();
        final double x = 10 + this.col * 28 + 14;
        GameScreen2.getInstance();
        this.setCenter(x, 20 + this.row * 28 + 14);
        this.setPosition(this.x - this.width / 2, this.y - this.height / 2);
    }

    /**
     * Same layout as moveTo but writes only probeX and probeY, leaving row, col, x and y alone.
     * Example: row 0, col 0 gives (13, 23).
     */
    private void centerOn(final int row, final int col) {
        GameScreen2.getInstance();
        this.probeX = 10 + col * 28 + 14 - this.width / 2;
        GameScreen2.getInstance();
        this.probeY = 20 + row * 28 + 14 - this.height / 2;
    }

    /**
     * Resets the frame range to frameStart, tick and the resolving and finished flags, but only
     * when ready is false; a second call does nothing until resetFlags runs again, as startMove
     * does.
     */
    public final void activate() {
        if (!this.ready) {
            this.resetFlags();
            this.ready = true;
            this.firstFrame = this.frameStart;
            this.lastFrame = this.frameStart;
            this.tick = 0;
            this.resolving = false;
            this.finished = false;
        }
    }

    /**
     * Does nothing while moving is set. Builds a fresh path in the requested direction; an empty
     * path, from a blocked first cell, a direction outside 0 to 3 or a search still resolving,
     * leaves every flag as it was.
     */
    public final void startMove(final int dir) {
        if (!this.moving) {
            this.savedRow = this.row;
            this.savedCol = this.col;
            this.moves = new Vector();
            this.findMoves(dir);
            if (this.moves.size() > 0) {
                this.resetFlags();
                this.moving = true;
                this.direction = dir;
                this.firstFrame = 0;
                this.lastFrame = 5;
                this.tick = 0;
                // Both branches compute the same step: speed 1 gives 28 pixels, speed 2 gives 14
                // and speed 3 gives 9 after integer division.
                if (dir != 0 && dir != 2) {
                    if (dir == 3 || dir == 1) {
                        this.speedScale = this.speed;
                        this.stepLength = 28 / this.speedScale;
                    }
                }
                else {
                    this.speedScale = this.speed;
                    this.stepLength = 28 / this.speedScale;
                }
                // The first entry is always a real cell, since markers are added only after a
                // cell, so homeX and homeY get the row and column of the first step.
                this.setTargetCell(((Point) this.moves.elementAt(0)).posY, ((Point) this.moves.elementAt(0)).posX);
                this.resolving = true;
                // Every switch-type sprite (26 to 29) gets looping set for the move.
                if (GameScreen2.getInstance().sprites != null && GameScreen2.getInstance().sprites.size() > 0) {
                    for (int i = 0; i < GameScreen2.getInstance().sprites.size(); ++i) {
                        if (((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 26 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 27 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 28 || ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).objectType == 29) {
                            ((Sprite2) GameScreen2.getInstance().sprites.elementAt(i)).looping = true;
                        }
                    }
                }
            }
            // Runs whether or not a path was found, undoing the corner and teleport changes
            // findMoves made to row and col.
            this.setCell(this.savedRow, this.savedCol);
        }
    }
}
