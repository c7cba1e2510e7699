/*
 * Fragment form of the star feed screen, showing a star's feed in an XListView and acting on taps
 * inside rows. The one-argument constructor puts the star id in the arguments Bundle, and postData
 * reads it from there. postData asks "/feeds/star" for a page and hands the reply to
 * FeedFragmentCallback. onViewCreated, onLoadMore and onRefresh drive the shared currentPage.
 * onClick turns a tapped row child into an index for goAction.
 */
package com.ixlevo.tingshuo.ui.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.feeds.Feed;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.ui.tiket.ConcertDetailActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FeedListAdapter;
import unnamed.ApiClient;
import unnamed.FeedApiClient;
import unnamed.BaseFragment;
import unnamed.FeedFragmentCallback;
import unnamed.SongLoadFragmentCallback;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.PlayerManager;

/**
 *
 * 明星动态
 * StarHomeDynicFragment
 */
@SuppressLint("ValidFragment")
public class StarHomeDynicFragment extends BaseFragment implements
		View.OnClickListener, OnRefreshLoadMoreListener {
	private static final int TYPE_PLAYLIST = 1;
	private static final int TYPE_SONG = 2;
	private static final int TYPE_TIKET = 6;
	public FeedListAdapter adapter;
	public List<Feed> lists;
	public View view;
	public SongListDetails songListDeails;

	/**
	 * Set to this fragment by both constructors.
	 */
	public View.OnClickListener onClickListener;
	private int currentPage = 1;
	public XListView fallsView;
	public View importPanel_noData;
	public View importPanel_fail;

	/**
	 * The no-arg constructor sets no arguments, so postData needs a "userId" argument supplied
	 * some other way before the view is created.
	 */
	public StarHomeDynicFragment() {
		onClickListener = this;
	}

	public StarHomeDynicFragment(String userId) {
		Bundle args = new Bundle();
		args.putString("userId", userId);
		setArguments(args);
		onClickListener = this;
	}

	public final void onLoad() {
		fallsView.stopRefresh();
		fallsView.stopLoadMore();
	}

	private void postData(int page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("star_id", getArguments().getString("userId"));
		params.put("page", page);
		params.put("last_id", "");
		FeedApiClient apiClient = new FeedApiClient(getActivity());
		apiClient.requestFeedSummaries(1, "/feeds/star", params,
				new FeedFragmentCallback(this));
	}

	public void goAction(int position) {

		// position indexes the adapter's data directly, with no header offset, since it is read
		// from the row's posation text.
		switch (adapter.getDataList().get(position).getObj_type()) {

		case TYPE_PLAYLIST:// 1.专辑
			String playlist_id = String.valueOf(adapter.getDataList().get(position)
					.getPlaylist_data().getPlaylist_id());
			Intent intent = new Intent(getActivity(), PlaylistActivity.class);
			intent.putExtra("playlist_id", playlist_id);
			getActivity().startActivity(intent);
			break;
		case TYPE_SONG:// 2.单曲
			final Music song_data = adapter.getDataList().get(position).getSong_data();
			// When the song_id matches the player's current music, no request is made: state 2
			// calls pause, state 1 calls play, other states do nothing, and the rows are redrawn.
			if (adapter.getDataList().get(position).getSong_data().getSong_id()
					.equals(PlayerManager.getInstance().getCurrentMusic().getSong_id())) {
				if (PlayerManager.getInstance().getPlayState() == 2) {
					MainActivity.mPlayersService.pause();
				} else if (PlayerManager.getInstance().getPlayState() == 1) {
					MainActivity.mPlayersService.play();

				}
				adapter.notifyDataSetChanged();
				return;
			}

			loadData(song_data);
			break;

		case TYPE_TIKET:// 6.演唱会
			String ticket_id = String.valueOf(adapter.getDataList().get(position)
					.getTicket_data().getTicket_id());
			// The fragment must be attached here, since each branch launches through the host
			// activity from getActivity().
			Intent intentdetial = new Intent(getActivity(),
					ConcertDetailActivity.class);
			intentdetial.putExtra("ticket_id", ticket_id);
			getActivity().startActivity(intentdetial);
			getActivity().overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		default:
			break;
		}
	}

	public void loadData(final Music song) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		ApiClient client = new ApiClient(getActivity(), false);
		String url = "http://203.0.113.10:8100";
		String path = "/playlists";
		// The playlist id is appended to "/playlists" as a suffix; a null id becomes the text
		// "null".
		String id = song.getPlaylist_id();
		client.requestObjectWithSuffix(url, params,
				new SongLoadFragmentCallback(this, song), SongListDetails.class,
				path, 1, id + "");
	}

	@Override
	public void onClick(View v) {
		// There is no back case here; every view except the retry panel is taken as a row child.
		switch (v.getId()) {
		case R.id.panel_import:
			v.setVisibility(View.INVISIBLE);
			this.onRefresh();
			break;
		default:

			// The row's posation text must parse as an int: "4" gives goAction(4), and other text
			// makes Integer.valueOf throw NumberFormatException.
			View row = (View) v.getParent();
			TextView positionText = (TextView) row.findViewById(R.id.posation);
			String position = positionText.getText().toString().trim();
			goAction(Integer.valueOf(position));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout_ attributes on the root are ignored.
		view = inflater.inflate(R.layout.fragment_starhome_dynic, null);
		return view;
	}

	@Override
	public void onLoadMore() {
		currentPage++;
		postData(currentPage);
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		if (lists != null) {
			lists.clear();
		}
		postData(currentPage);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		fallsView = (XListView) view.findViewById(R.id.fallsView);
		// 设置可以下啦
		fallsView.setPullRefreshEnable(true);
		fallsView.setOnRefreshLoadMoreListener(this);
		// The literal 1 equals currentPage's starting value, so this requests the first page.
		postData(1);
	}
}
