/*
 * Shows the saved high-score table. show() lays the screen out from the screen size and the frame
 * image, and collects each non-empty entry of GameConfig.playerNames with its score, trimmed by
 * Util.fitText to fit half the frame width. paintBackground draws a black fill, the background,
 * the frame and the title; paintContent then draws a header, an underline, one row per collected
 * entry and the popup. onShow creates the only soft button, which runs MainMenuAction, and all key
 * and pointer input goes straight to PopupDialog.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HighScoreScreen extends Page {
    private Image backgroundImage;
    private Image highScoreTitle;
    private Image frameImage;
    private int panelX;
    private int centerY;
    private int titleX;
    private int titleY;
    private int panelDrawX;
    private int panelDrawY;
    private int contentWidth;
    private int contentHeight;
    private int nameColumnX;
    private int headerY;
    private int rowGap;
    private int rowHeight;
    private Vector names;
    private Vector scores;

    public HighScoreScreen() {
        show();
    }

    public final void show() {
        // panelX is 26 px left of the horizontal centre; for example, a 240 px wide screen gives
        // 94.
        panelX = KeyInput.screenWidth / 2 - 26;
        centerY = KeyInput.screenHeight / 2;
        super.show();

        // frameImage must already be loaded when super.show() returns, because its size is read
        // just below.
        titleX = panelX;
        // The title sits 130 px above the vertical centre, clamped to 0 on short screens; for
        // example, a height of 200 gives -30, which is stored as 0.
        titleY = centerY - 130;
        if (titleY < 0) {
            titleY = 0;
        }
        panelDrawX = panelX;
        panelDrawY = centerY;
        contentWidth = frameImage.getWidth();
        contentHeight = frameImage.getHeight();

        // Both lists are rebuilt on every show, so entries do not pile up across visits.
        this.names = new Vector();
        this.scores = new Vector();

        // Empty names are skipped, so table row i need not match GameConfig index i. Names and
        // scores are added as a pair, which keeps the two vectors aligned.
        for (int i = 0; i < GameConfig.playerNames.length; i++) {
            if (!GameConfig.playerNames[i].equals("")) {
                String name = Util.fitText(Util.bigFont,
                        GameConfig.playerNames[i],
                        this.contentWidth / 2 - 15);
                this.names.addElement(name);
                String score = Util.fitText(Util.bigFont,
                        "" + (int) GameConfig.topScores[i],
                        this.contentWidth / 2 - 15);
                this.scores.addElement(score);
            }
        }

        rowGap = 5;
        nameColumnX = panelDrawX;
        // panelDrawY is the frame's centre, since the frame is drawn with anchor 3
        // (HCENTER|VCENTER), so the header lands 35 px below the frame's top edge.
        headerY = panelDrawY - contentHeight / 2 + 35;
        rowHeight = Util.bigFont.height;

    }

    public final void onLoad() {
        try {
            backgroundImage = Image.createImage("/EndGame/bgEndGame.png");
            highScoreTitle = Image.createImage("/Menu/stHighScore.png");
            frameImage = Image.createImage("/Menu/khung.png");
        } catch (Exception e) {
        }
    }

    public final void onSizeChanged() {
    }

    public final void onShow() {
        PopupDialog.leftButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot4], new MainMenuAction(this));
        PopupDialog.leftButton.setBounds(panelX - 120, centerY + 110 - PopupDialog.leftButton.icon.getHeight(), -1, -1);
    }

    public final void update() {
    }

    public final void onKeys(boolean[] pressed, boolean[] held, int index) {
        PopupDialog.handleSoftKey();
    }

    public final void onPointerPressed(int x, int y) {
        PopupDialog.handlePointer(x, y);
    }

    public final void paintBackground(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
        graphics.drawImage(backgroundImage, KeyInput.screenWidth / 2, KeyInput.screenHeight / 2, 3);
        graphics.drawImage(frameImage, panelDrawX, panelDrawY, 3);
        graphics.drawImage(highScoreTitle, titleX, titleY, 17);
    }

    public final void paintContent(Graphics graphics) {
        // The two columns mirror each other, 15 px inside the frame's left and right edges. The
        // argument after y is 0 for the left column, 1 for the right column and 2 for the centred
        // dash.
        Util.drawOutlinedText(graphics, "Name",
                nameColumnX - contentWidth / 2 + 15,
                headerY, 0, 10027008, 16777215);
        Util.drawOutlinedText(graphics, "Point",
                nameColumnX + contentWidth / 2 - 15,
                headerY, 1, 10027008, 16777215);
        // Draws a separator that is two pixels tall (drawRect with height 1), one pixel below the
        // header text, spanning the frame width minus 15 px on each side.
        graphics.setColor(6710988);
        graphics.drawRect(nameColumnX - contentWidth / 2 + 15,
                headerY + rowHeight + 1,
                contentWidth - 30,
                1);

        // Row i sits at headerY + (i+1)*(rowHeight+rowGap). With a 16 px font, row 0's text is at
        // headerY + 24 and row 1's at headerY + 45; the dash is drawn 2 px lower than the name and
        // score.
        for (int i = 0; i < names.size(); i++) {
            Util.drawOutlinedText(graphics, " - ",
                    nameColumnX, headerY + (i + 1) * (rowHeight + rowGap) + 5,
                    2, 26316, 16777215);
            Util.drawOutlinedText(graphics, (String) names.elementAt(i),
                    nameColumnX - contentWidth / 2 + 15,
                    headerY + (i + 1) * (rowHeight + rowGap) + 3,
                    0, 26316, 16777215);
            Util.drawOutlinedText(graphics, (String) scores.elementAt(i),
                    nameColumnX + contentWidth / 2 - 15,
                    headerY + (i + 1) * (rowHeight + rowGap) + 3,
                    1, 26316, 16777215);
        }

        PopupDialog.paint(graphics);
    }

    public final void onBack() {
    }
}
