package unnamed;

/**
 * A group event that came in while the app was not connected; fired to the group listeners later.
 */
class GroupOfflineEvent {
    final GroupManager manager;
    final GroupEventType type;
    final String groupId;
    final String name;
    final String username;
    /**
     * reason may be null; ApplicationAccept does not pass it on.
     */
    final String reason;

    GroupOfflineEvent(GroupManager manager, GroupEventType type, String groupId, String name,
                      String username, String reason) {
        this.manager = manager;
        this.type = type;
        this.groupId = groupId;
        this.name = name;
        this.username = username;
        this.reason = reason;
    }

    /**
     * Tells every listener, through the method the live event would have used.
     */
    void fire() {
        // The listeners registered at firing time are told, not those registered when the event
        // arrived.
        for (EventLogger l : manager.listeners) {
            // A type not listed here reaches no listener.
            switch (type) {
                case Invitate:
                    l.logEventFull(groupId, name, username, reason);
                    break;
                case Apply:
                    l.logErrorFull(groupId, name, username, reason);
                    break;
                case ApplicationAccept:
                    l.logEventDetail(groupId, name, username);
                    break;
                case ApplicationDeclind:
                    l.logWarning(groupId, name, username, reason);
                    break;
            }
        }
    }
}
