// Stand-in for the map SDK's marker (com.baidu.mapapi.map.Marker): keeps what its options gave.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class Marker extends Overlay {
	private final MarkerOptions options;

	Marker(BaiduMap map, MarkerOptions options) {
		super(map);
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public ArrayList<BitmapDescriptor> getIcons() {
		return options.icons;
	}

	public int getZIndex() {
		return options.zIndex;
	}
}
