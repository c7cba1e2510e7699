/*
 * Shows the friends' feed from "/feeds/friends" in a list with pull-to-refresh and load-more, and
 * acts on a tapped item according to its type. Initial and manual loads show a loading dialog,
 * while pull gestures load silently; onLoad dismisses the dialog and stops both list indicators. A
 * tapped item is found from the number in a "posation" TextView beside the clicked view. Playlists
 * and tickets open their detail activities. A song toggles playback through MainActivity's service
 * if it is the current track; otherwise its playlist details are requested.
 */
package com.ixlevo.tingshuo.ui.main.fragmentone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.ui.tiket.ConcertDetailActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalActivity;

import unnamed.FeedAdapter;
import unnamed.ApiClient;
import unnamed.FeedApiClient;
import unnamed.BaseFragment;
import unnamed.FeedsListener;
import unnamed.SongLoadListener;
import unnamed.MusicNotification;
import unnamed.LoadingDialog;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.PlayerManager;

@SuppressLint("ValidFragment")
public class MainChildFragmentDynic extends BaseFragment implements
		View.OnClickListener, OnRefreshLoadMoreListener {

	private static final String SONG_LIST = "song_list_details";

	private static final String SHAREDPREFERENCES_NAME = "song_list";

	public XListView listView;

	public View view;

	public View importPanel_fail;

	/**
	 * Last requested page: onRefresh resets it to 1 and onLoadMore increments it first, e.g. 1,
	 * then 2, then 3 over two load-mores.
	 */
	public int pageNext = 1;

	public View long_string;

	public View importPanel_noData;

	public FeedAdapter adapter;

	private Intent intent;

	public SongListDetails songListDeails;

	/**
	 * Compared with each feed's obj_type in goAction; a type matching none of these constants does
	 * nothing.
	 */
	private static final int TYPE_PLAYLIST = 1;

	private static final int TYPE_SONG = 2;

	private static final int TYPE_TIKET = 6;

	/**
	 * Defaults to true, so the no-argument constructor loads on view creation. onRefesh loads only
	 * while it is false and onFragmentRefresh only while it is true, and each flips it.
	 */
	private boolean refresh = true;

	private Context context;

	private LoadingDialog progressDialog;

	public MainChildFragmentDynic(Context context, boolean refresh) {
		this.context = context;
		this.refresh = refresh;
	}

	public MainChildFragmentDynic() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_main_three_child_dynic, null);
		FinalActivity.initInjectedView(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progressDialog = new LoadingDialog(getActivity(),
				R.style.Translucent_NoTitle, "加载中...");
		listView = (XListView) view.findViewById(R.id.listView);
		long_string = view.findViewById(R.id.long_string);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		if (refresh) {
			postData(false, false, 1);
		}
	}

	@Override
	public void onRefresh() {
		pageNext = 1;
		// Silent, so no dialog appears during pull-to-refresh; page 1 restarts the feed.
		postData(false, true, 1);
	}

	@Override
	public void onLoadMore() {
		pageNext += 1;
		postData(true, true, pageNext);
	}

	public void onRefesh() {
		if (!refresh) {
			postData(false, false, 1);
			refresh = true;
		}
	}

	public void onFragmentRefresh() {
		if (refresh) {
			postData(false, false, 1);
			// Clearing the flag means a repeated onFragmentRefresh does nothing, while the next
			// onRefesh loads again.
			refresh = false;
		}
	}

	public final void onLoad() {
		progressDialog.dismiss();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private void postData(boolean isLoadMore, boolean silent, int page) {
		if (!silent) {
			progressDialog.show();
		}
		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("user_id", TSApplaction.currentUser.getId());
		postMap.put("page", page);
		// last_id is always empty, so the page number alone selects which part of the feed comes
		// back.
		postMap.put("last_id", "");
		new FeedApiClient(getActivity()).requestFeeds(1,
				"/feeds/friends", postMap, new FeedsListener(
						MainChildFragmentDynic.this, isLoadMore));
	}

	public void goAction(int position) {
		// position indexes adapter.feeds directly; onClick supplies it from the row's posation
		// text.
		final int itemViewType = adapter.feeds.get(position).getObj_type();
		switch (itemViewType) {
		case TYPE_PLAYLIST:
			String play_id = String.valueOf(adapter.feeds.get(position)
					.getPlaylist_data().getPlaylist_id());
			intent = new Intent(getActivity(), PlaylistActivity.class);
			intent.putExtra("playlist_id", play_id);
			getActivity().startActivity(intent);
			break;
		case TYPE_SONG:
			Music song = adapter.feeds.get(position).getSong_data();
			// Only a song whose id matches the player's current music toggles playback; any other
			// song starts a playlist details request.
			if (adapter.feeds.get(position).getSong_data().getSong_id()
					.equals(PlayerManager.getInstance().getCurrentMusic().getSong_id())) {
				// 2: playing, 1: paused
				if (PlayerManager.getInstance().getPlayState() == 2) {
					MainActivity.mPlayersService.pause();
					// After pausing, a MusicNotification is built for the player service and
					// shown; resuming play does not do this.
					new MusicNotification(getActivity(),MainActivity.mPlayersService).show();
				} else if (PlayerManager.getInstance().getPlayState() == 1) {
					MainActivity.mPlayersService.play();
				}
			} else {
				// SongLoadListener receives both this fragment and the tapped song along with the
				// playlist details.
				loadData(song);
			}
			break;
		case TYPE_TIKET:
			String ticket_id = String.valueOf(adapter.feeds.get(position)
					.getTicket_data().getTicket_id());
			intent = new Intent(getActivity(), ConcertDetailActivity.class);
			intent.putExtra("ticket_id", ticket_id);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		}
	}

	public void loadData(Music song) {
		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("user_id", TSApplaction.currentUser.getId());
		new ApiClient(getActivity(), false).requestObjectWithSuffix(
				"http://203.0.113.10:8100", postMap, new SongLoadListener(this,song),
				SongListDetails.class, "/playlists", 1,
				song.getPlaylist_id());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.panel_import:
			// The panel hides itself and reloads page 1 silently through onRefresh.
			v.setVisibility(View.INVISIBLE);
			onRefresh();
			break;

		default:
			 // Any other clicked view must sit in a parent that also holds the posation TextView;
			 // its trimmed text is parsed as the feed index, e.g. "3" selects
			 // adapter.feeds.get(3).
			 goAction(Integer.valueOf(((TextView)((View)v.getParent()).findViewById(R.id.posation)).getText().toString().trim()));
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
