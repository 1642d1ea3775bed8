/*
 * Shows the result of a finished round. start() sets the score and star targets and picks which
 * icon buttons appear and which one is preselected; it may also open a popup. update() moves the
 * shown values toward those targets, and the two paint methods draw them with the row of buttons.
 * start() reads sizes of images that onLoad() loads, so those images must already be loaded when
 * start() runs. A confirmed button runs the action that onShow() installs as the right soft
 * button.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class EndGameScreen extends Page {
    private Image background2;
    private Image titleImage;
    private Image[] starImages;
    private Image[] filledStarImages;
    private Image digitImage;
    public int levelIndex;
    private int displayedScore;
    private int targetScore;
    private int starsShown;
    private int starsTarget;
    private int scoreStep;
    private int starFrame;
    public int selectedIndex;
    private int itemCount;
    public int[] itemValues;
    private int titleX;
    private int titleY;
    private boolean won;
    private boolean allCollected;
    private int totalStars;
    private int menuX;
    private int menuY;
    private int itemGap;
    private int itemWidth;
    private int itemHeight;
    private int bounceOffset;
    private int frameCounter;
    private int starsX;
    private int starsY;
    private int starGap;

    public EndGameScreen() {
        this.show();
    }

    public final void show() {
        super.show();
        this.won = true;
    }

    public final void start(int levelIndex, int targetScore, int starsTarget, boolean won) {
        this.won = won;
        this.totalStars = 0;

        // Sums the best stars over all 24 levels and skips negative entries, so values 3, -1, 2
        // with the rest 0 give 5.
        for(int level = 0; level < 24; ++level) {
            if (GameConfig.bestStars[level] >= 0) {
                this.totalStars += GameConfig.bestStars[level];
            }
        }

        this.totalStars += GameConfig.boughtStars;

        // Bought stars are added after the sum, so this clamp keeps the total at zero or more even
        // when that addition makes it negative.
        if (this.totalStars < 0) {
            this.totalStars = 0;
        }

        if (this.won) {
            this.starsTarget = starsTarget;
        } else {
            // A lost round never reveals any stars, whatever starsTarget was passed.
            this.starsTarget = 0;
        }

        this.levelIndex = levelIndex;
        this.starsShown = 0;
        this.displayedScore = 0;
        this.targetScore = targetScore;
        // The count-up takes about 15 updates. A target of 1000 gives a step of 66, which reaches
        // 990 after 15 updates and is clamped to 1000 on the 16th. A target below 15 gives a step
        // of 1.
        this.scoreStep = Math.max(1, this.targetScore / 15);
        this.starFrame = 0;

        if (!this.won) {
            try {
                // Replaces the title that onLoad() loaded; if loading fails, the previous title
                // image stays.
                this.titleImage = Image.createImage("/EndGame/stThua.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.starGap = 10;
        // Centres the three star slots. With a 240-pixel screen and 40-pixel stars, starsX is 120
        // - (60 + 10) = 50, so the slots sit at 50, 100 and 150 and end at 190.
        this.starsX = KeyInput.screenWidth / 2 - (this.starImages[0].getWidth() * 3 / 2 + this.starGap);
        this.starsY = KeyInput.screenHeight / 2 - this.starImages[0].getHeight() / 2;
        this.titleX = KeyInput.screenWidth / 2;
        // The title is drawn bottom-anchored (anchor 33) at this y, so it sits 5 pixels above the
        // stars.
        this.titleY = this.starsY - 5;
        // Preselects the third button. Every path below that adds no third button resets this to
        // 0, so the index stays in range.
        this.selectedIndex = 2;
        // Each button is stored as its icon index in decimal text, and the parsing loop after the
        // menu is built turns these back into itemValues.
        Vector items;
        (items = new Vector()).addElement((new StringBuffer()).append("").append(ToolbarIcons.iconSlot7).toString());
        items.addElement((new StringBuffer()).append("").append(ToolbarIcons.iconSlot9).toString());
        int index;
        // From level index 24 on, only the iconSlot10 button can be added. Below 24, a won round
        // may add the iconSlot6 button, and the iconSlot10 button may follow it.
        if (this.levelIndex >= 24) {
            this.allCollected = true;

            for(index = 0; index < 24; ++index) {
                // A best score of exactly -1 on any of the 24 levels makes allCollected false, and
                // the loop stops at the first such level.
                if (GameConfig.bestScores[index] == -1.0D) {
                    this.allCollected = false;
                    break;
                }
            }

            if (this.allCollected) {
                items.addElement((new StringBuffer()).append("").append(ToolbarIcons.iconSlot10).toString());
            } else {
                this.selectedIndex = 0;
            }
        } else {
            if (this.won) {
                // worldOpen is indexed by groups of six levels, so levelIndex 7 checks group 1.
                // The extra button needs both the level flag and its group to be open.
                if (this.levelIndex < 24 && GameConfig.levelOpen[this.levelIndex] != 0 && GameConfig.worldOpen[this.levelIndex / 6] == 1) {
                    items.addElement((new StringBuffer()).append("").append(ToolbarIcons.iconSlot6).toString());
                } else {
                    this.selectedIndex = 0;
                    // Only a closed group opens the popup; a closed level in an open group just
                    // falls back to the first button. The popup's number is the group's required
                    // stars minus totalStars, so 30 and 22 give 8.
                    if (this.levelIndex < 24 && GameConfig.worldOpen[this.levelIndex / 6] == 0) {
                        // tell the player how many coins are still needed to unlock the next group of levels
                        PopupDialog.showWithButtons((DialogTexts.newPlayerWarning = new String[]{new StringBuffer().append("You also lack").append(GameConfig.worldStarsNeeded[this.levelIndex / 6] - this.totalStars).append("How to unlock the lock screen next .").toString(), ""})[0], null, null, new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot1], new ResumeMenuAction(this)));
                        PopupDialog.rightPopupButton.setBounds(-2, -1, -1, -1);
                    }
                }
            } else {
                this.selectedIndex = 0;
            }

            this.allCollected = true;

            // This check runs after the possible iconSlot6 button, so the iconSlot10 button always
            // lands last in the row.
            for(index = 0; index < 24; ++index) {
                if (GameConfig.bestScores[index] == -1.0D) {
                    this.allCollected = false;
                    break;
                }
            }

            if (this.allCollected) {
                items.addElement((new StringBuffer()).append("").append(ToolbarIcons.iconSlot10).toString());
            }
        }

        this.itemCount = items.size();
        this.itemValues = new int[this.itemCount];

        for(index = 0; index < this.itemValues.length; ++index) {
            this.itemValues[index] = Integer.parseInt((String)items.elementAt(index));
        }

        this.itemWidth = 35;
        this.itemHeight = 36;
        this.itemGap = 5;
        this.bounceOffset = 0;
        // Centres the button row. Three 35-pixel buttons with 5-pixel gaps span 3 * 40 - 5 = 115
        // pixels, so on a 240-pixel screen menuX is 120 - 57 = 63.
        this.menuX = KeyInput.screenWidth / 2 - (this.itemCount * (this.itemWidth + this.itemGap) - this.itemGap) / 2;
        // Places the buttons under the stars, a 5-pixel gap, the score row (the height of
        // digitImage, where paintContent draws the score) and a further 10 pixels.
        this.menuY = this.starsY + this.starImages[0].getHeight() + 5 + this.digitImage.getHeight() + 10;
        this.frameCounter = 0;
    }

    public final void onLoad() {
        try {
            Image.createImage("/Menu/khungMenu.png");
            this.titleImage = Image.createImage("/EndGame/stThang.png");
            this.background2 = Image.createImage("/EndGame/bgEndGame.png");
            this.starImages = new Image[3];

            int index;
            for(index = 0; index < this.starImages.length; ++index) {
                this.starImages[index] = Image.createImage((new StringBuffer()).append("/EndGame/NgoiSaoAn_").append(index).append(".png").toString());
            }

            this.filledStarImages = new Image[3];

            for(index = 0; index < this.filledStarImages.length; ++index) {
                this.filledStarImages[index] = Image.createImage((new StringBuffer()).append("/EndGame/NgoiSaoHien_").append(index).append(".png").toString());
            }

            this.digitImage = Image.createImage("/Menu/number_0.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void onSizeChanged() {
    }

    public final void onShow() {
        PopupDialog.rightButton = new Dialog(null, new MenuSelectAction2(this));
    }

    public final void update() {
        // Counts the shown score up by scoreStep and clamps the last step so it lands exactly on
        // targetScore.
        if (this.displayedScore < this.targetScore) {
            this.displayedScore += this.scoreStep;
            if (this.displayedScore >= this.targetScore) {
                this.displayedScore = this.targetScore;
            }
        }

        if (this.starsShown < this.starsTarget) {
            // starFrame runs from 1 to 5, so a new star appears every fifth update until
            // starsTarget stars are shown.
            ++this.starFrame;
            if (this.starFrame > 4) {
                this.starFrame = 0;
                ++this.starsShown;
            }
        }

        ++this.frameCounter;
        // Every fourth update flips the bounce, and the first flip goes from 0 to -3. The return
        // stops the second test from flipping it straight back.
        if (this.frameCounter > 3) {
            this.frameCounter = 0;
            if (this.bounceOffset >= 0) {
                this.bounceOffset = -3;
                return;
            }

            if (this.bounceOffset < 0) {
                this.bounceOffset = 3;
            }
        }

    }

    public final void onKeys(boolean[] keys, boolean[] keyStates, int keyCode) {
        label41: {
            Util.remapKeys(keys);
            // Keys reach the menu only when the popup layer neither consumed them nor has a popup
            // open.
            if (!PopupDialog.handleSoftKey()) {
                if (PopupDialog.popupMode) {
                    break label41;
                }

                // Key 14 moves the selection one button back and key 15 one button forward,
                // clamped to the row. Clearing the flag consumes the press.
                if (keys[14]) {
                    --this.selectedIndex;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = 0;
                    }

                    keys[14] = false;
                    return;
                }

                if (keys[15]) {
                    ++this.selectedIndex;
                    if (this.selectedIndex >= this.itemCount) {
                        this.selectedIndex = this.itemCount - 1;
                    }

                    keys[15] = false;
                }
            }

            return;
        }
    }

    public final void onPointerPressed(int x, int y) {
        if (!PopupDialog.handlePointer(x, y)) {
            if (PopupDialog.popupMode) {
                return;
            }

            // The hit area covers the row including the trailing gap of the last button, and
            // reaches 15 pixels above and below the buttons.
            if (x >= this.menuX && x <= this.menuX + this.itemCount * (this.itemWidth + this.itemGap) && y >= this.menuY - 15 && y <= this.menuY + this.itemHeight + 15) {
                int previous = this.selectedIndex;
                // Each column is a button plus the gap after it. With menuX 63, x = 110 gives (110
                // - 63) / 40 = 1. A tap in the last trailing gap gives itemCount, which is clamped
                // and returns without confirming.
                this.selectedIndex = (x - this.menuX) / (this.itemWidth + this.itemGap);
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                    return;
                }

                if (this.selectedIndex >= this.itemCount) {
                    this.selectedIndex = this.itemCount - 1;
                    return;
                }

                // tapping the already selected item confirms it
                if (this.selectedIndex == previous) {
                    // Runs the same action that onShow() installed on the right soft button.
                    PopupDialog.rightButton.action.perform();
                }
            }
        }

    }

    public final void onPointerDragged(int x, int y) {
    }

    public final void onPointerReleased(int x, int y) {
    }

    public final void paintBackground(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
        g.drawImage(this.background2, KeyInput.screenWidth / 2, KeyInput.screenHeight / 2, 3);

        for(int index = 0; index < this.itemCount; ++index) {
            // The selected button is skipped here and drawn raised in paintContent().
            if (index != this.selectedIndex) {
                g.drawImage(ToolbarIcons.icons[this.itemValues[index]], this.menuX + index * (this.itemWidth + this.itemGap), this.menuY, 20);
            }
        }

        Util.drawBackground(g);
        g.drawImage(this.titleImage, this.titleX, this.titleY, 33);
    }

    public final void paintContent(Graphics g) {
        int index;
        for(index = 0; index < this.starImages.length; ++index) {
            // Empty slots are drawn first, so the earned stars drawn next cover the first
            // starsShown of them.
            g.drawImage(this.starImages[index], this.starsX + index * (this.starImages[index].getWidth() + this.starGap), this.starsY, 20);
        }

        for(index = 0; index < this.starsShown; ++index) {
            g.drawImage(this.filledStarImages[index], this.starsX + index * (this.filledStarImages[index].getWidth() + this.starGap), this.starsY, 20);
        }

        Util.drawNumber(g, this.digitImage, this.displayedScore, KeyInput.screenWidth / 2, this.starsY + this.starImages[0].getHeight() + 5, 2);
        // The selected button is drawn 5 pixels up and then shifted by bounceOffset, so it sits 8
        // or 2 pixels above the row.
        g.drawImage(ToolbarIcons.icons[this.itemValues[this.selectedIndex]], this.menuX + this.selectedIndex * (this.itemWidth + this.itemGap), this.menuY + this.bounceOffset - 5, 20);
        PopupDialog.paint(g);
    }

    public final void onBack() {
    }
}
