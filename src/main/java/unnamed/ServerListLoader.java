/*
 * Fetches a server list over HTTP on a worker thread, parses it, then connects ServerLink to the
 * first listed server. buildQuery sets the query string, startLoading runs run() on a new thread,
 * and run stores the parsed entries in the static serverList and the names of flagged entries in
 * onlineServers. Each entry is colon-separated: name, address, port and a flag.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;

public final class ServerListLoader extends Thread {
	private static String baseUrl = "http://servers.example/?";

	private String query = "";

	private Thread worker = null;

	private boolean connecting = true;

	private int failCount = 0;

	private short pollCounter = 0;

	/**
	 * Default used when no list is parsed; run always connects to element 0.
	 */
	public static String[] serverList = {"Server A:203.0.113.10:4531:0"};
 
	private static Vector onlineServers = new Vector();

	public ServerListLoader() {
		connecting = true;
	}

	public final void buildQuery(String name, int version) {
		this.query = new StringBuffer().append("s=").append(name).append("&v=").append(version).toString();
		return;
	}

	public final void startLoading() {
		this.worker = null;
		this.worker = new Thread(this);
		this.worker.start();
		return;
	}

	public final void run() {
		try {
			String response;
			String message;
			// fetchUrl returns an empty string on failure, so the default list is kept.
			if ((response = fetchUrl(new StringBuffer().append(baseUrl).append(this.query).toString())).equals("")) {
				message = "Failed connection";
				Util.log(message);
			}
			if (!response.equals("")) {
				Util.log(response);
				String[] parts;
				if (response.indexOf("|") >= 0) {
					String[] tokens = Util.split(response, "|");
					int nonEmpty = 0;
					boolean hasEmpty = false;

					int i;
					for (i = 0; i < tokens.length; ++i) {
						if (!tokens[i].equals(""))
							++nonEmpty;
					}

					// Empty tokens are removed; for example [A, "", B] becomes [A, B].
					if (nonEmpty != tokens.length)
						hasEmpty = true;
					if (hasEmpty) {
						parts = new String[nonEmpty];
						int j = 0;

						for (i = 0; i < tokens.length; ++i) {
							if (!tokens[i].equals("")) {
								parts[j] = tokens[i];
								++j;
							}
						}
						tokens = parts;
					}

					message = new StringBuffer().append("data.lenght ").append(tokens.length).toString();
					Util.log(message);
					onlineServers = new Vector();
					for (i = 0; i < tokens.length; ++i) {
						// A fourth field of "1" adds the first field to onlineServers; an entry
						// with fewer fields throws and lands in the catch.
						if ((parts = Util.split(tokens[i], ":"))[3].equals("1")) {
							onlineServers.addElement(parts[0]);
						}
					}
					serverList = tokens;
				}
			}
		} catch (Exception e) {
			++this.failCount;
			// failCount persists across runs of this instance; the popup appears only once a run
			// has cleared connecting.
			if (this.failCount >= 2400) {
				if (!this.connecting) {
					PopupDialog.show("Disconnected !");
				}
				this.failCount = 0;
			}
		}
		// Runs after success or failure alike.
		String[] server = Util.split(serverList[0],":");
		ServerLink.network = new SocketClient();
		ServerLink.serverAddress = server[1];
		ServerLink.serverPort = Integer.parseInt(server[2]);
		ServerLink.connect();
		this.connecting = false;
	}

	private String fetchUrl(String url) {
		String result = "";
		try {
			InputStream input;
			if ((input = Connector.openInputStream(url)) != null) {
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					int ch;
					// Reads one byte at a time, then decodes the whole buffer as UTF-8.
					while ((ch = input.read()) != -1)
						out.write(ch);
					byte[] bytes = out.toByteArray();
					result = new String(bytes, "UTF-8");
					out.close();
				} finally {
					if (input != null)
						input.close();
				}
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		return "";
	}
}
