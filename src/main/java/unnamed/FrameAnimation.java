/*
 * Holds a list of preloaded frame images with a position, and draws the frame at currentFrame
 * either as it is or through a drawRegion transform. allocFrames must run before loadFrame, which
 * fills the slots in order. Both draw methods return without drawing when the animation is hidden
 * or released, or when currentFrame points at an unloaded slot. release drops every loaded image.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameAnimation {
	public int currentFrame = 0;
	public Image frames[];
	public int frameTotal = 0;
	public double x;
	public double y;
	public double width;
	public double height;
	public int speed;
	public boolean visible;
	public int cellWidth;
	public int cellHeight;
	public int colCount;
	public int rowCount;
	public int elapsed;
	public int age;


	public FrameAnimation(double x, double y, int w, int h) {
		setPosition(x, y);
		setSize(x, y);
		cellWidth = w;
		cellHeight = h;
		age = 0;
		visible = true;
	}
	public final void allocFrames(int n) {
		frames = new Image[n];
	}
	public final void loadFrame(String path) {
		try {
			// The index is taken and frameTotal advanced before createImage runs, so a failed load
			// still uses up a slot and leaves it null; loading more frames than allocFrames
			// reserved throws ArrayIndexOutOfBoundsException.
			frames[frameTotal++] = Image.createImage(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void drawFrame(Graphics g, int anchor) {
		if (!visible || frames == null
				|| currentFrame >= frameTotal
				|| frames[currentFrame] == null) {
			return;
		}
		g.drawImage(frames[currentFrame], (int) x, (int) y, anchor);
	}
	public final void drawCell(Graphics g, int transform, int anchor) {
		if (!visible || frames == null
				|| currentFrame >= frameTotal
				|| frames[currentFrame] == null) {
			return;
		}
		g.drawRegion(frames[currentFrame], 0, 0, frames[currentFrame]
				.getWidth(), frames[currentFrame].getHeight(), transform, (int) x,
				(int) y, anchor);
	}

	public final void setPosition(double dx, double dy) {
		x = dx;
		y = dy;
	}

	public final void setSize(double dx, double dy) {
		width = dx;
		height = dy;
	}

	public final void release() {
		for (int i = 0; i < frameTotal; i++) {
			frames[i] = null;
		}
		frames = null;
	}
}
