/*
 * Parses a text sprite-definition resource into an array of SpriteSequence animations.
 * loadResource reads the file through readLine, which strips comments, and handles four kinds of
 * entry in order of dependency. IMAGE lines build ScaledImage objects keyed by numeric id. MODULES
 * blocks cut named SpriteFrame regions from those images. FRAME blocks place modules into
 * ItemGroup objects. ANIM blocks chain groups into sequences. Each later kind looks up earlier
 * results in hashtables, so every definition must come before its first use.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

public final class SpriteSheet {
    /**
     * These scale factors are passed to every ScaledImage and SpriteFrame2; this class only ever
     * sets them to 1.0.
     */
    private double scaleX = 1.0;
    private double scaleY = 1.0;
    private boolean skipLayer = false;
    public SpriteSequence[] animations;

    public SpriteSheet() {
        skipLayer = false;
        scaleX = 1.0;
        scaleY = 1.0;
    }

    public final void loadResource(String path) {
        String folder = "";
        String[] parts;
        // A path with a folder, such as "/sprites/hero.txt", splits into three parts, so folder
        // becomes "sprites". A root path such as "/hero.txt" splits into two parts, so folder
        // stays empty and image names are used as they are.
        if ((parts = SpriteSheet.split(path, "/")).length > 2) {
            folder = path.substring(1, path.lastIndexOf(47));
        }
        InputStreamReader reader = new InputStreamReader(this.getClass().getResourceAsStream(path));
        Hashtable imagesById = new Hashtable();
        Hashtable spriteFrames = new Hashtable();
        Hashtable itemGroups = new Hashtable();
        Vector sequences = new Vector();
        try {
            String line;
            l1:
            while ((line = SpriteSheet.readLine(reader)) != null) {
                if (line.indexOf("IMAGE 0x") != -1) {
                    String[] tokens;
                    // Drops the first three characters of the id token and parses the rest as hex;
                    // for example, "0x1005" becomes "005", which gives id 5.
                    int id = Integer.parseInt((tokens = SpriteSheet.split(line, " "))[1].substring(3), 16);
                    String fullPath;
                    int extIndex;
                    int start;
                    // Scans back from ".png" to the last backslash so only the bare file name is
                    // kept; for example, "gfx\hero.png" gives "hero.png". Without a backslash, the
                    // name starts at index 0. A token without ".png" makes substring throw, which
                    // ends the parse.
                    for (start = extIndex = (fullPath = tokens[2]).indexOf(".png"); start > 0; --start) {
                        if (fullPath.charAt(start) == '\\') {
                            ++start;
                            break;
                        }
                    }

                    String fileName = fullPath.substring(start, extIndex + 4);
                    if (folder.length() > 0) {
                        fileName = folder + "/" + fileName;
                    }

                    // Token 4 holds hex flags after a two-character prefix; for example, "0x0A"
                    // gives 10.
                    int flags = Integer.parseInt(tokens[4].substring(2), 16);
                    ScaledImage scaledImage = new ScaledImage(id, fileName, flags, this.scaleX, this.scaleY, false);
                    imagesById.put(new Integer(id), scaledImage);
                    continue;
                }

                // Every block is read until a line containing '}'. If input ends first, readLine
                // returns null, and the exception that follows ends the parse.
                if (line.indexOf("MODULES") != -1) {
                    while (true) {
                        String entry;
                        // Only lines containing "MD 0x1" define modules. Token 1 is the module
                        // name that FM entries refer to, token 3 is the image id in decimal, and
                        // tokens 4 to 7 are the rectangle. An unknown image id passes null.
                        if ((entry = SpriteSheet.readLine(reader)).indexOf("MD 0x1") != -1) {
                            String[] tokens;
                            String name = (tokens = SpriteSheet.split(entry, " "))[1];
                            int imageId = Integer.parseInt(tokens[3]);
                            int frameX = Integer.parseInt(tokens[4]);
                            int frameY = Integer.parseInt(tokens[5]);
                            int frameWidth = Integer.parseInt(tokens[6]);
                            int frameHeight = Integer.parseInt(tokens[7]);
                            spriteFrames.put(name, new SpriteFrame(null, (ScaledImage) imagesById.get(new Integer(imageId)), frameX, frameY, frameWidth, frameHeight));
                            continue;
                        }

                        // The image table is emptied here, so every IMAGE line must come before
                        // the MODULES block that uses it.
                        if (entry.indexOf("}") != -1) {
                            imagesById.clear();
                            continue l1;
                        }
                    }
                }

                if (line.indexOf("FRAME") != -1) {
                    String groupName = null;
                    Vector frames = new Vector();
                    while (true) {
                        String entry;
                        // Lines containing "0x2" are tested first, and the whole line becomes the
                        // group key. The last such line before '}' wins. Since ANIM entries look
                        // groups up by their token 1, the id line must hold only that id. With no
                        // id line the key is null, which Hashtable rejects with an exception.
                        if ((entry = SpriteSheet.readLine(reader)).indexOf("0x2") != -1) {
                            groupName = entry;
                            continue;
                        }

                        if (entry.indexOf("FM 0x1") != -1) {
                            String[] tokens;
                            String frameName = (tokens = SpriteSheet.split(entry, " "))[1];
                            int x = Integer.parseInt(tokens[2]);
                            int y = Integer.parseInt(tokens[3]);
                            int type = 0;

                            // Tokens after x and y are transform keywords combined as bits: FLIP_X
                            // is 1, FLIP_Y is 2 and ROT_90 is 4, so "FLIP_X ROT_90" gives 5. Each
                            // token sets at most one bit.
                            for (int k = 4; k < tokens.length; ++k) {
                                if (tokens[k].indexOf("FLIP_X") != -1) {
                                    type |= 1;
                                } else if (tokens[k].indexOf("FLIP_Y") != -1) {
                                    type |= 2;
                                } else if (tokens[k].indexOf("ROT_90") != -1) {
                                    type |= 4;
                                }
                            }

                            // An unknown module name passes null.
                            frames.addElement(new SpriteFrame2((SpriteFrame) spriteFrames.get(frameName), x, y, this.scaleX, this.scaleY, type, false));
                            continue;
                        }

                        if (entry.indexOf("}") != -1) {
                            SpriteFrame2[] frameArray;
                            // Copies the vector into an array in the same order, filling it from
                            // the end.
                            int length = (frameArray = new SpriteFrame2[frames.size()]).length;

                            while (--length >= 0) {
                                frameArray[length] = (SpriteFrame2) frames.elementAt(length);
                            }

                            itemGroups.put(groupName, new ItemGroup(null, frameArray));
                            continue l1;
                        }
                    }
                }

                if (line.indexOf("ANIM") != -1) {
                    Vector<ItemRenderer> animItems = new Vector();
                    while (true) {
                        String entry;
                        // Lines containing "0x3" are skipped, so the animation's own id is not
                        // kept and sequences are identified only by their order in the file.
                        if ((entry = SpriteSheet.readLine(reader)).indexOf("0x3") == -1) {
                            if (entry.indexOf("AF 0x2") != -1) {
                                String[] tokens;
                                String groupName = (tokens = SpriteSheet.split(entry, " "))[1];
                                // Token 2 is the duration and tokens 3 and 4 are the offset, all
                                // in decimal; the later tokens use the same flag bits as FM
                                // entries.
                                int duration = Integer.parseInt(tokens[2]);
                                int offsetX = Integer.parseInt(tokens[3]);
                                int offsetY = Integer.parseInt(tokens[4]);
                                int flags = 0;

                                for (int k = 5; k < tokens.length; ++k) {
                                    if (tokens[k].indexOf("FLIP_X") != -1) {
                                        flags |= 1;
                                    } else if (tokens[k].indexOf("FLIP_Y") != -1) {
                                        flags |= 2;
                                    } else if (tokens[k].indexOf("ROT_90") != -1) {
                                        flags |= 4;
                                    }
                                }

                                animItems.addElement(new ItemRenderer((ItemGroup) itemGroups.get(groupName), duration, offsetX, offsetY, flags));
                                continue;
                            }

                            if (entry.indexOf("}") != -1) {
                                ItemRenderer[] renderers;
                                int length = (renderers = new ItemRenderer[animItems.size()]).length;

                                while (--length >= 0) {
                                    renderers[length] = animItems.elementAt(length);
                                }

                                sequences.addElement(new SpriteSequence(null, renderers));
                                // This break leaves only the inner loop, after which the outer
                                // loop reads the next line, so it acts like the continue in the
                                // other blocks.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The method returns here, but the finally block still runs, so animations holds the
            // sequences completed before the error.
            e.printStackTrace();
            return;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            spriteFrames.clear();
            itemGroups.clear();
            int size = sequences.size();
            // animations is replaced on every load, even a failed one; a file without ANIM blocks
            // gives a zero-length array.
            this.animations = new SpriteSequence[size];

            for (int i = 0; i < size; ++i) {
                this.animations[i] = (SpriteSequence) sequences.elementAt(i);
            }

            sequences.removeAllElements();
        }

    }

    // Reads one line, dropping '//' and '/* */' comments and carriage returns; tabs become spaces.
    private static String readLine(InputStreamReader reader) throws IOException {
        int ch;
        // Returns null only when input ends before any character is read; an empty line returns
        // "".
        if ((ch = reader.read()) == -1) {
            return null;
        } else {
            StringBuffer buffer = new StringBuffer();

            for (; ch != -1 && ch != 10; ch = reader.read()) {
                // A '/' followed by another '/' skips to the end of the line and ends the result.
                // A '/' followed by any other ordinary character keeps both characters. A '/'
                // followed by a newline, CR or end of input is kept and ends the line; if that
                // character is CR, the following '\n' stays unread, so the next call returns "".
                if (ch == 47) {
                    int next;
                    if ((next = reader.read()) != -1 && next != 10 && next != 13) {
                        if (next == 47) {
                            for (int after = reader.read(); after != -1 && after != 10 && after != 13; after = reader.read()) {
                            }
                            break;
                        }

                        if (next == 42) {
                            int after = reader.read();

                            while (after != -1 && after != 10 && after != 13) {
                                if ((after = reader.read()) == 42) {
                                    if ((after = reader.read()) == -1) {
                                        break;
                                    }

                                    if (after == 10 || after == 13 || after == 47) {
                                        break;
                                    }
                                }
                            }
                        } else {
                            buffer.append((char) ch).append((char) next);
                        }
                        continue;
                    }

                    buffer.append((char) ch);
                    break;
                }

                if (ch != 13) {
                    if (ch == 9) {
                        ch = 32;
                    }

                    buffer.append((char) ch);
                }
            }

            // trim() also removes the spaces that tabs were turned into at either end.
            return buffer.toString().trim();
        }
    }

    /**
     * Splits at every occurrence of the delimiter and keeps empty pieces. The result always has
     * one more element than there are delimiters; for example, "a  b" split on " " gives "a", "",
     * "b", so the token indices used above assume single spaces between fields. The delimiter must
     * be non-empty, or the loop never advances.
     */
    private static String[] split(String text, String delimiter) {
        Vector parts = new Vector();

        for (int index = text.indexOf(delimiter); index >= 0; index = (text = text.substring(index + delimiter.length())).indexOf(delimiter)) {
            parts.addElement(text.substring(0, index));
        }

        parts.addElement(text);
        String[] result = new String[parts.size()];
        if (parts.size() > 0) {
            for (int i = 0; i < parts.size(); ++i) {
                result[i] = (String) parts.elementAt(i);
            }
        }

        return result;
    }
}
