/*
 * Shows users on a Baidu map as avatar markers. onCreateView starts the map at zoom 15 and
 * attaches listeners. If a location is known, it centres the map and calls loadData with level,
 * latitude and longitude. That call drops an animated loading marker and posts the centre, the
 * previous centre and the zoom to /searchs/casual. initView turns each entry of contents into a
 * point in list, clears the map and starts one avatar load per user. setMark adds an avatar marker
 * tagged with a user id. flagX and flagY carry each request's centre into the next one.
 */
package com.ixlevo.tingshuo.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.CasualUser;
import com.ixlevo.tingshuo.model.playlist.SearchCasual;
import com.ixlevo.tingshuo.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AvatarLoadListener;
import unnamed.BaseFragment;
import unnamed.DensityUtil;
import unnamed.LocationRunnable;
import unnamed.MapHandler;
import unnamed.MapStatusListener;
import unnamed.MarkerClickListener;
import unnamed.SearchCasualListener;
import unnamed.ToastUtil;
import unnamed.ViewBitmapUtil;

@SuppressLint("ValidFragment")
public class MainFragmentTwo extends BaseFragment implements
		View.OnClickListener {
	private View view;
	private SupportMapFragment map;
	private ImageView locationBtn;
	private LinearLayout mainSearch;
	public Context context;
	public MapView mMapView;
	public BaiduMap mBaiduMap;
	public SearchCasual searchCasual;
	/**
	 * refreshScaleAndZoomControl reads centerX and centerY as latitude and longitude; this class
	 * never assigns them, so they stay 0 until something else does.
	 */
	public double centerX;
	public double centerY;
	public List<CasualUser> contents;
	/**
	 * initView rebuilds this in contents order, so list.get(i) is the position of contents.get(i).
	 */
	public List<LatLng> list = new ArrayList<>();
	public Handler hander = new MapHandler(this);
	private float flagLevel;
	/**
	 * flagX and flagY hold the latitude and longitude of the last requested centre, which the next
	 * request sends as umap_lat and umap_lng.
	 */
	private double flagX;
	private double flagY;
	/**
	 * The current loading marker is kept so the next loadData can remove it before adding another.
	 */
	public Marker mMarkerAnima;
	private boolean refresh;

	public MainFragmentTwo() {
	}

	public MainFragmentTwo(Context context, boolean refresh) {
		this.context = context;
		this.refresh = refresh;
	}

	public final void refreshScaleAndZoomControl() {
		// Uses the map's live zoom with the stored centre fields, not the map's own centre.
		loadData(mBaiduMap.getMapStatus().zoom, centerX, centerY);
	}

	public Bitmap getViewFromLayout(Bitmap avatarSrc) {
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View view = layoutInflater.inflate(R.layout.item_map_head, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.head_img);
		imageView.setImageBitmap(avatarSrc);
		// Renders the inflated head layout into a bitmap 60 dp wide and 65 dp high, converted to
		// pixels by DensityUtil.
		return ViewBitmapUtil.convertViewToBitmap(view,
				new DensityUtil().dpToPx(60.0, getActivity()), new DensityUtil().dpToPx(65.0, getActivity()));
	}

	public void initView() {
		if (list != null) {
			list.clear();
		}
		// Coordinates are strings parsed with Float.parseFloat. A malformed value throws
		// NumberFormatException, and each value keeps only float precision: for example,
		// "31.2304567" becomes about 31.230457.
		for (int i = 0; i < contents.size(); i++) {
			LatLng llA = new LatLng(Float.parseFloat(contents.get(i)
					.getMap_lat()), Float.parseFloat(contents.get(i)
					.getMap_lng()));
			list.add(llA);
		}
		// Clearing removes every overlay, including the loading marker and older avatar markers,
		// before the new avatar loads start.
		mBaiduMap.clear();
		for (int i = 0; i < list.size(); i++) {
			// Each call starts an asynchronous image load, and i, handed to AvatarLoadListener,
			// names the same user in contents and list.
			loadData(i);
		}
	}

	public void loadData(double level, double x, double y) {
		// Only the latest loading marker is tracked, so removing it here leaves at most one
		// spinner from these calls.
		if (mMarkerAnima != null) {
			mMarkerAnima.remove();
		}
		loadDataAnima(x, y);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		// x is the latitude and y the longitude, which is the order onCreateView passes them in,
		// so map_lng takes y and map_lat takes x.
		params.put("map_lng", y);
		params.put("map_lat", x);
		params.put("umap_lng", this.flagY);
		params.put("umap_lat", this.flagX);
		params.put("zoom", level);
		// The flags are updated only after the params are built, so the next call sends this
		// centre as its previous one.
		flagX = x;
		flagY = y;
		// The response is parsed as SearchCasual and handed to a SearchCasualListener built with
		// this fragment.
		new ApiClient(getActivity(), false).requestObject("http://203.0.113.10:8100",
				params,new SearchCasualListener(MainFragmentTwo.this),SearchCasual.class, "/searchs/casual", 1);
	}

	public void loadData(int i) {
		ImageLoader.getInstance().loadImage(
				contents.get(i).getAvatar_small(),
				new AvatarLoadListener(MainFragmentTwo.this, i));
	}

	public void loadDataAnima(double x, double y) {
		BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.loading1);
		BitmapDescriptor bdB = BitmapDescriptorFactory.fromResource(R.drawable.loading2);
		BitmapDescriptor bdC = BitmapDescriptorFactory.fromResource(R.drawable.loading3);
		BitmapDescriptor bdD = BitmapDescriptorFactory.fromResource(R.drawable.loading4);

		ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
		giflist.add(bdA);
		giflist.add(bdB);
		giflist.add(bdC);
		giflist.add(bdD);
		LatLng point = new LatLng(x,y);
		// zIndex 8 keeps the four-frame loading marker above the avatar markers, which use zIndex
		// 7.
		OverlayOptions options = new MarkerOptions().position(point)
				.icons(giflist).zIndex(8).period(10);
		mMarkerAnima = (Marker) (mBaiduMap.addOverlay(options));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_main_two, null);
		locationBtn = (ImageView) view.findViewById(R.id.location_imgbtn);
		locationBtn.setOnClickListener(this);
		mMapView = (MapView) view.findViewById(R.id.bmapView);
		mainSearch = (LinearLayout) view.findViewById(R.id.main_search);
		mainSearch.setOnClickListener(this);
		mBaiduMap = mMapView.getMap();
		// Zoom 15 is the starting level; the later newLatLng updates move only the centre and keep
		// the zoom.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
		mMapView.showZoomControls(false);
		// Both listeners receive this fragment, so map moves and marker taps are handled against
		// its fields.
		mBaiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
		mBaiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

		// With no known location, no search runs here: a LocationRunnable starts on its own thread
		// and the user is asked to wait. With a location, the map centres on it and the first
		// search runs at once.
		if (TSApplaction.location == null) {
			new Thread(new LocationRunnable(MainFragmentTwo.this)).start();
			ToastUtil.makeText(getActivity(), "地图正在定位中请稍等",
					Toast.LENGTH_LONG).show();
		} else {
			LatLng point = new LatLng(
					TSApplaction.location.getLatitude(),
					TSApplaction.location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
			mBaiduMap.animateMapStatus(u);
			flagLevel = mBaiduMap.getMapStatus().zoom;
			// The previous centre is set to the current one, so the first request's umap values
			// match its map values: for a location of 31.2, 121.5, both map_lat and umap_lat are
			// 31.2.
			flagX = TSApplaction.location.getLatitude();
			flagY = TSApplaction.location.getLongitude();
			loadData(flagLevel, TSApplaction.location.getLatitude(),
					TSApplaction.location.getLongitude());
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.location_imgbtn:
			// Recentring only moves the camera; this handler makes no loadData call.
			if (TSApplaction.location == null) {
				Toast.makeText(getActivity(), "地图正在定位中", Toast.LENGTH_SHORT)
						.show();
			} else {
				LatLng lat = new LatLng(TSApplaction.location.getLatitude(),
						TSApplaction.location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lat);
				mBaiduMap.animateMapStatus(u);
			}

			break;
		case R.id.main_search:
			intent = new Intent(getActivity(), SearchActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView needs the host's resume, pause and destroy calls forwarded, as these three
		// overrides do.
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	public void setMark(LatLng lat, Bitmap cache, String userId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 4; // 宽高缩小到1/4

		BitmapDescriptor bitmapDescriptor = null;
		// opts applies only to the default avatar decoded when no bitmap is supplied; a supplied
		// bitmap goes to getViewFromLayout unchanged.
		if (cache == null)
		{
			bitmapDescriptor = BitmapDescriptorFactory
					.fromBitmap(getViewFromLayout(BitmapFactory.decodeResource(
							getResources(), R.drawable.default_avatar, opts)));
		} else {
			bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getViewFromLayout(cache));
		}
		// Anchor 0.5, 0.5 centres the marker on the user's coordinate, and zIndex 7 keeps it under
		// the loading marker.
		OverlayOptions options = new MarkerOptions().position(lat)
				.icon(bitmapDescriptor).perspective(false) // 设置固定大小
				.anchor(0.5f, 0.5f)
				.zIndex(7);
		Marker marker = (Marker) (mBaiduMap.addOverlay(options));
		// The user id rides on the marker as extra info, so a marker tap can tell which user it
		// belongs to.
		Bundle bundle = new Bundle();
		bundle.putString("user_id", userId);
		marker.setExtraInfo(bundle);
	}
}
