/*
 * Sends one text message on a new thread through the Wireless Messaging API, then runs a success
 * or failure callback on that same thread. The connection is closed in every case, and a close
 * failure is only logged.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
	public static String registeredCode;
	public static String pendingCode;
	public static String gameCode;
	public static String partnerCode;
	public static String[] codeList = new String[3];
	public static String[] codeLabels = new String[3];
	private String phoneNumber;
	private String text;
	private Callback onSuccess;
	private Callback onFailure;
	public static boolean canSend = true;

	private SmsSender(String text, String number, Callback onSuccess,
			Callback onFailure) {
		this.text = text;
		this.phoneNumber = number;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}

	public final void run() {
		// canSend is cleared on entry, so any later run returns without sending unless other code
		// sets it back to true.
		if (!canSend) return;
		canSend = false;
		String address = "sms://" + phoneNumber;
		MessageConnection conn = null;

		try {
			conn = (MessageConnection) Connector.open(address);
			TextMessage msg = (TextMessage) conn.newMessage("text");
			msg.setAddress(address);
			msg.setPayloadText(text);
			conn.send(msg);
			if (onSuccess != null) {
				onSuccess.execute();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			if (onFailure != null) {
				onFailure.execute();
			}
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (IOException x) {
				x.printStackTrace();
			}

		}

	}

	public static void send(String text, String number, Callback onSuccess,
			Callback onFailure) {
		SmsSender sms = new SmsSender(text, number, onSuccess, onFailure);
		Thread thread = new Thread(sms);
		thread.start();
	}
}
