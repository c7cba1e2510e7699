package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixlevo.tingshuo.ui.search.MapFragment;

/**
 * A playlist cover loaded (or not) for the search map: the map's handler puts the marker of point
 * index up (msg.arg1 the index, msg.obj the cover, null when it failed).
 */
public class CoverLoadListener extends SimpleImageLoadingListener {
	final MapFragment fragment;
	private final int index;

	public CoverLoadListener(MapFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		send(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load still sends, with a null cover, so the point's marker goes up anyway.
		send(null);
	}

	private void send(Bitmap cover) {
		// The message has what 0, arg1 the point index, arg2 unused and obj the cover, taken from
		// the message pool.
		Message msg = fragment.hander.obtainMessage(0, index, 0, cover);
		fragment.hander.sendMessage(msg);
	}
}
