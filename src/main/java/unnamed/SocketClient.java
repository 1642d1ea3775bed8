/*
 * Socket client that connects to host and port through a background RetryThread, writes through a
 * MessageSender queue on its own thread, and reads on another thread. send queues a text message
 * and first asks for a connection when not connected. handleMessage answers two numbered incoming
 * message types. disconnect closes the streams and the socket, clears the queue and interrupts
 * both threads. Outgoing messages are a numeric type, a U+0014 separator and a body.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class SocketClient {
    public String sessionName = "";
    public XteaCipher cipher = null;
    private SocketConnection socket;
    public DataOutputStream output;
    public InputStream input;
    private Thread writerThread;
    private Thread readerThread;
    public boolean connected = false;
    private MessageSender writer;
    public static String deviceId = "";
    private boolean connecting = false;
    public String host = "";
    public int port = 0;

    public final void connect(String host, int port) {
        // Does nothing while connected or while an attempt is under way; connecting stays true
        // after this call, since only disconnect clears it here.
        if(!connected && !connecting ) {
            connecting = true;
            socket = null;
            this.host = host;
            this.port = port;
            (new RetryThread(this)).start();
        }
    }

    public final void disconnect() {
        try {
             // Both flags are cleared first, so a connect issued afterwards can start a new
             // attempt.
             connecting = false;
            connected = false;
            if(output != null) {
                output.close();
                output = null;
            }

            if(input != null) {
                input.close();
                input = null;
            }

            if(socket != null) {
                socket.close();
                socket = null;
            }

            if(writer != null) {
                writer.clear();
            }

            try {
                if(writerThread != null) {
                    writerThread.interrupt();
                }
            } catch (Exception e) {
            }

            writerThread = null;

            try {
                if(readerThread != null) {
                    readerThread.interrupt();
                }
            } catch (Exception e) {
            }

            readerThread = null;
            sessionName = "";
            if(cipher != null) {
                  cipher = null;
            }

            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SocketClient() {
		writer = new MessageSender();
	}

    private void send(String message) {
        Util.log(new StringBuffer().append("SEND MESSAGE ").append(message).toString());

        try {
            // The message is enqueued whether or not the connection exists yet.
            if(!connected) {
                connect(host, port);
            }

            writer.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void handleMessage(Message message) {
        Util.log(new StringBuffer().append("RECEIVE MESSAGE  ::   ").append(message.type).append("#").append(message.body).toString());
        // A type that is not a number throws NumberFormatException out of this method; unknown
        // numeric types are ignored.
        switch(Integer.parseInt(message.type)) {
        case 36:
            // A new cipher is built only when the session name changes; the reply of type 20
            // carries deviceId either way.
            if(!sessionName.equals(message.body)) {
                sessionName = message.body;
                cipher = new XteaCipher(sessionName);
            }

            send((new StringBuffer()).append("20\u0014").append(deviceId).toString());
            break;
        case 47:
            // Type 47 is answered with type 26 carrying the current session name.
            send((new StringBuffer()).append("26\u0014").append(sessionName).toString());
            break;
        default:
            break;
        }

    }

    /**
     * Opens the socket and both streams, then marks the client connected and starts the writer and
     * reader threads; an IOException while opening leaves connected false and starts no threads.
     */
    static void openSocket(SocketClient client, String address, String portText) throws IOException {
        client.socket = (SocketConnection)Connector.open((new StringBuffer()).append("socket://").append(address).append(":").append(portText).toString());
        client.output = client.socket.openDataOutputStream();
        client.input = client.socket.openInputStream();
        client.connected = true;
        client.writerThread = new Thread(client.writer);
        client.writerThread.start();
        client.readerThread = new Thread(new MessageReader());
        client.readerThread.start();
        System.gc();
    }
}
