/*
 * Manages one popup and the screen's soft-key buttons entirely through static state. show and
 * showWithButtons wrap the message, lay it out, and store the frame geometry in the GameState
 * singleton. paint draws either the popup frame, text and popup buttons, or only the normal
 * buttons. Timed popups count down in update and slide off-screen before hide runs. handlePointer
 * turns taps into key flags 16, 17 or 18, which handleSoftKey consumes by running the matching
 * button's action.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PopupDialog {
   /**
    * Normal soft-key buttons, drawn and run only while popupMode is false.
    */
   public static Dialog leftButton;
   public static Dialog rightButton;
   public static Dialog centerButton;
   private static Dialog pendingButtonA;
   private static Dialog pendingButtonB;
   /**
    * Buttons of the active popup; show and hide both null them.
    */
   public static Dialog leftPopupButton;
   public static Dialog rightPopupButton;
   public static Dialog centerPopupButton;
   private static Action[] actions;
   private static int actionIndex;
   public static boolean visible;
   public static boolean popupMode;
   private static boolean hasPendingActions;
   private static String[] messageLines;
   /**
    * Geometry computed by layoutMessage; paint reads the text position fields directly and reads
    * the frame values back through GameState.
    */
   private static int centerX;
   private static int centerY;
   private static int popupWidth;
   private static int popupHeight;
   private static int textAnchor;
   private static int textX;
   private static int textStartY;
   private static int totalTextHeight;
   private static int columnCount;
   private static int rowCount;
   /**
    * While set, paint draws effectPanel in place of the frame and text; layoutMessage and hide
    * both clear it.
    */
   private static boolean animating;
   private static SpriteSequence effectPanel;
   /**
    * Countdown in update ticks: show sets it to 30 and hide sets it to -1, while showWithButtons
    * leaves it unchanged and so starts no countdown.
    */
   public static int timer = 0;
   /**
    * Downward offset in pixels of the slide-out, which paint applies while timer is not negative.
    */
   private static int elapsed;


   /**
    * Drops normal buttons, popup buttons and pending actions, then hides the popup. Afterwards
    * handleSoftKey and handlePointer return false until buttons are set again.
    */
   public static void clearAll() {
      centerPopupButton = null;
      rightPopupButton = null;
      leftPopupButton = null;
      pendingButtonB = null;
      pendingButtonA = null;
      centerButton = null;
      rightButton = null;
      leftButton = null;
      resetState();
      hide();
   }

   /**
    * Clears visibility and pending-action state, but leaves popupMode and the visible buttons to
    * the caller.
    */
   private static void resetState() {
      hasPendingActions = false;
      visible = false;
      actionIndex = 0;
      actions = null;
      pendingButtonB = null;
      pendingButtonA = null;
   }

   /**
    * The frame width is a whole number of edge tiles spanning about two thirds of the screen, plus
    * both corner widths. For a 240-pixel screen with 20-pixel tiles and 10-pixel corners, that is
    * 480/3/20 = 8 columns and 8*20+10+10 = 180 pixels.
    */
   private static void layoutMessage(String[] lines, boolean option) {
      animating = false;
      messageLines = lines;
      centerX = KeyInput.screenWidth>>1;
      popupWidth = (columnCount = (KeyInput.screenWidth<<1)/3/Cleanup.stylePieces1[4].getWidth())*Cleanup.stylePieces1[4].getWidth() + Cleanup.stylePieces1[0].getWidth() + Cleanup.stylePieces1[1].getWidth();
      centerY = KeyInput.screenHeight>>1;
      if(lines.length > 1) {
         // Several lines take lineHeight plus 10 each, minus the last gap: 3 lines of height 14
         // give 3*24-10 = 62. This division truncates, while the single-line branch below rounds
         // up to a whole row.
         rowCount = (totalTextHeight = lines.length*(Util.bigFont.lineHeight + 10) - 10)/Cleanup.stylePieces1[3].getHeight();
      } else {
         rowCount = (totalTextHeight = Util.bigFont.lineHeight)/Cleanup.stylePieces1[3].getHeight();
         if(totalTextHeight%Cleanup.stylePieces1[3].getHeight() != 0) {
            ++rowCount;
         }
      }

      // The height adds the top and bottom edge pieces to the rows of side tiles.
      popupHeight = rowCount*Cleanup.stylePieces1[3].getHeight() + Cleanup.stylePieces1[0].getHeight() + Cleanup.stylePieces1[2].getHeight();
      // hand the computed frame geometry to the shared frame renderer
      GameState frame;
      (frame = GameState.getInstance()).frameCount = centerX;
      // paint reads these fields back: frameCount and imageIndex as the centre, column and row as
      // the outer size, cellX and cellY as tile counts.
      frame.imageIndex = centerY;
      frame.column = popupWidth;
      frame.row = popupHeight;
      frame.cellX = columnCount;
      frame.cellY = rowCount;

      try {
         // The fill colour and piece images are replaced only when the selected style changes to
         // 1; paint uses score as the fill colour.
         if(1 != frame.selected) {
            frame.selected = 1;
            frame.score = 16777215;
            frame.images = Cleanup.stylePieces1;
         }
      } catch (Exception e) {
         ;
      }

      GameState.instance = frame;
      textX = centerX;
      // Centres the text block vertically by starting it half the text height above the centre;
      // anchor 2 is passed for every line.
      textStartY = centerY - (totalTextHeight>>1);
      textAnchor = 2;
   }

   /**
    * Wraps the text to two thirds of the width minus 20 pixels so it clears the frame. The popup
    * stays until one of its button actions closes it.
    */
   public static void showWithButtons(String message, Dialog left, Dialog center, Dialog right) {
      popupMode = true;
      layoutMessage(Util.wrapTextLines(message, (KeyInput.screenWidth<<1)/3 - 20, true), false);
      leftPopupButton = left;
      centerPopupButton = center;
      rightPopupButton = right;
   }

   /**
    * A notice without buttons that closes itself: 30 update ticks, then the slide-out.
    */
   public static void show(String message) {
      popupMode = true;
      timer = 30;
      elapsed = 0;
      layoutMessage(Util.wrapTextLines(message, (KeyInput.screenWidth<<1)/3, false), false);
      leftPopupButton = null;
      centerPopupButton = null;
      rightPopupButton = null;
   }

   /**
    * Setting timer to -1 stops both the countdown and the slide in update, and stops paint from
    * translating.
    */
   public static void hide() {
      popupMode = false;
      animating = false;
      timer = -1;
      elapsed = 0;
      leftPopupButton = null;
      centerPopupButton = null;
      rightPopupButton = null;
   }


   /**
    * For a 320-pixel screen the popup slides 40 pixels per call. hide runs on the 8th call,
    * counting the one in which timer reaches 0.
    */
   public static void update() {
      if(timer > 0 && --timer <= 0) {
         timer = 0;
      }

      // once the timer runs out the popup slides down and closes
      if(timer == 0 && (elapsed += KeyInput.screenHeight/8) >= KeyInput.screenHeight) {
         hide();
      }

   }

   public static void paint(Graphics g) {
      if(popupMode) {
         Util.drawBackground(g);
         if(!animating) {
            if(timer >= 0) {
               // The translation is undone after the text, so buttons keep their own positions
               // while the frame slides.
               g.translate(0, elapsed);
            }

            GameState frame = GameState.getInstance();
            try {
               g.setColor(frame.score);
               // Fills the inner tile area first, then draws corner pieces 0, 1, 2 and 6 at the
               // outer frame corners.
               g.fillRect(frame.frameCount - frame.cellX*frame.images[4].getWidth()/2, frame.imageIndex - frame.cellY*frame.images[3].getHeight()/2, frame.cellX*frame.images[4].getWidth(), frame.cellY*frame.images[3].getHeight());
               g.drawImage(frame.images[0], frame.frameCount - frame.column/2, frame.imageIndex - frame.row/2, 20);
               g.drawImage(frame.images[1], frame.frameCount + frame.column/2 - frame.images[1].getWidth(), frame.imageIndex - frame.row/2, 20);
               g.drawImage(frame.images[2], frame.frameCount - frame.column/2, frame.imageIndex + frame.row/2 - frame.images[2].getHeight(), 20);
               g.drawImage(frame.images[6], frame.frameCount + frame.column/2 - frame.images[6].getWidth(), frame.imageIndex + frame.row/2 - frame.images[6].getHeight(), 20);

               int i;
               // Top and bottom edges use pieces 4 and 5, one per column.
               for(i = 0; i < frame.cellX; ++i) {
                  g.drawImage(frame.images[4], frame.frameCount - frame.cellX*frame.images[4].getWidth()/2 + i*frame.images[4].getWidth(), frame.imageIndex - frame.row/2, 20);
                  g.drawImage(frame.images[5], frame.frameCount - frame.cellX*frame.images[4].getWidth()/2 + i*frame.images[4].getWidth(), frame.imageIndex + frame.row/2 - frame.images[5].getHeight(), 20);
               }

               // Left and right edges use pieces 3 and 7, one per row.
               for(i = 0; i < frame.cellY; ++i) {
                  g.drawImage(frame.images[3], frame.frameCount - frame.cellX*frame.images[4].getWidth()/2 - frame.images[3].getWidth(), frame.imageIndex - frame.cellY*frame.images[3].getHeight()/2 + i*frame.images[3].getHeight(), 20);
                  g.drawImage(frame.images[7], frame.frameCount + frame.cellX*frame.images[4].getWidth()/2, frame.imageIndex - frame.cellY*frame.images[6].getHeight()/2 + i*frame.images[6].getHeight(), 20);
               }
            } catch (Exception e) {
               e.printStackTrace();
               Logger.log(new StringBuffer().append("--- Loi paint PopUp ").append(0).append(" ---").toString());
               Logger.log(e.toString());
            }

            // Uses the same line step as layoutMessage, so the drawn lines match the computed text
            // height.
            int lineStep = Util.bigFont.lineHeight + 10;

            for(int line = 0; line < messageLines.length; ++line) {
               Util.drawOutlinedText(g, messageLines[line], textX, textStartY + line*lineStep, textAnchor, 0, 16777215);
            }

            if(timer >= 0) {
               g.translate(0, -elapsed);
            }
         } else {
            // The background is drawn again before the centred effect panel.
            Util.drawBackground(g);
            effectPanel.paint(KeyInput.screenWidth>>1, KeyInput.screenHeight>>1, g);
         }

         if(leftPopupButton != null) {
            leftPopupButton.paint(g);
         }

         if(rightPopupButton != null) {
            rightPopupButton.paint(g);
         }

         if(centerPopupButton != null) {
            centerPopupButton.paint(g);
         }

      } else {
         if(leftButton != null) {
            leftButton.paint(g);
         }

         if(rightButton != null) {
            rightButton.paint(g);
         }

         if(centerButton != null) {
            centerButton.paint(g);
         }

      }
   }

   /**
    * Flags 17, 18 and 16 map to the left, center and right slots, and only one key is handled per
    * call, in that order. A popup button's action runs in any mode. A normal button's action runs
    * only outside popup mode, but its key is still cleared, so the screen behind a popup never
    * receives it.
    */
   public static boolean handleSoftKey() {
      if(KeyInput.keyPressed[17]) {
         if(leftPopupButton != null) {
            leftPopupButton.action.perform();
            KeyInput.keyPressed[17] = false;
            return true;
         }

         if(leftButton != null) {
            if(!popupMode) {
               leftButton.action.perform();
            }

            KeyInput.keyPressed[17] = false;
            return true;
         }
      } else if(KeyInput.keyPressed[18]) {
         if(centerPopupButton != null) {
            centerPopupButton.action.perform();
            KeyInput.keyPressed[18] = false;
            return true;
         }

         if(centerButton != null) {
            if(!popupMode) {
               centerButton.action.perform();
            }

            KeyInput.keyPressed[18] = false;
            return true;
         }
      } else if(KeyInput.keyPressed[16]) {
         if(rightPopupButton != null) {
            rightPopupButton.action.perform();
            KeyInput.keyPressed[16] = false;
            return true;
         }

         if(rightButton != null) {
            if(!popupMode) {
               rightButton.action.perform();
            }

            KeyInput.keyPressed[16] = false;
            return true;
         }
      }

      return false;
   }

   /**
    * Hit tests include all four edges and skip buttons that have no icon. A hit only sets the key
    * flag, and the action runs on the next handleSoftKey call. In popup mode the normal buttons
    * are never tested.
    */
   public static boolean handlePointer(int x, int y) {
      if(popupMode) {
         if(leftPopupButton != null && leftPopupButton.icon != null && y >= leftPopupButton.y && y <= leftPopupButton.y + leftPopupButton.height && x >= leftPopupButton.x && x <= leftPopupButton.x + leftPopupButton.width) {
            KeyInput.keyPressed[17] = true;
            return true;
         }

         if(rightPopupButton != null && rightPopupButton.icon != null && y >= rightPopupButton.y && y <= rightPopupButton.y + rightPopupButton.height && x >= rightPopupButton.x && x <= rightPopupButton.x + rightPopupButton.width) {
            KeyInput.keyPressed[16] = true;
            return true;
         }

         if(centerPopupButton != null && centerPopupButton.icon != null && y >= centerPopupButton.y && y <= centerPopupButton.y + centerPopupButton.height && x >= centerPopupButton.x && x <= centerPopupButton.x + centerPopupButton.width) {
            KeyInput.keyPressed[18] = true;
            return true;
         }
      } else {
         if(leftButton != null && leftButton.icon != null && y >= leftButton.y && y <= leftButton.y + leftButton.height && x >= leftButton.x && x <= leftButton.x + leftButton.width) {
            KeyInput.keyPressed[17] = true;
            return true;
         }

         if(rightButton != null && rightButton.icon != null && y >= rightButton.y && y <= rightButton.y + rightButton.height && x >= rightButton.x && x <= rightButton.x + rightButton.width) {
            KeyInput.keyPressed[16] = true;
            return true;
         }

         if(centerButton != null && centerButton.icon != null && y >= centerButton.y && y <= centerButton.y + centerButton.height && x >= centerButton.x && x <= centerButton.x + centerButton.width) {
            KeyInput.keyPressed[18] = true;
            return true;
         }
      }

      return false;
   }


}
