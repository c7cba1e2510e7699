package com.ixlevo.tingshuo.ui.guid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;

import unnamed.GuidGroupPatesFinishListener;

/**
 * The guide laid over its screen on the first visit; a tap anywhere closes it.
 */
public class GuidGroupPatesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView. Android throws if a window feature is requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guid);
		((TextView) findViewById(R.id.guid_hint)).setText("点击右上角发布帖子，和群友分享音乐");
		// The root catches every tap, so touching anywhere dismisses this guide.
		findViewById(R.id.guid_root).setOnClickListener(new GuidGroupPatesFinishListener(this));
	}
}
