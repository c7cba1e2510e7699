// Stand-in for the map SDK's marker image (com.baidu.mapapi.map.BitmapDescriptor): nothing is drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
