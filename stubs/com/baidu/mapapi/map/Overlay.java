// Stand-in for the map SDK's overlay (com.baidu.mapapi.map.Overlay): something added to a BaiduMap,
// with an extra-info bundle.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
	final BaiduMap map;
	private Bundle extraInfo;

	Overlay(BaiduMap map) {
		this.map = map;
	}

	public void remove() {
		map.removeOverlay(this);
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
