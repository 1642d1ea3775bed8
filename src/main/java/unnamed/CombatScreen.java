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
    public Action gauge;
    // the page id being loaded; 0 runs no action
    public int mode;
    // percent loaded
    public int value;
    public int tick;
    public boolean finished;
    // the action has run: the curtain opens
    public boolean paused;
    // heights of the upper and lower curtain and how fast they open
    public int valueA;
    public int valueB;
    public int stepA;
    public int stepB;

    public static CombatScreen getInstance() {
        if (instance == null) {
            instance = new CombatScreen();
        }
        return instance;
    }

    public final void start(int pageId, Action action) {
        SpriteSheet sheet = new SpriteSheet();
        sheet.loadResource("/icon_toolbar/select.sprite");
        this.animation = sheet.animations[0];
        this.mode = pageId;
        this.gauge = action;
        this.value = 0;
        this.tick = 0;
        this.finished = false;
        this.paused = false;
        this.valueA = KeyInput.screenHeight / 2;
        this.valueB = KeyInput.screenHeight - this.valueA;
        this.stepA = this.valueA / 8 + 1;
        this.stepB = this.valueB / 8 + 1;
        current = this;
    }

    public final void paint(Graphics g) {
        int width = KeyInput.screenWidth;
        int height = KeyInput.screenHeight;
        g.setColor(0);
        if (this.paused) {
            g.fillRect(0, 0, width, this.valueA);
            g.fillRect(0, height - this.valueB, width, this.valueB);
            return;
        }
        g.fillRect(0, 0, width, height);
        this.animation.paint(width / 2, height / 2 - 30, g);
        int barWidth = width / 2;
        g.setColor(0xFFFFFF);
        g.drawRect((width - barWidth) / 2, height / 2 + 10, barWidth, 8);
        g.fillRect((width - barWidth) / 2 + 2, height / 2 + 12, (barWidth - 3) * this.value / 100, 5);
        Util.drawOutlinedText(g, "Loading " + this.value + "%", width / 2, height / 2 + 24, 2, 0xFFFFFF, 0);
    }
}
