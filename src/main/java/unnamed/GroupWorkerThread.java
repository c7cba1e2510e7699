/*
 * Thread running its job through manager.invokeCallback; set job and manager before starting.
 */
package unnamed;

class GroupWorkerThread extends Thread {

    EMChatCallback job;
    GroupManager manager;

    @Override
    public void run() {
        manager.invokeCallback(job);
    }
}
