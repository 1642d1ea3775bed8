/*
 * Checks that the session ends when the server closes the connection after the handshake. It waits
 * until no thread runs MessageReader code and the network reports itself disconnected.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class SessionEndTest {

    @Test
    public void theSessionEndsWhenTheServerClosesTheConnection() throws Exception {
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // A one-element array lets the server thread set a flag that the test thread polls.
        final boolean[] closed = {false};
        Thread closing = new Thread() {
            public void run() {
                try {
                    Socket client = server.accept();
                    // Closing the listening socket after the first accept leaves the game nothing
                    // to reconnect to on this port.
                    server.close();
                    client.getOutputStream().write("36\u0014session-closing\n".getBytes("UTF-8"));
                    // Reads one line from the game before closing, so the close comes after the
                    // client has answered the handshake.
                    new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8")).readLine();
                    client.close();
                    closed[0] = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        closing.setDaemon(true);
        closing.start();

        Phone.start("Online-Session: on", "Game-Server: 127.0.0.1:" + server.getLocalPort());
        Phone.waitFor("the handshake, then the server's close", new Phone.Condition() {
            public boolean holds() {
                return closed[0];
            }
        });
        Phone.waitFor("the session to end", new Phone.Condition() {
            public boolean holds() {
                // A MessageReader frame in any thread means its reader is still running, so
                // connected is only checked once every such frame is gone.
                for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                    for (StackTraceElement frame : stack) {
                        if (frame.getClassName().equals(MessageReader.class.getName())) {
                            return false;
                        }
                    }
                }
                return !ServerLink.getNetwork().connected;
            }
        });
    }
}
