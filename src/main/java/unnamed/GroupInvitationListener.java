/*
 * Reacts to a multi-user chat invitation. It resolves the group id and a display name, caches a
 * new EMGroup for it in the GroupManager, and accepts the invitation when autoAccept is set. It
 * then notifies listeners or queues an Invitate offline event. Listener notification happens after
 * the auto-accept attempt, and a failed accept does not stop it.
 */
package unnamed;

import com.easemob.chat.EMGroup;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.RoomInfo;

class GroupInvitationListener implements InvitationListener {

    final GroupManager manager;

    GroupInvitationListener(GroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void invitationReceived(Connection conn, String roomName, String inviter,
                                   String reason,
                                   String password, Message message) {
        AppLogger.log(GroupManager.TAG, "invitation received room:" + roomName + " inviter:"
                + inviter + " reason:"
                + reason + " message:" + message.getBody());
        String inviterName = JidUtils.getUsername(inviter);
        String groupId = JidUtils.getGroupId(roomName);
        // The name falls back to the group id; it is replaced only when getRoomInfo returns
        // non-null, and any exception from either server lookup is printed and leaves the fallback
        // in place.
        String groupName = groupId;
        XMPPConnection xmpConn = manager.connectionHolder.getConnection();
        try {
            RoomInfo info = MultiUserChat.getRoomInfo(xmpConn, roomName);
            if (info != null) {
                groupName = GroupManager.getRoomName(xmpConn, roomName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The group is cached before the auto-accept and the notification, so both run with the
        // manager already holding an entry for groupId.
        EMGroup grpObj = new EMGroup(groupId);
        grpObj.h(groupId);
        grpObj.i(groupName);
        manager.cacheGroup(grpObj);

        /**
         * auto accept invitation if needed
         */
        if (manager.autoAccept) {
            try {
                AppLogger.log(GroupManager.TAG, "auto accept group invitation for group:" + groupName);
                manager.acceptInvitation(groupId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * just fire listener if connected
         */
        if (ConnectionMonitor.getInstance().connected) {
            for (EventLogger l : manager.listeners) {
                AppLogger.log(GroupManager.TAG, "fire group inviatation received event for group:" + groupName);
                // Listeners receive the group id, the resolved name, the inviter's username and
                // the invitation reason, in that order.
                l.logEventFull(groupId, groupName, inviterName, reason);
            }
        } else {
            /**
             * otherwise queue the group event as pending
             */
            AppLogger.log(GroupManager.TAG, "aff offline group inviatation received event for group:" + groupName);
            manager.pendingEvents.add(new GroupOfflineEvent(manager, GroupEventType.Invitate, groupId, groupName, inviterName, reason));
        }
    }

}
