/*
 * Rebuilds ImageMessageBody objects from an Android Parcel for the raw Parcelable.Creator
 * interface, delegating to typed helpers that call the Parcel constructor or allocate arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.chat.ImageMessageBody;

public final class ImageMessageBodyCreator implements Parcelable.Creator
{
   public ImageMessageBody createBody(Parcel source)
   {
      return new ImageMessageBody(source);
   }

   public ImageMessageBody[] newBodyArray(int size)
   {
      return new ImageMessageBody[size];
   }

   @Override
   public Object createFromParcel(Parcel p)
   {
      return createBody(p);
   }

   @Override
   public Object[] newArray(int size)
   {
      return newBodyArray(size);
   }
}
