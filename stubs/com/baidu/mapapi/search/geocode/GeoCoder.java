// Stand-in for the map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder). There is no
// geocoding service: a reverse geocode answers, on the main thread, with the address of the device's
// place as the location stand-in knows it (LocationClient.getDeviceLocation) and one point of interest
// at the asked point carrying that address. With no place known the list is empty.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option == null || option.location == null) {
			return false;
		}
		// The address always comes from the device's place, whatever option.location is; the map
		// SDK looks up the asked point itself.
		BDLocation place = LocationClient.getDeviceLocation();
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		if (place != null) {
			String address = addressOf(place);
			PoiInfo poi = new PoiInfo();
			poi.name = place.getStreet() != null ? place.getStreet() : address;
			poi.address = address;
			poi.city = place.getCity();
			poi.location = option.location;
			pois.add(poi);
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(pois);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	private static String addressOf(BDLocation place) {
		if (place.getAddrStr() != null) {
			return place.getAddrStr();
		}
		StringBuilder sb = new StringBuilder();
		for (String part : new String[] { place.getProvince(), place.getCity(), place.getDistrict(), place.getStreet() }) {
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
