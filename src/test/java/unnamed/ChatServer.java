package unnamed;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

/**
 * The chat server for the tests: prosody, started once per JVM with the config in
 * src/test/resources/prosody.cfg.lua on a free port (or the port chat.port names, when it already
 * serves), and stopped by its process when the JVM exits. Accounts are made by in-band
 * registration.
 */
public class ChatServer {
	static final String PASSWORD = "secret";

	public static synchronized void start() throws Exception {
		// a system property, not a static field: each Robolectric sandbox loads this class anew
		String port = System.getProperty("chat.port");
		if (port == null || !accepts(Integer.parseInt(port))) {
			int p = port != null ? Integer.parseInt(port) : freePort();
			File dir = Files.createTempDirectory("prosody").toFile();
			new File(dir, "data").mkdirs();
			InputStream in = ChatServer.class.getResourceAsStream("/prosody.cfg.lua");
			String cfg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			in.close();
			File cfgFile = new File(dir, "prosody.cfg.lua");
			Files.write(cfgFile.toPath(), cfg.replace("@DIR@", dir.getPath()).replace("@PORT@", String.valueOf(p))
					.getBytes(StandardCharsets.UTF_8));
			final Process process = new ProcessBuilder("prosody", "--config", cfgFile.getPath())
					.redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					process.destroy();
				}
			});
			for (int i = 0; i < 100 && !accepts(p); i++) {
				if (!process.isAlive())
					break;
				Thread.sleep(100);
			}
			if (!accepts(p))
				throw new IllegalStateException("prosody did not start, see " + dir);
			port = String.valueOf(p);
		}
		System.setProperty("chat.host", "127.0.0.1");
		System.setProperty("chat.port", port);
		System.setProperty("chat.domain", "localhost");
	}

	/** A new account (the name with a unique suffix) with PASSWORD; returns its name. */
	static String newAccount(String name) throws Exception {
		String username = name + Long.toString(System.nanoTime(), 36);
		XMPPConnection conn = new XMPPConnection(config());
		conn.connect();
		new org.jivesoftware.smack.AccountManager(conn).createAccount(username, PASSWORD);
		disconnect(conn);
		return username;
	}

	/**
	 * Disconnects on a thread of its own, waiting at most 2 s: smack 3.2.1's writer can miss its stop
	 * signal, and disconnect then blocks for good on the reader, which still waits for the server.
	 */
	static void disconnect(XMPPConnection conn) throws InterruptedException {
		Thread t = new Thread(conn::disconnect);
		t.setDaemon(true);
		t.start();
		t.join(2000);
	}

	/** The account signed in by plain smack, as the other side of a chat. */
	static XMPPConnection signIn(String username) throws Exception {
		XMPPConnection conn = new XMPPConnection(config());
		conn.connect();
		conn.login(username, PASSWORD, "peer");
		return conn;
	}

	private static ConnectionConfiguration config() {
		ConnectionConfiguration cc = new ConnectionConfiguration("127.0.0.1",
				Integer.getInteger("chat.port"), "localhost");
		cc.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		cc.setReconnectionAllowed(false);
		return cc;
	}

	private static boolean accepts(int port) {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", port), 500);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
