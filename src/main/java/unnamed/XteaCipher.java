/*
 * Turns a string into encoded bytes and back, using a 128-bit key built from a password. encrypt()
 * packs the UTF-8 text into 32-bit words after a length word and runs 32 rounds on each pair of
 * words. It then hands the bytes of all the words, length word included, to TextCodec.encode().
 * decrypt() reverses each stage and uses the length word to drop the padding, so both directions
 * need the same password.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class XteaCipher {
   private int[] key = new int[4];

    public XteaCipher(String password) {
       byte[] keyBytes;
        // The fixed three-character prefix counts toward the 16-byte minimum, and only the first
        // 16 bytes become the key.
        if ((keyBytes = (new StringBuffer()).append("67#").append(password).toString().getBytes()) == null) {
            throw new RuntimeException("Invalid key: Key was null");
        } else if (keyBytes.length < 16) {
            throw new RuntimeException("Invalid key: Length was less than 16 bytes");
        } else {
            int pos = 0;

            for(int word = 0; word < 4; ++word) {
                // Each key word is built little-endian with the first byte lowest, so bytes 1, 2,
                // 3, 4 give 0x04030201.
                int value = keyBytes[pos++] & 255;
                value |= (keyBytes[pos++] & 255) << 8;
                value |= (keyBytes[pos++] & 255) << 16;
                value |= (keyBytes[pos++] & 255) << 24;
                this.key[word] = value;
            }

        }
    }

    public final byte[] encrypt(String text) throws UnsupportedEncodingException {
         byte[] plain;
         int[] blocks;
         // one header word holding the plaintext length, followed by whole 8-byte blocks
         blocks = new int[((plain = text.getBytes("UTF-8")).length / 8 + (plain.length % 8 == 0 ? 0 : 1) << 1) + 1];
         // A 10-byte text needs 10 / 8 + 1 = 2 blocks, so the array has 2 * 2 + 1 = 5 words. The
         // last 6 of the 16 data bytes stay zero as padding.
         blocks[0] = plain.length;
         packBytes(plain, blocks, 1);

        for(int index = 1; index < blocks.length; index += 2) {
             int rounds = 32;
             int left = blocks[index];
             int right = blocks[index + 1];
             int sum = 0;

            while(rounds-- > 0) {
                // The sum moves by the same constant each round. Left mixes in key words 0 and 1,
                // and right mixes in key words 2 and 3.
                sum -= 1640531527;
                left += ((right << 4) + this.key[0] ^ right) + (sum ^ right >>> 5) + this.key[1];
                right += ((left << 4) + this.key[2] ^ left) + (sum ^ left >>> 5) + this.key[3];
            }

            blocks[index] = left;
            blocks[index + 1] = right;
        }

        text = TextCodec.encode(unpackBytes(blocks, 0, blocks.length << 2));
        return text.getBytes("UTF-8");
    }

    public final byte[] decrypt(String text) throws UnsupportedEncodingException {
        byte[] raw = text.getBytes("UTF-8");
        byte[] decoded;
        // Words are read in pairs from index 1, so the decoded word count must be odd, as
        // encrypt() produces it.
        int[] blocks = new int[(decoded = TextCodec.decode(new String(raw))).length / 4];
        packBytes(decoded, blocks, 0);
        this.decipherBlocks(blocks);
        // Skips the length word and keeps only blocks[0] bytes, which drops the padding.
        // unpackBytes rejects a length larger than the words can hold.
        decoded = unpackBytes(blocks, 1, blocks[0]);
        return decoded;
    }

    private void decipherBlocks(int[] blocks) {
        int index = 1;

        while(true) {
            int rounds;
            if (index >= blocks.length) {
                return;
            }

            rounds = 32;
            int left = blocks[index];
            int right = blocks[index + 1];
            // Starts from the value the sum reaches after 32 encryption rounds (32 * -1640531527
            // wrapped to 32 bits). It then steps back, undoing the two halves in reverse order.
            int sum = -957401312;

            while(rounds-- > 0) {
                right -= ((left << 4) + this.key[2] ^ left) + (sum ^ left >>> 5) + this.key[3];
                left -= ((right << 4) + this.key[0] ^ right) + (sum ^ right >>> 5) + this.key[1];
                sum += 1640531527;
            }

            blocks[index] = left;
            blocks[index + 1] = right;
            index += 2;
        }
    }

    private static void packBytes(byte[] data, int[] out, int offset) {
        int shift;
        int slot;
        // Fills words big-endian from out[offset], highest byte first, unlike the key words;
        // unpackBytes reads them back in the same order.
        if (offset + data.length / 4 <= out.length) {
            shift = 24;
            slot = offset;
            out[offset] = 0;

            for(int index = 0; index < data.length; ++index) {
                out[slot] |= (data[index] & 255) << shift;
                if (shift == 0) {
                    shift = 24;
                    ++slot;
                    if (slot < out.length) {
                        out[slot] = 0;
                    }
                } else {
                    shift -= 8;
                }
            }
        } else {
            throw sneakyThrow(new Exception("Invalid pack"));
        }
    }

    private static byte[] unpackBytes(int[] blocks, int offset, int length) {
        if (length <= blocks.length - offset << 2) {
            byte[] result = new byte[length];
            int slot = offset;
            int byteInWord = 0;

            for(int index = 0; index < length; ++index) {
                result[index] = (byte)(blocks[slot] >> 24 - (byteInWord << 3));
                if (++byteInWord == 4) {
                    byteInWord = 0;
                    ++slot;
                }
            }

            return result;
        } else {
            throw sneakyThrow(new Exception("Invalid descrypt"));
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the original checked exception is thrown
        // unchanged. The method never returns; callers write throw before the call only so the
        // compiler treats that path as ended.
        throw (T) thrown;
    }
}
