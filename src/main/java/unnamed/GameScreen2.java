/*
 * Runs one level of a tile-based ball puzzle: it reads two per-level byte maps into a cell grid
 * and object lists, advances movement, animation and pickups each frame, and draws the scrolled
 * board under a toolbar of counters. startLevel needs the images loaded by onLoad, and it fills
 * the grid, staticObjects, sprites, effects and player that update, paintContent and the input
 * handlers all share. Key and touch handlers queue moves on the player, and update steps the
 * player and turns collisions into won or lost. The phase field turns either outcome into a single
 * screen transition. recordResult then folds the outcome into saved progress.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One shared instance is kept in the static instance field; show and startLevel both store this
 * there, and getInstance builds one only when none exists. The image arrays are filled once by
 * onLoad and reused by every level. Their fixed lengths set how many numbered resources onLoad
 * reads, for example seven frames for each diamond colour.
 */
public final class GameScreen2 extends Page {
   private Image tileMap;
   private Image sancoImage;
   private Image[] toolbarImages;
   private Image[] numberImages;
   private Image[] itemImages;
   private Image scoreFrame;
   private Image[] redDiamondImages = new Image[7];
   private Image[] purpleDiamondImages = new Image[7];
   private Image[] blueDiamondImages = new Image[7];
   private Image[] greenDiamondImages = new Image[7];
   private Image[] redDiamondFadeImages = new Image[3];
   private Image[] purpleDiamondFadeImages = new Image[3];
   private Image[] blueDiamondFadeImages = new Image[3];
   private Image[] greenDiamondFadeImages = new Image[3];
   private Image[] starImages = new Image[4];
   private Image[] starFadeImages = new Image[2];
   private Image[] cornerImages = new Image[4];
   private Image[] fireBridgeImages = new Image[3];
   private Image[] setBridgeImages = new Image[3];
   private Image[] iceBridgeImages = new Image[2];
   private Image[] lightBridgeImages = new Image[3];
   private Image[] keyFireBridgeImages = new Image[3];
   private Image[] keySetBridgeImages = new Image[3];
   private Image[] keyIceBridgeImages = new Image[3];
   private Image[] keyLightBridgeImages = new Image[3];
   private Image[] fireBridgeEffectImages = new Image[3];
   private Image[] setBridgeEffectImages = new Image[3];
   private Image[] iceBridgeEffectImages = new Image[3];
   private Image[] lightBridgeEffectImages = new Image[3];
   private Image[] explosionImages = new Image[3];
   private Image lockImage;
   private Image[] keyImages = new Image[15];
   private Image[] unlockEffectImages = new Image[3];
   private Image[] girlImages = new Image[4];
   private Image[] winImages = new Image[2];
   private Image[] redRotatorImages = new Image[4];
   private Image[] greenRotatorImages = new Image[4];
   private Image[] blueRotatorImages = new Image[4];
   private Image[] pinkRotatorImages = new Image[4];
   private Image[] redFlagImages = new Image[2];
   private Image[] greenFlagImages = new Image[2];
   private Image[] blueFlagImages = new Image[2];
   private Image[] pinkFlagImages = new Image[2];
   private Image[] redBlockImages = new Image[2];
   private Image[] greenBlockImages = new Image[2];
   private Image[] blueBlockImages = new Image[2];
   private Image[] pinkBlockImages = new Image[2];
   private Image[] flagOpenEffectImages = new Image[5];
   /**
    * Static, so it outlives any single instance. It picks the grid size in startLevel and the map
    * file names m<level>.dat and i<level>.dat, and recordResult uses it as a 1-based slot, so
    * level 1 is index 0.
    */
   public static int levelNumber;
   public int score;
   /**
    * Incremented once per diamond cell while the object map is read, and decremented on each
    * pickup. At zero or below the door switches on and touching it wins. totalDiamonds keeps the
    * starting count, so the toolbar shows collected as total minus left.
    */
   public int diamondsLeft;
   public int totalDiamonds;
   /**
    * Screen positions of the toolbar item icons, filled by show. Slot 0 sits right after the left
    * toolbar cap, and slots 1 to 3 split the remaining width into thirds.
    */
   private int[] itemX;
   private int[] itemY;
   private int counterX;
   private int counterY;
   /**
    * Cycles 0 to 6 while one to four diamonds remain. paintContent draws the collected count with
    * the first digit strip on 0 to 3 and the second on 4 to 6, which makes it blink.
    */
   private int blinkTimer;
   private int unusedCounter = 0;
   public boolean won;
   public boolean lost;
   /**
    * Cell codes indexed [row][col]. The wall map writes 0 for floor and 1 for wall. The object map
    * then overwrites cells with 2 to 5 for corners, 7 for lock, 8 to 11 for bridges, 12 for type
    * 21, 13 for rotators and 14 for colour blocks.
    */
   public int[][] grid;
   /**
    * World coordinates of the screen's top-left corner. Every world position is drawn at that
    * position minus the camera.
    */
   public double cameraX;
   public double cameraY;
   public BallMover player;
   /**
    * Floor and wall tiles from the wall map. They are never changed after loading and are drawn
    * from the tile sheet by objectType.
    */
   private Vector staticObjects;
   /**
    * Interactive objects from the object map, stored in row-major scan order. startLevel's
    * per-level fixups and the logged rotator indices depend on that order, and pickups remove
    * entries during update.
    */
   public Vector sprites;
   private Vector backgroundTiles;
   /**
    * Short one-shot animations. update advances each one and drops it after its last frame.
    */
   private Vector effects;
   private Sprite2 door; //出口
   private Sprite2 doorLight; //出口门圈
   /**
    * Free camera used while state equals STATE_SLIDER. Its loops field holds the pan direction (1
    * up, 2 right, 3 down, 4 left), tileWidth the steps left, and tileY the pixels per step.
    */
   public Sprite2 slider;
   public int inputLocked = 0;
   /**
    * STATE_SLIDER is compared with state, while STATE_PLAY is compared with phase. Both are 1, and
    * state 0 is normal play.
    */
   public int STATE_SLIDER = 1;
   public int state;
   public int STATE_PLAY = 1;
   /**
    * One-shot trigger. It is set to STATE_PLAY when the level is won or lost, and update resets it
    * to 0 as it starts the transition, so the transition starts only once.
    */
   public int phase;
   private static GameScreen2 instance;

   /**
    * Calls show directly, so constructing the page also lays out the toolbar; getInstance relies
    * on this.
    */
   public GameScreen2() {
      this.show();
   }

   /**
    * Resets state to normal play and computes the toolbar layout. Every image read after
    * super.show() must already be loaded, otherwise the first dereference throws.
    */
   public final void show() {
      this.state = 0; //游戏正常界面
      super.show();
      //右侧所有图标位置。最大右侧图标的一些属性。数字长度、两位数时候的空位置，计数器位置
      this.itemX = new int[this.itemImages.length];
      this.itemY = new int[this.itemImages.length];
      this.itemX[0] = this.toolbarImages[0].getWidth() + 0; //左侧标题宽度 + 0
      this.itemY[0] = 7;
      // Reserves room for two digits. One tenth of the digit strip's width is used as one digit's
      // width, matching the offsets paintContent uses for leading zeros.
      char[] digits = "99".toCharArray();
      int digitCount = digits.length;
      // Worked example: with a 40-pixel left cap, a 20-pixel item icon, a 100-pixel digit strip
      // and a 30-pixel frame, counterX is 40 + 20 + 10 * 2 + 5 + 30 = 115. counterY is the icon's
      // bottom edge, 7 plus its height.
      this.counterX = this.itemX[0] + this.itemImages[0].getWidth() + this.numberImages[0].getWidth() / 10 * digitCount + 5 + this.scoreFrame.getWidth(); //带积分类图标的宽度
      this.counterY = this.itemY[0] + this.itemImages[0].getHeight();
      // Continuing the example, itemStart is 115 + 15 + 5 + 20 + 3 = 158. On a 240-wide screen
      // each third is (240 - 158) / 3 = 27, so items 1 to 3 sit at x 158, 185 and 212.
      int itemStart = this.counterX + this.scoreFrame.getWidth() / 2 + 5 + this.numberImages[0].getWidth() / 10 * digitCount + 3;
      for (int idx = 1; idx < this.itemImages.length; ++idx) {
         this.itemX[idx] = itemStart + (idx - 1) * ((KeyInput.screenWidth - itemStart) / 3);
         this.itemY[idx] = 7;
      }
      instance = this;
   }

   /**
    * Rebuilds all per-level state from scratch, and the order matters. The grid must be sized
    * before the two loaders walk it, and both loaders must run before the index fixups.
    * updateCamera needs the player, which was placed on the door cell. totalDiamonds is copied
    * only after loading has counted the diamonds.
    */
   public final void startLevel(int level) {
      this.won = false;
      this.lost = false;
      this.phase = 0;
      levelNumber = level; //开始关卡
      this.score = 0;
      this.diamondsLeft = 0;
      this.effects = new Vector();
      this.player = new BallMover();
      this.slider = new Sprite2(0.0D, 0.0D, 0, 0);
      this.staticObjects = new Vector();
      this.sprites = new Vector();
      // Grid sizes per level, as rows by columns. Each must match the byte count of both map
      // files, which hold one byte per cell. A level number outside 1 to 24 matches no case.
      switch (levelNumber) {
         case 1:
            this.grid = new int[14][22]; //行，列
            break;
         case 2:
            this.grid = new int[13][21];
            break;
         case 3:
            this.grid = new int[15][21];
            break;
         case 4:
            this.grid = new int[13][17];
            break;
         case 5:
            this.grid = new int[12][24];
            break;
         case 6:
            this.grid = new int[21][18];
            break;
         case 7:
            this.grid = new int[20][13];
            break;
         case 8:
            this.grid = new int[13][18];
            break;
         case 9:
            this.grid = new int[18][23];
            break;
         case 10:
            this.grid = new int[15][31];
            break;
         case 11:
            this.grid = new int[14][20];
            break;
         case 12:
            this.grid = new int[14][17];
            break;
         case 13:
            this.grid = new int[17][29];
            break;
         case 14:
            this.grid = new int[18][19];
            break;
         case 15:
            this.grid = new int[21][17];
            break;
         case 16:
            this.grid = new int[19][24];
            break;
         case 17:
            this.grid = new int[11][13];
            break;
         case 18:
            this.grid = new int[20][18];
            break;
         case 19:
            this.grid = new int[15][22];
            break;
         case 20:
            this.grid = new int[11][22];
            break;
         case 21:
            this.grid = new int[25][25];
            break;
         case 22:
            this.grid = new int[13][17];
            break;
         case 23:
            this.grid = new int[15][19];
            break;
         case 24:
            this.grid = new int[31][34];
      }

      // Each loader catches its own read errors. This outer catch also absorbs anything thrown
      // before their try blocks, so the level still starts.
      try {
         //加载墙block地图
         this.loadWallMap();
      } catch (Exception e) {
      }

      try {
         //加载block地图
         this.loadObjectMap();
      } catch (Exception e) {
      }

      // These fixups address sprites by position. They hold only while the object map file and
      // loadObjectMap's scan order stay as they are; the rotator log line in loadObjectMap prints
      // these positions. An out-of-range index or a non-Sprite2 entry throws, and the catch skips
      // the rest of that level's fixups.
      try {
         switch (levelNumber) {
            case 7:
               ((Sprite2)this.sprites.elementAt(9)).setSize(18, 6);
               ((Sprite2)this.sprites.elementAt(52)).setSize(3, 3);
               ((Sprite2)this.sprites.elementAt(12)).setSize(16, 3);
               ((Sprite2)this.sprites.elementAt(49)).setSize(3, 9);
               ((Sprite2)this.sprites.elementAt(29)).setSize(16, 9);
               ((Sprite2)this.sprites.elementAt(51)).setSize(9, 3);
               ((Sprite2)this.sprites.elementAt(32)).setSize(13, 6);
               ((Sprite2)this.sprites.elementAt(43)).setSize(9, 9);
               break;
            case 8:
               ((Sprite2)this.sprites.elementAt(12)).setSize(5, 5);
               ((Sprite2)this.sprites.elementAt(15)).setSize(4, 16);
               ((Sprite2)this.sprites.elementAt(24)).setSize(8, 16);
               ((Sprite2)this.sprites.elementAt(31)).setSize(7, 5);
               break;
            case 12:
               ((Sprite2)this.sprites.elementAt(22)).setSize(8, 8);
               ((Sprite2)this.sprites.elementAt(25)).setSize(6, 8);
               break;
            case 19:
               ((Sprite2)this.sprites.elementAt(10)).setSize(3, 18);
               ((Sprite2)this.sprites.elementAt(17)).setSize(3, 3);
               ((Sprite2)this.sprites.elementAt(12)).setSize(7, 18);
               ((Sprite2)this.sprites.elementAt(29)).setSize(3, 8);
               ((Sprite2)this.sprites.elementAt(41)).setSize(11, 18);
               ((Sprite2)this.sprites.elementAt(44)).setSize(10, 7);
               break;
            case 24:
               ((Sprite2)this.sprites.elementAt(78)).setSize(10, 16);
               ((Sprite2)this.sprites.elementAt(79)).setSize(10, 12);
               ((Sprite2)this.sprites.elementAt(126)).setSize(18, 20);
               ((Sprite2)this.sprites.elementAt(127)).setSize(18, 16);
               ((Sprite2)this.sprites.elementAt(102)).setSize(16, 8);
               ((Sprite2)this.sprites.elementAt(114)).setSize(14, 12);
               ((Sprite2)this.sprites.elementAt(80)).setSize(14, 20);
               ((Sprite2)this.sprites.elementAt(107)).setSize(10, 20);
         }
      } catch (Exception e) {
      }
      // Centres the camera on the player, whose cell was set when the door cell was loaded.
      this.updateCamera();
      this.totalDiamonds = this.diamondsLeft;
      this.backgroundTiles = new Vector();
      // Builds enough copies of the background image to cover the screen, plus one extra row and
      // column. For a 240x320 screen and a 64x64 image that is 240/64 + 1 = 4 columns and 320/64 +
      // 1 = 6 rows. The tiles use screen coordinates and do not scroll with the camera.
      int r = KeyInput.screenHeight / this.sancoImage.getHeight() + 1;
      for(int j = 0; j < r; ++j) {
         int c = KeyInput.screenWidth / this.sancoImage.getWidth() + 1;
         for(int k = 0; k < c; ++k) {
            FrameAnimation tile = new FrameAnimation(k * this.sancoImage.getWidth(), j * this.sancoImage.getHeight(), this.sancoImage.getWidth(), this.sancoImage.getHeight());//区域以及左上角坐标
            tile.allocFrames(1);
            tile.frames[tile.frameTotal++] = this.sancoImage;
            this.backgroundTiles.addElement(tile);
         }
      }
      //以上背景设置
      instance = this;
   }

   /**
    * Lazily creates the shared page. The constructor calls show, which stores the new page in
    * instance before this returns.
    */
   public static GameScreen2 getInstance() {
      if(instance == null) {
         instance = new GameScreen2();
      }
      return instance;
   }

   /**
    * Loads every image resource once. A missing file throws at that point and is printed, and
    * every image after it in this sequence stays unloaded. The array lengths fixed in the field
    * declarations decide how many numbered files are read from each folder.
    */
   public final void onLoad() {
      try {
         tileMap = Image.createImage("/map/tile_map.png");
         sancoImage = Image.createImage("/map/sanco.png");

         this.toolbarImages = new Image[3];
         for(int i = 0; i < this.toolbarImages.length; ++i) {
            this.toolbarImages[i] = Image.createImage("/toolbar/toolbar_" + i + ".png");
         }

         // Two digit strips; paintContent switches between them to blink the collected count.
         this.numberImages = new Image[2];
         this.numberImages[0] = Image.createImage("/toolbar/number_0.png");
         this.numberImages[1] = Image.createImage("/toolbar/number_1.png");
         this.itemImages = new Image[4];

         for(int i = 0; i < this.itemImages.length; ++i) {
            this.itemImages[i] = Image.createImage("/toolbar/item_" + i + ".png");
         }

         this.scoreFrame = Image.createImage("/Menu/thanhcatso.png");

         for(int i = 0; i < this.redDiamondImages.length; ++i) {
            this.redDiamondImages[i] = Image.createImage("/KimCuong/do/" + i + ".png");
         }

         for(int i = 0; i < this.purpleDiamondImages.length; ++i) {
            this.purpleDiamondImages[i] = Image.createImage("/KimCuong/tim/" + i + ".png");
         }

         for(int i = 0; i < this.blueDiamondImages.length; ++i) {
            this.blueDiamondImages[i] = Image.createImage("/KimCuong/xanhduong/" + i + ".png");
         }

         for(int i = 0; i < this.greenDiamondImages.length; ++i) {
            this.greenDiamondImages[i] = Image.createImage("/KimCuong/xanhla/" + i + ".png");
         }

         for(int i = 0; i < this.redDiamondFadeImages.length; ++i) {
            this.redDiamondFadeImages[i] = Image.createImage("/KimCuong/do/bienmat_" + i + ".png");
         }

         for(int i = 0; i < this.purpleDiamondFadeImages.length; ++i) {
            this.purpleDiamondFadeImages[i] = Image.createImage("/KimCuong/tim/bienmat_" + i + ".png");
         }

         for(int i = 0; i < this.blueDiamondFadeImages.length; ++i) {
            this.blueDiamondFadeImages[i] = Image.createImage("/KimCuong/xanhduong/bienmat_" + i + ".png");
         }

         for(int i = 0; i < this.greenDiamondFadeImages.length; ++i) {
            this.greenDiamondFadeImages[i] = Image.createImage("/KimCuong/xanhla/bienmat_" + i + ".png");
         }

         for(int i = 0; i < this.starImages.length; ++i) {
            this.starImages[i] = Image.createImage("/NgoiSao/" + i + ".png");
         }

         for(int i = 0; i < this.starFadeImages.length; ++i) {
            this.starFadeImages[i] = Image.createImage("/NgoiSao/bienmat_" + i + ".png");
         }

         for(int i = 0; i < this.cornerImages.length; ++i) {
            this.cornerImages[i] = Image.createImage("/others/goc_" + i + ".png");
         }

         for(int i = 0; i < this.fireBridgeImages.length; ++i) {
            this.fireBridgeImages[i] = Image.createImage("/others/caulua_" + i + ".png");
         }

         for(int i = 0; i < this.setBridgeImages.length; ++i) {
            this.setBridgeImages[i] = Image.createImage("/others/causet_" + i + ".png");
         }

         for(int i = 0; i < this.iceBridgeImages.length; ++i) {
            this.iceBridgeImages[i] = Image.createImage("/others/caubang_" + i + ".png");
         }

         for(int i = 0; i < this.lightBridgeImages.length; ++i) {
            this.lightBridgeImages[i] = Image.createImage("/others/cauanhsang_" + i + ".png");
         }

         for(int i = 0; i < this.keyFireBridgeImages.length; ++i) {
            this.keyFireBridgeImages[i] = Image.createImage("/others/key_caulua_" + i + ".png");
         }

         for(int i = 0; i < this.keySetBridgeImages.length; ++i) {
            this.keySetBridgeImages[i] = Image.createImage("/others/key_causet_" + i + ".png");
         }

         for(int i = 0; i < this.keyIceBridgeImages.length; ++i) {
            this.keyIceBridgeImages[i] = Image.createImage("/others/key_caubang_" + i + ".png");
         }

         for(int i = 0; i < this.keyLightBridgeImages.length; ++i) {
            this.keyLightBridgeImages[i] = Image.createImage("/others/key_cauanhsang_" + i + ".png");
         }

         for(int i = 0; i < this.fireBridgeEffectImages.length; ++i) {
            this.fireBridgeEffectImages[i] = Image.createImage("/others/hieu_ung_caulua_" + i + ".png");
         }

         for(int i = 0; i < this.setBridgeEffectImages.length; ++i) {
            this.setBridgeEffectImages[i] = Image.createImage("/others/hieu_ung_causet_" + i + ".png");
         }

         for(int i = 0; i < this.iceBridgeEffectImages.length; ++i) {
            this.iceBridgeEffectImages[i] = Image.createImage("/others/hieu_ung_caubang_" + i + ".png");
         }

         for(int i = 0; i < this.lightBridgeEffectImages.length; ++i) {
            this.lightBridgeEffectImages[i] = Image.createImage("/others/hieu_ung_cauanhsang_" + i + ".png");
         }

         this.lockImage = Image.createImage("/others/okhoa.png");

         for(int i = 0; i < this.keyImages.length; ++i) {
            this.keyImages[i] = Image.createImage("/Key/" + i + ".png");
         }

         for(int i = 0; i < this.unlockEffectImages.length; ++i) {
            this.unlockEffectImages[i] = Image.createImage("/others/hieu_ung_mo_khoa_" + i + ".png");
         }

         for(int i = 0; i < this.girlImages.length; ++i) {
            this.girlImages[i] = Image.createImage("/others/gai_" + i + ".png");
         }

         for(int i = 0; i < this.explosionImages.length; ++i) {
            this.explosionImages[i] = Image.createImage("/ball/hieu_ung_xi_banh_" + i + ".png");
         }

         for(int i = 0; i < this.winImages.length; ++i) {
            this.winImages[i] = Image.createImage("/others/thang_" + i + ".png");
         }

         for(int i = 0; i < this.redRotatorImages.length; ++i) {
            this.redRotatorImages[i] = Image.createImage("/others/loc_xoay_do_" + i + ".png");
         }

         for(int i = 0; i < this.greenRotatorImages.length; ++i) {
            this.greenRotatorImages[i] = Image.createImage("/others/loc_xoay_xanh_la_" + i + ".png");
         }

         for(int i = 0; i < this.blueRotatorImages.length; ++i) {
            this.blueRotatorImages[i] = Image.createImage("/others/loc_xoay_xanh_" + i + ".png");
         }

         for(int i = 0; i < this.pinkRotatorImages.length; ++i) {
            this.pinkRotatorImages[i] = Image.createImage("/others/loc_xoay_hong_" + i + ".png");
         }

         for(int i = 0; i < this.redFlagImages.length; ++i) {
            this.redFlagImages[i] = Image.createImage("/others/co_quan_do_" + i + ".png");
         }

         for(int i = 0; i < this.greenFlagImages.length; ++i) {
            this.greenFlagImages[i] = Image.createImage("/others/co_quan_xanh_la_" + i + ".png");
         }

         for(int i = 0; i < this.blueFlagImages.length; ++i) {
            this.blueFlagImages[i] = Image.createImage("/others/co_quan_xanh_duong_" + i + ".png");
         }

         for(int i = 0; i < this.pinkFlagImages.length; ++i) {
            this.pinkFlagImages[i] = Image.createImage("/others/co_quan_hong_" + i + ".png");
         }

         for(int i = 0; i < this.redBlockImages.length; ++i) {
            this.redBlockImages[i] = Image.createImage("/others/khoi_chan_do_" + i + ".png");
         }

         for(int i = 0; i < this.greenBlockImages.length; ++i) {
            this.greenBlockImages[i] = Image.createImage("/others/khoi_chan_xanh_la_" + i + ".png");
         }

         for(int i = 0; i < this.blueBlockImages.length; ++i) {
            this.blueBlockImages[i] = Image.createImage("/others/khoi_chan_xanh_duong_" + i + ".png");
         }

         for(int i = 0; i < this.pinkBlockImages.length; ++i) {
            this.pinkBlockImages[i] = Image.createImage("/others/khoi_chan_hong_" + i + ".png");
         }

         for(int i = 0; i < this.flagOpenEffectImages.length; ++i) {
            this.flagOpenEffectImages[i] = Image.createImage("/others/hieu_ung_mo_co_quan_" + i + ".png");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Reads the whole m<level>.dat resource into memory, then uses one byte per cell in row-major
    * order. Byte 0 makes floor and bytes 1 to 4 make wall. Both add a tile whose objectType is the
    * byte, which paintContent later uses as the row in the tile sheet. Any other byte adds no tile
    * and leaves the cell at its default 0.
    */
   private void loadWallMap() throws IOException {
      //加载关卡墙block数据，为01矩阵且放到staticObject list里，在startLevel里调用
      String url = "/map/m" + levelNumber + ".dat";
      // A missing resource gives null. The first read then throws inside the try, the exception is
      // printed, and the finally skips close.
      InputStream in = "".getClass().getResourceAsStream(url);

      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         int read = 0;

         while((read = in.read()) != -1) {
            out.write(read);
         }

         byte[] data = out.toByteArray();
         int index = 0;

         // If the file is shorter than rows times columns, reading past its end throws. The cells
         // filled before that keep their tiles.
         for(int row = 0; row < this.grid.length; ++row) {
            for(int col = 0; col < this.grid[row].length; ++col) {
               if(data[index] == 0) {
                  this.grid[row][col] = 0;
                  // A cell's top-left pixel is (10 + 28 * col, 20 + 28 * row). For row 2, col 3
                  // that is (94, 76).
                  Sprite2 tile = new Sprite2((double)(10 + 28 * col), (double)(20 + 28 * row), 0, 0);
                  tile.objectType = data[index];
                  tile.setOrigin(row, col);
                  this.staticObjects.addElement(tile);
               } else if(data[index] > 0 && data[index] <= 4) {
                  this.grid[row][col] = 1;
                  Sprite2 tile = new Sprite2((double)(10 + 28 * col), (double)(20 + 28 * row), 0, 0);
                  tile.objectType = data[index];
                  tile.setOrigin(row, col);
                  this.staticObjects.addElement(tile);
               }
               index++;
            }
         }
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(in != null) {
            in.close();
         }
      }

   }

   /**
    * Reads i<level>.dat with the same one-byte-per-cell layout and turns each code into an object,
    * overwriting the grid code for cells that block or change movement. Bytes with no branch add
    * nothing; this includes bytes above 127, which read as negative. Each kind sets its position,
    * anchor and hit box. The hit box is the rectangle at (velocityX, velocityY) of size shiftX by
    * shiftY, which update tests against the player.
    */
   private void loadObjectMap() throws IOException {
      //动态块,创建其他不同的图标sprite放入sprites vector中
      String url = "/map/i" + levelNumber + ".dat";
      InputStream in = "".getClass().getResourceAsStream(url);

      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();

         int read;
         while((read = in.read()) != -1) {
            out.write(read);
         }

         byte[] data = out.toByteArray();
         int index = 0;

         for(int row = 0; row < this.grid.length; ++row) {
            for(int col = 0; col < this.grid[row].length; ++col) {
               Sprite2 sprite;
               // Codes 0 to 3 are corner pieces drawn from cornerImages at the cell's top-left and
               // marked in grid as 2 to 5. They get no hit box here.
               if(data[index] == 0) {
                  this.grid[row][col] = 2;
                  sprite = new Sprite2((double)(10 + col * 28), (double)(20 + row * 28), 0, 0);
                  sprite.objectType = 0;
                  sprite.createFrames(1);
                  sprite.addFrame(this.cornerImages[0]);
                  sprite.anchor = 20;
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 1) {
                  this.grid[row][col] = 3;
                  sprite = new Sprite2((double)(10 + col * 28), (double)(20 + row * 28), 0, 0);
                  sprite.objectType = 1;
                  sprite.createFrames(1);
                  sprite.addFrame(this.cornerImages[1]);
                  sprite.anchor = 20;
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 2) {
                  this.grid[row][col] = 4;
                  sprite = new Sprite2((double)(10 + col * 28), (double)(20 + row * 28), 0, 0);
                  sprite.objectType = 2;
                  sprite.createFrames(1);
                  sprite.addFrame(this.cornerImages[2]);
                  sprite.anchor = 20;
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 3) {
                  this.grid[row][col] = 5;
                  sprite = new Sprite2((double)(10 + 28 * col), (double)(20 + 28 * row), 0, 0);
                  sprite.objectType = 3;
                  sprite.createFrames(1);
                  sprite.addFrame(this.cornerImages[3]);
                  sprite.anchor = 20;
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 4) { //出口
                  // The exit is anchored at the centre of the cell's bottom edge. It is kept in
                  // its own field, not in sprites, so update tests and animates it separately. Its
                  // 30x30 hit box ends at that bottom edge: for row 0, col 0 the door sits at (24,
                  // 48) and the box spans (9, 18) to (39, 48). The player starts on this same
                  // cell.
                  this.door = new Sprite2((double)(10 + 28 * col + 14), (double)(20 + 28 * row + 28), 0, 0);
                  this.door.objectType = 4;
                  this.door.createFrames(3);
                  this.door.loadFrame("/KhungThanh/0.png");
                  this.door.loadFrame("/KhungThanh/1.png");
                  this.door.loadFrame("/KhungThanh/2.png");
                  this.door.setClip(44, 44);
                  this.door.setShift(30, 30);
                  this.door.setVelocity(this.door.x - (double)(this.door.shiftX / 2), this.door.y - (double)this.door.shiftY);
                  this.door.setOrigin(row, col);
                  // The light is placed over the door, clipY minus 5 pixels above it.
                  this.doorLight = new Sprite2(this.door.x, this.door.y - (double)this.door.clipY + 5.0D, 0, 0);
                  this.doorLight.createFrames(2);
                  this.doorLight.loadFrame("/KhungThanh/array_0.png");
                  this.doorLight.loadFrame("/KhungThanh/array_1.png");
                  this.player.moveTo(row, col);
                  this.player.rowOffset = 60;
                  this.player.colOffset = 60;
               } else if(data[index] == 5) {
                  // A star's hit box is centred on the cell centre. For row 1, col 1 the centre is
                  // (52, 62), and the 20x20 box starts at (42, 52).
                  sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28 + 14), 0, 0);
                  sprite.objectType = 5;
                  sprite.setFrames(this.starImages);
                  sprite.frameDelay = 2;
                  sprite.setShift(20, 20);
                  sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y - (double)(sprite.shiftY / 2));
                  sprite.anchor = 3;
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 8) {
                  // Each diamond cell adds one to the count that opens the door.
                  ++this.diamondsLeft;
                  sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28 + 14), 0, 0);
                  sprite.objectType = 8;
                  // The colour code, 1 to 4, is kept in animationTick so the pickup effect in
                  // update can choose the matching fade frames.
                  int color = Util.randomInt(1, 4);
                  sprite.animationTick = color;
                  if(color == 1) {
                     sprite.setFrames(this.redDiamondImages);
                  } else if(color == 2) {
                     sprite.setFrames(this.purpleDiamondImages);
                  } else if(color == 3) {
                     sprite.setFrames(this.blueDiamondImages);
                  } else if(color == 4) {
                     sprite.setFrames(this.greenDiamondImages);
                  }
                  sprite.frameDelay = 2;
                  sprite.setShift(18, 15);
                  sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y - (double)(sprite.shiftY / 2));
                  sprite.anchor = 3;
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 9) {
                  // Codes 9 to 12 are anchored on the top, right, bottom and left edge of the cell
                  // respectively. Each hit box lies inside the cell against that edge: 24x18 for
                  // the top and bottom kinds, 18x24 for the side kinds. Touching any of them makes
                  // the ball explode in update.
                  sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28), 0, 0);
                  sprite.objectType = 9;
                  sprite.createFrames(1);
                  sprite.addFrame(this.girlImages[0]);
                  sprite.anchor = 17;
                  sprite.setShift(24, 18);
                  sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y);
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 10) {
                  sprite = new Sprite2((double)(10 + col * 28 + 28), (double)(20 + row * 28 + 14), 0, 0);
                  sprite.objectType = 10;
                  sprite.createFrames(1);
                  sprite.addFrame(this.girlImages[1]);
                  sprite.anchor = 10;
                  sprite.setShift(18, 24);
                  sprite.setVelocity(sprite.x - (double)sprite.shiftX, sprite.y - (double)(sprite.shiftY / 2));
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 11) {
                  sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28 + 28), 0, 0);
                  sprite.objectType = 11;
                  sprite.createFrames(1);
                  sprite.addFrame(this.girlImages[2]);
                  sprite.anchor = 33;
                  sprite.setShift(24, 18);
                  sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y - (double)sprite.shiftY);
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 12) {
                  sprite = new Sprite2((double)(10 + col * 28), (double)(20 + row * 28 + 14), 0, 0);
                  sprite.objectType = 12;
                  sprite.createFrames(1);
                  sprite.addFrame(this.girlImages[3]);
                  sprite.anchor = 6;
                  sprite.setShift(18, 24);
                  sprite.setVelocity(sprite.x, sprite.y - (double)(sprite.shiftY / 2));
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 13) {
                  // Bridges 13 to 16 fill the cell, with a 28x28 hit box equal to the cell, and
                  // mark grid 8 to 11. update removes a bridge only while the player carries the
                  // key of the matching code: 17 for 13, 18 for 14, 19 for 15 and 20 for 16.
                  this.grid[row][col] = 8;
                  sprite = new Sprite2((double)(10 + col * 28), (double)(20 + row * 28), 0, 0);
                  sprite.objectType = 13;
                  sprite.setFrames(this.fireBridgeImages);
                  sprite.anchor = 20;
                  sprite.frameDelay = 2;
                  sprite.setClip(28, 28);
                  sprite.setShift(28, 28);
                  sprite.setVelocity(sprite.x, sprite.y);
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 14) {
                  this.grid[row][col] = 9;
                  sprite = new Sprite2((double)(10 + col * 28), (double)(20 + row * 28), 0, 0);
                  sprite.objectType = 14;
                  sprite.setFrames(this.setBridgeImages);
                  sprite.anchor = 20;
                  sprite.frameDelay = 2;
                  sprite.setClip(28, 28);
                  sprite.setShift(28, 28);
                  sprite.setVelocity(sprite.x, sprite.y);
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 15) {
                  this.grid[row][col] = 10;
                  sprite = new Sprite2((double)(10 + col * 28), (double)(20 + row * 28), 0, 0);
                  sprite.objectType = 15;
                  sprite.setFrames(this.iceBridgeImages);
                  sprite.anchor = 20;
                  sprite.frameDelay = 2;
                  sprite.setClip(28, 28);
                  sprite.setShift(28, 28);
                  sprite.setVelocity(sprite.x, sprite.y);
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 16) {
                  this.grid[row][col] = 11;
                  sprite = new Sprite2((double)(10 + col * 28), (double)(20 + row * 28), 0, 0);
                  sprite.objectType = 16;
                  sprite.setFrames(this.lightBridgeImages);
                  sprite.anchor = 20;
                  sprite.frameDelay = 2;
                  sprite.setClip(28, 28);
                  sprite.setShift(28, 28);
                  sprite.setVelocity(sprite.x, sprite.y);
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 17) {
                  // Bridge keys 17 to 20 start active, where active means not yet taken. update
                  // shows frames 0 and 1 while a key is available and holds frame 2 once it is
                  // taken.
                  sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28 + 14), 0, 0);
                  sprite.objectType = 17;
                  sprite.setFrames(this.keyFireBridgeImages);
                  sprite.anchor = 3;
                  sprite.frameDelay = 2;
                  sprite.setShift(22, 22);
                  sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y - (double)(sprite.shiftY / 2));
                  sprite.setOrigin(row, col);
                  sprite.active = true;
                  this.sprites.addElement(sprite);
               } else if(data[index] == 18) {
                  sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28 + 14), 0, 0);
                  sprite.objectType = 18;
                  sprite.setFrames(this.keySetBridgeImages);
                  sprite.anchor = 3;
                  sprite.frameDelay = 2;
                  sprite.setShift(22, 22);
                  sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y - (double)(sprite.shiftY / 2));
                  sprite.setOrigin(row, col);
                  sprite.active = true;
                  this.sprites.addElement(sprite);
               } else if(data[index] == 19) {
                  sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28 + 14), 0, 0);
                  sprite.objectType = 19;
                  sprite.setFrames(this.keyIceBridgeImages);
                  sprite.anchor = 3;
                  sprite.frameDelay = 2;
                  sprite.setShift(22, 22);
                  sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y - (double)(sprite.shiftY / 2));
                  sprite.setOrigin(row, col);
                  sprite.active = true;
                  this.sprites.addElement(sprite);
               } else if(data[index] == 20) {
                  sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28 + 14), 0, 0);
                  sprite.objectType = 20;
                  sprite.setFrames(this.keyLightBridgeImages);
                  sprite.anchor = 3;
                  sprite.frameDelay = 2;
                  sprite.setShift(22, 22);
                  sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y - (double)(sprite.shiftY / 2));
                  sprite.setOrigin(row, col);
                  sprite.active = true;
                  this.sprites.addElement(sprite);
               } else if(data[index] == 6) {
                  // A lock fills the cell (grid 7) and is removed when touched while the player
                  // holds at least one key.
                  this.grid[row][col] = 7;
                  sprite = new Sprite2((double)(10 + 28 * col), (double)(20 + 28 * row), 0, 0);
                  sprite.objectType = 6;
                  sprite.createFrames(1);
                  sprite.addFrame(this.lockImage);
                  sprite.anchor = 20;
                  sprite.setClip(28, 28);
                  sprite.setShift(28, 28);
                  sprite.setVelocity(sprite.x, sprite.y);
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 7) {
                  // A key cycles all fifteen keyImages frames with frameDelay 1. Touching it adds
                  // one to player.keys.
                  sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28 + 14), 0, 0);
                  sprite.objectType = 7;
                  sprite.setFrames(this.keyImages);
                  sprite.anchor = 3;
                  sprite.frameDelay = 1;
                  sprite.setShift(12, 17);
                  sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y - (double)(sprite.shiftY / 2));
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] == 21) {
                  // Uses one of the two winImages at random, since randomInt(1, 2) minus 1 gives
                  // index 0 or 1. Its 28x28 hit box is centred on the cell centre, so it equals
                  // the cell.
                  this.grid[row][col] = 12;
                  sprite = new Sprite2((double)(10 + 28 * col), (double)(20 + 28 * row), 0, 0);
                  sprite.objectType = 21;
                  sprite.createFrames(1);
                  sprite.addFrame(this.winImages[Util.randomInt(1, 2) - 1]);
                  sprite.anchor = 20;
                  sprite.setShift(28, 28);
                  sprite.setVelocity(sprite.x + 14.0D - (double)(sprite.shiftX / 2), sprite.y + 14.0D - (double)(sprite.shiftY / 2));
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
               } else if(data[index] != 22 && data[index] != 23 && data[index] != 24 && data[index] != 25) {
                  if(data[index] != 26 && data[index] != 27 && data[index] != 28 && data[index] != 29) {
                     if(data[index] == 30 || data[index] == 31 || data[index] == 32 || data[index] == 33) {
                        // Colour blocks fill the cell (grid 14) and start active. The flag of the
                        // same colour re-syncs a block's frame from its active field when the flag
                        // is touched.
                        this.grid[row][col] = 14;
                        sprite = new Sprite2((double)(10 + 28 * col), (double)(20 + 28 * row), 0, 0);
                        sprite.objectType = data[index];
                        if(sprite.objectType == 30) {
                           sprite.setFrames(this.redBlockImages);
                        } else if(sprite.objectType == 31) {
                           sprite.setFrames(this.greenBlockImages);
                        } else if(sprite.objectType == 32) {
                           sprite.setFrames(this.blueBlockImages);
                        } else if(sprite.objectType == 33) {
                           sprite.setFrames(this.pinkBlockImages);
                        }
                        sprite.anchor = 20;
                        sprite.setShift(28, 28);
                        sprite.setVelocity(sprite.x + 14.0D - (double)(sprite.shiftX / 2), sprite.y + 14.0D - (double)(sprite.shiftY / 2));
                        sprite.setOrigin(row, col);
                        sprite.active = true;
                        this.sprites.addElement(sprite);
                     }
                  } else {
                     // Flags stand on the bottom centre of the cell and leave the grid code
                     // unchanged. Their 22x28 hit box rises from the cell's bottom edge.
                     sprite = new Sprite2((double)(10 + col * 28 + 14), (double)(20 + row * 28 + 28), 0, 0);
                     sprite.objectType = data[index];
                     if(sprite.objectType == 26) {
                        sprite.setFrames(this.redFlagImages);
                     } else if(sprite.objectType == 27) {
                        sprite.setFrames(this.greenFlagImages);
                     } else if(sprite.objectType == 28) {
                        sprite.setFrames(this.blueFlagImages);
                     } else if(sprite.objectType == 29) {
                        sprite.setFrames(this.pinkFlagImages);
                     }
                     sprite.anchor = 33;
                     sprite.setShift(22, 28);
                     sprite.setVelocity(sprite.x - (double)(sprite.shiftX / 2), sprite.y - (double)sprite.shiftY);
                     sprite.setOrigin(row, col);
                     sprite.active = true;
                     this.sprites.addElement(sprite);
                  }
               } else {
                  // Rotators fill the cell (grid 13) and start on a random frame. update then
                  // plays them forward and back.
                  this.grid[row][col] = 13;
                  sprite = new Sprite2((double)(10 + col * 28), (double)(20 + row * 28), 0, 0);
                  sprite.objectType = data[index];
                  if(sprite.objectType == 22) {
                     sprite.setFrames(this.redRotatorImages);
                  } else if(sprite.objectType == 23) {
                     sprite.setFrames(this.greenRotatorImages);
                  } else if(sprite.objectType == 24) {
                     sprite.setFrames(this.blueRotatorImages);
                  } else if(sprite.objectType == 25) {
                     sprite.setFrames(this.pinkRotatorImages);
                  }
                  sprite.anchor = 20;
                  sprite.frameDelay = 2;
                  // randomInt(1, length) minus 1 gives a frame index from 0 to length minus 1.
                  sprite.frame = Util.randomInt(1, sprite.frames.length) - 1;
                  sprite.setShift(28, 28);
                  sprite.setVelocity(sprite.x + 14.0D - (double)(sprite.shiftX / 2), sprite.y + 14.0D - (double)(sprite.shiftY / 2));
                  sprite.setOrigin(row, col);
                  this.sprites.addElement(sprite);
                  Util.log("Tornadoes Index :" + (this.sprites.size() - 1) + " - [" + row + "," + col + "] : " + data[index]);
               }
               ++index;
            }
         }
         out.close();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(in != null) {
            in.close();
         }
      }

   }

   public final void onSizeChanged() {
   }

   /**
    * Installs the soft buttons for the current state. In normal play the left button gets a
    * ViewMapAction and the centre button a PauseAction. In slider state the left button gets a
    * PlayGameAction.
    */
   public final void onShow() {
      if(this.state == 0) {
         PopupDialog.leftButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot8], new ViewMapAction(this));
         PopupDialog.leftButton.setBounds(-1, -1, -1, -1);
         PopupDialog.centerButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot5], new PauseAction(this));
         PopupDialog.centerButton.setBounds(-3, -1, -1, -1);
      } else if(this.state == this.STATE_SLIDER) {
         PopupDialog.leftButton = new Dialog(ToolbarIcons.icons[ToolbarIcons.iconSlot1], new PlayGameAction(this));
         PopupDialog.leftButton.setBounds(-1, -1, -1, -1);
      }
   }

   /**
    * Advances one frame in a fixed order: camera pan, win or lose transition, counter blink, ball
    * movement, door, sprite and effect animation, camera follow, and collisions last. Because
    * collisions come last, a removed pickup first disappears in the next paint. A win found at the
    * door returns before any pickups are checked.
    */
   public final void update() {
      // Each pan step moves tileY pixels and counts tileWidth down. The pan stops when it reaches
      // a bound half the slider's clip away from its offset, where the position is clamped to the
      // bound, or when the steps run out. With startSliding's values that is at most 4 steps of 14
      // pixels, or 56 pixels.
      if(this.state == this.STATE_SLIDER && this.slider.active) {
         switch(this.slider.loops) {
         case 1:
            this.slider.tileWidth--;
            this.slider.y -= (double)this.slider.tileY;
            if(this.slider.y <= this.slider.offsetY - (double)(this.slider.clipY / 2)) {
               this.slider.y = this.slider.offsetY - (double)(this.slider.clipY / 2);
               this.slider.active = false;
            } else if(this.slider.tileWidth <= 0) {
               this.slider.active = false;
            }
            break;
         case 2:
            this.slider.tileWidth--;
            this.slider.x += (double)this.slider.tileY;
            if(this.slider.x >= this.slider.offsetX + (double)(this.slider.clipX / 2)) {
               this.slider.x = this.slider.offsetX + (double)(this.slider.clipX / 2);
               this.slider.active = false;
            } else if(this.slider.tileWidth <= 0) {
               this.slider.active = false;
            }
            break;
         case 3:
            this.slider.tileWidth--;
            this.slider.y += (double)this.slider.tileY;
            if(this.slider.y >= this.slider.offsetY + (double)(this.slider.clipY / 2)) {
               this.slider.y = this.slider.offsetY + (double)(this.slider.clipY / 2);
               this.slider.active = false;
            } else if(this.slider.tileWidth <= 0) {
               this.slider.active = false;
            }
            break;
         case 4:
            this.slider.tileWidth--;
            this.slider.x -= (double)this.slider.tileY;
            if(this.slider.x <= this.slider.offsetX - (double)(this.slider.clipX / 2)) {
               this.slider.x = this.slider.offsetX - (double)(this.slider.clipX / 2);
               this.slider.active = false;
            } else if(this.slider.tileWidth <= 0) {
               this.slider.active = false;
            }
         }
      }

      // Checked every frame, but the transition starts only in a frame where phase is STATE_PLAY.
      // Clearing phase first keeps it from restarting. The page effect starts at the player's
      // screen position and runs ScoreContinueAction when it finishes.
      if(this.won) {
         Util.log("Elevator!");  //走到出口效果
         if(this.phase == this.STATE_PLAY) {
            this.phase = 0;
            PageEffect.getInstance().startAt((int)(this.player.x - this.cameraX), (int)(this.player.y - this.cameraY));
            PageEffect.getInstance().startWithCallback(2, new ScoreContinueAction(this));
         }
      }

      // Same one-shot pattern as the win, except that the callback is ReplayLevelAction.
      if(this.lost) {
         Util.log("Lose!");
         if(this.phase == this.STATE_PLAY) {
            this.phase = 0;
            PageEffect.getInstance().startAt((int)(this.player.x - this.cameraX), (int)(this.player.y - this.cameraY));
            PageEffect.getInstance().startWithCallback(2, new ReplayLevelAction(this));
         }
      }

      if(this.diamondsLeft < 5 && this.diamondsLeft != 0) {
         ++this.blinkTimer;
         if(this.blinkTimer > 6) {
            this.blinkTimer = 0;
         }
      }
      BallMover ball;
      int startFrame;
      int endFrame;
      // While the ball moves, its frame index steps by two each update within firstFrame to
      // lastFrame and wraps. With 0 and 5 the frames run 0, 2, 4, 0. The tick test is always true
      // right after the increment from 0, so the frame advances on every update.
      if((ball = this.player).visible) {
         if(!ball.initialized) {
            if(ball.moving) {
               startFrame = ball.firstFrame;
               endFrame = ball.lastFrame;
               ++ball.tick;
               if(ball.tick > 0) {
                  ball.tick = 0;
                  ball.frameIndex += 2;
                  if(ball.frameIndex > endFrame) {
                     ball.frameIndex = startFrame;
                  }
               }

               // Direction codes: 0 up, 1 right, 2 down, 3 left.
               switch(ball.direction) {
               case 0:
                  ball.y -= (double)ball.stepLength;
                  break;
               case 1:
                  ball.x += (double)ball.stepLength;
                  break;
               case 2:
                  ball.y += (double)ball.stepLength;
                  break;
               case 3:
                  ball.x -= (double)ball.stepLength;
               }

               // Sets posX and posY to the top-left of the ball's box, which the collision tests
               // below use.
               ball.setPosition(ball.x - (double)(ball.width / 2), ball.y - (double)(ball.height / 2));
               // speedScale counts the steps left in the current cell, and stepLength is 28 /
               // speed. With speed 4 the ball moves 7 pixels on each of 4 updates and covers one
               // 28-pixel cell. At 0 the ball snaps to its home position, which absorbs any
               // remainder when 28 is not a multiple of speed.
               ball.speedScale--;
               if(ball.speedScale <= 0) {
                  ball.moveTo(ball.homeX, ball.homeY);
                  // moves is a queue of Points, and the head is dropped after each finished cell.
                  // A head with posY -99 is a turn, and its posX is the new direction. A head with
                  // posY -98 means the following Point is a cell the ball is placed on directly.
                  // setTargetCell receives posY as the row and posX as the column.
                  ball.moves.removeElementAt(0);
                  if(ball.moves.size() > 0) {
                     if(((Point)ball.moves.elementAt(0)).posY == -99) {
                        ball.direction = ((Point)ball.moves.elementAt(0)).posX;
                        ball.moves.removeElementAt(0);
                        ball.firstFrame = 0;
                        ball.lastFrame = 5;
                     } else if(((Point)ball.moves.elementAt(0)).posY == -98) {
                        ball.moves.removeElementAt(0);
                        ball.setTargetCell(((Point)ball.moves.elementAt(0)).posY, ((Point)ball.moves.elementAt(0)).posX);
                        ball.moveTo(ball.homeX, ball.homeY);
                        ball.moves.removeElementAt(0);
                     }
                     // Speed is reset for the next cell only when direction is 0 to 3.
                     if(ball.direction != 0 && ball.direction != 2) {
                        if(ball.direction == 3 || ball.direction == 1) {
                           ball.speedScale = ball.speed;
                           ball.stepLength = 28 / ball.speedScale;
                        }
                     } else {
                        ball.speedScale = ball.speed;
                        ball.stepLength = 28 / ball.speedScale;
                     }

                     // If more cells are queued, the next target is set; otherwise activate ends
                     // the move.
                     if(ball.moves.size() > 0) {
                        ball.setTargetCell(((Point)ball.moves.elementAt(0)).posY, ((Point)ball.moves.elementAt(0)).posX);
                     } else {
                        ball.activate();
                     }
                  } else {
                     ball.activate();
                  }
               }
            } else if(ball.exploding) {
               endFrame = ball.lastFrame;
               ++ball.tick;
               if(ball.tick > 0) {
                  ball.tick = 0;
                  ++ball.frameIndex;
                  if(ball.frameIndex > endFrame) {
                     ball.frameIndex = 0;
                     ball.visible = false;
                     ball.resolving = false;
                     ball.moves.removeAllElements();
                     getInstance().lost = true;
                     getInstance().phase = getInstance().STATE_PLAY;
                  }
               }
            }
         }

         // hoverRow holds the carried bridge key type, or -1 for none. While a key is carried and
         // the ball is not exploding, the key effect follows the ball and advances a frame every
         // second update. Key type 20 also animates a trail, but only while the ball moves.
         if(!ball.exploding && ball.hoverRow != -1) {
            ball.origin.setPosition(ball.x, ball.y);
            ball.origin.counter++;
            if(ball.origin.counter > 1) {
               ball.origin.counter = 0;
               ball.origin.frame++;
               if(ball.origin.frame >= ball.origin.frameCount) {
                  ball.origin.frame = 0;
               }
            }

            if(ball.hoverRow == 20) {
               if(ball.moving) {
                  ball.target.counter++;
                  if(ball.target.counter > 1) {
                     ball.target.counter = 0;
                     ball.target.frame++;
                     if(ball.target.frame >= ball.target.frameCount) {
                        ball.target.frame = 0;
                     }
                  }
               }
            }
         }
      }

      // The door switches on once no diamonds remain, and nothing here switches it off. While on,
      // it cycles frames 1 to frameCount - 1 every third update and skips frame 0, so three frames
      // show as 1, 2, 1, 2. The light cycles all of its frames.
      if(this.door != null) {
         if(!this.door.active && this.diamondsLeft <= 0) {
            this.door.active = true;
         }
         if(this.door.active) {
            this.door.counter++;
            if(this.door.counter > 2) {
               this.door.counter = 0;
               this.door.frame++;
               if(this.door.frame >= this.door.frameCount) {
                  this.door.frame = 1;
               }
            }
            this.doorLight.counter++;
            if(this.doorLight.counter > 2) {
               this.doorLight.counter = 0;
               this.doorLight.frame++;
               if(this.doorLight.frame >= this.doorLight.frameCount) {
                  this.doorLight.frame = 0;
               }
            }
         }
      }


      // Animation by type: diamonds, stars, bridges and keys loop through all their frames via
      // animateSprite.
      if(this.sprites != null && this.sprites.size() > 0) {
         for(int itemI = 0; itemI < this.sprites.size(); ++itemI) {
            if(this.sprites.elementAt(itemI) != null) {
               if(((Sprite2)this.sprites.elementAt(itemI)).objectType == 8) {
                  this.animateSprite(itemI);
               } else if(((Sprite2)this.sprites.elementAt(itemI)).objectType == 5) {
                  this.animateSprite(itemI);
               } else if(((Sprite2)this.sprites.elementAt(itemI)).objectType == 13 ||
                       ((Sprite2)this.sprites.elementAt(itemI)).objectType == 14 ||
                       ((Sprite2)this.sprites.elementAt(itemI)).objectType == 15 ||
                       ((Sprite2)this.sprites.elementAt(itemI)).objectType == 16) {
                  this.animateSprite(itemI);
               } else if(((Sprite2)this.sprites.elementAt(itemI)).objectType == 17 ||
                       ((Sprite2)this.sprites.elementAt(itemI)).objectType == 18 ||
                       ((Sprite2)this.sprites.elementAt(itemI)).objectType == 19 ||
                       ((Sprite2)this.sprites.elementAt(itemI)).objectType == 20) {
                  // An available bridge key alternates frames 0 and 1, and a taken one is held on
                  // frame 2.
                  if(((Sprite2)this.sprites.elementAt(itemI)).active) {
                     Sprite2 sprite = (Sprite2)this.sprites.elementAt(itemI);
                     ++sprite.counter;
                     if(((Sprite2)this.sprites.elementAt(itemI)).counter > ((Sprite2)this.sprites.elementAt(itemI)).frameDelay) {
                        ((Sprite2)this.sprites.elementAt(itemI)).counter = 0;
                        ((Sprite2)this.sprites.elementAt(itemI)).frame++;
                        if(((Sprite2)this.sprites.elementAt(itemI)).frame > 1) {
                           ((Sprite2)this.sprites.elementAt(itemI)).frame = 0;
                        }
                     }
                  } else {
                     ((Sprite2)this.sprites.elementAt(itemI)).frame = 2;
                  }
               } else if(((Sprite2)this.sprites.elementAt(itemI)).objectType == 7) {
                  this.animateSprite(itemI);
               } else if(((Sprite2)this.sprites.elementAt(itemI)).objectType == 22 ||
                       ((Sprite2)this.sprites.elementAt(itemI)).objectType == 23 ||
                       ((Sprite2)this.sprites.elementAt(itemI)).objectType == 24 ||
                       ((Sprite2)this.sprites.elementAt(itemI)).objectType == 25) {
                  // Rotators ping-pong: loops 0 plays forward up to frameCount - 1, then loops 1
                  // plays back down to 0. With four frames the sequence is 0, 1, 2, 3, 2, 1, 0,
                  // with each step after frameDelay + 1 updates.
                  if(((Sprite2)this.sprites.elementAt(itemI)).loops == 0) {
                     Sprite2 sprite = (Sprite2)this.sprites.elementAt(itemI);
                     ++sprite.counter;
                     if(((Sprite2)this.sprites.elementAt(itemI)).counter > ((Sprite2)this.sprites.elementAt(itemI)).frameDelay) {
                        ((Sprite2)this.sprites.elementAt(itemI)).counter = 0;
                        sprite = (Sprite2)this.sprites.elementAt(itemI);
                        ++sprite.frame;
                        if(((Sprite2)this.sprites.elementAt(itemI)).frame >= ((Sprite2)this.sprites.elementAt(itemI)).frameCount - 1) {
                           ((Sprite2)this.sprites.elementAt(itemI)).frame = ((Sprite2)this.sprites.elementAt(itemI)).frameCount - 1;
                           ((Sprite2)this.sprites.elementAt(itemI)).loops = 1;
                        }
                     }
                  } else if(((Sprite2)this.sprites.elementAt(itemI)).loops == 1) {
                     Sprite2 sprite = (Sprite2)this.sprites.elementAt(itemI);
                     ++sprite.counter;
                     if(((Sprite2)this.sprites.elementAt(itemI)).counter > ((Sprite2)this.sprites.elementAt(itemI)).frameDelay) {
                        ((Sprite2)this.sprites.elementAt(itemI)).counter = 0;
                        sprite = (Sprite2)this.sprites.elementAt(itemI);
                        --sprite.frame;
                        if(((Sprite2)this.sprites.elementAt(itemI)).frame <= 0) {
                           ((Sprite2)this.sprites.elementAt(itemI)).frame = 0;
                           ((Sprite2)this.sprites.elementAt(itemI)).loops = 0;
                        }
                     }
                  }
               }
            }
         }
      }

      // Finished effects are removed in place. Decrementing i keeps the effect that slides into
      // slot i from being skipped.
      if(this.effects != null && this.effects.size() > 0) {
         for(int i = 0; i < this.effects.size(); ++i) {
            if(this.effects.elementAt(i) != null) {
               Sprite2 effect = (Sprite2)this.effects.elementAt(i);
               ++effect.counter;
               if(((Sprite2)this.effects.elementAt(i)).counter > ((Sprite2)this.effects.elementAt(i)).frameDelay) {
                  ((Sprite2)this.effects.elementAt(i)).counter = 0;
                  effect = (Sprite2)this.effects.elementAt(i);
                  ++effect.frame;
                  if(((Sprite2)this.effects.elementAt(i)).frame >= ((Sprite2)this.effects.elementAt(i)).frameCount) {
                     ((Sprite2)this.effects.elementAt(i)).frame = 0;
                     this.effects.removeElementAt(i);
                     --i;
                  }
               }
            }
         }
      }

      // The camera follows after movement, so collisions and paint use this frame's position.
      this.updateCamera();
      // Collisions are skipped once the ball is exploding or the level is decided, so nothing is
      // picked up after the end.
      if(!this.player.exploding && !this.won && !this.lost) {
         if(this.door != null) {
            // A win needs three things: the ball's box touches the door's box, no diamonds are
            // left, and the ball is at a cell boundary. The boundary test passes when speedScale
            // is 0 or still equals speed, so no step has been taken in the current cell.
            if(Util.rectsIntersect((int)this.player.posX, (int)this.player.posY, this.player.width, this.player.height, (int)this.door.velocityX, (int)this.door.velocityY, this.door.shiftX, this.door.shiftY)) {
               if(this.diamondsLeft <= 0) {
                  if(this.player.speedScale <= 0 || this.player.speedScale == this.player.speed) {
                     this.won = true;
                     this.player.activate();
                     this.phase = this.STATE_PLAY;
                     return;
                  }
               }
            }
         }

         if(this.sprites != null && this.sprites.size() > 0) {
            // Each removal decrements itemIx, so the next sprite, which shifts into this slot, is
            // still tested.
            for(int itemIx = 0; itemIx < this.sprites.size(); ++itemIx) {
               if(this.sprites.elementAt(itemIx) != null) {
                  if(Util.rectsIntersect((int)this.player.posX, (int)this.player.posY, this.player.width, this.player.height, (int)((Sprite2)this.sprites.elementAt(itemIx)).velocityX, (int)((Sprite2)this.sprites.elementAt(itemIx)).velocityY, ((Sprite2)this.sprites.elementAt(itemIx)).shiftX, ((Sprite2)this.sprites.elementAt(itemIx)).shiftY)) {
                     Sprite2 effect;
                     if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 4) {
                        if(this.diamondsLeft <= 0) {
                           if(this.player.speedScale <= 0 || this.player.speedScale == this.player.speed) {
                              this.won = true;
                              this.player.activate();
                              this.phase = this.STATE_PLAY;
                           }
                        }
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 8) {
                        // The fade effect starts where the diamond was and uses the colour stored
                        // in animationTick at load time.
                        effect = new Sprite2(((Sprite2)this.sprites.elementAt(itemIx)).x, ((Sprite2)this.sprites.elementAt(itemIx)).y, 0, 0);
                        effect.anchor = 3;
                        if(((Sprite2)this.sprites.elementAt(itemIx)).animationTick == 1) {
                           effect.setFrames(this.redDiamondFadeImages);
                        } else if(((Sprite2)this.sprites.elementAt(itemIx)).animationTick == 2) {
                           effect.setFrames(this.purpleDiamondFadeImages);
                        } else if(((Sprite2)this.sprites.elementAt(itemIx)).animationTick == 3) {
                           effect.setFrames(this.blueDiamondFadeImages);
                        } else if(((Sprite2)this.sprites.elementAt(itemIx)).animationTick == 4) {
                           effect.setFrames(this.greenDiamondFadeImages);
                        }

                        effect.frameDelay = 1;
                        this.effects.addElement(effect);
                        --this.diamondsLeft;
                        this.sprites.removeElementAt(itemIx);
                        --itemIx;
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 5) {
                        effect = new Sprite2(((Sprite2)this.sprites.elementAt(itemIx)).x, ((Sprite2)this.sprites.elementAt(itemIx)).y, 0, 0);
                        effect.anchor = 3;
                        effect.setFrames(this.starFadeImages);
                        effect.frameDelay = 1;
                        this.effects.addElement(effect);
                        // Collected stars feed the best-stars record in recordResult and the
                        // toolbar count.
                        ++this.player.stars;
                        this.sprites.removeElementAt(itemIx);
                        --itemIx;
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 17 ||
                             ((Sprite2)this.sprites.elementAt(itemIx)).objectType == 18 ||
                             ((Sprite2)this.sprites.elementAt(itemIx)).objectType == 19 ||
                             ((Sprite2)this.sprites.elementAt(itemIx)).objectType == 20) {
                        // Only one bridge key is carried at a time. If one is already carried, the
                        // key sprite on the cell remembered in selectedRow and selectedCol becomes
                        // available again. The new key's type then goes into hoverRow, the
                        // matching carried effect is chosen, its cell is remembered, and the key
                        // sprite is marked taken.
                        if(((Sprite2)this.sprites.elementAt(itemIx)).active) {
                           int previousIndex;
                           if(this.player.hoverRow != -1) {
                              previousIndex = this.findSpriteIndex(this.player.selectedRow, this.player.selectedCol);
                              if(previousIndex != -1) {
                                 ((Sprite2)this.sprites.elementAt(previousIndex)).active = true;
                                 ((Sprite2)this.sprites.elementAt(previousIndex)).frame = 0;
                              }
                           }

                           this.player.hoverRow = ((Sprite2)this.sprites.elementAt(itemIx)).objectType;
                           if(this.player.hoverRow == 17) {
                              this.player.origin.setPosition(this.player.x, this.player.y);
                              this.player.origin.setFrames(this.player.fireEffects);
                           } else if(this.player.hoverRow == 18) {
                              this.player.origin.setPosition(this.player.x, this.player.y);
                              this.player.origin.setFrames(this.player.setEffects);
                           } else if(this.player.hoverRow == 19) {
                              this.player.origin.setPosition(this.player.x, this.player.y);
                              this.player.origin.setFrames(this.player.boomEffects);
                           } else if(this.player.hoverRow == 20) {
                              this.player.origin.setPosition(this.player.x, this.player.y);
                              this.player.origin.setFrames(this.player.lightEffects);
                              this.player.target.setPosition(this.player.x, this.player.y);
                              this.player.target.setFrames(this.player.lightTrailEffects);
                           }

                           this.player.selectedRow = ((Sprite2)this.sprites.elementAt(itemIx)).originX;
                           this.player.selectedCol = ((Sprite2)this.sprites.elementAt(itemIx)).originY;
                           ((Sprite2)this.sprites.elementAt(itemIx)).active = false;
                           ((Sprite2)this.sprites.elementAt(itemIx)).frame = 0;
                        }
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 13) {
                        // A fire bridge (13) is cleared only while key 17 is carried; without that
                        // key this contact does nothing. The burst is centred half a clip in from
                        // the bridge's corner, which is the cell centre.
                        if(this.player.hoverRow == 17) {
                           effect = new Sprite2(((Sprite2)this.sprites.elementAt(itemIx)).x + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipX / 2), ((Sprite2)this.sprites.elementAt(itemIx)).y + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipY / 2), 0, 0);
                           effect.anchor = 3;
                           effect.setFrames(this.fireBridgeEffectImages);
                           effect.frameDelay = 1;
                           this.effects.addElement(effect);
                           this.sprites.removeElementAt(itemIx);
                           --itemIx;
                        }
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 14) {
                        // Same as the fire bridge, for code 14 and key 18.
                        if(this.player.hoverRow == 18) {
                           effect = new Sprite2(((Sprite2)this.sprites.elementAt(itemIx)).x + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipX / 2), ((Sprite2)this.sprites.elementAt(itemIx)).y + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipY / 2), 0, 0);
                           effect.anchor = 3;
                           effect.setFrames(this.setBridgeEffectImages);
                           effect.frameDelay = 1;
                           this.effects.addElement(effect);
                           this.sprites.removeElementAt(itemIx);
                           --itemIx;
                        }
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 15) {
                        // Same as the fire bridge, for code 15 and key 19.
                        if(this.player.hoverRow == 19) {
                           effect = new Sprite2(((Sprite2)this.sprites.elementAt(itemIx)).x + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipX / 2), ((Sprite2)this.sprites.elementAt(itemIx)).y + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipY / 2), 0, 0);
                           effect.anchor = 3;
                           effect.setFrames(this.iceBridgeEffectImages);
                           effect.frameDelay = 1;
                           this.effects.addElement(effect);
                           this.sprites.removeElementAt(itemIx);
                           --itemIx;
                        }
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 16) {
                        // Same as the fire bridge, for code 16 and key 20.
                        if(this.player.hoverRow == 20) {
                           effect = new Sprite2(((Sprite2)this.sprites.elementAt(itemIx)).x + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipX / 2), ((Sprite2)this.sprites.elementAt(itemIx)).y + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipY / 2), 0, 0);
                           effect.anchor = 3;
                           effect.setFrames(this.lightBridgeEffectImages);
                           effect.frameDelay = 1;
                           this.effects.addElement(effect);
                           this.sprites.removeElementAt(itemIx);
                           --itemIx;
                        }
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 7) { //key
                        // A key is removed on contact and adds one to the count shown beside
                        // toolbar item 1.
                        ++this.player.keys;
                        this.sprites.removeElementAt(itemIx);
                        --itemIx;
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 6) {
                        // Opening a lock uses one key, and with no keys the lock stays. The floor
                        // at 0 keeps the count from going negative.
                        if(this.player.keys > 0) {
                           effect = new Sprite2(((Sprite2)this.sprites.elementAt(itemIx)).x + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipX / 2), ((Sprite2)this.sprites.elementAt(itemIx)).y + (double)(((Sprite2)this.sprites.elementAt(itemIx)).clipY / 2), 0, 0);
                           effect.anchor = 3;
                           effect.setFrames(this.unlockEffectImages);
                           effect.frameDelay = 1;
                           this.effects.addElement(effect);
                           --this.player.keys;
                           if(this.player.keys <= 0) {
                              this.player.keys = 0;
                           }
                           this.sprites.removeElementAt(itemIx);
                           --itemIx;
                        }
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).objectType == 9 ||
                             ((Sprite2)this.sprites.elementAt(itemIx)).objectType == 10 ||
                             ((Sprite2)this.sprites.elementAt(itemIx)).objectType == 11 ||
                             ((Sprite2)this.sprites.elementAt(itemIx)).objectType == 12) {
                        // Touching a girl sprite adds an explosion effect at the ball and, only
                        // once, switches the ball to its explosion frames 6 to 13. The ball's
                        // centre then moves toward its front by half its frame size, less half the
                        // width of frame 6, so the blast sits at the leading edge. The exploding
                        // branch earlier in update plays the frames on later updates.
                        effect = new Sprite2(this.player.x, this.player.y, 0, 0);
                        effect.anchor = 3;
                        effect.setFrames(this.explosionImages);
                        effect.frameDelay = 1;
                        this.effects.addElement(effect);
                        if(!this.player.exploding) {
                           this.player.resetFlags();
                           this.player.exploding = true;
                           this.player.frameIndex = 6;
                           this.player.tick = 0;
                           this.player.firstFrame = 6;
                           this.player.lastFrame = 13;
                           switch(this.player.direction) {
                           case 0:
                              this.player.setCenter(this.player.x, this.player.y - (double)(this.player.frameHeight / 2) + (double)(this.player.frames[this.player.frameIndex].getWidth() / 2));
                              break;
                           case 1:
                              this.player.setCenter(this.player.x + (double)(this.player.frameWidth / 2) - (double)(this.player.frames[this.player.frameIndex].getWidth() / 2), this.player.y);
                              break;
                           case 2:
                              this.player.setCenter(this.player.x, this.player.y + (double)(this.player.frameHeight / 2) - (double)(this.player.frames[this.player.frameIndex].getWidth() / 2));
                              break;
                           case 3:
                              this.player.setCenter(this.player.x - (double)(this.player.frameWidth / 2) + (double)(this.player.frames[this.player.frameIndex].getWidth() / 2), this.player.y);
                           }
                        }
                     } else if(((Sprite2)this.sprites.elementAt(itemIx)).looping && (((Sprite2)this.sprites.elementAt(itemIx)).objectType == 26 || ((Sprite2)this.sprites.elementAt(itemIx)).objectType == 27 || ((Sprite2)this.sprites.elementAt(itemIx)).objectType == 28 || ((Sprite2)this.sprites.elementAt(itemIx)).objectType == 29)) {
                        effect = new Sprite2(((Sprite2)this.sprites.elementAt(itemIx)).x, ((Sprite2)this.sprites.elementAt(itemIx)).y - 14.0D, 0, 0);
                        effect.anchor = 3;
                        effect.setFrames(this.flagOpenEffectImages);
                        effect.frameDelay = 0;
                        this.effects.addElement(effect);
                        ((Sprite2)this.sprites.elementAt(itemIx)).looping = false;
                        if(((Sprite2)getInstance().sprites.elementAt(itemIx)).active) {
                           ((Sprite2)getInstance().sprites.elementAt(itemIx)).frame = 0;
                        } else {
                           ((Sprite2)getInstance().sprites.elementAt(itemIx)).frame = 1;
                        }

                        // refresh the blocks that belong to this switch's colour
                        for(int itemI = 0; itemI < getInstance().sprites.size(); ++itemI) {
                           if(((Sprite2)getInstance().sprites.elementAt(itemIx)).objectType == 26) {
                              if(((Sprite2)getInstance().sprites.elementAt(itemI)).objectType == 30) {
                                 if(((Sprite2)getInstance().sprites.elementAt(itemI)).active) {
                                    ((Sprite2)getInstance().sprites.elementAt(itemI)).frame = 0;
                                 } else {
                                    ((Sprite2)getInstance().sprites.elementAt(itemI)).frame = 1;
                                 }
                              }
                           } else if(((Sprite2)getInstance().sprites.elementAt(itemIx)).objectType == 27) {
                              if(((Sprite2)getInstance().sprites.elementAt(itemI)).objectType == 31) {
                                 if(((Sprite2)getInstance().sprites.elementAt(itemI)).active) {
                                    ((Sprite2)getInstance().sprites.elementAt(itemI)).frame = 0;
                                 } else {
                                    ((Sprite2)getInstance().sprites.elementAt(itemI)).frame = 1;
                                 }
                              }
                           } else if(((Sprite2)getInstance().sprites.elementAt(itemIx)).objectType == 28) {
                              if(((Sprite2)getInstance().sprites.elementAt(itemI)).objectType == 32) {
                                 if(((Sprite2)getInstance().sprites.elementAt(itemI)).active) {
                                    ((Sprite2)getInstance().sprites.elementAt(itemI)).frame = 0;
                                 } else {
                                    ((Sprite2)getInstance().sprites.elementAt(itemI)).frame = 1;
                                 }
                              }
                           } else if(((Sprite2)getInstance().sprites.elementAt(itemIx)).objectType == 29 && ((Sprite2)getInstance().sprites.elementAt(itemI)).objectType == 33) {
                              if(((Sprite2)getInstance().sprites.elementAt(itemI)).active) {
                                 ((Sprite2)getInstance().sprites.elementAt(itemI)).frame = 0;
                              } else {
                                 ((Sprite2)getInstance().sprites.elementAt(itemI)).frame = 1;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Folds the finished level into GameConfig. Scores are stored by 0-based level slot: -1 marks a
    * level that is open but not yet won, and 0 or more marks a win. The sums below rely on that.
    */
   public final void recordResult() {
      if(this.won) {
         if(this.score > GameConfig.bestScores[levelNumber - 1]) {
            GameConfig.bestScores[levelNumber - 1] = (double)this.score;
         }
         if(this.player.stars > GameConfig.bestStars[levelNumber - 1]) {
            GameConfig.bestStars[levelNumber - 1] = (short) this.player.stars;
         }
         int world;
         // Levels come in worlds of six, so level 7 gives world (7 - 1) / 6 = 1. If the following
         // world is still closed, the stars of every level up to the end of this world are summed,
         // and any slot below 0 zeroes the sum. Bought stars are added, and the result, floored at
         // 0, is compared with the following world's requirement.
         if((world = (levelNumber - 1) / 6) < 3 && GameConfig.worldOpen[world + 1] == 0) {
            int sum = 0;

            int count;
            for(count = 0; count < 6 * (world + 1); ++count) {
               if(GameConfig.bestStars[count] < 0) {
                  sum = 0;
                  break;
               }

               sum += GameConfig.bestStars[count];
            }

            if((count = sum + GameConfig.boughtStars) < 0) {
               count = 0;
            }

            // Opening a world opens its first level with -1 records and moves the level picker to
            // it.
            if(count >= GameConfig.worldStarsNeeded[world + 1]) {
               GameConfig.worldOpen[world + 1] = 1;
               GameConfig.levelOpen[6 * (world + 1)] = (short)1;
               GameConfig.bestScores[6 * (world + 1)] = -1.0D;
               GameConfig.bestStars[6 * (world + 1)] = -1;
               ChoiceLevelScreen.selectedLevel = 0;
               ChoiceLevelScreen.selectedWorld = world + 1;
            }
         }

         int level;
         int nextWorld;
         // levelNumber is 1-based, so it is also the 0-based slot of the next level. Winning level
         // 6 opens slot 6 (level 7) in world 1, but only if that world is already open. Level 24
         // has no successor.
         if((nextWorld = (level = levelNumber) / 6) < 4 && level < 24 && GameConfig.worldOpen[nextWorld] == 1) {
            if(GameConfig.levelOpen[level] == 0) {
               GameConfig.levelOpen[level] = 1;
               GameConfig.bestScores[level] = -1.0D;
               GameConfig.bestStars[level] = -1;
            }

            ChoiceLevelScreen.selectedLevel = level % 6;
            ChoiceLevelScreen.selectedWorld = nextWorld;
         }

         // Scans down from slot 23, so lastWonLevel becomes the highest level with a win.
         for(int i = 23; i >= 0; --i) {
            if(GameConfig.bestScores[i] >= 0.0D) {
               GameConfig.lastWonLevel = (short) (i + 1);
               break;
            }
         }

         GameConfig.totalScore = 0.0D;

         // The total adds only won slots, leaving out the -1 markers.
         for(int i = 0; i < 24; ++i) {
            if(GameConfig.bestScores[i] >= 0.0D) {
               GameConfig.totalScore += GameConfig.bestScores[i];
            }
         }
      } else {
         // A loss costs one credit, but only on a level not yet won, whose best score is still -1.
         // Credits never go below 0.
         if(this.lost && GameConfig.bestScores[levelNumber - 1] == -1.0D) {
            GameConfig.credits -= 1.0D;
            if(GameConfig.credits < 0.0D) {
               GameConfig.credits = 0.0D;
            }
         }
      }

   }

   /**
    * Advances the frame once every frameDelay + 1 calls and wraps to 0. With frameDelay 2 and
    * three frames, the frame changes every third update and repeats 0, 1, 2.
    */
   private void animateSprite(int spriteIndex) {
      Sprite2 sprite = (Sprite2)this.sprites.elementAt(spriteIndex);
      ++sprite.counter;
      if(sprite.counter > sprite.frameDelay) {
         sprite.counter = 0;
         ++sprite.frame;
         if(sprite.frame >= sprite.frameCount) {
            sprite.frame = 0;
         }
      }
   }

   /**
    * Returns the first sprite whose originX equals row and originY equals col; these are the same
    * fields the key pickup stores in selectedRow and selectedCol. Returns -1 if the list is null
    * or empty or nothing matches.
    */
   public final int findSpriteIndex(int row, int col) {
      if(this.sprites != null && this.sprites.size() > 0) {
         for(int i = 0; i < this.sprites.size(); ++i) {
            if(this.sprites.elementAt(i) != null && ((Sprite2)this.sprites.elementAt(i)).originX == row && ((Sprite2)this.sprites.elementAt(i)).originY == col) {
               return i;
            }
         }
      }

      return -1;
   }

   /**
    * In play the camera centres on the player and is clamped to the board, which spans 20 + 28 *
    * columns wide and 40 + 28 * rows high. For 22 columns on a 240-wide screen, cameraX tops out
    * at 636 - 240 = 396. If the board is smaller than the screen, the later clamp to 0 wins. In
    * slider state the camera copies the slider's position without clamping.
    */
   private void updateCamera() {
      if(this.state == 0) {
         this.cameraX = this.player.x - (double)(KeyInput.screenWidth / 2);
         this.cameraY = this.player.y - (double)(KeyInput.screenHeight / 2);
         if(this.cameraX < 0.0D) {
            this.cameraX = 0.0D;
         }
         if(this.cameraX > (double)(20 + 28 * this.grid[0].length - KeyInput.screenWidth)) {
            this.cameraX = (double)(20 + 28 * this.grid[0].length - KeyInput.screenWidth);
         }
         if(this.cameraY < 0.0D) {
            this.cameraY = 0.0D;
         }
         if(this.cameraY > (double)(40 + 28 * this.grid.length - KeyInput.screenHeight)) {
            this.cameraY = (double)(40 + 28 * this.grid.length - KeyInput.screenHeight);
         }
      } else if(state == this.STATE_SLIDER) {
         this.cameraX = this.slider.x;
         this.cameraY = this.slider.y;
      }
   }

   /**
    * Soft keys and popups take priority. In play, key slots 12 to 15 start a move up, down, left
    * or right. Only the first pressed slot is handled per call, and its flag is cleared. All of
    * this is ignored while the ball explodes or resolves, or once the level is decided.
    */
   public final void onKeys(boolean[] keys, boolean[] lastKeys, int count) {
      Util.remapKeys(keys);
      if(!PopupDialog.handleSoftKey() && !PopupDialog.popupMode) {
         if(this.state == 0) {
            if(!this.player.exploding && !this.player.resolving && !this.won && !this.lost) {
               if(keys[12]) {
                  if(!this.player.resolving) {
                     this.player.startMove(this.player.UP);
                  }
                  keys[12] = false;
               } else if(keys[13]) {
                  if(!this.player.resolving) {
                     this.player.startMove(this.player.DOWN);
                  }
                  keys[13] = false;
               } else if(keys[14]) {
                  if(!this.player.resolving) {
                     this.player.startMove(this.player.LEFT);
                  }
                  keys[14] = false;
               } else if(keys[15]) {
                  if(!this.player.resolving) {
                     this.player.startMove(this.player.RIGHT);
                  }
                  keys[15] = false;
               }
            }
         } else if(this.state == this.STATE_SLIDER) {
            if(!this.slider.active) {
               if(keys[12]) {
                  this.startSliding(1);
                  keys[12] = false;
               } else if(keys[13]) {
                  this.startSliding(3);
                  keys[13] = false;
               } else if(keys[14]) {
                  this.startSliding(4);
                  keys[14] = false;
               } else if(keys[15]) {
                  this.startSliding(2);
                  keys[15] = false;
               }
            }
         }
      }
   }

   /**
    * Starts a pan only when none is running, and each direction uses 4 steps of 14 pixels.
    */
   private void startSliding(int m) {
      if(!this.slider.active) {
         this.slider.active = true;
         this.slider.loops = m;
         switch(this.slider.loops) {
         case 1:
            this.slider.tileWidth = 4;
            this.slider.tileY = 7 * 2;
            break;
         case 2:
            this.slider.tileWidth = 4;
            this.slider.tileY = 7 * 2;
            break;
         case 3:
            this.slider.tileWidth = 4;
            this.slider.tileY = 7 * 2;
            break;
         case 4:
            this.slider.tileWidth = 4;
            this.slider.tileY = 7 * 2;
         }
      }

   }

   /**
    * Unless a popup consumes the touch, sets paused on the player or slider. onPointerDragged acts
    * only while that flag is set.
    */
   public final void onPointerPressed(int x, int y) {
      if(!PopupDialog.handlePointer(x, y) && !PopupDialog.popupMode) {
         if(this.state == 0) {
            this.player.paused = true;
         } else if(this.state == this.STATE_SLIDER) {
            this.slider.paused = true;
         }

      }
   }

   /**
    * A swipe needs 28 pixels of travel from KeyInput.startX and startY, one cell's width.
    * Horizontal travel is tested before vertical, so a diagonal drag of 30 across and 40 down
    * moves horizontally. Clearing paused makes each press give at most one move.
    */
   public final void onPointerDragged(int x, int y) {
      if(!PopupDialog.popupMode) {
         if(this.state == 0) {
            if(this.player.paused && !this.player.exploding && !this.player.resolving && !this.won && !this.lost) {
               if(x > KeyInput.startX && Math.abs(x - KeyInput.startX) >= 28) {
                  this.player.paused = false;
                  this.player.startMove(this.player.RIGHT);
               } else if(x < KeyInput.startX && Math.abs(x - KeyInput.startX) >= 28) {
                  this.player.paused = false;
                  this.player.startMove(this.player.LEFT);
               } else if(y < KeyInput.startY && Math.abs(y - KeyInput.startY) >= 28) {
                  this.player.paused = false;
                  this.player.startMove(this.player.UP);
               } else if(y > KeyInput.startY && Math.abs(y - KeyInput.startY) >= 28) {
                  this.player.paused = false;
                  this.player.startMove(this.player.DOWN);
               }
            }
         } else if(this.state == this.STATE_SLIDER && this.slider.paused && !this.slider.active) {
            if(x > KeyInput.startX && Math.abs(x - KeyInput.startX) >= 28) {
               this.startSliding(4);
               this.slider.paused = false;
            } else if(x < KeyInput.startX && Math.abs(x - KeyInput.startX) >= 28) {
               this.startSliding(2);
               this.slider.paused = false;
            } else if(y < KeyInput.startY && Math.abs(y - KeyInput.startY) >= 28) {
               this.startSliding(3);
               this.slider.paused = false;
            } else if(y > KeyInput.startY && Math.abs(y - KeyInput.startY) >= 28) {
               this.startSliding(1);
               this.slider.paused = false;
            }
         }
      }
   }

   /**
    * Clears both paused flags so a new press is needed before the next swipe.
    */
   public final void onPointerReleased(int x, int y) {
      if(this.player.paused) {
         this.player.paused = false;
      }
      if(this.slider.paused) {
         this.slider.paused = false;
      }
   }

   /**
    * Clears the screen to black, then draws the fixed background tiles built in startLevel.
    */
   public final void paintBackground(Graphics graphics) {
      graphics.setColor(0); //画背景颜色
      graphics.fillRect(0, 0, KeyInput.screenWidth, KeyInput.screenHeight); //左上角坐标
      if(this.backgroundTiles != null && this.backgroundTiles.size() > 0) {
         for(int i = 0; i < this.backgroundTiles.size(); ++i) {
            if(this.backgroundTiles.elementAt(i) != null) {
               ((FrameAnimation)this.backgroundTiles.elementAt(i)).drawFrame(graphics, 20);
            }
         }
      }
   }

   /**
    * Draws the world in layers: floor and walls, sprites, door, ball, effects, then the toolbar on
    * top. The first clip keeps world drawing out of the top half of the toolbar's height, and it
    * is reset before the toolbar is drawn.
    */
   public final void paintContent(Graphics graphics) {
      graphics.setClip(0, this.toolbarImages[0].getHeight() / 2, KeyInput.screenWidth, KeyInput.screenHeight - this.toolbarImages[0].getHeight() / 2);
      for(int i = 0; i < this.staticObjects.size(); ++i) {
         // Only objects within 80 pixels of the screen are drawn. Each tile is the 28x28 region at
         // row objectType of the tile sheet, so wall code 3 reads from source y 84, and it is
         // drawn with anchor 20, TOP|LEFT.
         if(((Sprite2) this.staticObjects.elementAt(i)).x - this.cameraX >= -80.0D && ((Sprite2) this.staticObjects.elementAt(i)).x - this.cameraX <= (double) (KeyInput.screenWidth + 80) && ((Sprite2) this.staticObjects.elementAt(i)).y - this.cameraY >= -80.0D && ((Sprite2) this.staticObjects.elementAt(i)).y - this.cameraY <= (double) (KeyInput.screenHeight + 80)) {
            graphics.drawRegion(this.tileMap, 0, ((Sprite2) this.staticObjects.elementAt(i)).objectType * 28, 28, 28, 0, (int) (((Sprite2) this.staticObjects.elementAt(i)).x - this.cameraX), (int) (((Sprite2) this.staticObjects.elementAt(i)).y - this.cameraY), 20);
         }
      }
      for(int i = 0; i < this.sprites.size(); ++i) {
         if(((Sprite2) this.sprites.elementAt(i)).x - this.cameraX >= -80.0D && ((Sprite2) this.sprites.elementAt(i)).x - this.cameraX <= (double) (KeyInput.screenWidth + 80) && ((Sprite2) this.sprites.elementAt(i)).y - this.cameraY >= -80.0D && ((Sprite2) this.sprites.elementAt(i)).y - this.cameraY <= (double) (KeyInput.screenHeight + 80)) {
            ((Sprite2) this.sprites.elementAt(i)).draw(graphics, ((Sprite2) this.sprites.elementAt(i)).anchor);
         }
      }
      // Drawn with no null check, so each level's object map needs a door cell (code 4).
      this.door.draw(graphics, 33);
      if(this.door.active) {
         this.doorLight.draw(graphics, 33);
      }
      BallMover ball = this.player;
      if(ball.visible) {
         if(ball.frames != null && ball.frameIndex < ball.frameCount && ball.frames[ball.frameIndex] != null) {
            // Frames are drawn untransformed for right and rotated for the others: up uses
            // TRANS_ROT270 (6), down TRANS_ROT90 (5) and left TRANS_ROT180 (3). Anchor 3,
            // HCENTER|VCENTER, centres the image on the ball's position.
            if(ball.direction == 0) {  //up
               graphics.drawRegion(ball.frames[ball.frameIndex], 0, 0, ball.frames[ball.frameIndex].getWidth(), ball.frames[ball.frameIndex].getHeight(), 6, (int)(ball.x - getInstance().cameraX), (int)(ball.y - getInstance().cameraY), 3);
            } else if(ball.direction != 1) {
               if(ball.direction == 2) {  //down
                  graphics.drawRegion(ball.frames[ball.frameIndex], 0, 0, ball.frames[ball.frameIndex].getWidth(), ball.frames[ball.frameIndex].getHeight(), 5, (int)(ball.x - getInstance().cameraX), (int)(ball.y - getInstance().cameraY), 3);
               } else if(ball.direction == 3) { //left
                  graphics.drawRegion(ball.frames[ball.frameIndex], 0, 0, ball.frames[ball.frameIndex].getWidth(), ball.frames[ball.frameIndex].getHeight(), 3, (int)(ball.x - getInstance().cameraX), (int)(ball.y - getInstance().cameraY), 3);
               } else {
                  graphics.drawImage(ball.frames[ball.frameIndex], (int)(ball.x - getInstance().cameraX), (int)(ball.y - getInstance().cameraY), 3);
               }
            } else { //right
               graphics.drawImage(ball.frames[ball.frameIndex], (int)(ball.x - getInstance().cameraX), (int)(ball.y - getInstance().cameraY), 3);
            }
         }
         // The carried key effect is drawn on the ball, and for the light key the trail is drawn 8
         // pixels behind it while it moves.
         if(!ball.exploding && ball.hoverRow != -1 && ball.origin != null) {
            if(ball.direction == 0) { //Up
               if(ball.hoverRow == 20 && ball.moving) {
                  ball.target.setPosition(ball.x, ball.y + 8.0D);
                  ball.target.draw(graphics, 17);
               }
               ball.origin.draw(graphics, 3);
            } else if(ball.direction == 1) { //Right
               if(ball.hoverRow == 20 && ball.moving) {
                  ball.target.setPosition(ball.x - 8.0D, ball.y);
                  ball.target.draw(graphics, 5, 10);
               }
               ball.origin.draw(graphics, 5, 3);
            } else if(ball.direction == 2) { //Down
               if(ball.hoverRow == 20 && ball.moving) {
                  ball.target.setPosition(ball.x, ball.y - 8.0D);
                  ball.target.draw(graphics, 3, 33);
               }
               ball.origin.draw(graphics, 3, 3);
            } else if(ball.direction == 3) { //Left
               if(ball.hoverRow == 20 && ball.moving) {
                  ball.target.setPosition(ball.x + 8.0D, ball.y);
                  ball.target.draw(graphics, 6, 6);
               }
               ball.origin.draw(graphics, 6, 3);
            }
         }
      }

      if(this.effects != null && this.effects.size() > 0) {
         for(int i = 0; i < this.effects.size(); ++i) {
            if(this.effects.elementAt(i) != null) {
               ((Sprite2)this.effects.elementAt(i)).draw(graphics, ((Sprite2)this.effects.elementAt(i)).anchor);
            }
         }
      }

      graphics.setClip(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
      graphics.drawImage(this.toolbarImages[0], 0, 0, 20);
      // Counts enough middle pieces to bridge the two caps, plus one to cover the remainder. With
      // a 240 screen, 60-pixel caps and a 16-pixel middle piece, that is 120 / 16 + 1 = 8 pieces
      // covering 128 pixels.
      int count = (KeyInput.screenWidth - this.toolbarImages[2].getWidth() - this.toolbarImages[0].getWidth()) / this.toolbarImages[1].getWidth() + 1;

      for(int i = 0; i < count; ++i) {
         graphics.drawImage(this.toolbarImages[1], this.toolbarImages[0].getWidth() + i * this.toolbarImages[1].getWidth(), 0, 20);
      }

      graphics.drawImage(this.toolbarImages[2], KeyInput.screenWidth - this.toolbarImages[2].getWidth(), 0, 20);

      for(int i = 0; i < this.itemImages.length; ++i) {
         graphics.drawImage(this.itemImages[i], this.itemX[i], this.itemY[i], 20);
      }

      // The level number goes near the top-left corner, over the left cap.
      Util.drawNumber(graphics, this.numberImages[0], levelNumber, 15, 10, 2);
      // The collected count is total minus left, drawn left of the counter frame. Values under 10
      // get a 0 drawn one digit further left, so two digits always show. With one to four diamonds
      // left, the digit strip alternates as blinkTimer runs.
      if(this.diamondsLeft < 5 && this.diamondsLeft != 0) {
         if(this.blinkTimer >= 0 && this.blinkTimer <= 3) {
            Util.drawNumber(graphics, this.numberImages[0], this.totalDiamonds - this.diamondsLeft, this.counterX - 5, this.counterY - this.numberImages[0].getHeight(), 1);
            if(this.totalDiamonds - this.diamondsLeft < 10) {
               Util.drawNumber(graphics, this.numberImages[0], 0, this.counterX - 5 - this.numberImages[0].getWidth() / 10, this.counterY - this.numberImages[0].getHeight(), 1);
            }
         } else {
            Util.drawNumber(graphics, this.numberImages[1], this.totalDiamonds - this.diamondsLeft, this.counterX - 5, this.counterY - this.numberImages[1].getHeight(), 1);
            if(this.totalDiamonds - this.diamondsLeft < 10) {
               Util.drawNumber(graphics, this.numberImages[1], 0, this.counterX - 5 - this.numberImages[1].getWidth() / 10, this.counterY - this.numberImages[1].getHeight(), 1);
            }
         }
      } else {
         Util.drawNumber(graphics, this.numberImages[0], this.totalDiamonds - this.diamondsLeft, this.counterX - 5, this.counterY - this.numberImages[0].getHeight(), 1);
         if(this.totalDiamonds - this.diamondsLeft < 10) {
            Util.drawNumber(graphics, this.numberImages[0], 0, this.counterX - 5 - this.numberImages[0].getWidth() / 10, this.counterY - this.numberImages[0].getHeight(), 1);
         }
      }

      graphics.drawImage(this.scoreFrame, this.counterX, this.counterY, 33);
      // The total is drawn right of the frame, and values under 10 are shifted one digit right
      // with a 0 in front.
      if(this.totalDiamonds >= 10) {
         Util.drawNumber(graphics, this.numberImages[0], this.totalDiamonds, this.counterX + 5, this.counterY - this.numberImages[0].getHeight(), 0);
      } else {
         Util.drawNumber(graphics, this.numberImages[0], this.totalDiamonds, this.counterX + 5 + this.numberImages[0].getWidth() / 10, this.counterY - this.numberImages[0].getHeight(), 0);
         Util.drawNumber(graphics, this.numberImages[0], 0, this.counterX + 5, this.counterY - this.numberImages[0].getHeight(), 0);
      }

      // Keys, stars and credits are drawn just right of toolbar items 1, 2 and 3, aligned with the
      // counter's baseline.
      Util.drawNumber(graphics, this.numberImages[0], this.player.keys, this.itemX[1] + this.itemImages[1].getWidth() + 3, this.counterY - this.numberImages[0].getHeight(), 0);
      Util.drawNumber(graphics, this.numberImages[0], this.player.stars, this.itemX[2] + this.itemImages[2].getWidth() + 3, this.counterY - this.numberImages[0].getHeight(), 0);
      Util.drawNumber(graphics, this.numberImages[0], (int)GameConfig.credits, this.itemX[3] + this.itemImages[3].getWidth() + 3, this.counterY - this.numberImages[0].getHeight(), 0);
      PopupDialog.paint(graphics);
   }

   /**
    * Releases the ball's frame images by nulling each slot and then the array. paintContent checks
    * frames for null before drawing the ball.
    */
   public final void onBack() {
      BallMover ball = this.player;
      for(int i = 0; i < ball.frames.length; ++i) {
         ball.frames[i] = null;
      }
      ball.frames = null;
   }
}
