/*
 * Draws and drives a menu screen with two modes: mode 2 (modeMain) shows the title and a play
 * button, while mode 1 (modeSettings) shows up to five image items in a two-column grid with an
 * animated selector beside the chosen one. show() builds every sprite from the images loaded in
 * onLoad, onShow wires the PopupDialog soft buttons for the current mode, and onKeys and
 * onPointerPressed move the selection while update animates the selector. Selection lives in
 * selectedIndex plus each item's currentFrame, which is 1 for the selected item and 0 otherwise,
 * so both must always change together.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuScreen extends Page {
	/**
	 * Mode 1 is the value under which the item grid is painted, navigated and animated.
	 */
	public int modeSettings = 1;

	public int modeMain = 2;

	/**
	 * Current mode; show() resets it to modeMain, and every paint, input and onShow branch tests
	 * it.
	 */
	public int mode;

	// Resources
	private Image bgImage;

	private Image titleImage;

	private Image menuFrameImage;

	// Animation objects
	private FrameAnimation playButton;

	private FrameAnimation selectorSprite;

	public FrameAnimation soundToggle;

	// Configuration
	private boolean hasOtherGames;

	/**
	 * Resource name stems for the grid items in grid order; item i loads /stMenu/<key>_0.png and
	 * /stMenu/<key>_1.png.
	 */
	public Vector menuKeys;

	private Vector menuItems;

	/**
	 * Index into menuItems; item i sits at row i/2 and column i%2, which is why vertical moves
	 * step by 2.
	 */
	public int selectedIndex;

	// Layout positioning
	private int itemsStartX;

	private int itemsStartY;

	private int itemWidth;

	private int itemHeight;

	private int itemSpacingX;

	private int itemSpacingY;

	private int centerX;

	private int centerY;

	public MainMenuScreen() {
		// Read before show(), which uses it to decide whether a fifth key is added.
		this.hasOtherGames = KeyInput.otherGamesListed;
		this.show();
	}

	public final void show() {
		this.mode = this.modeMain;
		// Anchor for the play button, title and soft buttons; for example a 240-pixel-wide screen
		// gives 120 - 26 = 94.
		this.centerX = KeyInput.screenWidth / 2 - 26;
		this.centerY = KeyInput.screenHeight / 2;
		super.show();
		// Each call rebuilds the key list and all sprites from scratch and resets the selection to
		// index 0.
		this.menuKeys = new Vector();
		this.menuKeys.addElement("stAmThanh");
		this.menuKeys.addElement("stDiemCao");
		this.menuKeys.addElement("stGioiThieu");
		this.menuKeys.addElement("stResetData");
		// With this extra key there are five items, filling rows 0 and 1 and only the left cell of
		// row 2.
		if (this.hasOtherGames) {
			this.menuKeys.addElement("stGameKhac");
		}
		this.selectedIndex = 0;
		// Calculate grid layout parameters
		this.itemWidth = this.menuFrameImage.getWidth();
		this.itemHeight = this.menuFrameImage.getHeight();
		this.itemSpacingX = 40;
		this.itemSpacingY = 10;
		// Left edge of column 0, putting the 40-pixel gap just left of centerX; with centerX 94
		// and itemWidth 60 this is 94 - 20 - 60 = 14.
		this.itemsStartX = this.centerX - this.itemSpacingX / 2 - this.itemWidth;
		this.itemsStartY = this.centerY - 50;
		this.menuItems = new Vector();
		// Create grid item (2x3 grid)
		int menuItemIdx = 0;
		// Fills row by row, two per row, and stops once the keys run out; with start 14 and width
		// 60 the column centres are 14 + 30 = 44 and 14 + 100 + 30 = 144.
		for (int gridRow = 0; gridRow < 3; ++gridRow) {
			int gridCol = 0;
			while (gridCol < 2 && menuItemIdx < this.menuKeys.size()) {
				FrameAnimation menuItem = new FrameAnimation(
						this.itemsStartX + gridCol * (this.itemWidth + this.itemSpacingX) + this.itemWidth / 2,
						this.itemsStartY + gridRow * (this.itemHeight + this.itemSpacingY), this.itemWidth,
						this.itemHeight);
				// x is the item's horizontal centre, so this passes its left edge and top; the
				// pointer test treats width and height as that top-left corner.
				menuItem.setSize(menuItem.x - menuItem.cellWidth / 2, menuItem.y);
				// Frame 0 is drawn normally and frame 1 while the item is selected.
				menuItem.allocFrames(2);
				menuItem.loadFrame(
						new StringBuffer().append("/stMenu/").append((String) this.menuKeys.elementAt(menuItemIdx))
								.append("_0.png").toString());
				menuItem.loadFrame(
						new StringBuffer().append("/stMenu/").append((String) this.menuKeys.elementAt(menuItemIdx))
								.append("_1.png").toString());
				this.menuItems.addElement(menuItem);
				++menuItemIdx;
				++gridCol;
			}
		}
		// Create the play button
		this.playButton = new FrameAnimation(this.centerX, this.centerY, 89, 94);
		this.playButton.allocFrames(1);
		this.playButton.loadFrame("/MainMenu/iconPlay.png");
		this.playButton.setSize(this.playButton.x - this.playButton.cellWidth / 2, this.playButton.y);

		// Placed 16 pixels right of column 0's right edge at the vertical middle of row 0; its
		// frame mirrors KeyInput.soundOn, 0 for on and 1 for off.
		this.soundToggle = new FrameAnimation(this.itemsStartX + this.itemWidth + 16,
				this.itemsStartY + this.itemHeight / 2, 0, 0);
		this.soundToggle.allocFrames(2);
		this.soundToggle.loadFrame("/Menu/on.png");
		this.soundToggle.loadFrame("/Menu/off.png");
		if (KeyInput.soundOn) {
			this.soundToggle.currentFrame = 0;
		} else {
			this.soundToggle.currentFrame = 1;
		}
		// Create selector sprite
		this.selectorSprite = new FrameAnimation(
				((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15,
				((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2, 0, 0);
		// Positioned 15 pixels left of the selected item's left edge and centred on its height,
		// the same formula every selection change reuses; update() cycles these six frames.
		this.selectorSprite.allocFrames(6);
		this.selectorSprite.loadFrame("/ball/0.png");
		this.selectorSprite.loadFrame("/ball/1.png");
		this.selectorSprite.loadFrame("/ball/2.png");
		this.selectorSprite.loadFrame("/ball/3.png");
		this.selectorSprite.loadFrame("/ball/4.png");
		this.selectorSprite.loadFrame("/ball/5.png");
		// Set initial frame for the selected menu item
		((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
	}

	public final void onLoad() {
		// Load main resources
		try {
			// Exceptions are caught silently, so on failure the affected image fields stay null.
			this.bgImage = Image.createImage("/MainMenu/bg.png");
			this.titleImage = Image.createImage("/MainMenu/gameName.png");
			this.menuFrameImage = Image.createImage("/Menu/khungMenu.png");
		} catch (Exception e) {
		}
	}

	public final void onSizeChanged() {
		return;
	}

	public final void onShow() {
		if (this.mode == this.modeMain) {
			// Existing soft buttons are cleared first so none from the other mode remain; main
			// mode gets an icon-less start action plus reset and submenu icons.
			PopupDialog.clearAll();
			// Set up button handlers
			PopupDialog.rightButton = new Dialog(null, new StartGameAction(this));
			PopupDialog.leftButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot13],
					new OpenResetDialogAction(this));
			// The left button's bottom edge sits at centerY + 110 and its left at centerX - 120;
			// the center button mirrors it with its right edge at centerX + 120.
			PopupDialog.leftButton.setBounds(this.centerX - 120,
					this.centerY + 110 - PopupDialog.leftButton.icon.getHeight(), -1, -1);
			PopupDialog.centerButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot12],
					new OpenSubMenuAction(this));
			PopupDialog.centerButton.setBounds(this.centerX + 120 - PopupDialog.centerButton.icon.getWidth(),
					this.centerY + 110 - PopupDialog.centerButton.icon.getHeight(), -1, -1);
		} else if (this.mode == this.modeSettings) {
			PopupDialog.clearAll();
			// This action is also fired by a second tap on the selected item in onPointerPressed.
			PopupDialog.rightButton = new Dialog(null, new MenuSelectAction(this));
			PopupDialog.leftButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot4],
					new ReturnToMenuAction(this));
			PopupDialog.leftButton.setBounds(this.centerX - 120,
					this.centerY + 110 - PopupDialog.leftButton.icon.getHeight(), -1, -1);
		}
	}

	public final void update() {
		MainMenuScreen screen;
		// Advance the selector animation one frame every third tick
		if (this.mode == this.modeSettings) {
			screen = this;
			this.selectorSprite.age++;
			if (screen.selectorSprite.age > 2) {
				screen.selectorSprite.age = 0;
				screen.selectorSprite.currentFrame++;
				if (screen.selectorSprite.currentFrame >= screen.selectorSprite.frameTotal) {
					screen.selectorSprite.currentFrame = 0;
				}
			}
		}
	}

	public final void onKeys(boolean[] keys, boolean[] keysPressed, int eventType) {
		// Keys are remapped in place before any test reads them.
		Util.remapKeys(keys);
		// Handle dialog interaction first
		if (!PopupDialog.handleSoftKey() && this.mode == this.modeSettings) {
			int previousIndex;
			// Handle arrow keys for menu navigation
			if (keys[12]) { // previous row
				previousIndex = this.selectedIndex;
				// Up moves two items back; from index 1 it clamps to 0, so it lands on the other
				// column of row 0.
				this.selectedIndex -= 2;
				if (this.selectedIndex < 0) {
					this.selectedIndex = 0;
				}
				// Only a real move repositions the selector and swaps the highlight frames; at an
				// edge nothing changes.
				if (previousIndex != this.selectedIndex) {
					this.selectorSprite.setPosition(
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15,
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2);
					((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
					((FrameAnimation) this.menuItems.elementAt(previousIndex)).currentFrame = 0;
				}
				// Clearing the flag in the caller's array keeps this press from being read again
				// from the same array.
				keys[12] = false;
			} else if (keys[13]) { // next row
				previousIndex = this.selectedIndex;
				this.selectedIndex += 2;
				// Clamped to the last item; with five items, index 3 gives 5, clamped to 4, the
				// lone item of row 2.
				if (this.selectedIndex >= this.menuItems.size()) {
					this.selectedIndex = this.menuItems.size() - 1;
				}
				if (previousIndex != this.selectedIndex) {
					this.selectorSprite.setPosition(
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15,
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2);
					((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
					((FrameAnimation) this.menuItems.elementAt(previousIndex)).currentFrame = 0;
				}
				keys[13] = false;
			} else if (keys[14]) { // previous item
				previousIndex = this.selectedIndex;
				// Left and right step through the flat index, so right from column 1 moves to
				// column 0 of the next row.
				this.selectedIndex--;
				if (this.selectedIndex < 0) {
					this.selectedIndex = 0;
				}
				if (previousIndex != this.selectedIndex) {
					this.selectorSprite.setPosition(
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15,
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2);
					((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
					((FrameAnimation) this.menuItems.elementAt(previousIndex)).currentFrame = 0;
				}
				keys[14] = false;
			} else if (keys[15]) { // next item
				previousIndex = this.selectedIndex;
				this.selectedIndex++;
				if (this.selectedIndex >= this.menuItems.size()) {
					this.selectedIndex = this.menuItems.size() - 1;
				}
				if (previousIndex != this.selectedIndex) {
					this.selectorSprite.setPosition(
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15,
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2);
					((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
					((FrameAnimation) this.menuItems.elementAt(previousIndex)).currentFrame = 0;
				}
				keys[15] = false;
			}
		}
	}

	// Handle touch/click
	public final void onPointerPressed(int touchX, int touchY) {
		// The screen handles the tap only when PopupDialog does not claim it.
		if (!PopupDialog.handlePointer(touchX, touchY)) {
			if (this.mode == this.modeMain) {
				// Start game
				if (touchX >= this.playButton.width && touchX <= this.playButton.width + this.playButton.cellWidth
						&& (touchY >= this.playButton.height && touchY <= this.playButton.height + this.playButton.cellHeight)) {
					// The box uses width and height as top-left and cellWidth and cellHeight as
					// size; a hit shows screen 4 and stores the current time in
					// KeyInput.timestamp.
					Util.log("Choi Game");
					ScreenManager.getInstance().showScreen(4);
					KeyInput.timestamp = System.currentTimeMillis();
				}
			} else if (this.mode == this.modeSettings) {
				// Picks the first item whose box holds the tap; a tap outside every item leaves
				// both the index and selected unchanged.
				int previousIndex = this.selectedIndex;
				boolean selected = false;
				if (this.menuItems != null && this.menuItems.size() > 0) {
					for (int i = 0; i < this.menuItems.size(); i++) {
						if ((this.menuItems.elementAt(i) != null)
								&& touchX >= ((FrameAnimation) this.menuItems.elementAt(i)).width
								&& touchX <= ((FrameAnimation) this.menuItems.elementAt(i)).width
										+ ((FrameAnimation) this.menuItems.elementAt(i)).cellWidth
								&& touchY >= ((FrameAnimation) this.menuItems.elementAt(i)).height
								&& touchY <= ((FrameAnimation) this.menuItems.elementAt(i)).height
										+ ((FrameAnimation) this.menuItems.elementAt(i)).cellHeight) {
							this.selectedIndex = i;
							selected = true;
							break;
						}
					}
				}
				// A tap on a new item only moves the highlight; a tap on the already selected item
				// fires the right soft button's action, which onShow sets to MenuSelectAction in
				// this mode.
				if (previousIndex != this.selectedIndex) {
					this.selectorSprite.setPosition(
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).x - this.itemWidth / 2 - 15,
							((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).y + this.itemHeight / 2);
					((FrameAnimation) this.menuItems.elementAt(this.selectedIndex)).currentFrame = 1;
					((FrameAnimation) this.menuItems.elementAt(previousIndex)).currentFrame = 0;
				} else if (selected) {
					// Select menu item when clicked again
					PopupDialog.rightButton.action.perform();
				}
			}
		}
	}

	public final void paintBackground(Graphics g) {
		// Clears to black first so any area the centred background image leaves uncovered is
		// blank.
		g.setColor(0);
		g.fillRect(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
		g.drawImage(this.bgImage, KeyInput.screenWidth / 2, KeyInput.screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		if (this.mode == this.modeMain) {
			// The title is drawn only in main mode, top-centred 130 pixels above centerY.
			g.drawImage(this.titleImage, this.centerX, this.centerY - 130, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public final void paintContent(Graphics g) {
		// PopupDialog is painted after either branch, so it appears over the content.
		if (this.mode == this.modeMain) {
			this.playButton.drawFrame(g, Graphics.TOP | Graphics.HCENTER);
		} else if (this.mode == this.modeSettings) {
			// Draw menu items
			if (this.menuItems != null && this.menuItems.size() > 0) {
				// Each item draws the frame image first and then its own frame on top, both
				// top-centred at the item's x and y.
				for (int i = 0; i < this.menuItems.size(); i++) {
					if (this.menuItems.elementAt(i) != null) {
						// Draw item background
						g.drawImage(this.menuFrameImage, (int) ((FrameAnimation) this.menuItems.elementAt(i)).x,
								(int) ((FrameAnimation) this.menuItems.elementAt(i)).y, Graphics.TOP | Graphics.HCENTER);
						// Draw item
						((FrameAnimation) this.menuItems.elementAt(i)).drawFrame(g, Graphics.TOP | Graphics.HCENTER);
					}
				}
			}
			// The sound toggle shows only while index 0 is selected.
			if (this.selectedIndex == 0) {
				this.soundToggle.drawFrame(g, Graphics.HCENTER | Graphics.VCENTER);
			}
			// Draw selector sprite
			this.selectorSprite.drawFrame(g, Graphics.HCENTER | Graphics.VCENTER);
		}
		// Draw any popup dialog
		PopupDialog.paint(g);
	}

	public final void onBack() {
		return;
	}
}
