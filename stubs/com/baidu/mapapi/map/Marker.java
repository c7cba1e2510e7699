// Stand-in for the map SDK's marker (com.baidu.mapapi.map.Marker): an overlay made from MarkerOptions.
package com.baidu.mapapi.map;

public class Marker extends Overlay {
	Marker(BaiduMap map) {
		super(map);
	}
}
