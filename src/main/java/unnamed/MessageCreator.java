/*
 * Parcelable.Creator for EMMessage: the untyped createFromParcel and newArray that Android
 * requires delegate to the typed createMessage and newMessageArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.chat.EMMessage;

/**
 * Helper to create a {@link EMMessage} object from a Parcel.
 */
public final class MessageCreator implements Parcelable.Creator {

    public EMMessage createMessage(Parcel dest) {
        return new EMMessage(dest, null);
    }

    public EMMessage[] newMessageArray(int size) {
        return new EMMessage[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createMessage(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newMessageArray(size);
    }

}
