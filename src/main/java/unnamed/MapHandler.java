package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixlevo.tingshuo.ui.main.MainFragmentTwo;
import com.ixlevo.tingshuo.ui.search.MapFragment;

/**
 * Puts a map marker up once its picture is loaded: msg.arg1 is the point's index (in the map's
 * list and contents), msg.obj the picture (null: the default one). The search map marks
 * playlists, the main map users.
 */
public class MapHandler extends Handler {
	private MapFragment mapFragment;
	private MainFragmentTwo mainFragment;

	public MapHandler(MapFragment fragment) {
		this.mapFragment = fragment;
	}

	public MapHandler(MainFragmentTwo fragment) {
		this.mainFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int i = msg.arg1;
		Bitmap picture = (Bitmap) msg.obj;
		if (mapFragment != null) {
			if (mapFragment.getActivity() == null || i >= mapFragment.list.size())
				return;
			mapFragment.setMark(mapFragment.list.get(i), picture, mapFragment.contents.get(i).getPlaylist_id());
		} else {
			if (mainFragment.getActivity() == null || i >= mainFragment.list.size())
				return;
			mainFragment.setMark(mainFragment.list.get(i), picture, mainFragment.contents.get(i).getId());
		}
	}
}
