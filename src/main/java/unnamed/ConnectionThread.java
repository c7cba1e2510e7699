/*
 * Runs manager.connect off the caller's thread. Set manager before start, because failures are
 * only printed.
 */
package unnamed;

/**
 * connection thread
 */
class ConnectionThread extends Thread {
    ConnectionManager manager;

    @Override
    public void run() {
        try {
            manager.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
