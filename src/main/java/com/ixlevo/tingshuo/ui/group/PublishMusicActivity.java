/*
 * Builds a group post of type 3 that shares a playlist, or one of its songs when the "type" extra
 * is "song", together with the user's text. onCreate reads the group, the playlist and the
 * optional song from the intent, then labels what is being shared. The complete button packs the
 * user, the group, the playlist fields and, when a song was given, the song fields into one map.
 * It sends that map to "/topics" with a PublishMusicCallback that holds this activity. The back
 * button only finishes the screen.
 */
package com.ixlevo.tingshuo.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.music.core.bean.Music;

import java.util.HashMap;
import java.util.Map;

import unnamed.GroupApiClient;
import unnamed.PublishMusicCallback;

/**
 * 分享音乐: posts a playlist ("type" "playlist") or one of its songs ("type" "song", the song in
 * "music") with a line of text to the group in "group" (type 3).
 */
public class PublishMusicActivity extends BaseActivity implements View.OnClickListener {
	private EditText contentEdt;
	private Group group;
	private PlaylistData playlist;
	private Music music;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_music);
		group = (Group) getIntent().getSerializableExtra("group");
		playlist = (PlaylistData) getIntent().getSerializableExtra("playlist");
		// music stays null unless type is exactly "song", and a "music" extra that arrives with
		// any other type is ignored; that null then picks the playlist label below and leaves the
		// song fields out of the request.
		if ("song".equals(getIntent().getStringExtra("type")))
			music = (Music) getIntent().getSerializableExtra("music");
		((TextView) findViewById(R.id.title_bar_name)).setText("分享音乐");
		((TextView) findViewById(R.id.publish_music_name)).setText(music != null
				? "歌曲：" + music.getTitle() + " - " + music.getSinger_names() : "歌单：" + playlist.getTitle());
		contentEdt = (EditText) findViewById(R.id.publish_music_content);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.complete_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.complete_btn:
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("user_id", TSApplaction.currentUser.getId());
			params.put("group_id", group.getGroup_id());
			params.put("type", 3);
			// The title is always sent empty; only the content comes from the user here.
			params.put("title", "");
			params.put("content", contentEdt.getText().toString().trim());
			params.put("playlist_id", playlist.getPlaylist_id());
			params.put("playlist_title", playlist.getTitle());
			params.put("playlist_cover", playlist.getCover_small());
			// Song fields are added only when sharing a song, so a playlist share sends the three
			// playlist fields alone.
			if (music != null) {
				params.put("song_id", music.getSong_id());
				params.put("song_title", music.getTitle());
				params.put("singer_names", music.getSinger_names());
			}
			// Each tap builds a new client and sends the map; what happens after the reply is left
			// to PublishMusicCallback, which holds this activity.
			new GroupApiClient(this, true).requestTopicPublish(0, "/topics", params, new PublishMusicCallback(this));
			break;
		default:
			break;
		}
	}
}
