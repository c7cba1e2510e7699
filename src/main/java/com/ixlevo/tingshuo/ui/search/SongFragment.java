/*
 * Shows song search results as one page of a search screen. getResult takes a keyword, and
 * loadData posts it to the search path with the user id, the last known location and a page
 * number, handing SongRequestCallback this fragment. currentPage and keyword hold the paging
 * state: getResult and onRefresh go back to page 1, and onLoadMore asks for the next page of the
 * stored keyword. The list view set up in onViewCreated sends its refresh and load-more gestures
 * here, and onLoad stops both indicators.
 */
package com.ixlevo.tingshuo.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.model.search.SearchSongs;
import com.ixlevo.tingshuo.ui.playlist.ring.RingDialog;
import com.ixlevo.tingshuo.widget.listview.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.SearchResultListener;
import unnamed.SongAdapter;
import unnamed.SongItemClickListener;
import unnamed.SongRequestCallback;

public class SongFragment extends BaseFragment implements
		SearchResultListener, View.OnClickListener ,OnRefreshLoadMoreListener{
	/**
	 * Read here but never assigned in this class; each clear of list is followed by
	 * adapter.notifyDataSetChanged(), so the two must be set together.
	 */
	public SongAdapter<Music> adapter;
	public ArrayList<Music> list;
	/**
	 * Static, so every SongFragment shares one list view: the one assigned by the latest
	 * onViewCreated.
	 */
	public static JazzyListView listView;
	public View view;
	private PlayListObject playListObj;
	public View importPanel_fail;
	public View importPanel_noData;
	private String keyword;
	/**
	 * 1-based page sent as "page". After a new search it is 1, and two load-more gestures make it
	 * 3.
	 */
	private int currentPage = 1;

	/**
	 * Touches the static listView, so onViewCreated must have run first.
	 */
	public final void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void getResult(String cat) {
		// Sent on every call, even when the keyword is unchanged and no request follows; skipped
		// while the fragment is detached.
		Intent refreshIntent = new Intent("com.example.search.song");
		if(getActivity()!=null){
			getActivity().sendBroadcast(refreshIntent);
		}
		
		currentPage = 1;
		// A request is made while list is still null or for a new keyword (the old results are
		// emptied first); keyword is stored either way, so later refreshes use it.
		if (list == null || !TextUtils.equals(cat, keyword)) {
			if (list != null){
				list.clear();
				adapter.notifyDataSetChanged();
			}
			// A detached fragment still searches, using the application context in place of the
			// activity.
			if(getActivity()==null){
				loadData(cat, currentPage,TSApplaction.getInstance().getApplicationContext());
			}else {
			loadData(cat, currentPage, getActivity());
			}
		} 
		this.keyword = cat;
	}

	public void loadData(String cat, int currentPage, Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Needs currentUser set in TSApplaction, or this throws before any request is sent; the
		// place is sent only when the device has reported one.
		map.put("user_id", TSApplaction.currentUser.getId());
		if (TSApplaction.location != null) {
			map.put("map_lng", TSApplaction.location.getLongitude());
			map.put("map_lat", TSApplaction.location.getLatitude());
			map.put("province", TSApplaction.location.getProvince());
			map.put("city", TSApplaction.location.getCity());
			map.put("district", TSApplaction.location.getDistrict());
			map.put("street", TSApplaction.location.getStreet());
		}
		map.put("text", cat);
		// The type value is the one field that differs from TagFragment's request, which sends 13
		// to the same path.
		map.put("type", 11);
		map.put("page", currentPage);
		// Nothing handles the reply here; it goes to SongRequestCallback, which is given this
		// fragment.
		new ApiClient(context, true).requestObject("http://203.0.113.10:8100", map, new SongRequestCallback(this),
				SearchSongs.class, "/searchs",
				1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.panel_import:
			// The retry panel is hidden before page 1 is fetched again.
			v.setVisibility(View.INVISIBLE);
			onRefresh();
			break;
		case R.id.ring:
			// The ring button's tag must hold a Music, or the cast throws ClassCastException.
			new RingDialog(getActivity(), R.style.Translucent_NoTitle, (Music) v.getTag()).show();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so no container layout params are applied.
		view = inflater.inflate(R.layout.fragment_search_pageview_item, null);
		return view;
	}

	@Override
	public void onLoadMore() {
		// No upper limit is checked; the page only grows until a refresh or a new keyword resets
		// it.
		currentPage++;
		loadData(keyword, currentPage,getActivity());
	}

	@Override
	public void onRefresh() {
		// Restarting at page 1 and emptying the old rows keeps a refresh from mixing its results
		// with pages already shown.
		currentPage = 1;
		if (list != null){
			list.clear();
			adapter.notifyDataSetChanged();
		}
		loadData(keyword, currentPage,getActivity());
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Sends the same broadcast as getResult each time the view is created.
		Intent refreshIntent = new Intent("com.example.search.song");
		getActivity().sendBroadcast(refreshIntent);
		listView = (JazzyListView) view.findViewById(R.id.listview);
		listView.setTransitionEffect(14);
		listView.setTransitionEffect(14);
		// Turns on load-more and sends both pull gestures to this fragment's onRefresh and
		// onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		listView.setOnItemClickListener(new SongItemClickListener(this));
	}
}
