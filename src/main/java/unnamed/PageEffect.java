/*
 * Singleton page transition effect. The constructor loads five frames from the EffectChangePage
 * resources. startAt places the sprite and makes it visible, and paint blacks out the screen
 * except for a window around the sprite, which it frames with four rotated copies of the current
 * frame. paint only reads delay and changes none of the timers.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PageEffect {
	public int phase = 0;
	private int targetX;
	private int targetY;
	private int frameWidth;
	private int frameHeight;
	public int timer;
	public FrameAnimation effectSprite;
	public Action onFinish;
	public boolean animating;
	public boolean done;
	public int delay;
	public boolean playingForward;
	public boolean playingBackward;
	public static PageEffect instance;

	public static PageEffect getInstance() {
		if (instance == null)
			instance = new PageEffect();
		return instance;
	}

	public final void startAt(int posX, int posY) {
		targetX = posX;
		targetY = posY;
		effectSprite.setPosition(targetX, targetY);
		effectSprite.currentFrame = 1;
		effectSprite.visible = true;
		playingBackward = true;
		delay = 5;
	}

	public final void startWithCallback(int levelX, Action callbackAction) {
		phase = 2;
		onFinish = callbackAction;
		animating = true;
		timer = 10;
		if (KeyInput.soundOn)
			SoundManager.playEffect();
	}

	public PageEffect() {
		animating = false;
		done = false;
		playingForward = false;
		targetX = 0;
		playingBackward = false;
		targetY = 0;
		frameWidth = 0;
		frameHeight = 0;
		effectSprite = new FrameAnimation(0, 0, 0, 0);
		effectSprite.allocFrames(5);
		
		for (int i = 0; i < effectSprite.frames.length; ++i) {
			effectSprite.loadFrame("/EffectChangePage/" + i + ".png");
		}

		effectSprite.visible = false;
		// The window is twice a frame's size because four copies of the frame surround the sprite
		// position.
		frameWidth = effectSprite.frames[effectSprite.currentFrame].getWidth() << 1;
		frameHeight = effectSprite.frames[effectSprite.currentFrame]
				.getHeight() << 1;
		instance = this;
	}

	public void paint(Graphics g) {
		if (delay <= 0) {
			if (effectSprite.visible) {
				g.setColor(0);
				// Four black bands cover left of, above, right of and below the window; with x 120
				// and frameWidth 80 the left band is 81 wide and the right one starts at 160.
				g.fillRect(0, 0,
						(int) (effectSprite.x - frameWidth / 2) + 1,
						KeyInput.screenHeight);
				g.fillRect(0, 0,
						KeyInput.screenWidth,
						(int) (effectSprite.y - frameHeight / 2) + 1);
				g.fillRect(
						(int) (effectSprite.x + frameWidth / 2),
						0,
						(int) (KeyInput.screenWidth - effectSprite.x + frameWidth / 2),
						KeyInput.screenHeight);
				g.fillRect(
						0,
						(int) (effectSprite.y + frameHeight / 2),
						KeyInput.screenWidth,
						(int) (KeyInput.screenHeight - effectSprite.y + frameHeight / 2));
			} else {
				g.setColor(0);
				g.fillRect(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
			}

			if (effectSprite.visible) {
				// In MIDP terms, anchors 40, 36, 20 and 24 are bottom-right, bottom-left, top-left
				// and top-right, and transforms 5, 3 and 6 rotate by 90, 180 and 270 degrees, so a
				// square frame's copies tile the window.
				effectSprite.drawFrame(g, 40);
				effectSprite.drawCell(g, 5, 36);
				effectSprite.drawCell(g, 3, 20);
				effectSprite.drawCell(g, 6, 24);
			}
		}

	}
}
