/*
 * Shop page with two views chosen by currentPage. Page 0 lists two items, each with wrapped
 * description text, and pricePageId lists three price rows. onLoad loads the images, show works
 * out every layout coordinate from the frame image and the screen size, and onShow installs the
 * soft-key buttons, whose actions differ per view. Keys and taps move selectedItem or
 * selectedPrice with clamping, and tapping the row that is already selected runs the right
 * soft-key action. update drives the blink offset that paintContent applies to the focused item.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Shop
 */
public final class ShopScreen extends Page {

     private Image  bgImage;
     private Image  shopBg;
     private Image  frame;
     private Image[] itemIcons;

     private Image  focusIcon;

     private Image  itemBox;

     private Image  focusBox;

     private Image  buyButton;

	/**
	 * tips[0] is wrapped into tipLines for the first item row, and tips[1] into itemTexts for the
	 * second.
	 */
	private String[] tips = { "Help players unlock new areas .",
			"Network plus for players ." };
	private String[] tipLines;
	private String[] itemTexts;
	private String[] priceTexts = new String[3];

	/**
	 * Other code can read the chosen amount as prices[selectedPrice]. Its length bounds price
	 * selection, and show reads indexes 0 to 2, so it needs at least three entries.
	 */
	public int[] prices = { 5, 12, 21 };
	private int centerX;
	private int centerY;
	private int iconX;
	private int iconY;
	private int frameX;
	private int frameY;
	private int frameWidth;
	private int frameHeight;
	private int listX;
	private int listY;
	private int listWidth;
	private int listHeight;
	private int itemX;
	private int itemY;
	private int scroll;
	private int rowHeight;
	private int blinkTimer;
	private int blinkOffset;
	private int textX;
	private int textY;
	private int lineHeight;
	private int lineGap;

	public int selectedItem;
	public int selectedPrice;
	public int purchaseTotal = 0;
	/**
	 * View id of the price list; show always resets currentPage to 0, the item list.
	 */
	public int pricePageId = 1;
	public int currentPage;

	public ShopScreen() {

		this.show();

	}

	/**
	 * Reads the sizes of frame, shopBg and itemIcons[0], so those images must be loaded before
	 * this runs.
	 */
	public final void show() {
		// The frame is centred 26 pixels left of the screen centre; a 240-wide screen gives
		// centerX 94.
		centerX = KeyInput.screenWidth / 2 - 26;
		centerY = KeyInput.screenHeight / 2;
		currentPage = 0;
		super.show();
		selectedItem = 0;
		blinkOffset = 10;
		frameX = centerX;
		frameY = centerY;
		frameWidth = frame.getWidth();
		frameHeight = frame.getHeight();
		iconX = centerX;
		// shopBg is drawn by its top, so its bottom lands 27 pixels below the frame's top edge.
		// iconY is clamped to at least 5.
		iconY = frameY - frameHeight / 2 + 27 - shopBg.getHeight();
		if (iconY < 5) {
			iconY = 5;
		}

		// The list is inset 20 pixels at each side, 35 at the top and 25 at the bottom. A 200 by
		// 160 frame at x 94 gives listX 14, listWidth 160 and listHeight 100.
		listX = frameX - frameWidth / 2 + 20;
		listY = frameY - frameHeight / 2 + 35;
		listWidth = frameWidth - 40;
		listHeight = frameHeight - 60;
		itemX = listX;
		itemY = listY;
		// Two equal rows, one per item icon; the paint code and the tap code both index rows by
		// this height.
		rowHeight = listHeight / 2;
		scroll = 0;
		// Wrap width is listWidth minus the icon width minus 10, matching the x where paintContent
		// draws the text. A 30-wide icon gives 160 - 30 - 10 = 120.
		tipLines = Util.wrapTextLines(tips[0],
				listX + listWidth
						- (listX + itemIcons[0].getWidth() + 10), true);
		itemTexts = Util.wrapTextLines(tips[1], listX + listWidth
				- (listX + itemIcons[0].getWidth() + 10), true);
		textX = listX;
		textY = listY + 20;
		lineHeight = Util.bigFont.lineHeight;
		// Puts the second price row at y = listY + listHeight/2 - lineHeight/2. With listHeight
		// 100 and lineHeight 16, the gap is 50 - 8 - 20 - 16 = 6, so the row pitch is 22.
		lineGap = listY + listHeight / 2 - lineHeight / 2 - (textY + lineHeight);
		// Each price row joins the matching SmsSender code label with its amount from prices.
		priceTexts[0] = "" + SmsSender.codeLabels[0] + "VN\u0110 = " + prices[0]
				+ "How";
		priceTexts[1] = "" + SmsSender.codeLabels[1] + "VN\u0110 = " + prices[1]
				+ "How";
		priceTexts[2] = "" + SmsSender.codeLabels[2] + "VN\u0110 = " + prices[2]
				+ "How";
	}

     public final void onLoad() {
		try {
			bgImage = Image.createImage("/EndGame/bgEndGame.png");

			shopBg = Image.createImage("/Shop/stShop.png");
			frame = Image.createImage("/Menu/khung.png");

			itemIcons = new Image[2];
			for (int i = 0; i < itemIcons.length; i++) {
				itemIcons[i] = Image.createImage("/Shop/item_" + i + ".png");
			}
			focusIcon = Image.createImage("/Shop/focusItem.png");
			itemBox = Image.createImage("/Shop/khungMua.png");
			focusBox = Image.createImage("/Shop/focusKhungMua.png");
			buyButton = Image.createImage("/Shop/stMua.png");
		} catch (Exception ignored) {
		}
	}

     public final void onSizeChanged() {
	}

     /**
      * Both views place the left button 120 pixels left of centerX, with its bottom at centerY +
      * 110; only the actions differ. Any other currentPage leaves the current buttons unchanged.
      */
     public final void onShow() {
		if (currentPage == 0) {
			PopupDialog.leftButton = new Dialog(
					ToolbarIcons.icons[ToolbarIcons.iconSlot4],
					new OpenMenuAction2(this));

			PopupDialog.leftButton.setBounds(centerX - 120, centerY + 110
					- PopupDialog.leftButton.icon.getHeight(), -1, -1);
			PopupDialog.rightButton = new Dialog(null,
					new BuyOnlineAction(this));
		} else if (currentPage == pricePageId) {
			PopupDialog.leftButton = new Dialog(
					ToolbarIcons.icons[ToolbarIcons.iconSlot4],
					new ResetAction(this));

			PopupDialog.leftButton.setBounds(centerX - 120, centerY + 110
					- PopupDialog.leftButton.icon.getHeight(), -1, -1);
			PopupDialog.rightButton = new Dialog(null, new BuyMoreAction(this));
		}
	}

     /**
      * blinkTimer goes past 3 on every fourth call and is reset, and then the offset swaps between
      * 10 and 5. The focused icon therefore moves 5 pixels every four frames.
      */
     public final void update() {
		blinkTimer++;
		if (blinkTimer > 3) {
			blinkTimer = 0;
			if (blinkOffset == 10) {
				blinkOffset = 5;
			} else {
				blinkOffset = 10;
			}
		}
	}

     public final void onKeys(boolean[] keysDown, boolean[] prevKeysDown,
			int heldCount) {
		Util.remapKeys(keysDown);
		// Dialogs take input first: a handled soft key, or an open popup, stops list navigation.
		if (PopupDialog.handleSoftKey()) {
			return;
		}
		if (PopupDialog.popupMode) {
			return;
		}
		if (currentPage == 0) {
			if (keysDown[12]) {
				selectedItem--;
				if (selectedItem < 0) {
					selectedItem = 0;
				}
				// Clearing the flag consumes the press in the shared array. Selection clamps at
				// both ends instead of wrapping.
				keysDown[12] = false;
				return;
			}
			if (keysDown[13]) {
				selectedItem++;
				if (selectedItem >= itemIcons.length) {
					selectedItem = itemIcons.length - 1;
				}
				keysDown[13] = false;
				return;
			}
		} else {
			if (currentPage == pricePageId) {
				if (keysDown[12]) {
					selectedPrice--;
					if (selectedPrice < 0) {
						selectedPrice = 0;
					}
					keysDown[12] = false;
					return;
				}
				if (keysDown[13]) {
					selectedPrice++;
					if (selectedPrice >= prices.length) {
						selectedPrice = prices.length - 1;
					}
					keysDown[13] = false;
					return;
				}
			}
		}
	}

     public final void onPointerPressed(int pointerX, int pointerY) {
		if (PopupDialog.handlePointer(pointerX, pointerY)) {
			return;
		}
		if (PopupDialog.popupMode) {
			return;
		}
		if (currentPage == 0) {
			if ((pointerX < listX)
					|| (pointerX > listX + listWidth)
					|| (pointerY < listY)
					|| (pointerY > listY + listHeight)) {
				return;
			}
			int prevSelection = selectedItem;
			// Row index is the tap's offset from itemY divided by rowHeight. A tap 60 pixels down
			// with rowHeight 50 gives row 1.
			selectedItem = (pointerY - itemY) / rowHeight;
			// A clamped row returns early, so such a tap only selects and never buys.
			if (selectedItem < 0) {
				selectedItem = 0;
				return;
			}
			if (selectedItem >= itemIcons.length) {
				selectedItem = itemIcons.length - 1;
				return;
			}
			// tapping the already selected item triggers the buy action
			if (selectedItem == prevSelection) {
				PopupDialog.rightButton.action.perform();
				return;
			}
		} else {
			if (currentPage == pricePageId) {
				// Price taps count only inside a strip that runs from the box image's width plus
				// 10 pixels left of the list's right edge to 10 pixels past it.
				if ((pointerX < listX + listWidth - itemBox.getWidth() - 10)
						|| (pointerX > listX + listWidth + 10)) {
					return;
				}
				if ((pointerY < listY)
						|| (pointerY > listY + listHeight)) {
					return;
				}
				int previousPrice = selectedPrice;
				// Uses the same row pitch as paintContent: 30 pixels below textY with a pitch of
				// 22 gives row 1. Tapping the row that is already selected runs the right button's
				// action.
				selectedPrice = (pointerY - textY) / (lineHeight + lineGap);
				if (selectedPrice < 0) {
					selectedPrice = 0;
					return;
				}
				if (selectedPrice >= prices.length) {
					selectedPrice = prices.length - 1;
					return;
				}
				if (selectedPrice == previousPrice) {
					PopupDialog.rightButton.action.perform();
					return;
				}
			}
		}
	}

     public final void paintBackground(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
		// Anchor 3 centres an image on the point; anchor 17 puts the image's top centre there.
		g.drawImage(bgImage, KeyInput.screenWidth / 2, KeyInput.screenHeight / 2, 3);
		g.drawImage(frame, frameX, frameY, 3);
		g.drawImage(shopBg, iconX, iconY, 17);
	}

     public final void paintContent(Graphics g) {
		if (currentPage == 0) {
			// Wrapped lines step down by the font line height plus 3. The first line starts half
			// an icon height above the row centre, level with the icon's top.
			int lineSpacing = Util.bigFont.lineHeight + 3;
			for (int i = 0; i < tipLines.length; i++) {
				Util.drawOutlinedText(g, tipLines[i],
						listX + itemIcons[0].getWidth() + 10, itemY
								+ rowHeight / 2
								- itemIcons[0].getHeight() / 2 + i
								* lineSpacing, 0, 16777215, 0);
			}
			for (int i = 0; i < itemTexts.length; i++) {
				Util.drawOutlinedText(g, itemTexts[i],
						listX + itemIcons[1].getWidth() + 10, itemY + 1
								* rowHeight + rowHeight / 2
								- itemIcons[1].getHeight() / 2 + i
								* lineSpacing, 0, 16777215, 0);
			}
			for (int i = 0; i < itemIcons.length; i++) {
				if (selectedItem == i) {
					// Anchor 6 puts the icon's left edge and vertical centre at the point; the
					// selected icon is lifted by blinkOffset.
					g.drawImage(itemIcons[i],
							itemX,
							itemY + i * rowHeight
									+ rowHeight / 2 - blinkOffset, 6);
				} else {
					g.drawImage(itemIcons[i], itemX, itemY + i
							* rowHeight + rowHeight / 2, 6);
				}
			}
			// Drawn after the icons at the same lifted y, so the marker overlays the selected
			// item.
			g.drawImage(focusIcon, itemX, itemY + selectedItem * rowHeight
					+ rowHeight / 2 - blinkOffset, 6);
		} else if (currentPage == pricePageId) {
			for (int i = 0; i < priceTexts.length; i++) {
				Util.drawOutlinedText(g, priceTexts[i], textX, textY + i
						* (lineHeight + lineGap), 0, 10171650, 16777215);
				if (selectedPrice == i) {
					// Anchor 10 right-aligns the box to the list's right edge, centred on the row;
					// the buy button is then drawn over it in every row.
					g.drawImage(focusBox, itemX + listWidth, textY + i
							* (lineHeight + lineGap) + lineHeight / 2, 10);
				} else {
					g.drawImage(itemBox, itemX + listWidth, textY + i
							* (lineHeight + lineGap) + lineHeight / 2, 10);
				}
				g.drawImage(buyButton, itemX + listWidth, textY + i
						* (lineHeight + lineGap) + lineHeight / 2, 10);
			}
		}
		// Painted last so the dialog buttons and popups sit above the page content.
		PopupDialog.paint(g);
	}

     public final void onBack() {
	}
}
