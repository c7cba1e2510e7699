package unnamed;

/**
 * Runs the login on its own thread so the caller is not blocked; every argument is passed to
 * SessionManager.login unchanged.
 */
class CallStartThread extends Thread {
    final SessionManager manager;
    final String peer;
    final String sessionId;
    final boolean initiator;
    final EMChatCallback listener;

    CallStartThread(SessionManager manager, String peer, String sessionId, boolean initiator, EMChatCallback listener) {
        this.manager = manager;
        this.peer = peer;
        this.sessionId = sessionId;
        this.initiator = initiator;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.login(peer, sessionId, initiator, listener);
    }
}
