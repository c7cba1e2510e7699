// Stand-in for the map SDK's map options (com.baidu.mapapi.map.BaiduMapOptions): start status and
// control switches; nothing here reads them.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	public BaiduMapOptions mapStatus(MapStatus mapStatus) {
		return this;
	}

	public BaiduMapOptions compassEnabled(boolean enabled) {
		return this;
	}

	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		return this;
	}
}
