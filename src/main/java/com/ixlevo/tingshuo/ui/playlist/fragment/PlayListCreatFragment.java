/*
 * Lists the playlists a given user created, with pull-to-refresh paging, and handles creating,
 * deleting, sharing and opening a playlist. The user id travels in the arguments bundle; every
 * list request reads it from there, and it reads the page from currentPage. Row slide actions
 * arrive in onClick(parent, view, index): delete shows a ConfirmDialog whose callback holds the
 * index, and share builds a ShareContent for a ShareDialog. onSubmit posts a new title together
 * with the app's stored location. Tapping a row opens the owner's playlist screen or the public
 * one, depending on whether the listed user is the logged-in user.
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
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ShareContent;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.PlaylistAdapter;
import unnamed.OnSubmitListener;
import unnamed.NetworkClient;
import unnamed.UserCenterApi;
import unnamed.BaseFragment;
import unnamed.DeletePlaylistCallback;
import unnamed.DeleteConfirmCallback;
import unnamed.CreatePlaylistCallback;
import unnamed.PlaylistLoadCallback;
import unnamed.ConfirmDialog;
import unnamed.ShareDialog;
import unnamed.SlideActionListener;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ToastUtil;

@SuppressLint("ValidFragment")
public class PlayListCreatFragment extends BaseFragment implements OnSubmitListener,AdapterView.OnItemClickListener,SlideActionListener,OnRefreshLoadMoreListener, PlatformActionListener{
	/**
	 * Request code used when onItemClick starts a playlist screen.
	 */
	private static final int UPDATE_PLAYLIST = 0;
	private View view;
	private int currentPage = 1;
	/**
	 * Filled by initInjectedView in onCreateView, so it is null before that runs.
	 */
	@ViewInject(id = R.id.listView)
	public XListView listView;
	/**
	 * Never assigned in this class; onRefresh checks it for null before clearing it.
	 */
	public List<PlaylistData> dataList;
	private Intent intent;
	public PlaylistAdapter listAdapter;
	
	private int position;
	
	public ConfirmDialog confirmDialog;

	public PlayListCreatFragment() {
	}
	@SuppressLint("ValidFragment")
	public PlayListCreatFragment(Context context, String userId) {
		super();
		Bundle args = new Bundle();// 重建时仍在
		args.putString("userId", userId);
		setArguments(args);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_playlist_create,null);
		FinalActivity.initInjectedView(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		listView.setOnItemClickListener(this);
		
		initCreatPlaylist(1, false);
        
	}
	
	private void initCreatPlaylist(int page, final boolean refresh) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("user_id", getArguments().getString("userId"));
		// The request always uses the currentPage field; onRefresh empties the list first.
		param.put("page", currentPage);
		// last_id is fixed at 0, so the server is asked by page number only.
		param.put("last_id", 0);
		new NetworkClient(getActivity()).loadPlayLists(1, "/users/playlists", param, new PlaylistLoadCallback(this));
	}
	
	
	/**
	 * 删除歌单
	 */
	public final void deletePlayList(final int index){
		
		// Sends a type-2 request with _method=delete to /playlists/<id>, and passes the index to
		// the callback. index must be valid in dataList.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("user_id", TSApplaction.currentUser.getId());
		param.put("_method", "delete");

		new UserCenterApi(getActivity()).requestContents(2, "/playlists/" + dataList.get(index).getPlaylist_id(), 
				param,new DeletePlaylistCallback(this, index));
	}
	
	/**
	 * 分享歌单
	 */
	private void sharePlaylist(int index){
		ShareContent shareContent = new ShareContent();
		shareContent.setTitle(TSApplaction.currentUser.getNick() + "分享了歌单");
		shareContent.setImageUrl(dataList.get(index).getCover_middle());
		shareContent.setContent("《" + dataList.get(index).getTitle() + "》");
		shareContent.setUrl("http://h5.app.example/play/plist/"
				+ dataList.get(index).getPlaylist_id() + ".html");
		shareContent.setType("1");
		// This second setTitle replaces the first one, so the shared title is the playlist's own
		// title.
		shareContent.setTitle(dataList.get(index).getTitle());
		shareContent.setPlaylistId(dataList.get(index).getPlaylist_id() + "");

		// This fragment is the PlatformActionListener; its four platform callbacks below are
		// empty.
		ShareDialog shareDialog = new ShareDialog(getActivity(),
				R.style.Translucent_NoTitle, shareContent,
				this);
		shareDialog.show();
    	
	}

	@Override
	public void onClick(View parent, View view, int index) {
		// index is used directly on dataList, while onItemClick subtracts one from its position.
		switch (view.getId()) {
		case R.id.delete:
			confirmDialog = new ConfirmDialog(
					getActivity(),
					R.style.Translucent_NoTitle,
					"您确认要删除歌单\n《"
							+ dataList.get(index).getTitle() + "》?",
							new DeleteConfirmCallback(this,index));
			confirmDialog.show();
			break;
		case R.id.share:
			sharePlaylist(index);
			break;

		default:
			break;
		}
	}
	@Override
	public void onSubmit(String... params) {
		// Only params[0] is read. A title that is blank after trimming shows a toast and sends
		// nothing. TSApplaction.location must already be set, since both coordinates are read from
		// it.
		if(params[0].trim().length() != 0){
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("user_id", TSApplaction.currentUser.getId());
			param.put("title", params[0].trim());
			param.put("map_lat", TSApplaction.location.getLatitude());
			param.put("map_lng", TSApplaction.location.getLongitude());
			
			new NetworkClient(getActivity()).loadPlayLists(0, "/playlists", param, new CreatePlaylistCallback(this));
		} else {
			ToastUtil.makeText(getActivity(), "取个名字吧~", Toast.LENGTH_SHORT).show();
		}
		
	}
	public final void onLoad() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of the data, so position 1 maps to dataList index 0.
		PlaylistData data = dataList.get(position - 1);
		// The stored user id must be a numeric string, or Integer.valueOf throws
		// NumberFormatException.
		int userId = Integer.valueOf(getArguments().getString("userId"));
		if (TSApplaction.currentUser.getId() == (userId)) {
			intent = new Intent(getActivity(),
					MyPlaylistActivity.class);
		} else {
			intent = new Intent(getActivity(),
					PlaylistActivity.class);
		}
		intent.putExtra("playlist_id", data.getPlaylist_id() + "");
		startActivityForResult(intent, UPDATE_PLAYLIST);
	}

	@Override
	public void onRefresh() {
		// Clears and redraws the list before requesting page 1, so the old rows are gone before
		// new ones arrive; this is skipped when no data has been set yet.
		if (dataList != null) {
			dataList.clear();
			listAdapter.notifyDataSetChanged();
		}
		currentPage = 1;
		initCreatPlaylist(currentPage, false);
	}

	@Override
	public void onLoadMore() {
		// After the first load-more, currentPage is 2.
		currentPage = currentPage + 1;
		initCreatPlaylist(currentPage, true);
	}
	/**
	 * Share results from the platform are ignored: complete, error and both cancel callbacks do
	 * nothing.
	 */
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		
	}
	@Override
	public void onCancel(Platform platform, int action) {
		
	}
	@Override
	public void onCancel() {
		
	}
	
}
