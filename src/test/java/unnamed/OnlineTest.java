/*
 * Runs the MIDlet against GameServerStub on a free local port and checks that the game's lines
 * reach the server in the right order. It also checks that XteaCipher turns any text into one line
 * that decrypts back to the same text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;

public class OnlineTest {

    @Test
    public void theSessionHandshakesWithTheStandInServer() throws Exception {
        // Binding to port 0 lets the system pick a free port, which is released at once so
        // GameServerStub can listen on it.
        ServerSocket free = new ServerSocket(0);
        final String port = String.valueOf(free.getLocalPort());
        free.close();
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // GameServerStub prints each line it receives, decrypted, to System.out, so this buffer is
        // the server's log; autoflush keeps it current for the polling below.
        System.setOut(new PrintStream(printed, true));
        Thread server = new Thread() {
            public void run() {
                try {
                    GameServerStub.main(new String[] {port});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Daemon, so the server's endless accept loop does not keep the JVM alive after the tests.
        server.setDaemon(true);
        server.start();

        Phone.start("Online-Session: on", "Game-Server: 127.0.0.1:" + port);
        Phone.waitFor("the session's answers at the server", new Phone.Condition() {
            public boolean holds() {
                return printed.toString().contains("received 26 session-");
            }
        });
        String log = printed.toString();
        assertTrue(log.indexOf("received 20 DEV-0001") < log.indexOf("received 26 " + ServerLink.getNetwork().sessionName));
    }

    @Test
    public void xteaTextRoundTripsAnyText() throws Exception {
        XteaCipher cipher = new XteaCipher("session-0123456789");
        String[] texts = {"a", "20\u0014DEV-0001", "exactly8", "Vi\u1ec7t Nam \u2713 \u00e9t\u00e9 17 bytes"};
        for (int i = 0; i < texts.length; ++i) {
            String line = new String(cipher.encrypt(texts[i]), "UTF-8");
            assertTrue(line.indexOf('\n') < 0 && line.indexOf('\u0014') < 0);
            assertEquals(texts[i], new String(cipher.decrypt(line), "UTF-8"));
        }
    }
}
