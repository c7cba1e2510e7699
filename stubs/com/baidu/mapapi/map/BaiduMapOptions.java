// Stand-in for the map SDK's map options (com.baidu.mapapi.map.BaiduMapOptions): start status and
// control switches, read by MapView.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	MapStatus mapStatus;
	boolean compassEnabled = true;
	boolean zoomControlsEnabled = true;

	public BaiduMapOptions mapStatus(MapStatus mapStatus) {
		this.mapStatus = mapStatus;
		return this;
	}

	public BaiduMapOptions compassEnabled(boolean enabled) {
		this.compassEnabled = enabled;
		return this;
	}

	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		this.zoomControlsEnabled = enabled;
		return this;
	}
}
