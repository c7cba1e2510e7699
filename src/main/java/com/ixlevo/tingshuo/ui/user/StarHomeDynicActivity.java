/*
 * Shows a star's feed in an XListView and acts on taps inside its rows. postData asks
 * "/feeds/star" for one page through FeedApiClient and hands the reply to StarHomeDynicCallback.
 * onCreate, onLoadMore and onRefresh all call postData and share currentPage. onClick turns a
 * tapped row child into a data index for goAction, which opens a playlist or concert screen,
 * toggles the player for the current song, or fetches another song's playlist through loadData.
 */
package com.ixlevo.tingshuo.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.feeds.Feed;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.ui.tiket.ConcertDetailActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.FeedListAdapter;
import unnamed.ApiClient;
import unnamed.FeedApiClient;
import unnamed.StarHomeDynicCallback;
import unnamed.SongListCallback;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.PlayerManager;

/**
 * 明星动态
 * StarHomeDynicActivity
 */
@SuppressLint("ValidFragment")
public class StarHomeDynicActivity extends BaseActivity implements
		View.OnClickListener, OnRefreshLoadMoreListener {
	private static final int TYPE_PLAYLIST = 1;
	@ViewInject(id = R.id.title_bar_name)
	TextView titleBarName;
	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	View back;

	private static final int TYPE_SONG = 2;
	private static final int TYPE_TIKET = 6;
	public FeedListAdapter adapter;
	public List<Feed> lists;
	public SongListDetails songListDeails;

	/**
	 * Page of the latest request: onRefresh resets it to 1, and onLoadMore advances it before
	 * requesting.
	 */
	private int currentPage = 1;
	private String userId;
	@ViewInject(id = R.id.listView)
	public XListView listView;
	public View importPanel_noData;
	public View importPanel_fail;

	/**
	 * Stops both list indicators, so one call ends either a refresh or a load-more.
	 */
	public final void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private void postData(int page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("star_id", userId);
		params.put("page", page);
		params.put("last_id", "");
		FeedApiClient apiClient = new FeedApiClient(this);
		apiClient.requestFeedSummaries(1, "/feeds/star", params,
				new StarHomeDynicCallback(this));
	}

	public void goAction(int position) {

		// position indexes the adapter's data directly, with no header offset, because it comes
		// from the row's posation text and not from the list view.
		switch (adapter.getDataList().get(position).getObj_type()) {

		case TYPE_PLAYLIST:// 1.专辑

			String playlist_id = String.valueOf(adapter.getDataList().get(position)
					.getPlaylist_data().getPlaylist_id());
			Intent intent = new Intent(this, PlaylistActivity.class);
			intent.putExtra("playlist_id", playlist_id);
			startActivity(intent);
			break;
		case TYPE_SONG:// 2.单曲
			final Music song_data = adapter.getDataList().get(position).getSong_data();
			// If the tapped song's song_id matches the player's current music, no request is made:
			// state 2 calls pause, state 1 calls play, other states do nothing, and the rows are
			// redrawn.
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
			Intent intentdetial = new Intent(this, ConcertDetailActivity.class);
			intentdetial.putExtra("ticket_id", ticket_id);
			startActivity(intentdetial);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		default:
			break;
		}
	}

	public void loadData(final Music song) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		ApiClient client = new ApiClient(this, false);
		String url = "http://203.0.113.10:8100";
		String path = "/playlists";
		// The song's playlist id becomes the suffix of the "/playlists" path; a null id turns into
		// the text "null".
		String id = song.getPlaylist_id();
		client.requestObjectWithSuffix(url, params, new SongListCallback(this,
				song), SongListDetails.class, path, 1, id + "");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;

		case R.id.panel_import:
			v.setVisibility(View.INVISIBLE);
			this.onRefresh();
			break;
		default:

			// Any other view is taken as a child of a row whose parent holds a posation TextView.
			// Its trimmed text must be an int: "3" gives goAction(3), and other text makes
			// Integer.valueOf throw NumberFormatException.
			View row = (View) v.getParent();
			TextView positionText = (TextView) row.findViewById(R.id.posation);
			String position = positionText.getText().toString().trim();
			goAction(Integer.valueOf(position));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_starhome_dynic);
		// Read before postData, which sends it as star_id.
		userId = getIntent().getStringExtra("userId");
		titleBarName.setText("我的动态");
		// 下拉刷新按钮
		listView.setPullRefreshEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		postData(currentPage);
	}

	@Override
	public void onLoadMore() {
		// The counter moves before the request, and nothing here moves it back on failure.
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

}
