/*
 * Shows the songs of the playlist passed in, loaded page by page from "/playlists/songs". A tapped
 * song goes on to PublishMusicActivity with type "song", the playlist and the group. loadData only
 * sends the request; ShareSongCallback, which holds this activity, receives the Songlists reply,
 * and songList, the adapter and the list view are public. page tracks the last page asked for:
 * refresh resets it to 1 and clears songList, and load-more increments it before asking.
 */
package com.ixlevo.tingshuo.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.model.playlist.Songlists;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;
import com.music.core.bean.Music;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.GroupMusicAdapter;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ShareSongCallback;

/**
 * The songs of one playlist ("playlist"), page by page; a tapped song is shared with the group in
 * "group".
 */
public class ShareSongActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {
	public XListView listView;
	public ArrayList<Music> songList;
	public GroupMusicAdapter adapter;
	private PlaylistData playlist;
	private Group group;
	/**
	 * Starts at 1, which matches the loadData(1) call in onCreate.
	 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_song);
		playlist = (PlaylistData) getIntent().getSerializableExtra("playlist");
		group = (Group) getIntent().getSerializableExtra("group");
		((TextView) findViewById(R.id.title_bar_name)).setText(playlist.getTitle());
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		listView.setOnItemClickListener(this);
		loadData(1);
	}

	private void loadData(int page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("playlist_id", playlist.getPlaylist_id());
		params.put("page", page);
		// Each call builds a new client; the reply is parsed as Songlists from the
		// "/playlists/songs" path.
		new ApiClient(this, false).requestObject("http://203.0.113.10:8100", params, new ShareSongCallback(this),
				Songlists.class, "/playlists/songs", 1);
	}

	/**
	 * Ends both the pull-to-refresh and the load-more indicators; nothing in this class calls it,
	 * so it is public for code holding the activity.
	 */
	public final void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		page = 1;
		// Clearing songList means taps are ignored by the guard in onItemClick until a reply sets
		// the list again.
		songList = null;
		loadData(page);
	}

	@Override
	public void onLoadMore() {
		// Pre-increment: from page 1 this requests page 2 and leaves page at 2.
		loadData(++page);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_bar_back)
			finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list's pull header is row 0
		if (songList == null || position < 1 || position > songList.size())
			return;
		// Example: tapping position 3 shares songList.get(2); position 0, the header, and any
		// position past the last song return early above.
		Intent intent = new Intent(this, PublishMusicActivity.class);
		intent.putExtra("type", "song");
		intent.putExtra("music", songList.get(position - 1));
		intent.putExtra("playlist", playlist);
		intent.putExtra("group", group);
		startActivity(intent);
	}
}
