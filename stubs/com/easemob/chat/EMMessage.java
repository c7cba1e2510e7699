// Stand-in for the EaseMob chat SDK's EMMessage: a chat message with its id, send status, acknowledged flag
// and upload progress, kept in a Parcel as those four values.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MessageCreator;
import unnamed.MessageStatus;

public class EMMessage implements Parcelable {
	public static final Parcelable.Creator CREATOR = new MessageCreator();

	String msgId;
	/** Send status. */
	public MessageStatus c = MessageStatus.CREATE;
	/** Acknowledged by the receiver. */
	public boolean h;
	/** Upload progress in percent. */
	public int l;

	public EMMessage(Parcel in, ClassLoader loader) {
		msgId = in.readString();
		String status = in.readString();
		c = status == null ? MessageStatus.CREATE : MessageStatus.valueOf(status);
		h = in.readInt() != 0;
		l = in.readInt();
	}

	public String getMsgId() {
		return msgId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(msgId);
		dest.writeString(c == null ? null : c.name());
		dest.writeInt(h ? 1 : 0);
		dest.writeInt(l);
	}

	@Override
	public String toString() {
		return "msg{id:" + msgId + " status:" + c + " acked:" + h + " progress:" + l + "}";
	}
}
