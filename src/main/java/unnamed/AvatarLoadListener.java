package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.ixlevo.tingshuo.ui.main.MainFragmentTwo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The avatar of the i-th person on the map, loaded: drawn as that person's marker (the default
 * avatar when it could not be loaded).
 */
public class AvatarLoadListener extends SimpleImageLoadingListener {
	final MainFragmentTwo fragment;
	private final int index;

	public AvatarLoadListener(MainFragmentTwo fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		mark(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		mark(null);
	}

	/**
	 * Both lists are indexed by the same position the listener was made for.
	 */
	private void mark(Bitmap avatar) {
		// the markers were rebuilt for another load meanwhile
		if (fragment.getActivity() == null || index >= fragment.list.size() || index >= fragment.contents.size()) {
			return;
		}
		// A null avatar falls to the default marker.
		fragment.setMark(fragment.list.get(index), avatar, fragment.contents.get(index).getId());
	}
}
