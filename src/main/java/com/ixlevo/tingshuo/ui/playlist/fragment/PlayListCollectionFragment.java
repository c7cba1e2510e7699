/*
 * Lists the playlists a user has collected, from /collections, with pull-to-refresh and load-more.
 * The request uses the userId argument rather than the signed-in user, and each page goes to
 * PlaylistCollectionCallback with this fragment. Tapping a row opens PlaylistActivity for that
 * playlist.
 */
package com.ixlevo.tingshuo.ui.playlist.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.PlayListCollection;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.BaseFragment;
import unnamed.NetworkClient;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.PlaylistCollectionAdapter;
import unnamed.PlaylistCollectionCallback;

@SuppressLint("ValidFragment")
public class PlayListCollectionFragment extends BaseFragment implements OnItemClickListener, OnRefreshLoadMoreListener{

	private View view;
	@ViewInject(id = R.id.listView)
	public XListView listView;
	/**
	 * Nothing in this class assigns it; it stays null until then, which is why onRefresh checks
	 * for null.
	 */
	public List<PlayListCollection> dataList;
	public PlaylistCollectionAdapter collectionListAdapter;
	private int currentPage = 1;
	
	public PlayListCollectionFragment(){
		super();
	}
	
	@SuppressLint("ValidFragment")
	public PlayListCollectionFragment(Context context, String userId){
		super();
		// The userId is stored as a String and later sent in the request unchanged; the context
		// argument is not stored.
		Bundle args = new Bundle();// 重建时仍在
		args.putString("userId", userId);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_playlist_collection, null);
		FinalActivity.initInjectedView(this,view);
		return view;
	}
	private void initCollectionPlaylist(int time,boolean isShow) {//拉取歌单
		Map<String, Object> params = new HashMap<String, Object>();
		// The id comes from the fragment arguments, so this can show any user's collections.
		params.put("user_id",getArguments().getString("userId"));
		params.put("page",currentPage);
		params.put("last_id",0);
		NetworkClient client = new NetworkClient(
				getActivity());
		client.loadPlayListCollections(1, "/collections",
				params, new PlaylistCollectionCallback(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setPullRefreshEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		listView.setOnItemClickListener(this);
		// Loads the first page once the injected listView is available.
		initCollectionPlaylist(1,false);
	}
	/**
	 * 
	 * 停止加载
	 * */
	public final void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// One leading row comes before the data, so row 1 is dataList index 0.
		PlayListCollection data = dataList.get(position - 1);
		Intent intent = new Intent(getActivity(), PlaylistActivity.class);
		intent.putExtra("playlist_id", data.getPlaylist_id() + "");// 获取歌单Id
		// Started without a request code, so no result comes back to this fragment.
		startActivity(intent);
	}
	
	@Override
	public void onLoadMore() {
		// For example, after page 2 this requests page 3.
		currentPage += 1;
		initCollectionPlaylist(currentPage,true);
	}

	@Override
	public void onRefresh() {
		// dataList is set by a previous response, if any; the page then restarts at 1.
		if (dataList != null) {
			dataList.clear();
			collectionListAdapter.notifyDataSetChanged();
		}
		currentPage = 1;
		initCollectionPlaylist(currentPage,false);	
	}	

}
