/*
 * Shows a framed panel of text sections that scroll upward inside a fixed band and start again
 * from its bottom. show() takes the layout from the size of frameImage, builds the sections as
 * heading-and-body pairs, and wraps each body to fit. paintContent() draws only the lines inside
 * the band and moves the text up one pixel per call unless scrolling is paused. A press on key 16,
 * or any tap the popup layer does not take, toggles the pause. show() reads frameImage, so
 * onLoad() must have loaded it by then.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InfoScreen extends Page {
    private Image background3;
    private Image panelImage;
    private Image frameImage;
    private int panelX;
    private int panelY;
    private int drawX;
    private int drawY;
    private int frameX;
    private int frameY;
    private int frameWidth;
    private int frameHeight;
    private boolean scrollPaused = false;
    /**
     * Holds one array of wrapped body lines per section, parallel to infoText.
     */
    private String[][] wrappedLines = null;
    private int scrollY;
    private int scrollTop = 0;
    private int textX = 0;
    private int scrollRange;
    private String[][] infoText;

    public InfoScreen() {
        this.show();
    }

    public final void show() {
        this.panelX = KeyInput.screenWidth / 2 - 26;
        this.panelY = KeyInput.screenHeight / 2;
        super.show();
        this.drawX = this.panelX;
        // The panel title is drawn top-anchored 130 pixels above the centre, clamped to the top
        // edge.
        this.drawY = this.panelY - 130;
        if (this.drawY < 0) {
            this.drawY = 0;
        }

        this.frameX = this.panelX;
        this.frameY = this.panelY;
        this.frameWidth = this.frameImage.getWidth();
        this.frameHeight = this.frameImage.getHeight();
        this.infoText = new String[][]{
                {
                        "Road To The Goal", "Version 1.0"
                },
                {
                        "Translated by translator.example", "- Category: Intellectual , hilarious . \n- Ages : 6-30 years of age from - Purpose : train visibility and dexterity of the player .",
                },
                { "B. Sample Studio", "English Translation By www.translator.example" },
                { "C. Customer Care", "- CCU \nswitchboard : \n1,900,000,000 ." },
                {
                        "D. Implementation", "Programming : Alex Example . \n\u00a0 Graphics: Sam Sample . \u00a0 \nQC : Chris Demo . \u00a0 PM Pat Placeholder .",
                }
        };
        // The text starts at the frame's vertical centre, halfway down the panel.
        this.scrollY = this.panelY;
        this.scrollPaused = false;
        this.wrappedLines = new String[this.infoText.length][];

        for(int section = 0; section < this.wrappedLines.length; ++section) {
            // Bodies are wrapped to the frame width less 40, which matches the 20-pixel inset of
            // textX on each side.
            this.wrappedLines[section] = Util.bigFont.wrapText(this.infoText[section][1], this.frameWidth - 40);
        }

        this.textX = this.panelX - this.frameWidth / 2 + 20;
        this.scrollTop = this.panelY - this.frameHeight / 2 + 40;
        this.scrollRange = this.frameHeight - 60;
    }

    public final void onLoad() {
        try {
            this.background3 = Image.createImage("/EndGame/bgEndGame.png");
            this.panelImage = Image.createImage("/Menu/stInfo.png");
            this.frameImage = Image.createImage("/Menu/khung.png");
        } catch (Exception e) {
        }

    }

    public final void onSizeChanged() {
    }

    /**
     * Places the main-menu button 120 pixels left of panelX, with its bottom edge 110 pixels below
     * the panel centre.
     */
    public final void onShow() {
        (PopupDialog.leftButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot4], new MainMenuAction(this))).setBounds(this.panelX - 120, this.panelY + 110 - PopupDialog.leftButton.icon.getHeight(), -1, -1);
    }

    public final void update() {
    }

    public final void onKeys(boolean[] keys, boolean[] keyStates, int keyCode) {
        if (!PopupDialog.handleSoftKey() && keys[16]) {
            this.scrollPaused = !this.scrollPaused;
            keys[16] = false;
        }

    }

    public final void onPointerPressed(int x, int y) {
        if (!PopupDialog.handlePointer(x, y)) {
            this.scrollPaused = !this.scrollPaused;
        }

    }

    public final void paintBackground(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
        g.drawImage(this.background3, KeyInput.screenWidth / 2, KeyInput.screenHeight / 2, 3);
        g.drawImage(this.frameImage, this.frameX, this.frameY, 3);
        g.drawImage(this.panelImage, this.drawX, this.drawY, 17);
    }

    public final void paintContent(Graphics g) {
        if (this.infoText != null) {
            int y = this.scrollY;

            for(int section = 0; section < this.infoText.length; ++section) {
                // A line is drawn only while its y lies inside the band. Headings and body lines
                // pass different colour arguments.
                if (y > this.scrollTop && y < this.scrollTop + this.scrollRange - Util.bigFont.lineHeight) {
                    Util.drawOutlinedText(g, this.infoText[section][0], this.textX, y, 0, 26316, 16777215);
                }

                int lineY = y + Util.bigFont.lineHeight;

                for(int line = 0; line < this.wrappedLines[section].length; ++line) {
                    if (lineY > this.scrollTop && lineY < this.scrollTop + this.scrollRange - Util.bigFont.lineHeight) {
                        Util.drawOutlinedText(g, this.wrappedLines[section][line], this.textX, lineY, 0, 0, 16777215);
                    }

                    lineY += Util.bigFont.lineHeight;
                }

                // Leaves one blank line between sections.
                y = lineY + Util.bigFont.lineHeight;
            }

            // the text scrolls upward and starts again at the bottom once it has left the frame
            if (!this.scrollPaused) {
                if (y < this.scrollTop) {
                    // y now lies just below the last section, so once it is above scrollTop all
                    // the text has left the band. Restarting at the lowest drawable y (224 in the
                    // example above) brings the text back in from the bottom. Scrolling happens
                    // during painting, so its speed follows the paint rate.
                    this.scrollY = this.scrollTop + this.scrollRange - Util.bigFont.lineHeight;
                } else {
                    --this.scrollY;
                }
            }
        }

        PopupDialog.paint(g);
    }

    public final void onBack() {
    }
}
