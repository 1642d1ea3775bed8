package unnamed;

import javax.microedition.lcdui.Image;

public final class ScaledImage {
    public Image image;

    // fileName is relative to the root of the resources, as SpriteSheet builds it
    public ScaledImage(int id, String fileName, int transparentColor, double scaleX, double scaleY, boolean cache) {
        try {
            this.image = Image.createImage(fileName.startsWith("/") ? fileName : "/" + fileName);
        } catch (Exception e) {
            Util.log("Loi load image " + fileName);
        }
    }
}
