// Stand-in for the map SDK's map view (com.baidu.mapapi.map.MapView): an empty view that owns a
// BaiduMap and records its lifecycle calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map;
	private boolean zoomControlsShown;
	private boolean resumed;
	private boolean destroyed;

	public MapView(Context context) {
		this(context, new BaiduMapOptions());
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(new MapStatus.Builder().build());
		zoomControlsShown = true;
	}

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		map = new BaiduMap(options.mapStatus != null ? options.mapStatus : new MapStatus.Builder().build());
		zoomControlsShown = options.zoomControlsEnabled;
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControlsShown = show;
	}

	public boolean isZoomControlsShown() {
		return zoomControlsShown;
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void onDestroy() {
		resumed = false;
		destroyed = true;
	}

	public boolean isResumed() {
		return resumed;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
