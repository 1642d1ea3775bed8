/*
 * Serves a server list over a local HTTP server. It checks that an online session whose
 * Game-Server port has no listener still connects to the server the list names.
 */
package unnamed;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ServerListTest {

    @Test
    public void theSessionConnectsToTheServerThatTheServedListNames() throws Exception {
        final ServerSocket listed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        HttpServer lobby = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        lobby.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] list = ("Listed:127.0.0.1:" + listed.getLocalPort() + ":1|").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, list.length);
                OutputStream out = exchange.getResponseBody();
                out.write(list);
                out.close();
            }
        });
        lobby.start();
        // ServerListLoader's private static baseUrl is replaced by reflection so the loader asks
        // this local server, with the trailing ? kept as the request prefix.
        Field baseUrl = ServerListLoader.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        baseUrl.set(null, "http://127.0.0.1:" + lobby.getAddress().getPort() + "/?");
        // The configured Game-Server port was free a moment ago, so a connection to the listed
        // socket can only have come from the served list.
        ServerSocket free = new ServerSocket(0);
        int unused = free.getLocalPort();
        free.close();

        Phone.start("Online-Session: on", "Game-Server: 127.0.0.1:" + unused);
        listed.setSoTimeout(10000);
        // The test passes once any connection arrives; accept throws after ten seconds without one
        // and fails the test.
        listed.accept().close();
        lobby.stop(0);
    }
}
