/*
 * Lets the user pick a nearby place and hands it back to the calling screen. onCreate shows a
 * spinner, builds a Baidu LocationClient and sets up a GeoCoder; the client runs only between
 * onResume and onPause. Reverse-geocode results fill the ListView through PoiAdapter. Tapping a
 * row, or pressing back, calls whileFinishBack, which merges the chosen PoiInfo with parts of
 * lastlocation into a Loaction and finishes. A static BroadcastReceiver, registered in onCreate
 * and removed in onDestroy, toasts SDK permission and network errors.
 */
package com.ixlevo.tingshuo.ui.other;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.other.Loaction;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.List;

import unnamed.BaiduLocationListener;
import unnamed.LoadingDialog;
import unnamed.PoiAdapter;
import unnamed.ProgressCancelListener;

public class LoactionListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnGetGeoCoderResultListener {
	private LoadingDialog dialog;
	private BaiduSDKReceiver mBaiduReceiver; // 构造广播监听类，监听 SDK key 验证以及网络异常广播
	private BaiduLocationListener myListener = new BaiduLocationListener(this);
	LocationClient mLocClient;

	private ListView listView;
	private PoiAdapter adapter;
	/**
	 * Latest POI list from reverse geocoding, replaced on every result; whileFinishBack indexes
	 * into it, so null or empty means nothing can be chosen yet.
	 */
	private List<PoiInfo> poiInfolist;
	/**
	 * Last row the user tapped; it stays 0 until a tap, so back picks the first place in the list.
	 */
	private int posation = 0;
	/**
	 * Cleared in onPause, so it stays null until the location listener sets it again;
	 * whileFinishBack waits for it.
	 */
	public BDLocation lastlocation;//最后一次进行定位的点

	public ProgressDialog progressDialog;

	public GeoCoder mSearch = null; // 搜索模块

	/**
	 * Builds the adapter on the first result and afterwards only swaps its list, so the ListView
	 * keeps one adapter across repeated results.
	 */
	private void initView(List<PoiInfo> poiInfolist) {
		if (adapter == null) {
			adapter = new PoiAdapter(this, poiInfolist);
			listView.setAdapter(adapter);
		} else {
			adapter.setPoiList(poiInfolist);
			adapter.notifyDataSetChanged();
		}
	}

	private void showMapWithLocationClient() {
		String msg = getResources().getString(R.string.Making_sure_your_location);
		// show the dialog
		progressDialog = new ProgressDialog(LoactionListActivity.this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(msg);
		progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		progressDialog.show();
		// The client is only built and configured here; onResume starts it, so fixes begin after
		// onCreate returns and stop again in onPause.
		mLocClient = new LocationClient(this); // 声明LocationClient类
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("gcj02"); // 设置坐标类型
		// The scan span is in milliseconds, so 30000 asks for a new fix every 30 seconds while the
		// client runs.
		option.setScanSpan(30000);
		option.setAddrType("all");
		// Address data is needed because whileFinishBack copies province, street and district from
		// the fix.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			// Goes back with the current position, or with none while no place is listed.
			whileFinishBack(posation);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialized with the application context before the LocationClient and
		// GeoCoder below are created.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_loaction);

		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");

		View backBtn = findViewById(R.id.title_bar_back);
		TextView titleTextV = (TextView) findViewById(R.id.title_bar_name);
		titleTextV.setText("地理位置");

		backBtn.setOnClickListener(this);
		dialog = new LoadingDialog(this, R.style.Translucent_NoTitle, "定位中...");

		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		showMapWithLocationClient();
		mBaiduReceiver = new BaiduSDKReceiver(this);
		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		registerReceiver(mBaiduReceiver, iFilter);
		// 初始化搜索模块，注册事件监听
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
	}

	@Override
	public void onDestroy() {
		if (mLocClient != null)
			mLocClient.stop();
		// 取消监听 SDK 广播
		unregisterReceiver(mBaiduReceiver);
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
		poiInfolist = arg0.getPoiList();
		initView(arg0.getPoiList());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
		// The position is kept so a later back press, after whileFinishBack waited for a fix,
		// returns the same row.
		this.posation = postion;
		whileFinishBack(postion);
	}

	@Override
	protected void onPause() {
		if (mLocClient != null)
			mLocClient.stop();
		super.onPause();
		lastlocation = null;
	}

	@Override
	protected void onResume() {
		if (mLocClient != null)
			mLocClient.start();
		super.onResume();
	}

	/**
	 * 数据返回上一层方法
	 */
	public void whileFinishBack(int posation) {
		// No place to choose yet: back just leaves.
		if (poiInfolist == null || poiInfolist.isEmpty()) {
			finish();
			return;
		}
		// No fix since the last pause: wait for the next one.
		if (lastlocation == null)
			return;
		Loaction loaction = new Loaction();

		// Latitude goes to pointX and longitude to pointY, narrowed to float, which keeps about
		// seven significant digits: 39.9151234 is kept only to within about 0.000002.
		loaction.setPointX((float) poiInfolist.get(posation).location.latitude);
		loaction.setPointY((float) poiInfolist.get(posation).location.longitude);
		// Province, street and district come from the device fix, while city and address come from
		// the chosen place.
		loaction.setProvince(lastlocation.getProvince());
		loaction.setCity(poiInfolist.get(posation).city);
		loaction.setStreet(lastlocation.getStreet());
		loaction.setDistrict(lastlocation.getDistrict());
		loaction.setDiscribe(poiInfolist.get(posation).address);

		Intent intent = new Intent();
		intent.putExtra("loaction", loaction);
		// Result code 0 is the value of Activity.RESULT_CANCELED; the chosen place travels in the
		// "loaction" extra.
		setResult(0, intent);
		finish();
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public static class BaiduSDKReceiver extends BroadcastReceiver {
		final LoactionListActivity activity;

		public BaiduSDKReceiver(LoactionListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			// The action is non-null here because the filter only admits the two actions compared
			// below.
			String networkError = activity.getResources().getString(R.string.Network_error);
			if (s.equals("permission check error")) {
				String permissionError = activity.getResources().getString(R.string.please_check);
				Toast.makeText(activity, permissionError, Toast.LENGTH_SHORT).show();
			} else if (s.equals("network error")) {
				Toast.makeText(activity, networkError, Toast.LENGTH_SHORT).show();
			}

		}
	}
}
