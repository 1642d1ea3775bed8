package unnamed;

/*
 * The online session: ServerListLoader picks the server, then the SocketClient connects to it.
 */
public final class ServerLink {
    public static SocketClient network;
    public static String serverAddress;
    public static int serverPort;

    public static SocketClient getNetwork() {
        return network;
    }

    public static void connect() {
        network.connect(serverAddress, serverPort);
    }

    public static void openSession() {
        ServerListLoader loader = new ServerListLoader();
        loader.buildQuery(GameConfig.gameId, 1);
        loader.startLoading();
    }
}
