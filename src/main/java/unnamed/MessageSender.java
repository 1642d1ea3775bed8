/*
 * Runs in the background and sends queued text messages to the ServerLink network stream while it
 * stays connected. Each message is encrypted with the network cipher, ended with a newline and
 * written as UTF-8. The next message goes out no sooner than 100 ms after the previous send
 * started.
 */
package unnamed;

import java.util.Vector;

public final class MessageSender implements Runnable {
	private Vector queue;
	private int bytesWritten;

	public MessageSender() {
		super();
		this.bytesWritten = 0;
		this.queue = new Vector();
	}

	public final void enqueue(final String msg) {
		this.queue.addElement(msg);
	}

	public final void clear() {
		if (this.queue != null) {
			this.queue.removeAllElements();
		}
	}

	@Override
	public final void run() {
		while (ServerLink.getNetwork().connected) {
			try {
				while (this.queue.size() > 0) {
					// Until a cipher exists, queued messages wait, and the check repeats every 500
					// ms.
					if (ServerLink.getNetwork().cipher == null) {
						Thread.sleep(500L);
					} else {
						final long time = System.currentTimeMillis();
						final String message = new StringBuffer()
								.append(new String(ServerLink.getNetwork().cipher.encrypt((String) this.queue.elementAt(0)))).append('\n')
								.toString();
						this.queue.removeElementAt(0);
						final byte[] data = message.getBytes("UTF-8");
						if (data.length > 0) {
							final int length = data.length;
							ServerLink.getNetwork().output.write(data, 0, length);
							this.bytesWritten += length;
							ServerLink.getNetwork().output.flush();
						}
						// Pads each send to 100 ms; for example, a write that takes 30 ms is
						// followed by a 70 ms sleep.
						final long delta = 100L - (System.currentTimeMillis() - time);
						if (delta > 0L) {
							Thread.sleep(delta);
						}
					}
				}
				try {
					Thread.sleep(50L);
					continue;
				} catch (Exception ex) {
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
				ServerLink.openSession();
			}
		}
		if (ServerLink.getNetwork().connected) {
			ServerLink.openSession();
		}
	}
}
