/*
 * Handles incoming MUC user messages that carry a group application, an acceptance of one, or a
 * decline, and turns each into a group event for the shared GroupManager. The extension under the
 * muc#user namespace is read as a GroupUserExtension. Only the first non-null of apply, accept and
 * decline is acted on. When ConnectionMonitor reports a connection, each listener in
 * manager.listeners is called at once; otherwise a GroupOfflineEvent with the matching
 * GroupEventType is appended to manager.pendingEvents.
 */
package unnamed;

import com.easemob.chat.EMGroup;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smackx.packet.MUCUser;

class GroupApplyListener implements PacketListener {

    final GroupManager manager;

    GroupApplyListener(GroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet instanceof Message) {
            Message m = (Message) packet;
            // Messages without this extension are ignored; the cast below expects the parser for
            // this namespace to have produced a GroupUserExtension, and any other type would throw
            // ClassCastException out of processPacket.
            PacketExtension ext = m.getExtension("x", "http://jabber.org/protocol/muc#user");
            if (null != ext) {
                GroupUserExtension user = (GroupUserExtension) ext;
                Apply apply = user.getApply();
                Accept accept = user.getAccept();
                Decline decline = user.getDecline();
                if (apply != null) {
                    // The sender is reduced to a username and the target to a group id; this
                    // branch passes on the target's nickname (getToNick), while the accept and
                    // decline branches pass the sender's nickname.
                    String from = JidUtils.getUsername(apply.getFrom());
                    String to = JidUtils.getGroupId(apply.getTo());

                    /**
                     * just fire listener if connected
                     */
                    if (ConnectionMonitor.getInstance().connected) {
                        for (EventLogger l : manager.listeners) {
                            AppLogger.log("MucApplyListener", "fire group application received event for group:" + apply.getToNick());
                            l.logErrorFull(to, apply.getToNick(), from, apply.getReason());
                        }
                    } else {
                        /**
                         * otherwise queue the group event as pending
                         */
                        AppLogger.log("MucApplyListener", "aff offline group application received event for group:" + apply.getToNick());
                        manager.pendingEvents.add(new GroupOfflineEvent(manager, GroupEventType.Apply, to, apply.getToNick(), from, apply.getReason()));
                    }
                } else if (accept != null) {
                    String from = JidUtils.getUsername(accept.getFrom());
                    String to = JidUtils.getGroupId(accept.getTo());
                    // The connection flag is checked for each message; an accept that arrives
                    // while it is false is not passed to any listener here, only queued.
                    if (ConnectionMonitor.getInstance().connected) {
                        try {
                            // Before listeners are told, the group is fetched from the server for
                            // the current user and cached in the manager; an XMPPException here
                            // skips every listener call, since the loop sits inside the same try.
                            EMGroup grp = manager.fetchGroup(accept.getTo(), AccountManager.getInstance().getCurrentUsername(), false, true);
                            manager.cacheGroup(grp);
                            for (EventLogger l : manager.listeners) {
                                AppLogger.log("MucApplyListener", "fire group application accept received event for group:" + accept.getFromNick());
                                l.logEventDetail(to, accept.getFromNick(), from);
                            }
                        } catch (XMPPException e) {
                            e.printStackTrace();
                        }
                    } else {
                        /**
                         * otherwise queue the group event as pending
                         */
                        AppLogger.log("MucApplyListener", "aff offline group application accetpt received event for group:" + accept.getFromNick());
                        // The queued accept event carries accept.getReason(), a value the
                        // connected path never passes to listeners.
                        manager.pendingEvents.add(new GroupOfflineEvent(manager, GroupEventType.ApplicationAccept, to, accept.getFromNick(), from, accept.getReason()));

                    }
                } else if (decline != null) {
                    String from = JidUtils.getUsername(decline.getFrom());
                    String to = JidUtils.getGroupId(decline.getTo());
                    String reason = decline.getReason();
                    /**
                     * just fire listener if connected
                     */
                    if (ConnectionMonitor.getInstance().connected) {
                        for (EventLogger l : manager.listeners) {
                            AppLogger.log("MucApplyListener", "fire group application declind received event for group:" + decline.getFromNick());
                            l.logWarning(to, decline.getFromNick(), from, reason);
                        }
                    } else {
                        /**
                         * otherwise queue the group event as pending
                         */
                        AppLogger.log("MucApplyListener", "aff offline group application declind received event for group:" + decline.getFromNick());
                        manager.pendingEvents.add(new GroupOfflineEvent(manager, GroupEventType.ApplicationDeclind, to, decline.getFromNick(), from, decline.getReason()));
                    }
                }
            }
        }
    }

}
