/*
 * Runs the game loop and routes drawing and input for a full-screen canvas. Its logical game area
 * is always landscape: on a portrait screen it draws into an offscreen image shown through a
 * sprite rotated 90 degrees, and remaps pointer coordinates into that image. Input goes to the
 * game view when Config.currentPageId is 6. It is dropped while a CombatScreen or PageEffect
 * transition is active, and otherwise passes through KeyInput to ScreenManager's current page.
 * showNotify starts a thread running run, which advances transitions, popups and the page,
 * repaints, and paces frames at about 50 ms. hideNotify stops that thread.
 */
package GMain;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.PageEffect;
import unnamed.SocketClient;
import unnamed.GameScreen;
import unnamed.GameController;
import unnamed.Util;
import unnamed.ServerLink;
import unnamed.KeyInput;
import unnamed.Config;
import unnamed.Logger;
import unnamed.CombatScreen;
import unnamed.PopupDialog;
import unnamed.ScreenManager;

public final class GameCanvas
extends Canvas
implements Runnable {
    
    /**
     * The loop in run continues only while this is true and thread still refers to the executing
     * thread; clearing either one stops it.
     */
    public boolean running;
    /**
     * Set when the MIDlet is destroyed; once true, updateScreenSize returns without doing
     * anything.
     */
    public boolean destroyed = false;
    public Thread thread = null;
    /**
     * Receives key and pointer events whenever Config.currentPageId is 6; it is not assigned in
     * this class.
     */
    public GameController gameView;
    /**
     * Non-null only in portrait layout (keyLayout 1): the graphics of the landscape buffer, which
     * paint draws into.
     */
    private Graphics offscreenGraphics;
    /**
     * Copies the landscape buffer onto the screen with a 90 degree rotation; null in landscape
     * layout.
     */
    private Sprite flipSprite;
    private static GameCanvas instance;
    
    public GameCanvas()
    {
        super();
        // Full-screen mode is set before the size is read, so getWidth and getHeight report the
        // whole display.
        this.setFullScreenMode(true);
        KeyInput.canvasWidth = this.getWidth();
        KeyInput.canvasHeight = this.getHeight();
        KeyInput.screenWidth = KeyInput.canvasWidth;
        // Starts the logical screen equal to the canvas; setupRotation then swaps it for portrait
        // displays.
        KeyInput.screenHeight = KeyInput.canvasHeight;
        this.setupRotation();
        // In online mode the device id comes from a bundled resource. A read failure is ignored
        // and the session still opens.
        if (KeyInput.onlineMode == 2) {
            try {
               SocketClient.deviceId = this.readCodeData();
            }
            catch (Exception ex) { }
            ServerLink.openSession();
        }
        instance = this;
      
        // The first screen is shown only after instance is set.
        ScreenManager.getInstance().showScreen(1);
       
    }
    /**
     * Target frame length in milliseconds; 50 gives about 20 frames per second.
     */
    private long frameDelay = 50;

    /**
     * Sizes the buffer from available() and fills it with one read, then decodes with the platform
     * default charset. If reading throws IOException, the trace is printed and data stays empty.
     */
    private String readCodeData() {
        InputStream in = getClass().getResourceAsStream("/code.dat");
        String data = "";
        try {
            byte[] buffer = new byte[in.available()];
            in.read(buffer, 0, buffer.length);
            data = new String(buffer);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }
    public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }
    /**
     * Handles three cases. If the canvas size is still zero, it records the real size and leaves
     * the logical size alone. If the dirty flag is set, it takes w and h and clears the flag. If w
     * and h differ from the canvas size, it takes them and sets dirty. Example: on a 240x320
     * canvas, setupRotation passes 320x240, so the screen becomes 320x240 with dirty true. The
     * next call with the same values keeps 320x240 and clears dirty. The current page is told in
     * every case.
     */
    private void updateScreenSize(int w, int h) {
        if (destroyed) {
            return;
        }
        setFullScreenMode(true);

        if (KeyInput.canvasWidth == 0 || KeyInput.canvasHeight == 0) {
            KeyInput.canvasWidth = getWidth();
            KeyInput.canvasHeight = getHeight();
            KeyInput.dirty = false;
        } else if (KeyInput.dirty) {
            KeyInput.screenWidth = w;
            KeyInput.screenHeight = h;
            KeyInput.dirty = false;
        } else if (!(w == KeyInput.canvasWidth && h == KeyInput.canvasHeight)) {
            KeyInput.screenWidth = w;
            KeyInput.screenHeight = h;
            KeyInput.dirty = true;
        }
        if (ScreenManager.getInstance().currentPage != null) {
            ScreenManager.getInstance().currentPage.onSizeChanged();
        }
    }

    /**
     * The width and height passed in are ignored; setupRotation reads the new size from the
     * superclass.
     */
    public final void sizeChanged(int width, int height) {
        try {
            setupRotation();
        }
        catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi Change Size " + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    // In portrait mode the game draws into a landscape buffer that is rotated onto the screen.
    private void setupRotation() {
        // Width always gets the longer side and height the shorter, so 240x320 and 320x240 both
        // give a 320x240 game area.
        int swappedWidth = Math.max(super.getWidth(), super.getHeight());
        int swappedHeight = Math.min(super.getWidth(), super.getHeight());

        if (super.getWidth() < super.getHeight()) {
            // A new buffer and sprite are built on every portrait size change, replacing the
            // previous ones.
            Image bufferImage = Image.createImage(swappedWidth, swappedHeight);
            offscreenGraphics = bufferImage.getGraphics();
            flipSprite = new Sprite(bufferImage, swappedWidth, swappedHeight);

            flipSprite.setTransform(Sprite.TRANS_ROT90);
            flipSprite.setPosition(0, 0);
            // Layout 1 tells paint to use the buffer and tells the pointer handlers to remap
            // coordinates.
            KeyInput.keyLayout = 1;
        } else {
            KeyInput.keyLayout = 0;
            offscreenGraphics = null;
            flipSprite = null;
        }

        // In landscape the swapped values equal the real size, so the logical screen matches the
        // canvas.
        updateScreenSize(swappedWidth, swappedHeight);
    }

    /**
     * The current page is drawn first, then at most one overlay. The combat screen takes
     * precedence over the page effect, and the two are never both drawn. Any exception is logged
     * rather than thrown out of paint.
     */
    public final void paint(Graphics g) {
        try {
if (KeyInput.keyLayout != 0) {
    // The clip uses the logical landscape size, because the buffer is landscape-shaped even on a
    // portrait screen.
    offscreenGraphics.setClip(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
    if(ScreenManager.getInstance().currentPage != null){
    ScreenManager.getInstance().currentPage.paint(offscreenGraphics);
    }
    if (CombatScreen.current != null) {
                    CombatScreen.current.paint(offscreenGraphics);
                } else if (PageEffect.instance != null) {
                    PageEffect.instance.paint(offscreenGraphics);
                } 
    flipSprite.paint(g);
} else {
    g.setClip(0, 0, KeyInput.screenWidth, KeyInput.screenHeight);
    if (ScreenManager.getInstance().currentPage != null) {
                    ScreenManager.getInstance().currentPage.paint(g);
                }
                if (CombatScreen.current != null) {
                    CombatScreen.current.paint(g);
                } else if (PageEffect.instance != null) {
                    PageEffect.instance.paint(g);
                } 
}
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi Paint " + 0 + " ---");
            Logger.log(e.toString());
        }
    }
    /**
     * Returns false if getKeyName throws for any key code from 'A' (65) through 'Z' (90); the
     * returned names are discarded.
     */
    public final boolean checkKeyNames() {
        try {
          for (int key = 'A'; key <= 'Z'; ++key) {
        getKeyName(key);
           }
        return true;
            } catch (Exception e) {
        return false;
             }
}
    /**
     * At page 6 the game view alone receives the key. During a combat or page effect the key is
     * dropped. Otherwise it only updates KeyInput state, and the page sees that state later
     * through run's onKeys call when KeyInput.anyKeyHeld is set.
     */
    public final void keyPressed(int keyCode) {
        try {
                if (Config.currentPageId == 6) {
                    gameView.keyPressed(keyCode);
                    return;
                } else if (CombatScreen.current != null) {
                        return;
                    } else if (PageEffect.instance != null) {
                        return;
                    } else {
                          KeyInput.translateKey(keyCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                Logger.log("--- Loi Keypress " + 0 + " ---");
                Logger.log(e.toString());
        }
    }

    /**
     * Uses the same order as keyPressed, so a release that comes during a transition is never
     * passed to KeyInput.
     */
    public final void keyReleased(int keyCode) {
                try {
                    if (Config.currentPageId==6) {
                        gameView.keyReleased(keyCode);
                        return;
                    } else if (CombatScreen.current != null) {
                        return;
                    } else if (PageEffect.instance != null) {
                        return;
                    } else {
                        KeyInput.releaseKey(keyCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("--- Loi KeyReleased " + 0 + " ---");
                    Logger.log(e.toString());
                }
           
    }

    /**
     * Repeat events do nothing; run counts held duration through KeyInput.framesHeld instead.
     */
    protected final void keyRepeated(int keyCode) {
    }

    /**
     * Coordinates arrive already mapped into the landscape game area. Outside page 6 and the
     * transitions, the touch updates KeyInput and the page. The resulting key state is then pushed
     * through onKeys, so a touch can act like a key press.
     */
    private void onTouchDown(int pointerX, int pointerY) {
        try {
                Util.log("Pressed x: " + pointerX + " - y: " + pointerY);
                
                    if (Config.currentPageId==6) {
                        gameView.pointerPressed(pointerX, pointerY);
                        
                        return;
                    } else if (CombatScreen.current != null) {
                        return;
                    } else if (PageEffect.instance != null) {
                        return;
                    } else {
                        KeyInput.startPointer(pointerX, pointerY);
                     ScreenManager.getInstance().currentPage.onPointerPressed(pointerX, pointerY);
                    
                    }
                if(ScreenManager.getInstance().currentPage != null) {
                    ScreenManager.getInstance().currentPage.onKeys(KeyInput.keyPressed, KeyInput.keyHeld, KeyInput.lastKey);
            }
            } catch (Exception e) {
                e.printStackTrace();
            Logger.log("--- Loi Touch Down " + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    // Rotated layouts map screen coordinates into the landscape buffer.
    protected final void pointerPressed(int x, int y) {
        try {
            switch (KeyInput.keyLayout) {
                case 0: {
                    onTouchDown(x, y);

                    return;
                }
                case 1: {
                    // Layouts 1 and 2 map the same way: the new x is the raw y, and the new y is
                    // screenHeight - x - 1, where screenHeight is the short side. For a 240x320
                    // portrait display, a touch at (0, 10) becomes (10, 239). Any other layout
                    // drops the event.
                    onTouchDown(y, KeyInput.screenHeight - x - 1);
                    return;
                }
                case 2: {
                    onTouchDown(y, KeyInput.screenHeight - x - 1);
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi Pointer Pressed " + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    /**
     * Routed like onTouchDown, but the drag goes to KeyInput and then the page, and onKeys is not
     * called.
     */
    private void onTouchDrag(int pointerX, int pointerY) {
        Util.log("Dragged x: " + pointerX + " - y: " + pointerY);
        try {
                if (Config.currentPageId==6) {
                    gameView.pointerDragged(pointerX, pointerY);
                    return;
                } else if (CombatScreen.current != null) {
                    return;
                } else if (PageEffect.instance != null) {
                    return;
                } else {
                    KeyInput.onPointerDragged(pointerX, pointerY);
                
                 if(ScreenManager.getInstance().currentPage != null){
                 ScreenManager.getInstance().currentPage.onPointerDragged(pointerX, pointerY);
                      }
                }
        
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi Touch Drag " + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    protected final void pointerDragged(int x, int y) {
        try {
            switch (KeyInput.keyLayout) {
                case 0: {
                    onTouchDrag(x, y);
                    return;
                }
                case 1: {
                    // Uses the same portrait remap as pointerPressed, so drag positions line up
                    // with press positions.
                    onTouchDrag(y, KeyInput.screenHeight - x - 1);
                    return;
                }
                case 2: {
                    onTouchDrag(y, KeyInput.screenHeight - x - 1);
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi Pointer Dragged " + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    /**
     * At page 6, if the game view has no scene, the current page is first replaced by a new
     * GameScreen and the release is then forwarded. Otherwise KeyInput and the page get the
     * release.
     */
    private void onTouchUp(int pointerX, int pointerY) {
        try {
            Util.log("Released x: " + pointerX + " - y: " + pointerY);
            if(Config.currentPageId==6){
               if (gameView.scene == null) {
                    ScreenManager.getInstance().currentPage = new GameScreen();
                }
                gameView.pointerReleased(pointerX, pointerY);
                return;
            }else if (CombatScreen.current != null) {
                         return;
                  } else if (PageEffect.instance != null) {
                        return;
                  } else {
                        KeyInput.onPointerReleased(pointerX, pointerY);
                        ScreenManager.getInstance().currentPage.onPointerReleased(pointerX, pointerY);
    
                        // onKeys fires only for a release without movement, so a drag does not
                        // also count as a tap.
                        if (ScreenManager.getInstance().currentPage != null && !KeyInput.pointerMoved) {
                            ScreenManager.getInstance().currentPage.onKeys(KeyInput.keyPressed, KeyInput.keyHeld, KeyInput.lastKey);
               }
                          // Clears the pointer state so the next gesture starts fresh.
                          KeyInput.resetPointer();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi Touch UP " + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    protected final void pointerReleased(int x, int y) {
        try {
            switch (KeyInput.keyLayout) {
                case 0: {
                    onTouchUp(x, y);
                    return;
                }
                case 1: {
                    // Uses the same portrait remap as pointerPressed, so release positions line up
                    // with press positions.
                    onTouchUp(y, KeyInput.screenHeight - x - 1);
                    return;
                }
                case 2: {
                    onTouchUp(y, KeyInput.screenHeight - x - 1);
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi Pointer Released " + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    protected final void showNotify() {
        try {
            Util.log("showNotify-------------------------------------");
            // Retry until the game loop thread has been started.
            while (thread == null) {
                try {
                    running = true;
                    if (thread == null) {
                        // The thread runs the static instance. Because run checks thread against
                        // the current thread, only the most recently started thread keeps looping.
                        thread = new Thread(instance);
                        thread.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("--- Loi start Canvas " + 0 + " ---");
                    Logger.log(e.toString());
                }
                Util.log("showNotify null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi showNotify " + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    protected final void hideNotify() {
        try {
            Util.log("hideNotify------------------------------------");
           // Clearing thread ends the loop, and it also lets the next showNotify start a new
           // thread.
           running = false;
           thread = null;
           System.gc();
        }
        catch (Exception e) {
            e.printStackTrace();
            Logger.log("--- Loi hideNotify " + 0 + " ---");
            Logger.log(e.toString());
        }
    }

    /**
     * Each frame runs in this order: deliver held keys, update, repaint and wait for painting to
     * finish, then sleep out the rest of frameDelay.
     */
    public final void run() {
        while (running && thread == Thread.currentThread()) {
            try{
                long now    = System.currentTimeMillis();
            // While any key is held, the page gets onKeys every frame, so holding gives repeated
            // calls rather than one.
            if(KeyInput.anyKeyHeld && ScreenManager.getInstance().currentPage != null){
            ScreenManager.getInstance().currentPage.onKeys(KeyInput.keyPressed, KeyInput.keyHeld, KeyInput.lastKey);
           }
                try {
                    // Page 6 only updates its page; framesHeld, transitions and popups do not
                    // advance there.
                    if (Config.currentPageId == 6) {
                        ScreenManager.getInstance().currentPage.update();
                        
                    } else {
                        
                       
                        // framesHeld advances once per frame only while it is non-negative, so a
                        // negative value leaves it unchanged.
                        if (KeyInput.framesHeld >= 0L) {
                           ++KeyInput.framesHeld;
                       }
                        if (CombatScreen.current != null) {
                                CombatScreen combat = CombatScreen.current;
                                    // The animation index advances every third frame, because
                                    // frame runs 0..2, and wraps at count. Progress grows every
                                    // second frame by Util.randomInt(1, 10) and is capped at 100.
                                    if (!combat.opening) {
                                            combat.animation.frame++;
                     if (combat.animation.frame > 2) {
                         combat.animation.frame = 0;
                         combat.animation.index++;
                        if (combat.animation.index >= combat.animation.count) {
                            combat.animation.index = 0;
                                    }
                                }
                            combat.tick++;
                        if (combat.tick > 1) {
                           combat.tick = 0;
                            combat.percent += Util.randomInt(1, 10);
                             if (combat.percent >= 100) {
                                combat.percent = 100;
                                // The first frame at 100 only marks finished. A later step with a
                                // nonzero pageId runs the action with opening cleared, then sets
                                // opening, which switches to the shrinking branch below.
                                if (!combat.finished) {
                                    combat.finished = true;
                                        } else if (combat.pageId != 0) {
                                                    combat.opening = false;
                                                    combat.action.perform();
                                                    combat.opening = true;
                                                            }
                                                        }
                                                    }
                                                } else {
                            // The top and bottom heights shrink by their steps and are clamped at
                            // 0. Once both reach 0, the animation is released and current is
                            // cleared, which lets page effects, popups and input resume.
                            combat.topHeight -= combat.topStep;
                            combat.bottomHeight -= combat.bottomStep;
                        if (combat.topHeight <= 0) {
                            combat.topHeight = 0;
                                }
                        if (combat.bottomHeight <= 0) {
                            combat.bottomHeight = 0;
                                }
                        if (combat.topHeight == 0 && combat.bottomHeight == 0) {
                            combat.animation.release();
                            CombatScreen.current = null;
                                            }
                                    }
                                } else if (PageEffect.instance != null) {
                                    PageEffect effect = PageEffect.instance;
                                    // The delay counts down first. While animating, the timer
                                    // counts down, then the sprite moves one frame whenever age
                                    // passes 0 after its increment.
                                    if (effect.delay > 0) {
                                        --effect.delay;
                                    } else if (!effect.done) {
                                        if (effect.animating) {
                                            if (effect.timer > 0) {
                                            --effect.timer;
                                            } else if (effect.playingBackward || effect.playingForward) {
                                                effect.effectSprite.age++;
                                                if (effect.effectSprite.age > 0) {
                                                    effect.effectSprite.age = 0;
                                                             // Backward play stops at frame 0 and turns into
                                                             // forward play. Forward play reaching frameTotal
                                                             // hides the sprite and ends animating.
                                                             if (effect.playingBackward) {
                                                                effect.effectSprite.currentFrame--;
                                                                if (effect.effectSprite.currentFrame < 0) {
                                                                    effect.effectSprite.currentFrame = 0;
                                                                    effect.playingForward = true;
                                                                    effect.playingBackward = false;
                                                                }
                                                            } else if (effect.playingForward) {
                                                                effect.effectSprite.currentFrame++;
                                                                if (effect.effectSprite.currentFrame >= effect.effectSprite.frameTotal) {
                                                                    effect.effectSprite.currentFrame = 0;
                                                                    effect.playingForward = false;
                                                                    effect.playingBackward = false;
                                                                    effect.effectSprite.visible = false;
                                                                    effect.animating = false;
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else if (effect.phase != 0) {
                                                    effect.done = false;
                                                    effect.onFinish.perform();
                                                    effect.done = true;
                                                }
                                            } else {
                                                effect.effectSprite.release();
                                                PageEffect.instance = null;
                                            }
                                        } else if (PopupDialog.popupMode && PopupDialog.timer >= 0) {
                                            PopupDialog.update();
                                        }
                                        // The page updates every frame outside page 6, even while
                                        // a transition is active.
                                        if (ScreenManager.getInstance().currentPage != null) {
                ScreenManager.getInstance().currentPage.update();
            }
                      }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("--- Loi Update " + 0 + " ---");
                Logger.log(e.toString());
                     }
            repaint();
          // serviceRepaints blocks until paint finishes, so the frame time measured below includes
          // drawing.
          serviceRepaints();
            // Sleeps only for the time left: if update and paint took 30 ms, it sleeps 20 ms, and
            // past 50 ms it does not sleep. An interrupted sleep is caught by the outer handler,
            // and the loop continues.
            while ((System.currentTimeMillis()-now)<frameDelay) { 
                Thread.sleep(frameDelay-(System.currentTimeMillis()-now));
                Thread.yield();
            }
        } catch (Exception e) {
                e.printStackTrace();
               }
        } 
    }
   
}
