/*
 * Lists the current user's playlists so that one can be shared with a group. onCreate reads the
 * group from the intent, creates the FinalBitmap loader FB and requests "/users/playlists" with a
 * SharePlayListCallback that holds this activity. The fields are public, so code holding the
 * activity can reach them. Tapping a row opens ShareSongActivity with that playlist and the same
 * group.
 */
package com.ixlevo.tingshuo.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import net.tsz.afinal.FinalBitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NetworkClient;
import unnamed.PlaylistShareAdapter;
import unnamed.SharePlayListCallback;

/**
 * The user's playlists, to share one with the group in "group": a row's share button posts the
 * playlist, a tap on the row opens its songs to share one of them.
 */
public class SharePlayListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	public ListView listView;
	public List<PlaylistData> datas;
	public PlaylistShareAdapter adapter;
	public FinalBitmap FB;
	public Group group;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_playlist);
		group = (Group) getIntent().getSerializableExtra("group");
		FB = FinalBitmap.create(this);
		((TextView) findViewById(R.id.title_bar_name)).setText("分享音乐");
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("page", 1);
		// This is the only request made here, page 1 with last_id 0; this screen has no paging.
		params.put("last_id", 0);
		new NetworkClient(this).loadPlaylistData(1, "/users/playlists", params, new SharePlayListCallback(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_bar_back)
			finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ShareSongActivity.class);
		// datas must already be set before a row is tapped; position indexes it directly because
		// no header row is added to this list.
		intent.putExtra("playlist", datas.get(position));
		intent.putExtra("group", group);
		startActivity(intent);
	}
}
