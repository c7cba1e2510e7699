/*
 * Thread that terminates the given session as a declined call.
 */
package unnamed;

class DeclineThread extends Thread {
	final IceCallSession session;
	DeclineThread(IceCallSession session) {
		this.session = session;
	}
	public void run() {
		session.onTerminated(CallState.DECLINE);
	}
}
