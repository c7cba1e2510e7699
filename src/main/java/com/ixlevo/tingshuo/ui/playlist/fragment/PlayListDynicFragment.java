/*
 * Loads the activity feed of one playlist, page by page, into an XListView. The playlist id comes
 * only from the constructor. Each request adds the current user's id and the page number, and
 * passes this fragment and the load-more flag to a DynamicLoadCallback.
 */
package com.ixlevo.tingshuo.ui.playlist.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.Dynamic;
import com.ixlevo.tingshuo.model.playlist.PlayListDynamic;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;

import unnamed.DynamicAdapter;
import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.DynamicLoadCallback;
import unnamed.OnRefreshLoadMoreListener;

@SuppressLint("ValidFragment")
public class PlayListDynicFragment extends BaseFragment implements OnRefreshLoadMoreListener{
	
	
	
	public View view;
	
	/**
	 * Found by id in onActivityCreated; this class only stores it.
	 */
	public View importPanel_noData;
	
	public XListView listView;
	private int currentPage = 1;
	public List<Dynamic> dataList;
	
	public DynamicAdapter dynamicAdapter;
	
	private String playlist_id;

	public PlayListDynicFragment() {
	}
	
	@SuppressLint("ValidFragment")
	public PlayListDynicFragment(String playlist_id) {
		super();
		this.playlist_id = playlist_id;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_playlist_dynic,null);
		FinalActivity.initInjectedView(this, view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		importPanel_noData = view.findViewById(R.id.stub_import_no_data);
		listView = (XListView)view.findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		// The first load is page 1 and not a load-more, which matches currentPage's starting
		// value.
		loadDynamic(1, false);
	}
	
	/**
	 * 加载动态
	 */
	private void loadDynamic(int page, final boolean isLoadMore){
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("user_id", TSApplaction.currentUser.getId());
		param.put("playlist_id", playlist_id);
		param.put("page", page);
		
		// The base address and the /feeds/playlist suffix are passed separately, and the reply is
		// requested as a PlayListDynamic object.
		new ApiClient(getActivity(),false).requestObjectWithSuffix("http://203.0.113.10:8100", param, new DynamicLoadCallback(this, isLoadMore), PlayListDynamic.class, "/feeds/playlist", 1,
				null);
		
	}
	

	public final void onLoad() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// dataList is filled only by the load callback, so before the first load there is none.
		if (dataList != null) {
			dataList.clear();
			dynamicAdapter.notifyDataSetChanged();
		}
		currentPage = 1;
		loadDynamic(currentPage, false);
	}

	@Override
	public void onLoadMore() {
		// The first load-more requests page 2, since currentPage starts at 1.
		currentPage = currentPage + 1;
		loadDynamic(currentPage, true);
	}

	
}
