/*
 * Shows a user's created playlists in a list with pull-to-refresh and load-more, and lets the
 * viewer open, share, delete or create a playlist. Pages come from /users/playlists and are handed
 * to PlaylistsCallback with this fragment. currentPage goes back to 1 on refresh and goes up by
 * one on each load-more. Each row has share and delete slide actions. Delete first shows a
 * ConfirmDialog whose listener holds the row position, and creating a playlist goes through
 * onSubmit.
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
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ShareContent;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.widget.listview.slideexpland.ActionSlideExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ConfirmDialog;
import unnamed.ConfirmDeleteListener;
import unnamed.CreatePlaylistCallback;
import unnamed.DeletePlaylistCallback;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.OnSubmitListener;
import unnamed.BaseFragment;
import unnamed.NetworkClient;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistsCallback;
import unnamed.ShareDialog;
import unnamed.SlideActionListener;
import unnamed.ToastUtil;
import unnamed.UserCenterApi;

@SuppressLint("ValidFragment")
public class MyPlayListCreatFragment extends BaseFragment implements
		OnSubmitListener, OnItemClickListener, SlideActionListener,
		OnRefreshLoadMoreListener, PlatformActionListener{

	private View view;
	@ViewInject(id = R.id.listView)
	public ActionSlideExpandableListView listView;

	/**
	 * Nothing in this class assigns it. onItemClick reads it at position minus one, while share
	 * and delete read it at the position they are given.
	 */
	public List<PlaylistData> dataList;
	public PlaylistAdapter listAdapter;
	/**
	 * The page to request next; it starts at 1.
	 */
	private int currentPage = 1;
	private Intent intent;
	private static final int UPDATE_PLAYLIST = 0;
	private int position;
	public ConfirmDialog confirmDialog;

	public MyPlayListCreatFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public MyPlayListCreatFragment(Context context, String userId) {
		super();
		// Only userId is kept, stored as a String; the context argument is not stored.
		Bundle args = new Bundle();// 重建时仍在
		args.putString("userId", userId);
		setArguments(args);
	}

	/* 删除某个歌单 */
	public final void deletePlayList(int position) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends the signed-in user's id with "_method" set to delete, and the path ends in the
		// playlist's id. The same position goes to DeletePlaylistCallback.
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("_method", "delete");
		String url = "/playlists/" + dataList.get(position).getPlaylist_id();
		UserCenterApi api = new UserCenterApi(getActivity());
		api.requestContents(2, url, params,
				new DeletePlaylistCallback(this, position));
	}

	private void initCreatPlaylist(int time, boolean isShow) {// 拉取歌单
		// Requests currentPage for the signed-in user's id, with last_id fixed at 0.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("page", currentPage);
		params.put("last_id", 0);
		NetworkClient client = new NetworkClient(getActivity());
		client.loadPlayLists(1, "/users/playlists", params,
				new PlaylistsCallback(this));
	}

	/**
	 * 停止加载
	 */
	public final void onLoad() {
		// Stops both the refresh and the load-more indicators, whichever one is running.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/* 分享歌单 */
	private void sharePlaylist(int position) {
		ShareContent shareContent = new ShareContent();
		shareContent.setTitle(TSApplaction.currentUser.getNick() + "分享了歌单");
		shareContent.setImageUrl(dataList.get(position).getCover_middle());
		shareContent.setContent("《" + dataList.get(position).getTitle() + "》");
		// The share page path is the playlist id followed by ".html".
		shareContent.setUrl("http://h5.player.example/play/plist/"
				+ dataList.get(position).getPlaylist_id() + ".html");
		shareContent.setType("1");// 类型，歌单为1
		shareContent.setTitle(dataList.get(position).getTitle());
		shareContent.setPlaylistId(dataList.get(position).getPlaylist_id() + "");
		new ShareDialog(getActivity(), R.style.Translucent_NoTitle,
				shareContent, this).show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setPullRefreshEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		listView.setOnItemClickListener(this);
		// The share and delete ids from each row are passed to onClick(itemView, v, position).
		listView.setItemActionListener(this, R.id.share, R.id.delete);
		// listView can be used here because onCreateView has already injected it.
		initCreatPlaylist(1, false);
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onCancel(Platform platform, int action) {
		
	}

	@Override
	public void onClick(View itemView, View v, int position) {
		switch (v.getId()) {
		case R.id.share:// 分享
			sharePlaylist(position);
			break;
		// Nothing is deleted at this point; ConfirmDeleteListener keeps the position for use once
		// the user confirms.
		case R.id.delete:// 删除
			/* 弹出警告框 */
			confirmDialog = new ConfirmDialog(getActivity(),
					R.style.Translucent_NoTitle,
					"您确认要删除歌单\n《" + dataList.get(position).getTitle() + "》?",
					new ConfirmDeleteListener(this, position));
			confirmDialog.show();
			break;
		}
		
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_myplaylist_create, null);
		// Fills the @ViewInject field listView from the inflated layout; onActivityCreated relies
		// on this.
		FinalActivity.initInjectedView(this, view);
		return view;
	}


	@Override
	public void onError(Platform platform, int action, Throwable t) {
		
	}

	/* 歌单条目点击事件 */
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// The list view has one leading row before the data, so position 1 maps to dataList index
		// 0.
		PlaylistData data = dataList.get(position - 1);
		// The userId argument must be a numeric string, or this throws. If it matches the
		// signed-in user, MyPlaylistActivity opens; otherwise PlaylistActivity opens.
		int userId = Integer.valueOf(getArguments().getString("userId"));
		if (TSApplaction.currentUser.getId() == userId) {
			intent = new Intent(getActivity(), MyPlaylistActivity.class);
		} else {
			intent = new Intent(getActivity(), PlaylistActivity.class);
		}
		intent.putExtra("playlist_id", data.getPlaylist_id() + "");
		startActivityForResult(intent, UPDATE_PLAYLIST);
	}

	@Override
	public void onLoadMore() {
		// For example, after page 1 the first load-more requests page 2.
		currentPage += 1;
		initCreatPlaylist(currentPage, true);
	}

	@Override
	public void onRefresh() {
		// Before the first response arrives there is no list to empty yet.
		if (dataList != null) {
			dataList.clear();
			listAdapter.notifyDataSetChanged();
		}
		currentPage = 1;
		initCreatPlaylist(currentPage, false);
	}

	/* 新建歌单，创建歌单 */
	@Override
	public void onSubmit(String... args) {
		/* 判断歌单名是否为空 */
		if (args[0].trim().length() != 0) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("user_id", TSApplaction.currentUser.getId());
			params.put("title", args[0].trim());
			// TSApplaction.location must be set, or this throws.
			params.put("map_lat", TSApplaction.location.getLatitude());
			params.put("map_lng", TSApplaction.location.getLongitude());
			NetworkClient client = new NetworkClient(getActivity());
			client.loadPlayLists(0, "/playlists", params,
					new CreatePlaylistCallback(this));
		} else {
			ToastUtil.makeText(getActivity(), "取个名字吧~", Toast.LENGTH_SHORT).show();
		}
	}

}
