/*
 * Keeps its own fields next to the EMMessage base state. create builds the base from a Parcel, and
 * createSendMessage fills the outgoing parties. toWire gives the JSON sent to the peer, and
 * toStore adds local state to it. fromJson reads either form back, defaulting to a received,
 * delivered message. Video messages mirror their addresses and secrets in a VideoMessageBody,
 * which the getters and toWire prefer.
 */
package unnamed;

import android.os.Parcel;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat message of a conversation: what it is (text with smiley codes, image, voice, video), who sent
 * it to whom and when, its files, and the extra attributes the screens attach. On the wire and in the
 * local store it is one JSON object. Status (c), acknowledged (h) and upload progress (l) are those of
 * EMMessage.
 */
public class ChatMessage extends EMMessage {
    MessageType type;
    MessageDirection direct;
    /**
     * Defaults to one-to-one chat; fromJson overrides it from the "chat" key.
     */
    ChatType chatType = ChatType.Chat;
    String from;
    String to;
    long msgTime;
    boolean unread;
    /**
     * Starts empty rather than null, so a message with no text still writes a "msg" value.
     */
    String text = "";
    String localUrl;
    String remoteUrl;
    String thumbnailUrl;
    String localThumb;
    String secret;
    String thumbnailSecret;
    int length;
    /**
     * Starts as an empty object, so setAttribute and toWire need no null check; fromJson replaces
     * it with a received "ext" object.
     */
    JSONObject attributes = new JSONObject();
    VideoMessageBody videoBody;

    /**
     * Private so that messages are only built through create, which prepares the parcel this
     * constructor hands to EMMessage.
     */
    private ChatMessage(Parcel parcel) {
        super(parcel, null);
    }

    /**
     * A message with the given id, not yet sent.
     */
    static ChatMessage create(String msgId, MessageType type) {
        // Writes the id, the CREATE status name and two zero ints in the order given to the base
        // constructor. Rewinding to position 0 is needed because writing leaves the read position
        // at the end.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(msgId);
        parcel.writeString(MessageStatus.CREATE.name());
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        ChatMessage msg = new ChatMessage(parcel);
        // Recycled right after construction, so the message must not keep using the parcel.
        parcel.recycle();
        msg.type = type;
        msg.msgTime = System.currentTimeMillis();
        // Only video messages get a body; the URL getters and toWire read from it when present.
        if (type == MessageType.VIDEO) msg.videoBody = new VideoMessageBody();
        return msg;
    }

    /**
     * A message this user sends to the given user.
     */
    public static ChatMessage createSendMessage(MessageType type, String to) {
        // Gets a fresh random id, and the sender is the currently signed-in account.
        ChatMessage msg = create(UUID.randomUUID().toString(), type);
        msg.direct = MessageDirection.SEND;
        msg.from = AccountManager.getInstance().getCurrentUsername();
        msg.to = to;
        return msg;
    }

    public MessageType getType() {
        return type;
    }

    public MessageDirection getDirect() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    /**
     * The other party of the conversation this message belongs to.
     */
    public String getUserName() {
        // Sent from "a" to "b" gives "b"; received from "b" also gives "b", so both directions map
        // to the same conversation.
        return direct == MessageDirection.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        // For video, the body's address wins when set; otherwise, and for other types, the field
        // is used.
        return type == MessageType.VIDEO && videoBody != null && videoBody.e != null ? videoBody.e : remoteUrl;
    }

    public String getThumbnailUrl() {
        return type == MessageType.VIDEO && videoBody != null && videoBody.h != null ? videoBody.h : thumbnailUrl;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public void setLocalThumb(String localThumb) {
        this.localThumb = localThumb;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public MessageStatus getStatus() {
        return c;
    }

    public boolean isAcked() {
        return h;
    }

    public int getProgress() {
        return l;
    }

    public void setAttribute(String key, String value) {
        try {
            attributes.put(key, value);
        } catch (JSONException e) {
            // a null key is ignored
        }
    }

    /**
     * What is sent to the other party.
     */
    JSONObject toWire() throws JSONException {
        // Fields left null (from, to, addresses, secrets) are dropped from the object by
        // org.json's put, so the reader's defaults apply to them.
        JSONObject o = new JSONObject();
        o.put("id", getMsgId());
        o.put("type", type.name());
        o.put("chat", chatType.name());
        o.put("from", from);
        o.put("to", to);
        o.put("time", msgTime);
        o.put("msg", text);
        o.put("url", getRemoteUrl());
        o.put("thumb", getThumbnailUrl());
        // A video message takes both secrets from its body even when the body's value is null;
        // then the key is dropped.
        o.put("secret", videoBody != null ? videoBody.f : secret);
        o.put("thumbSecret", videoBody != null ? videoBody.j : thumbnailSecret);
        o.put("length", length);
        o.put("ext", attributes);
        return o;
    }

    /**
     * What the local store keeps: the wire form and the local state.
     */
    JSONObject toStore() throws JSONException {
        // Built on the wire form, so a stored record is a superset that fromJson reads with the
        // same code.
        JSONObject o = toWire();
        o.put("direct", direct.name());
        o.put("unread", unread);
        o.put("status", c.name());
        o.put("acked", h);
        o.put("localUrl", localUrl);
        o.put("localThumb", localThumb);
        return o;
    }

    static ChatMessage fromJson(JSONObject o) throws JSONException {
        // The id and type are required. A missing key throws JSONException, while an unknown type
        // name throws IllegalArgumentException from valueOf.
        ChatMessage msg = create(o.getString("id"), MessageType.valueOf(o.getString("type")));
        msg.chatType = ChatType.valueOf(o.optString("chat", ChatType.Chat.name()));
        msg.from = o.optString("from", null);
        msg.to = o.optString("to", null);
        // A missing time keeps the creation time that create set.
        msg.msgTime = o.optLong("time", msg.msgTime);
        msg.text = o.optString("msg", "");
        msg.remoteUrl = o.optString("url", null);
        msg.thumbnailUrl = o.optString("thumb", null);
        msg.secret = o.optString("secret", null);
        msg.thumbnailSecret = o.optString("thumbSecret", null);
        msg.length = o.optInt("length", 0);
        JSONObject ext = o.optJSONObject("ext");
        // Without an "ext" object, the empty attributes from construction stay.
        if (ext != null) msg.attributes = ext;
        // For video, the parsed values are copied into the body, so the getters and toWire return
        // what was read.
        if (msg.videoBody != null) {
            msg.videoBody.e = msg.remoteUrl;
            msg.videoBody.h = msg.thumbnailUrl;
            msg.videoBody.f = msg.secret;
            msg.videoBody.j = msg.thumbnailSecret;
        }
        // Wire records lack these keys, so a parsed wire message defaults to received, delivered,
        // read and not acknowledged.
        msg.direct = MessageDirection.valueOf(o.optString("direct", MessageDirection.RECEIVE.name()));
        msg.unread = o.optBoolean("unread", false);
        msg.c = MessageStatus.valueOf(o.optString("status", MessageStatus.SUCCESS.name()));
        msg.h = o.optBoolean("acked", false);
        msg.localUrl = o.optString("localUrl", null);
        msg.localThumb = o.optString("localThumb", null);
        return msg;
    }
}
