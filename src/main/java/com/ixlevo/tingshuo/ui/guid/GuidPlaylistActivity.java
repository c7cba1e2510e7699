package com.ixlevo.tingshuo.ui.guid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;

import unnamed.GuidPlaylistFinishListener;

/**
 * The guide laid over its screen on the first visit; a tap anywhere closes it.
 */
public class GuidPlaylistActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView because a window feature requested afterwards makes Android
		// throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guid);
		((TextView) findViewById(R.id.guid_hint)).setText("左右滑动查看歌单的歌曲、动态和评论");
		// The root takes the click, so any tap on the overlay closes it.
		findViewById(R.id.guid_root).setOnClickListener(new GuidPlaylistFinishListener(this));
	}
}
