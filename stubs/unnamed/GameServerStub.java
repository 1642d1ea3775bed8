package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/*
 * STAND-IN for the game's server, which is not rebuilt. It listens on 127.0.0.1 (port from the first
 * argument, 4531 by default) and speaks the game's line protocol: fields split by \u0014, one message
 * a line. To each client it sends 36 with a session name, then 47 encrypted with XteaCipher keyed by
 * that name (as every later line both ways), and prints each line it receives, decrypted.
 */
public final class GameServerStub {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 4531;
        ServerSocket server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        System.out.println("game server stand-in on 127.0.0.1:" + port);
        while (true) {
            serve(server.accept());
        }
    }

    private static void serve(Socket client) {
        try {
            String session = "session-" + System.currentTimeMillis();
            XteaCipher cipher = new XteaCipher(session);
            OutputStream out = client.getOutputStream();
            out.write(("36\u0014" + session + "\n").getBytes("UTF-8"));
            out.write((new String(cipher.encrypt("47\u0014" + session), "UTF-8") + "\n").getBytes("UTF-8"));
            out.flush();
            System.out.println("sent 36 " + session + ", then 47");
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                String text = new String(cipher.decrypt(line), "UTF-8");
                System.out.println("received " + text.replace('\u0014', ' '));
            }
        } catch (Exception e) {
            System.out.println("client gone: " + e);
        } finally {
            try {
                client.close();
            } catch (Exception e) {
            }
        }
    }
}
