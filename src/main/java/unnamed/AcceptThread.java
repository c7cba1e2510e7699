package unnamed;

/**
 * Ends the call as SUCCESS off the calling thread.
 */
class AcceptThread extends Thread {
	final IceCallSession session;
	AcceptThread(IceCallSession session) {
		this.session = session;
	}
	public void run() {
		session.onTerminated(CallState.SUCCESS);
	}
}
