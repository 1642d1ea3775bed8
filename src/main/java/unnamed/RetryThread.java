/*
 * Opens the owner's socket connection on a separate thread, passing the host and the port as
 * decimal text. When both attempts throw, it calls the owner's disconnect().
 */
package unnamed;

final class RetryThread extends Thread {
    private final SocketClient owner;

    RetryThread(SocketClient owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            SocketClient.openSocket(this.owner, this.owner.host, (new StringBuffer()).append(this.owner.port).append("").toString());
        } catch (Exception e) {
            // one more attempt before giving up
            try {
                SocketClient.openSocket(this.owner, this.owner.host, (new StringBuffer()).append(this.owner.port).append("").toString());
            } catch (Exception e1) {
                this.owner.disconnect();
            }
        }

    }
}
