package com.ixlevo.tingshuo.ui.guid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;

import unnamed.GuidPlaylistMenuFinishListener;

/**
 * The guide laid over its screen on the first visit; a tap anywhere closes it.
 */
public class GuidPlaylistMenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed ahead of setContentView. Requesting the feature later throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guid);
		((TextView) findViewById(R.id.guid_hint)).setText("点击菜单可以收藏、分享和编辑歌单");
		// Listening on the root lets a tap anywhere close the guide.
		findViewById(R.id.guid_root).setOnClickListener(new GuidPlaylistMenuFinishListener(this));
	}
}
