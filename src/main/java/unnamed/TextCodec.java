/*
 * Converts bytes to Base64 text and back, each three bytes becoming four characters.
 */
package unnamed;

/*
 * Text form of binary data (Base64), so cipher bytes travel in a text line or record.
 */
public final class TextCodec {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static String encode(byte[] data) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < data.length; i += 3) {
            // Packs up to three bytes into one 24-bit group; absent trailing bytes stay zero.
            int bits = (data[i] & 255) << 16;
            if (i + 1 < data.length) {
                bits |= (data[i + 1] & 255) << 8;
            }
            if (i + 2 < data.length) {
                bits |= data[i + 2] & 255;
            }
            text.append(ALPHABET.charAt(bits >> 18 & 63));
            text.append(ALPHABET.charAt(bits >> 12 & 63));
            // A last group with one real byte ends in '==', and one with two real bytes ends in a
            // single '='.
            text.append(i + 1 < data.length ? ALPHABET.charAt(bits >> 6 & 63) : '=');
            text.append(i + 2 < data.length ? ALPHABET.charAt(bits & 63) : '=');
        }
        return text.toString();
    }

    public static byte[] decode(String text) {
        // Four characters give three bytes, less one per trailing '='; e.g. eight characters
        // ending '==' give 4 bytes.
        int length = text.length() / 4 * 3;
        if (text.endsWith("==")) {
            length -= 2;
        } else if (text.endsWith("=")) {
            length -= 1;
        }
        byte[] data = new byte[length];
        int out = 0;
        for (int i = 0; i + 3 < text.length(); i += 4) {
            int bits = 0;
            for (int j = 0; j < 4; ++j) {
                int value = ALPHABET.indexOf(text.charAt(i + j));
                // Characters outside the alphabet, including '=', count as zero bits.
                bits = bits << 6 | (value < 0 ? 0 : value);
            }
            // Stops before writing the zero bytes that padding stands for.
            for (int j = 0; j < 3 && out < length; ++j) {
                data[out++] = (byte) (bits >> 16 - 8 * j);
            }
        }
        return data;
    }
}
