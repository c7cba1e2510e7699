/*
 * Runs SessionManager logout on its own thread after logging it.
 */
package unnamed;

class LogoutThread extends Thread {
    final SessionManager manager;

    LogoutThread(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AppLogger.log("Session", "Session logout");
        manager.logout();
    }
}
