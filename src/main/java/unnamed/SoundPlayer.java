package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Class phát nhạc
 *
 */
public final class SoundPlayer {

    /**
     * Player phát nhạc
     */
    private Player                 player;
    /**
     * Tên tài nguyên âm thanh
     */
    private String                 resourceName;
    /**
     * Độ lặp lại của nhạc
     */
    private short                  loopCount;
    /**
     * Âm lượng nhạc 0-100 default là 100
     */
    private byte                   volume;

    private SoundPlayer(String resource, int loop, int volume) {
        this.resourceName = resource;
        // For Player.setLoopCount, -1 means endless looping; any lower value is folded into -1.
        // Volume is clamped to 0..100.
        this.loopCount = loop < -1 ? (short) -1 : (short) loop;
        this.volume = volume < 0 ? (byte) 0 : volume > 100 ? (byte) 100 : (byte) volume;
    }

    /**
     * Khởi tạo đối tượng Sound, tài nguyên được load ngay
     *
     * @param resource Tên file âm thanh
     * @param loop Số lần lặp ; loop < 0 vô số lần
     * @param volume Không dùng, âm lượng luôn là 100
     * @param preload Không dùng
     */
    public SoundPlayer(String resource, int loop, int volume, boolean preload) {
        this(resource, loop, 100);
        this.load();
    }

    public final void play() {
        // stop() nulls the player, so playing after a stop reloads the resource.
        if (player == null) {
            this.load();
        }
        try {
            if (player != null) {
                player.start();
            }
        } catch (MediaException e) {
            Util.log("Loi play sound!");
        }
    }

    /**
     * Load âm thanh cho sound từ file được trỏ đến bởi resourceName
     */
    private void load() {
        // Any earlier player is closed before a new one replaces it.
        if (player != null) {
            stop();
        }

        try {

            InputStream is = getClass().getResourceAsStream(resourceName);
            // Only wav, mp3 and mid get a content type; any other extension passes an empty type.
            String fext = resourceName.substring(resourceName.lastIndexOf('.') + 1, resourceName.length());
            String type = "";
            if (fext.equals("wav")) {
                type = "audio/x-wav";
            } else if (fext.equals("mp3")) {
                type = "audio/mpeg";
            } else if (fext.equals("mid")) {
                type = "audio/midi";
            }
            player = Manager.createPlayer(is, type);
            // The player is realized and prefetched here so start() in play() does not have to
            // acquire resources.
            if (player.getState() != Player.REALIZED) {
                player.realize();
            }
            if (player.getState() != Player.PREFETCHED) {
                player.prefetch();
            }
            // If any step after createPlayer throws, player stays set, and play() will start it
            // without this volume and loop count.
            VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
            vc.setLevel(volume);
            player.setLoopCount(loopCount);
        } catch (Exception e) {
            Util.log("Loi load sound !");
        }
    }

    /**
     * Dừng phát âm thanh
     */
    public final void stop() {
        try {
            if (player != null) {
                player.stop();
                player.close();

                // Nulled after close, because a closed Player cannot be started again.
                player = null;
                System.gc();
            }
        } catch (Exception e) {
            Util.log("Loi stop sound!");
        }
    }

}
