/*
 * Holds three shared sound players; playEffect plays the win sound only when one is set.
 */
package unnamed;

public final class SoundManager {
    public static SoundPlayer menuMusic;
    public static SoundPlayer gameplayMusic;
    public static SoundPlayer winSound;

    public static void playEffect() {
        if (winSound != null) {
            winSound.play();
        }
    }
}
