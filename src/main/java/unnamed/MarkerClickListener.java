package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.ixlevo.tingshuo.ui.main.MainFragmentTwo;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.ui.search.MapFragment;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;

/**
 * A marker tapped: on the search map it opens the playlist ("playlist_id" in its extra info), on
 * the main map the user's home ("user_id"). The loading marker carries nothing and does nothing.
 */
public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	private MapFragment mapFragment;
	private MainFragmentTwo mainFragment;

	public MarkerClickListener(MapFragment fragment) {
		this.mapFragment = fragment;
	}

	public MarkerClickListener(MainFragmentTwo fragment) {
		this.mainFragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Bundle extra = marker.getExtraInfo();
		if (extra == null)
			return false;
		Intent intent;
		if (mapFragment != null) {
			intent = new Intent(mapFragment.getActivity(), PlaylistActivity.class);
			intent.putExtra("playlist_id", extra.getString("playlist_id"));
			mapFragment.startActivity(intent);
		} else {
			intent = new Intent(mainFragment.getActivity(), UserHomeOthersActivity.class);
			intent.putExtra("userId", extra.getString("user_id"));
			mainFragment.startActivity(intent);
		}
		return true;
	}
}
