package unnamed;

import java.io.InputStream;

public final class MessageReader implements Runnable {
    private int totalRead = 0;

    public final void run() {
        try {
            reading:
            while (ServerLink.getNetwork().connected) {
                InputStream input = ServerLink.getNetwork().input;
                int readCount = 0;
                String line = "";
                while (readCount >= 0) {//doc va doi dang tung byte mot
                    byte[] buf = new byte[1];
                    int count = input.read(buf, 0, 1);
                    if (count < 0) {
                        break reading;
                    }
                    readCount += count;
                    String ch = new String(buf);
                    if (buf[0] != '\n') {
                        line += ch;
                        continue;
                    }
                    // A bare newline leaves line empty, and reading simply continues in the same
                    // inner loop. Only a non-empty line breaks out, which gives the next line a
                    // fresh buffer and counter.
                    if (!line.equals("")) {
                        try {
                            String text;
                            if (!ServerLink.getNetwork().sessionName.equals("")) {
                                text = new String(ServerLink.getNetwork().cipher.decrypt(line), "UTF-8");
                            } else {
                                text = line;
                            }
                            // A line without the separator is dropped without any notice.
                            if (text.indexOf("\u0014") >= 0) {
                                String[] parts = Util.split(text, "\u0014");
                                // Bytes are counted only for lines that get dispatched.
                                this.totalRead += readCount;
                                ServerLink.getNetwork().handleMessage(new Message(parts[0], parts[1]));
                            }
                        } catch (Exception e) {
                            // A line that fails to decrypt or to be handled is printed and
                            // skipped; the connection stays open.
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ServerLink.getNetwork().connected) {
            ServerLink.getNetwork().disconnect();
        }
    }
}
