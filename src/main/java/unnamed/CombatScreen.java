package unnamed;

import javax.microedition.lcdui.Graphics;

/*
 * The loading overlay: GameCanvas.run fills the gauge; when it is full the action runs
 * (it sets up the next page) and the overlay opens like a curtain over that page.
 */
public final class CombatScreen {
    public static CombatScreen current;
    private static CombatScreen instance;
    public SpriteSequence animation;
    public Action action;
    // the page id being loaded; 0 runs no action
    public int pageId;
    // percent loaded
    public int percent;
    public int tick;
    public boolean finished;
    // the action has run: the curtain opens
    public boolean opening;
    // heights of the upper and lower curtain and how fast they open
    public int topHeight;
    public int bottomHeight;
    public int topStep;
    public int bottomStep;

    /**
     * There is one shared overlay; start resets every field, so it can be reused without a new
     * object.
     */
    public static CombatScreen getInstance() {
        if (instance == null) {
            instance = new CombatScreen();
        }
        return instance;
    }

    /**
     * Resets the overlay for a new load and makes it current. The two curtain halves cover the
     * whole screen, and the top half is the smaller one when the height is odd.
     */
    public final void start(int pageId, Action action) {
        SpriteSheet sheet = new SpriteSheet();
        sheet.loadResource("/icon_toolbar/select.sprite");
        this.animation = sheet.animations[0];
        this.pageId = pageId;
        this.action = action;
        this.percent = 0;
        this.tick = 0;
        this.finished = false;
        this.opening = false;
        this.topHeight = KeyInput.screenHeight / 2;
        this.bottomHeight = KeyInput.screenHeight - this.topHeight;
        // Adding one keeps each step above zero even on tiny screens: a height of 160 gives halves
        // of 80 and steps of 11.
        this.topStep = this.topHeight / 8 + 1;
        this.bottomStep = this.bottomHeight / 8 + 1;
        current = this;
    }

    public final void paint(Graphics g) {
        int width = KeyInput.screenWidth;
        int height = KeyInput.screenHeight;
        g.setColor(0);
        // While opening, only the two black bands are drawn, so what lies between them shows
        // through.
        if (this.opening) {
            g.fillRect(0, 0, width, this.topHeight);
            g.fillRect(0, height - this.bottomHeight, width, this.bottomHeight);
            return;
        }
        g.fillRect(0, 0, width, height);
        this.animation.paint(width / 2, height / 2 - 30, g);
        int barWidth = width / 2;
        g.setColor(0xFFFFFF);
        g.drawRect((width - barWidth) / 2, height / 2 + 10, barWidth, 8);
        // The fill sits 2 pixels inside the 8-high frame. At 100 percent it is barWidth - 3 wide,
        // which is 117 on a 240-wide screen.
        g.fillRect((width - barWidth) / 2 + 2, height / 2 + 12, (barWidth - 3) * this.percent / 100, 5);
        Util.drawOutlinedText(g, "Loading " + this.percent + "%", width / 2, height / 2 + 24, 2, 0xFFFFFF, 0);
    }
}
