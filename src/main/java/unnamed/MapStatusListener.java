package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.ixlevo.tingshuo.ui.main.MainFragmentTwo;

/**
 * When the map stops moving or zooming, the people around its new centre are loaded.
 */
public class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	final MainFragmentTwo fragment;

	public MapStatusListener(MainFragmentTwo fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		fragment.centerX = status.target.latitude;
		fragment.centerY = status.target.longitude;
		fragment.refreshScaleAndZoomControl();
	}
}
