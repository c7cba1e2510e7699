/*
 * Runs a search for one result page of the search screen: getResult takes a keyword, and loadData
 * posts it with the user id, an optional location and a page number, handing TagRequestCallback
 * this fragment. Paging works as in SongFragment, with currentPage and keyword shared by
 * getResult, onRefresh and onLoadMore. When the same keyword arrives again and results are already
 * held, it rebroadcasts them instead of requesting again. The list view set up in onViewCreated
 * drives refresh and load-more, and onLoad stops both indicators.
 */
package com.ixlevo.tingshuo.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.model.playlist.SearchContentsBean;
import com.ixlevo.tingshuo.model.playlist.SearchSongMenuBean;
import com.ixlevo.tingshuo.widget.listview.jazzylistview.JazzyListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.SearchResultListener;
import unnamed.SingerAdapter;
import unnamed.TagItemClickListener;
import unnamed.TagRequestCallback;

public class TagFragment extends BaseFragment implements SearchResultListener ,View.OnClickListener,OnRefreshLoadMoreListener{
	/**
	 * Static, so all TagFragment instances share the list view from the latest onViewCreated.
	 */
	public  static JazzyListView listView;
	public SingerAdapter adapter;
	public List<SearchSongMenuBean> list;
	/**
	 * Created in onCreateView, so it exists only once the view does.
	 */
	public FinalBitmap FB;
	public View view;
	public View importPanel_fail;
	public View importPanel_noData;
	private PlayListObject playListObj;
	private String keyword;
	/**
	 * 1-based page number, sent as "page" with every request.
	 */
	private int currentPage = 1;
	
	public final void onLoad() {
		// Needs onViewCreated to have set listView first.
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	@Override
	public void getResult(String cat) {
		currentPage = 1;
		// With results already loaded for this keyword, it resends them in a refresh broadcast
		// instead of requesting again; a new keyword empties them and requests.
		if (list == null || !TextUtils.equals(cat, keyword)) {
			if (list != null){
				list.clear();
				adapter.notifyDataSetChanged();
			}
			loadData(cat,currentPage);
		}else {
			Intent refreshIntent = new Intent("com.example.search.refreshdata");
			// The cast needs list to be a Serializable implementation such as ArrayList, or it
			// throws ClassCastException.
			refreshIntent.putExtra("bean", (Serializable) list);
			getActivity().sendBroadcast(refreshIntent);
		}
		this.keyword = cat;
	}
	public void loadData(String cat, int currentPage) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", TSApplaction.currentUser.getId());
		// Without a location fix, the search carries only user, text, type and page.
		if (TSApplaction.location != null) {
			map.put("map_lng", TSApplaction.location.getLongitude());
			map.put("map_lat", TSApplaction.location.getLatitude());
			map.put("province", TSApplaction.location.getProvince());
			map.put("city", TSApplaction.location.getCity());
			map.put("district", TSApplaction.location.getDistrict());
			map.put("street", TSApplaction.location.getStreet());
		}
		map.put("text", cat);
		map.put("type", 13);
		map.put("page", currentPage);
		// getActivity() is the request context, so the fragment must be attached when a search,
		// refresh or load-more starts.
		new ApiClient(getActivity(), true).requestObject(
				"http://203.0.113.10:8100", map, new TagRequestCallback(this),
				SearchContentsBean.class, "/searchs",
				1);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.panel_import:
			// The retry panel hides itself, then the first page is fetched again.
			v.setVisibility(View.INVISIBLE);
			onRefresh();
			break;

		default:
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.fragment_search_pageview_item, null);
		FB = FinalBitmap.create(getActivity());
		return view;
	}
	@Override
	public void onLoadMore() {
		// Pages on with the keyword stored by the last getResult.
		currentPage++;
		loadData(keyword, currentPage);
	}
	
	@Override
	public void onRefresh() {
		currentPage = 1;
		// Old rows are emptied before the reload so page 1 is not appended after stale pages.
		if (list != null){
			list.clear();
			adapter.notifyDataSetChanged();
		}
		loadData(keyword, currentPage);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (JazzyListView) view.findViewById(R.id.listview);
		listView.setTransitionEffect(14);
		listView.setTransitionEffect(14);
		// Turns on load-more and sends pull gestures to onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		listView.setOnItemClickListener(new TagItemClickListener(this));
	}
}
