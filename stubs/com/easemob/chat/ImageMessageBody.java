// Stand-in for the EaseMob chat SDK's ImageMessageBody: an image message's local file, remote URL and
// thumbnail URL, kept in a Parcel as those three strings.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ImageMessageBodyCreator;

public class ImageMessageBody implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ImageMessageBodyCreator();

	String localUrl;
	String remoteUrl;
	String thumbnailUrl;

	public ImageMessageBody(Parcel in) {
		localUrl = in.readString();
		remoteUrl = in.readString();
		thumbnailUrl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(localUrl);
		dest.writeString(remoteUrl);
		dest.writeString(thumbnailUrl);
	}
}
