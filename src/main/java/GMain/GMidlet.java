/*
 * Acts as the MIDlet entry point. At construction it copies JAD properties into static game
 * settings, builds the game canvas and preloads three sound players, then registers itself as the
 * static instance. startApp shows that canvas once. destroyApp halts the canvas loop, releases
 * resources, saves the game, and stops and clears each sound. exit runs destroyApp and then
 * notifyDestroyed.
 */
package GMain;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Cleanup;
import unnamed.GameConfig;
import unnamed.GameSave;
import unnamed.KeyInput;
import unnamed.ServerListLoader;
import unnamed.SmsSender;
import unnamed.SoundManager;
import unnamed.SoundPlayer;
import unnamed.Logger;
import unnamed.Util;

public class GMidlet
extends MIDlet {
    /**
     * Set at the end of the constructor; getInstance builds a new MIDlet only while nothing has
     * registered yet.
     */
    public static GMidlet instance;
    /**
     * Keeps a resume after pauseApp from calling setCurrent on the display again.
     */
    private boolean isStarted = false;
    public Canvas currentCanvas;
    public GameCanvas MainCanvas;
    
    public GMidlet()
    {
        // Must run before the canvas is built, because the GameCanvas constructor reads
        // KeyInput.onlineMode, which init sets.
        this.init();
        this.MainCanvas = new GameCanvas();
        KeyInput.initPlatform(this.MainCanvas);
        try {
            // Each player is built only if its static slot is still null, so a player already held
            // there is kept. If one load throws, the players after it are skipped, the error is
            // logged, and construction goes on.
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
            Logger.log("--- Loi load sound" + 0 + " ---");
            Logger.log(e.toString());
        }
          this.currentCanvas = this.MainCanvas;
        instance = this;        
    }
    
    // the settings are MIDlet properties (JAD attributes)
    public void init() {
        // Only the exact value "on" selects online mode 2; an absent or different value gives 0.
        KeyInput.onlineMode = "on".equals(getAppProperty("Online-Session")) ? 2 : 0;
        KeyInput.otherGamesListed = "on".equals(getAppProperty("Other-Games"));
        String server = getAppProperty("Game-Server");
        if (server != null) {
            // Replaces only the first entry of the server list with a colon-separated string built
            // from the property value.
            ServerListLoader.serverList[0] = "Game server:" + server + ":1";
        }
        if (getAppProperty("Game-Password") != null) {
            GameConfig.password = getAppProperty("Game-Password");
        }
        // These two are copied even when absent, so they can become null; the list properties
        // below keep their previous values when missing.
        SmsSender.registeredCode = getAppProperty("Sms-Code");
        SmsSender.partnerCode = getAppProperty("Sms-Partner");
        if (getAppProperty("Sms-Numbers") != null) {
            SmsSender.codeList = Util.split(getAppProperty("Sms-Numbers"), ",");
        }
        if (getAppProperty("Sms-Labels") != null) {
            SmsSender.codeLabels = Util.split(getAppProperty("Sms-Labels"), ",");
        }
    }
    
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
            // Setting destroyed makes the canvas ignore later size changes. Clearing running and
            // thread ends the canvas run loop at its next check, because that loop needs thread to
            // equal the running thread.
            this.MainCanvas.destroyed = true;
            this.MainCanvas.running = false;
            this.MainCanvas.thread = null;
            Cleanup.release();
            GameSave.saveGame();
        }
        KeyInput.soundOn = false;
        
        // Each player is stopped and its slot nulled, so a later constructor would create a fresh
        // player.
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
            // If destroyApp throws MIDletStateChangeException, the exception is swallowed and
            // notifyDestroyed is not reached.
            destroyApp(false);
            System.gc();
            notifyDestroyed();
        }
        catch (MIDletStateChangeException ex) {
        }
    }
    
    public void changeToCanvas(Canvas paramCanvas) {
        Display.getDisplay(this).setCurrent(paramCanvas);
    }
}
