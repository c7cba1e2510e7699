/*
 * Thread that terminates the given session as a successful call.
 */
package unnamed;

class HangUpThread extends Thread {
	final IceCallSession session;
	HangUpThread(IceCallSession session) {
		this.session = session;
	}
	public void run() {
		session.onTerminated(CallState.SUCCESS);
	}
}
