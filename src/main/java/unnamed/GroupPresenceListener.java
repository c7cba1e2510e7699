/*
 * Watches unavailable presences from group rooms to detect two cases: the room was destroyed, or
 * the current user was removed from it. Both cases drop the group through manager.removeGroup
 * before calling every listener. The group name is read from manager.groups beforehand and is an
 * empty string if the group was not cached. Unlike the invitation and application listeners, these
 * notifications are sent whatever the connection state.
 */
package unnamed;

import com.easemob.chat.EMGroup;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;

class GroupPresenceListener implements PacketListener {

    final GroupManager manager;

    public GroupPresenceListener(GroupManager manager) {
        this.manager = manager;
    }

    private void notifyGroupDestroyed(String from) {
        String groupId = JidUtils.getGroupId(from);
        EMGroup grp = manager.groups.get(groupId);
        String groupName = "";
        if (grp != null) {
            groupName = grp.h();
        }
        AppLogger.log(GroupManager.TAG, "group has been destroy on server:" + groupId + " name:" + groupName);
        manager.removeGroup(groupId);
        for (EventLogger l : manager.listeners) {
            l.logError(groupId, groupName);
        }
    }

    private void notifyUserRemoved(String from) {
        int idx = from.indexOf("/");
        // The part after the first slash is taken as the occupant's nickname and compared to the
        // current username; for example, "room/alice" gives username "alice" and a group id
        // derived from "room". A from with no slash, or with a slash at index 0, is ignored.
        if (idx > 0) {
            String username = from.substring(idx + 1);
            String groupId = JidUtils.getGroupId(from.substring(0, idx));
            /**
             * notify user has been removed from group just if user is current
             * user
             */
            if (username.equals(AccountManager.getInstance().getCurrentUsername())) {
                AppLogger.log(GroupManager.TAG, "user " + username + " has been removed from group:" + groupId);
                String groupName = "";
                EMGroup grp = manager.groups.get(groupId);
                if (grp != null) {
                    groupName = grp.h();
                }
                manager.removeGroup(groupId);
                for (EventLogger l : manager.listeners) {
                    l.logEvent(groupId, groupName);
                }
            }
        }
    }

    @Override
    public synchronized void processPacket(Packet packet) {
        try {
            Presence presence = (Presence) packet;
            if (presence.getType() == Presence.Type.unavailable) {
                PacketExtension packetExtension = presence.getExtension("x", "http://jabber.org/protocol/muc#user");
                if (null != packetExtension) {
                    String ext = packetExtension.toXML();
                    // Detection is by substring on the extension's XML: "destroy" is checked
                    // first, and removal requires both affiliation and role to be none without the
                    // word "shutdown".
                    if (ext.contains("destroy")) {
                        /**
                         * notify group destroyed
                         */
                        notifyGroupDestroyed(packet.getFrom());
                    } else if (ext.contains("affiliation=\"none\"") && ext.contains("role=\"none\"")) {
                        /**
                         * detect if current user been removed from the group
                         */
                        if (ext.contains("shutdown")) {
                            /**
                             * skip muc shutdown
                             */
                            AppLogger.log(GroupManager.TAG, "skip muc shutdown event");
                        } else {
                            /**
                             * notify user removed from group
                             */
                            notifyUserRemoved(packet.getFrom());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
