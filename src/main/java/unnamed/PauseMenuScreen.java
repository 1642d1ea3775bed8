/*
 * Runs a four-option pause menu. show() stacks the options around the vertical centre below the
 * title and gives each a plain and a highlighted frame. It also places a sound toggle beside the
 * third option and a six-frame animated cursor left of the selected option. Keys and taps keep
 * three things in step: selectedIndex, which option shows its highlighted frame, and where the
 * cursor sits. activateOption() then acts on an option by its key string. show() reads the sizes
 * of the images that onLoad() loads, so those images must be loaded first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PauseMenuScreen extends Page {
    private Image background4;
    private Image titleImage;
    public int selectedIndex;
    /**
     * Each key names both the option's image files and the choice that activateOption() tests.
     * Their order also fixes the layout, since the sound toggle is placed beside index 2.
     */
    private String[] optionKeys = new String[]{"stChoiTiep", "stChoiLai", "stAmThanh", "stVeMenu"};
    private int centerX;
    private int firstItemY;
    private int itemGap;
    private int itemWidth;
    private int itemHeight;
    private int titleCenterX;
    private int titleY;
    private Vector menuItems;
    private FrameAnimation cursor;
    private FrameAnimation soundToggle;

    public PauseMenuScreen() {
        this.show();
    }

    public final void show() {
        super.show();
        this.selectedIndex = 0;
        this.titleCenterX = KeyInput.screenWidth / 2;
        this.titleY = 5;
        // Every option takes the size of the shared frame image drawn behind it.
        this.itemWidth = this.background4.getWidth();
        this.itemHeight = this.background4.getHeight();
        this.itemGap = 5;
        this.centerX = KeyInput.screenWidth >> 1;
        // Centres the column. Four options 40 high with 5-pixel gaps span 4 * 45 - 5 = 175 pixels,
        // so on a 320-pixel screen the first one sits at 160 - 87 = 73. It is never placed closer
        // than 5 pixels under the title.
        this.firstItemY = KeyInput.screenHeight / 2 - (this.optionKeys.length * (this.itemHeight + this.itemGap) - this.itemGap) / 2;
        if (this.firstItemY < this.titleY + this.titleImage.getHeight() + 5) {
            this.firstItemY = this.titleY + this.titleImage.getHeight() + 5;
        }

        this.menuItems = new Vector();

        FrameAnimation item;
        for(int index = 0; index < this.optionKeys.length; ++index) {
            item = new FrameAnimation(this.centerX, this.firstItemY + index * (this.itemHeight + this.itemGap), this.itemWidth, this.itemHeight);
            item.setSize(item.x - item.cellWidth / 2, item.y);
            // Frame 0 is the plain look; frame 1 is the highlighted look shown for the selected
            // option.
            item.allocFrames(2);
            item.loadFrame((new StringBuffer()).append("/stMenu/").append(this.optionKeys[index]).append("_0.png").toString());
            item.loadFrame((new StringBuffer()).append("/stMenu/").append(this.optionKeys[index]).append("_1.png").toString());
            this.menuItems.addElement(item);
        }

        // The toggle sits 16 pixels right of the options' right edge, centred on the height of the
        // third option.
        this.soundToggle = new FrameAnimation(this.centerX + this.itemWidth / 2 + 16, this.firstItemY + 2 * (this.itemHeight + this.itemGap) + this.itemHeight / 2, 0, 0);
        this.soundToggle.allocFrames(2);
        this.soundToggle.loadFrame("/Menu/on.png");
        this.soundToggle.loadFrame("/Menu/off.png");
        // Frame 0 means sound on and frame 1 means off, the same mapping activateOption() uses.
        if (KeyInput.soundOn) {
            this.soundToggle.currentFrame = 0;
        } else {
            this.soundToggle.currentFrame = 1;
        }

        // Centres the cursor 15 pixels left of the selected option's left edge, at its vertical
        // middle. The same formula is reused every time the selection moves.
        this.cursor = new FrameAnimation(((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15.0, ((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2, 0, 0);
        this.cursor.allocFrames(6);
        this.cursor.loadFrame("/ball/0.png");
        this.cursor.loadFrame("/ball/1.png");
        this.cursor.loadFrame("/ball/2.png");
        this.cursor.loadFrame("/ball/3.png");
        this.cursor.loadFrame("/ball/4.png");
        this.cursor.loadFrame("/ball/5.png");
        ((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
    }

    public final void onLoad() {
        try {
            this.background4 = Image.createImage("/Menu/khungMenu.png");
            this.titleImage = Image.createImage("/Menu/stPause.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void onSizeChanged() {
    }

    public final void onShow() {
        PopupDialog.rightButton = new Dialog(null, new PauseCallbackAction(this));
    }

    /**
     * The index must be 0 to 3, since it indexes optionKeys directly. Options are matched by key
     * string, not by position.
     */
    public final void activateOption(int option) {
        if (this.optionKeys[option].equals("stChoiTiep")) {
            ScreenManager.getInstance().continueGame();
            if (KeyInput.soundOn) {
                SoundManager.gameplayMusic.play();
            }
        } else {
            if (this.optionKeys[option].equals("stChoiLai")) {
                // levelNumber is 1-based, hence the -1. A level with a best score of zero or more
                // restarts straight away through CombatScreen; otherwise a prompt appears whose
                // buttons depend on whether credits exceed 1.
                if (GameConfig.bestScores[GameScreen2.levelNumber - 1] >= 0.0D) {
                    CombatScreen.getInstance().start(5, new ReloadAction(null));
                    return;
                }

                if (GameConfig.credits > 1.0D) {
                    // This prompt offers a confirm button and a close button. With credits of 1 or
                    // less, the prompt below has only a dismiss button.
                    PopupDialog.showWithButtons(DialogTexts.incompleteRoundPrompt[0], new Dialog(ToolbarIcons.icons[0], new Context(this)), new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot1], new CloseDialogAction(this)), null);
                    PopupDialog.leftPopupButton.setBounds(-1, -1, -1, -1);
                    PopupDialog.centerPopupButton.setBounds(-3, -1, -1, -1);
                } else {
                    PopupDialog.showWithButtons(DialogTexts.playTurnPrompt[0], null, null, new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot1], new DismissDialogAction(this)));
                    PopupDialog.rightPopupButton.setBounds(-2, -1, -1, -1);
                }

                return;
            }

            if (this.optionKeys[option].equals("stAmThanh")) {
                // Flips the global sound flag and tests the new value in one step, and the
                // toggle's frame follows it.
                if (KeyInput.soundOn = !KeyInput.soundOn) {
                    this.soundToggle.currentFrame = 0;
                } else {
                    this.soundToggle.currentFrame = 1;
                }

                return;
            }

            if (this.optionKeys[option].equals("stVeMenu")) {
                // Going to screen 4 happens at once only for a level with a best score of zero or
                // more; otherwise the player must confirm in a popup.
                if (GameConfig.bestScores[GameScreen2.levelNumber - 1] >= 0.0D) {
                    ScreenManager.getInstance().showScreen(4);
                    if (KeyInput.soundOn) {
                        SoundManager.menuMusic.play();
                    }
                } else {
                    PopupDialog.showWithButtons(DialogTexts.incompleteRoundExitPrompt[0], new Dialog(ToolbarIcons.icons[0], new ResumeGameAction(this)), new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot1], new CloseDialogAction(this)), null);
                    PopupDialog.leftPopupButton.setBounds(-1, -1, -1, -1);
                    PopupDialog.centerPopupButton.setBounds(-3, -1, -1, -1);
                }
            }
        }

    }

    public final void update() {
        // advance the cursor animation every third tick
        ++this.cursor.age;
        if (this.cursor.age > 2) {
            this.cursor.age = 0;
            this.cursor.currentFrame++;
            // Wraps to frame 0 after the last frame, so the six cursor frames cycle once every 18
            // updates.
            if (this.cursor.currentFrame >= this.cursor.frameTotal) {
                this.cursor.currentFrame = 0;
            }
        }

    }

    public final void onKeys(boolean[] keys, boolean[] keyStates, int keyCode) {
        Util.remapKeys(keys);
        if (!PopupDialog.handleSoftKey()) {
            int previous;
            // Key 12 moves the selection toward the first option and key 13 toward the last. The
            // old index is kept so its option can go back to the plain frame. At either end the
            // index is clamped and nothing else changes, but the press is still consumed.
            if (keys[12]) {
                previous = this.selectedIndex;
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                } else {
                    this.cursor.setPosition(((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15.0, ((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2);
                    ((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
                    ((FrameAnimation)this.menuItems.elementAt(previous)).currentFrame = 0;
                }

                keys[12] = false;
                return;
            }

            if (keys[13]) {
                previous = this.selectedIndex;
                ++this.selectedIndex;
                if (this.selectedIndex >= this.optionKeys.length) {
                    this.selectedIndex = this.optionKeys.length - 1;
                } else {
                    this.cursor.setPosition(((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15.0, ((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2);
                    ((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
                    ((FrameAnimation)this.menuItems.elementAt(previous)).currentFrame = 0;
                }

                keys[13] = false;
                return;
            }
        }

    }

    public final void onPointerPressed(int x, int y) {
        if (!PopupDialog.handlePointer(x, y)) {
            // Only taps within the options' width count; a tap outside it leaves the selection as
            // it is.
            if (x < this.centerX - this.itemWidth / 2 || x > this.centerX + this.itemWidth / 2) {
                return;
            }

            int previous = this.selectedIndex;
            // Each row is an option plus the gap below it. With firstItemY 73 and 45-pixel rows, y
            // = 120 gives (120 - 73) / 45 = 1. Integer division rounds toward zero, so taps up to
            // one row above the first option also give 0.
            this.selectedIndex = (y - this.firstItemY) / (this.itemHeight + this.itemGap);
            if (this.selectedIndex < 0) {
                // Rows outside the menu restore the old index and do nothing else.
                this.selectedIndex = previous;
                return;
            }

            if (this.selectedIndex >= this.optionKeys.length) {
                this.selectedIndex = previous;
                return;
            }

            // first tap selects, a second tap on the same option activates it
            if (this.selectedIndex != previous) {
                this.cursor.setPosition(((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15.0, ((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2);
                ((FrameAnimation)this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
                ((FrameAnimation)this.menuItems.elementAt(previous)).currentFrame = 0;
            } else {
                this.activateOption(this.selectedIndex);
            }
        }

    }

    public final void onPointerDragged(int x, int y) {
    }

    public final void onPointerReleased(int x, int y) {
    }

    public final void paintBackground(Graphics g) {
        // Only the title is drawn here. Each option's frame image and its current frame are drawn
        // in paintContent(), both anchored at top and horizontal centre (17), with the cursor and
        // toggle centred (3).
        g.drawImage(this.titleImage, this.titleCenterX, this.titleY, 17);
    }

    public final void paintContent(Graphics g) {
        if (this.menuItems != null && this.menuItems.size() > 0) {
            for(int index = 0; index < this.menuItems.size(); ++index) {
                if (this.menuItems.elementAt(index) != null) {
                    g.drawImage(this.background4, (int)((FrameAnimation)this.menuItems.elementAt(index)).x, (int)((FrameAnimation)this.menuItems.elementAt(index)).y, 17);
                    ((FrameAnimation)this.menuItems.elementAt(index)).drawFrame(g, 17);
                }
            }
        }

        this.cursor.drawFrame(g, 3);
        this.soundToggle.drawFrame(g, 3);
        PopupDialog.paint(g);
    }

    public final void onBack() {
    }
}
