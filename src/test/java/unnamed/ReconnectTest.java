/*
 * Checks that a SocketClient handling a message while unconnected connects to a local server.
 * After that server's 36 line naming a session, the client must send a 26 line encrypted with that
 * session name as key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class ReconnectTest {

    @Test
    public void whatTheGameSaysWhileDisconnectedIsSentOnceItConnects() throws Exception {
        Phone.start();
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        SocketClient client = new SocketClient();
        client.host = "127.0.0.1";
        client.port = server.getLocalPort();
        ServerLink.network = client;
        // The client is expected to dial out when it handles this 47 message; accept below waits
        // up to ten seconds for it.
        client.handleMessage(new Message("47", ""));

        server.setSoTimeout(10000);
        Socket game = server.accept();
        game.getOutputStream().write("36\u0014session-later\n".getBytes("UTF-8"));
        game.setSoTimeout(10000);
        String line = new BufferedReader(new InputStreamReader(game.getInputStream(), "UTF-8")).readLine();
        assertEquals("26\u0014", new String(new XteaCipher("session-later").decrypt(line), "UTF-8"));
        game.close();
    }
}
