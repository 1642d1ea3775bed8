/*
 * Holds a sprite's position, motion values and animation frames, and draws the current frame
 * offset by the GameScreen2 camera. It also has static helpers that read and rewrite an RMS record
 * store as text records, which GameSave uses for its save data.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class Sprite2 {

	public double x, y;
	public int frame;
	public int frameCount;
	public boolean active;
	public Image[] frames;
	public double offsetX, offsetY;
	public double velocityX, velocityY;

	public int originX, originY;
	public int sizeW, sizeH;
	private boolean visible;

	public int animationTick;

	public int clipX, clipY;

	public int shiftX, shiftY;
	public int loops;
	public boolean looping;
	public int counter;

	public boolean paused;

	public int objectType;

	public int direction;
	public int state;
	public int timer;

	public int delay;

	public int anchor;
	public int frameDelay;
	public int tileWidth;
	public int tileY;

	/**
	 * Offset and velocity start equal to the position coordinates, and the sprite starts visible
	 * but inactive.
	 */
	public Sprite2(double posX, double posY, int w, int h) {
		frame = 0;
		frameCount = 0;
		delay = 20;
		setPosition(posX, posY);
		setOffset(posX, posY);
		setVelocity(posX, posY);
		setShift(0, 0);
		counter = 0;
		visible = true;
		active = false;
	}

	/**
	 * Call this before loadFrame or addFrame, with room for every frame they add, or they throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void createFrames(int count) {
		frames = new Image[count];
	}

	public final void loadFrame(String path) {
		try {
			// the frame slot is consumed even if loading fails
			frames[frameCount++] = Image.createImage(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void addFrame(Image img) {
		frames[frameCount++] = img;
	}

	/**
	 * Uses the given array itself rather than a copy, and counts every slot as a frame.
	 */
	public final void setFrames(Image[] images) {
		frames = images;
		frameCount = frames.length;
	}

	public final void setOrigin(int px, int py) {
		originX = px;
		originY = py;
	}

	public final void setSize(int width, int height) {
		sizeW = width;
		sizeH = height;
	}

	/**
	 * Draws nothing when the sprite is hidden, has no frames, is past frameCount or is on an empty
	 * slot, such as one whose load failed. Screen position is world position minus the camera,
	 * truncated; for example, x 130.7 with cameraX 100 draws at 30.
	 */
	public final void draw(Graphics g, int anchor) {
		if (visible && frames != null && frame < frameCount) {
			if (frames[frame] != null) {
				g.drawImage(frames[frame], (int) (x - GameScreen2.getInstance().cameraX), (int) (y - GameScreen2.getInstance().cameraY), anchor);
			}
		}
	}

	/**
	 * Runs the same checks, but draws the whole image with a transform through drawRegion.
	 */
	public final void draw(Graphics g, int transform, int anchor) {
		if (visible && frames != null && frame < frameCount) {
			if (frames[frame] != null) {
				g.drawRegion(frames[frame], 0, 0, frames[frame].getWidth(), frames[frame].getHeight(), transform,
						(int) (x - GameScreen2.getInstance().cameraX), (int) (y - GameScreen2.getInstance().cameraY), anchor);
			}
		}
	}

	public final void setOffset(double px, double py) {
		offsetX = px;
		offsetY = py;
	}

	public final void setClip(int px, int py) {
		clipX = px;
		clipY = py;
	}

	public final void setShift(int px, int py) {
		shiftX = px;
		shiftY = py;
	}

	public final void setPosition(double px, double py) {
		x = px;
		y = py;
	}

	public final void setVelocity(double px, double py) {
		velocityX = px;
		velocityY = py;
	}

	public Sprite2() {

	}

	/**
	 * Reads records 1 to numRecords, since RMS ids start at 1, as text in the platform's default
	 * encoding. Returns null on any failure, including a missing store, because the store is
	 * opened without being created.
	 */
	public static String[] loadRecords(String rms, int numRecords) {
		String[] lines = new String[numRecords];
		RecordStore recordStore = null;
		try {
			recordStore = RecordStore.openRecordStore(rms, false);
			for (int i = 1; i <= numRecords; i++) {
				byte[] data = new byte[recordStore.getRecordSize(i)];
				int r = recordStore.getRecord(i, data, 0);
				lines[i - 1] = new String(data, 0, r);
				Util.log("load " + rms + " - " + lines[i - 1]);
			}
			recordStore.closeRecordStore();
		} catch (Exception e) {
			Util.log("Loi LOad record set");
			e.printStackTrace();
			close(recordStore);
			return null;
		}

		return lines;
	}

	/**
	 * Replaces the store, deleting it first so the new records get ids from 1 again.
	 * listRecordStores returns null when the MIDlet has no stores, and then the delete is skipped.
	 * A failed delete, for example when no store has this name, is ignored. Errors while writing
	 * are logged and the store is closed.
	 */
	public static void saveRecords(String rms, String[] data) {
		RecordStore recordStore = null;
		try {
			if (RecordStore.listRecordStores() != null) {
				try {
					RecordStore.deleteRecordStore(rms);
				} catch (Exception e) {
				}
			}
			recordStore = RecordStore.openRecordStore(rms, true);
			for (int i = 0; i < data.length; i++) {
				byte[] record = data[i].getBytes();
				recordStore.addRecord(record, 0, record.length);
				Util.log("save " + rms + " - " + i + " " + data[i]);
			}
			recordStore.closeRecordStore();
		} catch (Exception e) {
			Util.log("Loi Save record set");
			close(recordStore);
		}
	}

	/**
	 * Closes the store if possible, for error paths; a null store or an error while closing is
	 * ignored.
	 */
	private static void close(RecordStore recordStore) {
		try {
			if (recordStore != null) {
				recordStore.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}
}
