package unnamed;

/**
 * Tells whether the app is ready for chat events. Group events that come in before the main
 * screen started it are kept, and fired once it starts.
 */
public class ConnectionMonitor {
	private static ConnectionMonitor instance;

	public volatile boolean connected;

	public static synchronized ConnectionMonitor getInstance() {
		if (instance == null) {
			instance = new ConnectionMonitor();
		}
		return instance;
	}

	public void start() {
		connected = true;
		// connected is set before the kept group events fire, so they run with the app already
		// marked ready.
		GroupManager.getInstance().firePendingEvents();
	}
}
