/*
 * Handles incoming chat-type packets. One carrying the ack extension reports the acknowledged
 * message id to the manager. Otherwise the body JSON becomes a received, unread, delivered
 * message, the manager is given it, and a receipt with the same id goes back to the sender's
 * address. Other message types and bodiless packets are ignored.
 */
package unnamed;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.json.JSONObject;

/**
 * Takes the chat messages that arrive: a receipt marks the sent message acknowledged, a message is
 * kept in its conversation and acknowledged to its sender.
 */
class ChatMessageListener implements PacketListener {
    /**
     * The element and namespace are used both to read incoming receipts and to build outgoing
     * ones, so the two ends must agree on them.
     */
    static final String ACK_ELEMENT = "ack";
    static final String ACK_NAMESPACE = "urn:chat:ack";

    final AccountManager manager;

    ChatMessageListener(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void processPacket(Packet packet) {
        // The cast assumes the listener only gets Message packets; any other packet class throws
        // ClassCastException here.
        Message m = (Message) packet;
        if (m.getType() != Message.Type.chat) return;
        String from = JidUtils.getUsername(m.getFrom());
        PacketExtension ack = m.getExtension(ACK_ELEMENT, ACK_NAMESPACE);
        if (ack instanceof DefaultPacketExtension) {
            manager.onAck(from, ((DefaultPacketExtension) ack).getValue("id"));
            return;
        }
        if (m.getBody() == null) return;
        try {
            ChatMessage msg = ChatMessage.fromJson(new JSONObject(m.getBody()));
            // These overwrite whatever the JSON held, so the sender is always taken from the
            // packet, never from the body's "from".
            msg.direct = MessageDirection.RECEIVE;
            msg.from = from;
            msg.unread = true;
            msg.c = MessageStatus.SUCCESS;
            manager.onMessage(msg);
            // The receipt has no body, only the extension, and is addressed to the full sender
            // address of the incoming packet.
            Message receipt = new Message(m.getFrom(), Message.Type.chat);
            DefaultPacketExtension ext = new DefaultPacketExtension(ACK_ELEMENT, ACK_NAMESPACE);
            ext.setValue("id", msg.getMsgId());
            receipt.addExtension(ext);
            manager.sendPacket(receipt);
        } catch (Exception e) {
            AppLogger.e(AccountManager.TAG, "bad chat message from " + from + ": " + e.getMessage());
        }
    }
}
