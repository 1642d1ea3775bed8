/*
 * Runs a two-stage picker: first a 2x2 grid of four worlds, then a 3x2 grid of the six levels
 * inside the chosen world. show() sums the earned and bought stars, then builds whichever grid the
 * static mode names. Because mode, selectedWorld and selectedLevel are static, they outlive each
 * instance, so the next show() reopens the same stage and focus. Progress lives in GameConfig
 * arrays indexed by world * 6 + slot, and initWorldMenu writes to them when the star total reaches
 * a world's threshold. onShow wires the dialog buttons, update animates the focus marker, onKeys
 * and onPointerPressed move focus without letting it land on a locked level, and paintBackground
 * and paintContent draw the result.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChoiceLevelScreen extends Page
{
		private Image backgroundImage;    //Anh background chi thi man choi
		private Image titleImage;         //Anh ten man hinh Chon man
		private Image lockImage;          //Anh o khoa
		private Image closeImage;         //Anh view "x"
		private Image timImage;           //Anh trai tim
		/**
		 * The layout code treats numberImages[1] as a strip of ten equal digit cells, taking one
		 * tenth of its width per digit.
		 */
		private Image[] numberImages;     //Anh cua cac chu so nho & to
		/**
		 * Index 0 is drawn in all three star slots under a played level and index 1 over the first
		 * bestStars of them; index 3 sits beside the star total in world mode.
		 */
		private Image[] starImages;       //Anh cua sao to & nho
		/**
		 * Four frames shared by every level cell, chosen by currentFrame: 0 for an open level with
		 * 0 to 2 best stars, 1 for locked, 2 for three or more, 3 for an open level whose best is
		 * -1.
		 */
		private Image[] frameImages;      //Anh cua khung chon man choi
		/**
		 * Index 0 is drawn behind open worlds and also sets frameWidth and frameHeight; index 1 is
		 * drawn behind locked worlds.
		 */
		private Image[] boxImages;        //Anh cua khung chon world
		/**
		 * Its rowCount field is reused as the current bob offset, which update flips between -2
		 * and +2.
		 */
		private FrameAnimation focusCursor;        //Animation cua khung dang duoc chon
		private int buttonWidth;          //Chieu rong cua moi o chon man
		private int buttonHeight;         //Chieu cao cua moi o chon man
		private int startX;               //Toa do x bat dau chon man choi (o tren cung ben trai)
		private int startY;               //Toa do y bat dau chon man choi (o tren cung ben trai)
		private int colSpacing;           //K/c cac cot
		private int rowSpacing;				   //K/c cac dong
		private int rowCount;			       //So dong
		private int colCount;			       //So cot
		/**
		 * Top-left corner of the focused level cell; the marker goes at focusX + buttonWidth / 2,
		 * focusY + 10, plus the bob offset.
		 */
		private int focusX;
		private int focusY;
		
		/**
		 * Slot 0 to 5 inside selectedWorld; the GameConfig index is selectedLevel + selectedWorld
		 * * 6, so world 2, slot 4 is entry 16.
		 */
		public static int selectedLevel = -1;	//So man duoc chon
		public static int selectedWorld = -1;  //Khu vuc dang chon
		
		private int centerX;     //Toa do x trung tam man hinh chon man
		private int centerY;     //Toa do y trung tam man hinh chon man
		private int panelWidth;               //Chieu rong bang chon man choi
		private int titleX;      //Toa do x cua tieu de
	  private int titleY;      //Toa do y cua tieu de
		
		/**
		 * Six cells in row-major order; initLevelMenu reuses their fields: speed holds the cell
		 * width, elapsed its height and colCount its GameConfig level index.
		 */
		private FrameAnimation[] levelButtons;//Cac o chon man, moi o la 1 anh dong
		
		/**
		 * Left edge of the left world column; the world cells store their centre x, which is why
		 * boxes and frames are drawn with HCENTER.
		 */
		private int menuX;
    private int menuY;       //Tung do bat dau cua la the
    private int frameWidth;
    private int frameHeight; //Kich thuoc cua mot la the
    private int hGap;
    private int vGap;        //Khoang cach giua cac la the
    //Ten cac the
    private String[] stageKeys = { "stkhuvuc1", "stkhuvuc2", "stkhuvuc3", "stkhuvuc4" };
  	/**
  	 * Four world cells in row-major order, index = row * 2 + column, giving 0 1 over 2 3; onKeys
  	 * depends on this when it moves by 2 for a row.
  	 */
  	private Vector worldButtons;
  	private FrameAnimation cursor;
  	private int infoX;
		private int infoY;
		
		public int totalStars;
		
		/**
		 * Being static, mode survives a new ChoiceLevelScreen and decides which grid its
		 * constructor builds and which branch every handler and painter takes.
		 */
		public static int MODE_WORLD = 1;
		public static int MODE_LEVEL = 2;
  	public static int mode = MODE_WORLD;
  	
  	public ChoiceLevelScreen()
  	{
  		show();
  	}
  	
  	public final void show()
  	{
  		// Every grid, the title and the info row are placed relative to centerX and centerY, so
  		// the -26 shifts the whole screen left of the true centre.
  		centerX = KeyInput.screenWidth / 2 - 26;
      centerY = KeyInput.screenHeight / 2;
			panelWidth = 300;
  		super.show();
  		titleX = (centerX);
			titleY = (centerY - 130);
  		// On a short screen, centerY - 130 can go negative, so the title is pinned to the top
  		// edge.
  		if (titleY < 0)      titleY = 0;
  		
  		//Tinh tong sao
			totalStars = 0;
      // Only the first 24 entries (four worlds of six levels) are summed, and negative entries
      // such as -1 add nothing; bests of 3 and 2 with all others -1, plus boughtStars of 5, give
      // 10.
      for (int i = 0; i < 24; i++)
      {
       	if (GameConfig.bestStars[i] >= 0)
					totalStars += GameConfig.bestStars[i];
      }
			totalStars += GameConfig.boughtStars;
      // Keeps the total from going negative if boughtStars is negative.
      if (totalStars < 0)
      totalStars = 0;
      
  		// Both builders read images set by onLoad (boxImages, numberImages, closeImage and
  		// others), so those must be loaded before show reaches this point.
  		if (mode == MODE_WORLD)
  		{
  			initWorldMenu();
  		}
			else if (mode == MODE_LEVEL)
			{
				initLevelMenu(selectedWorld);
			}
  	}
  	
  	public final void initWorldMenu()
    {      
      // A world of -1, meaning none chosen yet, falls back to world 0 so the cursor and highlight
      // have a cell to sit on.
      if (selectedWorld == -1)
      selectedWorld = 0;
      //Duyet khi so sao dat duoc >= so sao can thiet
      for (int i = 0; i < 4 && totalStars >= GameConfig.worldStarsNeeded[i]; i++)
      {
					//Neu khu vuc chua kich hoat
					if (GameConfig.worldOpen[i] == 0)
					{
						// The loop stops at the first world whose threshold the total misses, so
						// later worlds are not checked; opening a world also opens its first
						// level, index i * 6, so initLevelMenu has a level to start on.
						GameConfig.worldOpen[i] = 1;
						GameConfig.levelOpen[i * 6] = 1;
					}
		  }
	  	// Both columns and both rows are spaced by the open-world box size.
	  	frameWidth = (boxImages[0].getWidth());
	    frameHeight = (boxImages[0].getHeight());
	    hGap = 40;
	    vGap = 10;
	    // With centerX 134 and frameWidth 100, menuX is 14, giving cell centres at 64 and 204,
	    // each 70 px from centerX.
	    menuX = (centerX - hGap / 2 - frameWidth);
	    menuY = (centerY - 50);
	    worldButtons = new Vector();
	    int n = 0;
      for (int i = 0; i < 2; i++)
      {
        for (int j = 0; j < 2; j++)
        {
          // Never true with four keys and four cells; it only stops the loop if stageKeys is
          // shorter than the grid.
          if (n >= stageKeys.length)
          {
            break;
          }
          // x is the cell's centre, menuX + j * (frameWidth + hGap) + frameWidth / 2, and y is its
          // top.
          FrameAnimation rec = new FrameAnimation(menuX + j * (frameWidth + hGap) + frameWidth / 2, menuY + i * (frameHeight + vGap), frameWidth, frameHeight);
          // Passes the left edge (centre minus half of cellWidth) and the top; onPointerPressed
          // later tests touches against the fields width, height, cellWidth and cellHeight.
          rec.setSize(rec.x - rec.cellWidth / 2, rec.y);
          // Frame 1 is shown on the focused world and frame 0 on the others; key and pointer
          // handlers swap them.
          rec.allocFrames(2);
          rec.loadFrame("/stMenu/" + stageKeys[n] + "_0.png");
          rec.loadFrame("/stMenu/" + stageKeys[n] + "_1.png");
          worldButtons.addElement(rec);
          n++;
        }
      }
			// The cursor sits 15 px left of the focused cell's left edge, at its vertical middle;
			// it is drawn centred, so it gets no size.
			cursor = new FrameAnimation(((FrameAnimation)worldButtons.elementAt(selectedWorld)).x - frameWidth / 2 - 15, ((FrameAnimation)worldButtons.elementAt(selectedWorld)).y + (double)(frameHeight / 2), 0, 0);
		  // Six frames, which update steps through in a loop.
		  cursor.allocFrames(6);
		  cursor.loadFrame("/ball/0.png");
		  cursor.loadFrame("/ball/1.png");
		  cursor.loadFrame("/ball/2.png");
		  cursor.loadFrame("/ball/3.png");
		  cursor.loadFrame("/ball/4.png");
		  cursor.loadFrame("/ball/5.png");
			((FrameAnimation)worldButtons.elementAt(selectedWorld)).currentFrame = 1;
			
			// The digit count of the total sizes the info row; for example, 45 stars gives 2
			// digits.
			char[] digits = (totalStars + "").toCharArray();
			int showLen = digits.length;

			//Tinh toa do hien so sao o goc duoi bang chon
			infoX = (centerX - ((numberImages[1].getWidth() / 10) * showLen + 3 + closeImage.getWidth() + 3 + starImages[3].getWidth()) / 2);
			infoY = (centerY + 70);
    }
  	
  	public final void initLevelMenu(int world)
  	{
  		selectedWorld = (world);       
  		// After the loop, selectedLevel is the last open slot in the unbroken run from slot 0:
  		// slots 0 to 2 open and 3 locked give 2, and a locked slot 0 leaves it at 0.
  		selectedLevel = (0);
      //Duyet qua cac man, tu 0 den 5 (cau tao cua mot world)
			for (int i = 0; i < 6; i++)
			{
			  //Neu man da duoc mo
				if (GameConfig.levelOpen[i + selectedWorld * 6] == 1)
				{
				    selectedLevel = (i);
				}
				else
				{
				    //Thoat vong lap khi gap man bi khoa
				    break;
				}
			}

  		// Cells are 40 by 40 with 15 px gaps, so each column and row step is 55 px.
  		buttonWidth = (40);
  		buttonHeight = (40);

  		startY = (centerY - 60);
  		colSpacing = (buttonWidth + 15);
			rowSpacing = (buttonHeight + 15);

  		colCount = 3;                   //So cot
  		// Centres the three-column block inside panelWidth: the block is 3 * 55 - 15 = 150 wide,
  		// so startX = centerX - 150 + (300 - 150) / 2 = centerX - 75.
  		startX = (centerX - panelWidth / 2 + (panelWidth - (colCount * colSpacing - (colSpacing - buttonWidth))) / 2);

      //So dong = so nut chia so cot, lam tron len
      rowCount = (6 / colCount);
  		
  		// 6 / 3 leaves no remainder, so rowCount stays 2; the round-up only matters if colCount
  		// changes.
  		if (6 % colCount != 0)
      rowCount++;

      //Khoi tao cac o chon man choi
  		levelButtons = new FrameAnimation[6];

      // i counts the cells left to build after the current one. Row 0 builds ids 0 to 2 (i goes 4,
      // 3, 2); row 1 builds ids 3 to 5, and the decrement after id 5 takes i to -1, which breaks
      // both loops with all six cells built.
      int i = 5, col = 0, row = 0, y;
      while (i > 0)
      {
        y = (int)(startY + row * rowSpacing);
	      for (col = 0; col < colCount; col++)
        {
      	  // id is the row-major slot 0 to 5; colCount, set below, is id + selectedWorld * 6.
      	  int id = (row * colCount + col);

  	      //Khoi tao o chon man thu id
      	  levelButtons[id] = new FrameAnimation((startX + col * colSpacing), y, buttonWidth, buttonHeight);

          // speed and elapsed carry the cell width and height for paintContent, which centres the
          // level number and places the lock and stars from them.
          levelButtons[id].speed = buttonWidth;
          levelButtons[id].elapsed = buttonHeight;

      	  //Tai anh ve cho o chon man chon man
      	  levelButtons[id].frames = frameImages;
      	  // Every cell shares frameImages, so frameTotal is 4; the currentFrame codes chosen below
      	  // follow the frameImages order.
      	  levelButtons[id].frameTotal = levelButtons[id].frames.length;

          //So man
      	  levelButtons[id].colCount = id + selectedWorld * 6;

          //Mo khoa cac map
          if (GameConfig.levelOpen[id + selectedWorld * 6] == 0)
      	  levelButtons[id].currentFrame = 1;//Bi khoa
		      else if (GameConfig.bestStars[id + selectedWorld * 6] >= 3)
          levelButtons[id].currentFrame = 2;//Da hoan thanh
          else if (GameConfig.bestStars[id + selectedWorld * 6] < 3 && GameConfig.bestStars[id + selectedWorld * 6] >= 0)
			    levelButtons[id].currentFrame = 0;//Chua hoan thanh
		      else if (GameConfig.bestStars[id + selectedWorld * 6] == -1)
			    levelButtons[id].currentFrame = 3;

          if (--i < 0)
              break;
		    }
        if (i < 0)
        break;

	    	row++;
      }
			// The focus marker starts on the slot chosen by the open-level scan above.
			focusX = ((int) levelButtons[selectedLevel].x);
			focusY = ((int) levelButtons[selectedLevel].y);
			// Drawn with BOTTOM|HCENTER, so the marker is centred on the cell with its bottom edge
			// 10 px below the cell's top.
			focusCursor = new FrameAnimation(focusX + buttonWidth / 2, focusY + 10, 0, 0);
			focusCursor.allocFrames(1);
			focusCursor.loadFrame("/ChoiceLv/focusLv.png");
			//So tim hien co
			char[] digits = ((int) GameConfig.credits + "").toCharArray();
			int showLen = digits.length;
			//Tinh toa do hien so tim o goc duoi bang chon
			infoX = (centerX - ((numberImages[1].getWidth() / 10) * showLen + 3 + closeImage.getWidth() + 3 + timImage.getWidth()) / 2);
			infoY = (centerY + 70);
  	}
  	
		/**
		 * Every image the builders and painters use is loaded here; if one load throws, the rest
		 * of the try block is skipped and the exception is dropped.
		 */
		public final void onLoad()
		{
			try
			{
				backgroundImage = Image.createImage("/MainMenu/bg.png");
				titleImage = Image.createImage("/ChoiceLv/stName.png");
				//Tai anh khung
				frameImages = new Image[4];
				// khung_0 to khung_3 fill frameImages in index order, matching the currentFrame
				// codes set in initLevelMenu.
				for (int i = 0; i < frameImages.length; i++)
				{
					frameImages[i] = Image.createImage("/ChoiceLv/khung_" + i + ".png");
				}
				boxImages = new Image[2];
        boxImages[0] = Image.createImage("/Menu/khungMenu.png");
        boxImages[1] = Image.createImage("/Menu/khungMenu_khoa.png");
				lockImage = Image.createImage("/ChoiceLv/lock.png");
				//So
				numberImages = new Image[2];
				numberImages[0] = Image.createImage("/Menu/number_0.png");
      numberImages[1] = Image.createImage("/Menu/number_1.png");
      starImages = new Image[4];
			starImages[0] = Image.createImage("/ChoiceLv/sao_nho_0.png");
			starImages[1] = Image.createImage("/ChoiceLv/sao_nho_1.png");
			starImages[2] = Image.createImage("/ChoiceLv/sao_lon_0.png");
			starImages[3] = Image.createImage("/ChoiceLv/sao_lon_1.png");		
			closeImage = Image.createImage("/Menu/x.png");
			timImage = Image.createImage("/Menu/tim.png");
			}
			catch (Exception e)
			{
			}
		}
		
		public final void onSizeChanged()
		{
		}
		
		/**
		 * The three dialog buttons are rebuilt after clearAll each time the screen is shown. The
		 * right one has no icon and is also what a repeated tap triggers in onPointerPressed.
		 */
		public final void onShow()
		{
	    if (mode == MODE_WORLD)
	    {
	    	PopupDialog.clearAll();

    	  PopupDialog.rightButton = new Dialog(null, new WorldBackAction(this));

    	  PopupDialog.leftButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot4], new WorldPlayAction(this));
    	  // The left button's left edge is at centerX - 120 and its bottom at centerY + 110.
    	  PopupDialog.leftButton.setBounds((int)(centerX - 120), (int)(centerY+110 - PopupDialog.leftButton.icon.getHeight()), -1, -1);

    	  PopupDialog.centerButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot14], new WorldExitAction(this));
    	  // Right-aligned to centerX + 120, on the same bottom line as the left button.
    	  PopupDialog.centerButton.setBounds((int)(centerX+120 - PopupDialog.centerButton.icon.getWidth()), (int)(centerY+110 - PopupDialog.centerButton.icon.getHeight()), -1, -1);
	    }
	    else if (mode == MODE_LEVEL)
	    {
	    	PopupDialog.clearAll();
      
      PopupDialog.leftButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot4], new LevelBackAction(this));
      PopupDialog.leftButton.setBounds((int)(centerX - 120), (int)(centerY+110 - PopupDialog.leftButton.icon.getHeight()), -1, -1);

      // In level mode the right button holds LevelPlayAction; in world mode it holds
      // WorldBackAction.
      PopupDialog.rightButton = new Dialog(null, new LevelPlayAction(this));

      PopupDialog.centerButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot14], new WorldExitAction(this));
      PopupDialog.centerButton.setBounds((int)(centerX+120 - PopupDialog.centerButton.icon.getWidth()), (int)(centerY+110 - PopupDialog.centerButton.icon.getHeight()), -1, -1);
      }
		}
		
		/**
		 * Advances only the animation that belongs to the current mode.
		 */
		public final void update()
		{
    	if (mode == MODE_WORLD)
    	{
    		cursor.age++;
    		// age counts calls and resets once it passes 2, so the cursor frame advances on every
    		// third call and wraps to 0 at frameTotal.
    		if (cursor.age > 2)
        {
    			cursor.age = 0;
    			cursor.currentFrame++;
    			if (cursor.currentFrame >= cursor.frameTotal)
    			cursor.currentFrame = 0;
        }
      }
    	else if (mode == MODE_LEVEL)
    	{
				focusCursor.age++;
    		if (focusCursor.age > 2)
        {
    			focusCursor.age = 0;
    			// Every third call the offset flips sign between -2 and +2 and the marker is
    			// moved, so it hops 4 px up and down.
    			if (focusCursor.rowCount >= 0)
						focusCursor.rowCount = -2;
					else
						focusCursor.rowCount = +2;
					focusCursor.setPosition(focusX + buttonWidth / 2, focusY + 10 + focusCursor.rowCount);
        }
    	}
		}
		
		public final void onKeys(boolean[] keyPress, boolean[] previousKeys, int previousKeysSize)
		{
			Util.remapKeys(keyPress);
			// A key the dialog buttons handle is consumed and moves no focus.
			if (PopupDialog.handleSoftKey())
			  return;
	    
			if (mode == MODE_LEVEL)
			{
				// n keeps the old slot so that a move onto a locked level can be undone.
				int n = selectedLevel;
				// Index 14 steps one slot back, 15 one forward, 12 a row back by colCount and 13 a
				// row forward, each clamped to 0 to 5.
				if (keyPress[14])
				{
 				  selectedLevel--;
 				  if (selectedLevel < 0)
					selectedLevel = 0;
 				  // A locked target is refused by restoring n, which also leaves the marker where
 				  // it was.
 				  if (GameConfig.levelOpen[selectedLevel + selectedWorld * 6] == 0)
							selectedLevel = (n);
					if (selectedLevel != n)
					{
						focusX = ((int) levelButtons[selectedLevel].x);
						focusY = ((int) levelButtons[selectedLevel].y);
						focusCursor.setPosition(focusX + buttonWidth / 2, focusY + 10 + focusCursor.rowCount);
					}
					// The flag is cleared after handling so the same entry is not acted on again.
					keyPress[14] = false;
				}
				else if (keyPress[15])
			  {
			    selectedLevel++;
			    if (selectedLevel >= 6)
				  selectedLevel = 5;
			    if (GameConfig.levelOpen[selectedLevel + selectedWorld * 6] == 0)
						selectedLevel = (n);
					if (selectedLevel != n)
					{
						focusX = ((int) levelButtons[selectedLevel].x);
						focusY = ((int) levelButtons[selectedLevel].y);
						focusCursor.setPosition(focusX + buttonWidth / 2, focusY + 10 + focusCursor.rowCount);
					}
					keyPress[15] = false;
			  }
				else if (keyPress[12])
				{
				  // A row back from slot 2 gives -1, which is clamped to 0, so focus goes to slot
				  // 0 instead of staying put.
				  selectedLevel -= colCount  ;
				  if (selectedLevel < 0)
				  selectedLevel = (0);
				  if (GameConfig.levelOpen[selectedLevel + selectedWorld * 6] == 0)
						selectedLevel = (n);
					if (selectedLevel != n)
					{
						focusX = ((int) levelButtons[selectedLevel].x);
						focusY = ((int) levelButtons[selectedLevel].y);
						focusCursor.setPosition(focusX + buttonWidth / 2, focusY + 10 + focusCursor.rowCount);
					}
					keyPress[12] = false;
				}
				else if (keyPress[13])
				{
				  // A row forward from slot 4 gives 7, which is clamped to 5.
				  selectedLevel +=  colCount;
				  if (selectedLevel >= 6)
				  selectedLevel = (5);
				  if (GameConfig.levelOpen[selectedLevel + selectedWorld * 6] == 0)
						selectedLevel = (n);
					if (selectedLevel != n)
					{
						focusX = ((int) levelButtons[selectedLevel].x);
						focusY = ((int) levelButtons[selectedLevel].y);
						focusCursor.setPosition(focusX + buttonWidth / 2, focusY + 10 + focusCursor.rowCount);
					}
					keyPress[13] = false;
				}
			  // In level mode, keys never fall through to the world branch.
			  return;
			}
			else if (mode == MODE_WORLD)
			{
				// World moves follow the 2x2 order: 12 moves 2 back, 13 moves 2 forward, and 14
				// and 15 move by one, all clamped to the Vector's range; worldOpen is not
				// consulted, so a locked world can take focus.
				if (keyPress[12])
				{
					int n = selectedWorld;
					selectedWorld -= 2;
					if (selectedWorld < 0)
					selectedWorld = (0);
					if (n != selectedWorld)
					{
						// Moves the cursor beside the new cell and swaps the highlight frames: 1
						// on the new world, 0 on the old one.
						cursor.setPosition(((FrameAnimation)worldButtons.elementAt(selectedWorld)).x - frameWidth / 2 - 15, ((FrameAnimation)worldButtons.elementAt(selectedWorld)).y + (double)(frameHeight / 2));
						((FrameAnimation)worldButtons.elementAt(selectedWorld)).currentFrame = 1;
						((FrameAnimation)worldButtons.elementAt(n)).currentFrame = 0;
					}
					keyPress[12] = false;
					return;
				}
				else if (keyPress[13])
				{
					int n = selectedWorld;
					selectedWorld += 2;
					if (selectedWorld >= worldButtons.size())
						selectedWorld = (worldButtons.size() - 1);
					if (n != selectedWorld)
					{
						cursor.setPosition(((FrameAnimation)worldButtons.elementAt(selectedWorld)).x - frameWidth / 2 - 15, ((FrameAnimation)worldButtons.elementAt(selectedWorld)).y + (double)(frameHeight / 2));
						((FrameAnimation)worldButtons.elementAt(selectedWorld)).currentFrame = 1;
						((FrameAnimation)worldButtons.elementAt(n)).currentFrame = 0;
					}
					keyPress[13] = false;
					return;
				}
				else
				if (keyPress[14])
				{
					int n = selectedWorld;
					selectedWorld--;
					if (selectedWorld < 0)
						selectedWorld = (0);
					if (n != selectedWorld)
					{
						cursor.setPosition(((FrameAnimation)worldButtons.elementAt(selectedWorld)).x - frameWidth / 2 - 15, ((FrameAnimation)worldButtons.elementAt(selectedWorld)).y + (double)(frameHeight / 2));
						((FrameAnimation)worldButtons.elementAt(selectedWorld)).currentFrame = 1;
						((FrameAnimation)worldButtons.elementAt(n)).currentFrame = 0;
					}
					keyPress[14] = false;
					return;
				}
				else if (keyPress[15])
				{
					int n = selectedWorld;
					selectedWorld++;
					if (selectedWorld >= worldButtons.size())
						selectedWorld = (worldButtons.size() - 1);
					if (n != selectedWorld)
					{
						cursor.setPosition(((FrameAnimation)worldButtons.elementAt(selectedWorld)).x - frameWidth / 2 - 15, ((FrameAnimation)worldButtons.elementAt(selectedWorld)).y + (double)(frameHeight / 2));
						((FrameAnimation)worldButtons.elementAt(selectedWorld)).currentFrame = 1;
						((FrameAnimation)worldButtons.elementAt(n)).currentFrame = 0;
					}
					keyPress[15] = false;
					return;
				}
			}
		}
	
		public final void onPointerPressed(int px, int py)
		{
			// Dialog buttons get the touch first.
			if (PopupDialog.handlePointer(px,py))
	    	return;
	    	
	  	// While a popup is showing, touches do not reach the grids.
	  	if (PopupDialog.popupMode)
	  	  return;
	  	  
	  	if (mode == MODE_LEVEL)
			{
				int n = selectedLevel;
			  boolean isSelected = false;
		    
		    // The first cell whose box contains the point wins; the edges count as inside.
		    for (int i = 0; i < levelButtons.length; i++)
		    {
		    	if (px >= levelButtons[i].width && 
		    	    px <= levelButtons[i].width + levelButtons[i].cellWidth && 
		    	    py >= levelButtons[i].height && 
		    	    py <= levelButtons[i].height + levelButtons[i].cellHeight)
		    	{
		    		selectedLevel = i;
		    		isSelected = true;
		    		break;
		    	}
		    }
			
				// Also runs when nothing was hit; selectedLevel is then still n, which is open
				// unless the start slot was locked.
				if (GameConfig.levelOpen[selectedLevel + selectedWorld * 6] == 0)
				{
					selectedLevel = (n);
					isSelected = false;
				}
				if (selectedLevel != n)
				{
						focusX = ((int) levelButtons[selectedLevel].x);
						focusY = ((int) levelButtons[selectedLevel].y);
						focusCursor.setPosition(focusX + buttonWidth / 2, focusY + 10 + focusCursor.rowCount);
				}
			  
			  // A first tap on a cell only moves focus; a tap on the already-focused open cell
			  // runs the action of the right dialog button that onShow set.
			  if (isSelected && selectedLevel == n)
			  PopupDialog.rightButton.action.perform();
				
				return;
			}
			else if (mode == MODE_WORLD)
			{
				int n = selectedWorld;
			  boolean isSelected = false;
			
				// The hit test needs the world cells built by initWorldMenu.
				if (worldButtons == null)
				return;
				else if (worldButtons.size() <= 0)
				return;
		    
		    for (int i = 0; i < worldButtons.size(); i++)
			  {
			    if (worldButtons.elementAt(i) != null)
			    {
					if (px >= ((FrameAnimation)worldButtons.elementAt(i)).width && 
			    	    px <= ((FrameAnimation)worldButtons.elementAt(i)).width + ((FrameAnimation)worldButtons.elementAt(i)).cellWidth && 
			    	    py >= ((FrameAnimation)worldButtons.elementAt(i)).height && 
			    	    py <= ((FrameAnimation)worldButtons.elementAt(i)).height + ((FrameAnimation)worldButtons.elementAt(i)).cellHeight)
			    	{
			    		selectedWorld = i;
			    		isSelected = true;
			    		break;
			    	}
			    }
			    }
			
				 // A tap on a different world only moves focus and returns; a tap on the focused
				 // world runs the right button's action, with no worldOpen check.
				 if (n != selectedWorld)
				 {
						cursor.setPosition(((FrameAnimation)worldButtons.elementAt(selectedWorld)).x - frameWidth / 2 - 15, ((FrameAnimation)worldButtons.elementAt(selectedWorld)).y + (double)(frameHeight / 2));
						((FrameAnimation)worldButtons.elementAt(selectedWorld)).currentFrame = 1;
						((FrameAnimation)worldButtons.elementAt(n)).currentFrame = 0;
				return;
				}
				
			  if (isSelected)
				PopupDialog.rightButton.action.perform();
				return;
			}
				
		}
		
		public final void onPointerDragged(int px, int py)
		{
		}
		
		public final void onPointerReleased(int px, int py)
		{
		}
		
		public final void paintBackground(Graphics g)
		{
			g.setColor(0x00);
			g.fillRect(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
			// Anchor 3 is HCENTER|VCENTER, so the background is centred on the screen over a black
			// fill.
			g.drawImage(backgroundImage, (int)(KeyInput.screenWidth / 2), (int)(KeyInput.screenHeight / 2), 3);
			// Anchor 17 is TOP|HCENTER, so the title is centred 15 px right of titleX.
			g.drawImage(titleImage, titleX + 15, titleY, 17);
		}
		
		public final void paintContent(Graphics g)
		{
			if (mode == MODE_LEVEL)
			{
				// For each cell: the frame at its top-left, the 1-based level number (colCount +
				// 1) centred, then either a lock in the bottom-right corner or, for a level with
				// bestStars of 0 or more, its star slots.
				for (int i = 0; i < levelButtons.length; i++)
				{
					//Paint frame
					levelButtons[i].drawFrame(g, Graphics.TOP | Graphics.LEFT);
					//Paint con so
					Util.drawNumber(g, numberImages[1], levelButtons[i].colCount + 1, (int)(levelButtons[i].x + levelButtons[i].speed / 2), (int)(levelButtons[i].y + levelButtons[i].elapsed / 2 - numberImages[1].getHeight() / 2), 2);
 					//Paint keys, stars
 					//LockKey
 					if (GameConfig.levelOpen[levelButtons[i].colCount] == 0)
 					g.drawImage(lockImage, (int)(levelButtons[i].x+levelButtons[i].speed), (int)(levelButtons[i].y+levelButtons[i].elapsed), Graphics.BOTTOM | Graphics.RIGHT);
 					else if (GameConfig.bestStars[levelButtons[i].colCount]>=0)
 					{
 					// Three empty stars go at x, x + speed / 3 and x + 2 * speed / 3 with their
 					// bottoms 5 px below the cell; with width 40 these are offsets 0, 13 and 26.
 					for (int j = 0; j < 3; j++)
		            g.drawImage(starImages[0], (int)(levelButtons[i].x + j * levelButtons[i].speed / 3), (int)(levelButtons[i].y+levelButtons[i].elapsed + 5), Graphics.BOTTOM | Graphics.LEFT);
		            // Filled stars cover the first bestStars slots, so a best of 2 fills the slots
		            // at offsets 0 and 13.
		            for (int j = 0; j < GameConfig.bestStars[levelButtons[i].colCount]; j++)
		            g.drawImage(starImages[1], (int)(levelButtons[i].x + j * levelButtons[i].speed / 3), (int)(levelButtons[i].y+levelButtons[i].elapsed + 5), Graphics.BOTTOM | Graphics.LEFT);
 					}
				}
				// BOTTOM|HCENTER matches the point computed in initLevelMenu and moved by update
				// and onKeys.
				focusCursor.drawFrame(g, Graphics.BOTTOM | Graphics.HCENTER);			
				g.drawImage(timImage, infoX, infoY, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(closeImage, infoX + timImage.getWidth() + 3, infoY, Graphics.BOTTOM | Graphics.LEFT);
				// The digits start after the heart, 3 px, the x image and another 3 px, the same
				// widths infoX was centred with, and are drawn from infoY minus the digit height.
				Util.drawNumber(g, numberImages[1], (int)GameConfig.credits, infoX + timImage.getWidth() + 3 + closeImage.getWidth() + 3, infoY - numberImages[1].getHeight(), 0);

					//Paint dialog
					PopupDialog.paint(g);
				return;
			}
			else if (mode == MODE_WORLD)
			{
		    if (worldButtons != null)
	      {
          if (worldButtons.size() > 0)
          {	
	       		for (int i = 0; i < worldButtons.size(); i++)
	       		{
	       			if (worldButtons.elementAt(i) != null)
					{
					// The box image follows worldOpen: 0 draws the locked box, 1 the open box, and
					// any other value draws no box.
					if (GameConfig.worldOpen[i] == 0)
	          g.drawImage(boxImages[1], (int)((FrameAnimation)worldButtons.elementAt(i)).x, (int)((FrameAnimation)worldButtons.elementAt(i)).y, Graphics.TOP | Graphics.HCENTER);
	          else if (GameConfig.worldOpen[i] == 1)
	          g.drawImage(boxImages[0], (int)((FrameAnimation)worldButtons.elementAt(i)).x, (int)((FrameAnimation)worldButtons.elementAt(i)).y, Graphics.TOP | Graphics.HCENTER);
					
					((FrameAnimation)worldButtons.elementAt(i)).drawFrame(g, Graphics.TOP | Graphics.HCENTER);
					//Lock key
					if (GameConfig.worldOpen[i] == 0)
					g.drawImage(lockImage, (int)(((FrameAnimation)worldButtons.elementAt(i)).x + frameWidth / 2), (int)(((FrameAnimation)worldButtons.elementAt(i)).y + frameHeight), Graphics.BOTTOM | Graphics.RIGHT);
					}
					}
					// Drawn after all cells so the cursor stays on top of them.
					cursor.drawFrame(g, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
			// The star-total row uses the layout computed at the end of initWorldMenu.
			g.drawImage(starImages[3], infoX, infoY, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(closeImage, infoX + starImages[3].getWidth() + 3, infoY, Graphics.BOTTOM | Graphics.LEFT);
			Util.drawNumber(g, numberImages[1], totalStars, infoX + starImages[3].getWidth() + 3 + closeImage.getWidth() + 3, infoY - numberImages[1].getHeight(), 0);
	    
	      //Paint dialog
	    	PopupDialog.paint(g);
	    	}
		}
		
		public final void onBack()
		{
		}
}
