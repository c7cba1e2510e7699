/*
 * Shows a paged feed of activity for one playlist, whose id comes from the "playlist_id" intent
 * extra. onCreate sets up the XListView and requests page 1. Pulling up calls onLoadMore, which
 * advances currentPage and fetches the next page flagged as a load-more. Pulling down calls
 * onRefresh, which empties dataList and starts again from page 1. Each response goes to a
 * DynamicCallback built with this activity and that flag, and onLoad stops whichever list
 * indicator is running.
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.Dynamic;
import com.ixlevo.tingshuo.model.playlist.PlayListDynamic;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ApiClient;
import unnamed.DynamicAdapter;
import unnamed.DynamicCallback;
import unnamed.OnRefreshLoadMoreListener;

@SuppressLint("ValidFragment")
public class PlayListDynicActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

	@ViewInject(id = R.id.title_bar_back, click = "onClick")
	LinearLayout back;
	@ViewInject(id = R.id.title_bar_name)
	private TextView titleBarName;
	
	private String playlist_id;
	
	public DynamicAdapter dynamicAdapter;
	public XListView listView;
	public View importPanel_noData;
	
	public List<Dynamic> dataList;
	/**
	 * Last page requested; it starts at 1, so two load-mores in a row ask for pages 2 and 3.
	 */
	private int currentPage = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_playlist_dynic);
		playlist_id = getIntent().getStringExtra("playlist_id");
		titleBarName.setText("歌单动态");
		
		importPanel_noData = findViewById(R.id.stub_import_no_data);
		listView = (XListView) findViewById(R.id.listView);
		// Turns on the pull-up footer; without it onLoadMore is never triggered.
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		
		// The first load passes 1 directly, which matches the initial value of currentPage.
		loadDynamic(1, false);
	}
	
	/**
	 * Sends user_id, playlist_id and page to the "/feeds/playlist" endpoint and parses the reply
	 * as PlayListDynamic; TSApplaction.currentUser must already be set.
	 */
	private void loadDynamic(int page, boolean isLoadMore) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("playlist_id", playlist_id);
		params.put("page", page);
		ApiClient httpClient = new ApiClient(this, false);
		String loadUrl = "http://203.0.113.10:8100";
		int method = 1;
		httpClient.requestObjectWithSuffix(loadUrl, params, new DynamicCallback(this, isLoadMore), PlayListDynamic.class, "/feeds/playlist", method, null);
	}
	
	/**
	 * 加载更多数据
	 */
	@Override
	public void onLoadMore() {
		++currentPage;
		loadDynamic(currentPage, true);
	}
	
	/**
	 * 刷新数据
	 */
	@Override
	public void onRefresh() {
		dataList.clear();
		currentPage = 1;
		loadDynamic(currentPage, false);
	}
	
	/**
	 * 结束刷新和加载更多
	 */
	public final void onLoad() {
		// Both indicators are stopped, so one call ends a refresh or a load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_bar_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	
}
