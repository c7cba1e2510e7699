package unnamed;

/**
 * Runs the login on its own thread so the caller is not blocked; every argument is passed to
 * SessionManager.login unchanged.
 */
class LoginThread extends Thread {
    final SessionManager manager;
    final String username;
    final String password;
    final boolean keepTrying;
    final EMChatCallback callback;

    LoginThread(SessionManager manager, String username, String password, boolean keepTrying, EMChatCallback callback) {
        this.manager = manager;
        this.username = username;
        this.password = password;
        this.keepTrying = keepTrying;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.login(username, password, keepTrying, callback);
    }
}
