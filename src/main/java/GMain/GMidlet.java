package GMain;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Cleanup;
import unnamed.GameSave;
import unnamed.KeyInput;
import unnamed.SoundManager;
import unnamed.SoundPlayer;
import unnamed.Logger;

public class GMidlet
extends MIDlet {
    public static GMidlet instance;
    private boolean isStarted = false;
    public Canvas currenCanvas;
    public GameCanvas MainCanvas;
    
    public GMidlet()
    {
        this.MainCanvas = new GameCanvas();
        KeyInput.initPlatform(this.MainCanvas);
           this.init();
        try {
            if (SoundManager.menuMusic == null) {
                SoundManager.menuMusic = new SoundPlayer("/audio/menu.mp3", -1, 100, true);
            }
            if (SoundManager.gameplayMusic == null) {
                SoundManager.gameplayMusic = new SoundPlayer("/audio/gameplay.mp3", -1, 100, true);
            }
            if (SoundManager.winSound == null) {
                SoundManager.winSound = new SoundPlayer("/audio/win.wav", 1, 100, true);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            int errorCode = 0;
            Logger.log("--- Loi load sound" + errorCode + " ---");
            Logger.log(e.toString());
        }
          this.currenCanvas = this.MainCanvas;
        instance = this;        
    }
    
    public void init() { }
    
    public static GMidlet getInstance() {
        if (instance == null) {
            instance = new GMidlet();
        }
        return instance;
    }
    
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
    {
       
        if (this.MainCanvas != null)
        {
            GameCanvas temp = this.MainCanvas;
            temp.destroyed = true;
            temp.running = false;
            temp.thread = null;
            Cleanup.release();
            GameSave.saveGame();
        }
        KeyInput.menuOpen = false;
        
        if (SoundManager.menuMusic != null)
        {
            SoundManager.menuMusic.stop();
            SoundManager.menuMusic = null;
        }
        if (SoundManager.gameplayMusic != null)
        {
            SoundManager.gameplayMusic.stop();
            SoundManager.gameplayMusic = null;
        }
        if (SoundManager.winSound != null)
        {
            SoundManager.winSound.stop();
            SoundManager.winSound = null;
        }
    }
    
    protected void pauseApp() {
    }
    
    public void startApp()
    {
        if (this.isStarted) {
            return;
        }
        this.changeToCanvas(this.MainCanvas);
        this.isStarted = true;
    }
    
    public void exit() {
        try {
            destroyApp(false);
            System.gc();
            notifyDestroyed();
        }
        catch (MIDletStateChangeException ex) {
        }
    }
    
    public void changeToCanvas(Canvas paramCanvas) {
        Display localDisplay = Display.getDisplay(this);
        localDisplay.setCurrent(paramCanvas);
    }
}
