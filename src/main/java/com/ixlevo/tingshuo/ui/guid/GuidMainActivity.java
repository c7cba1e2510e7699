package com.ixlevo.tingshuo.ui.guid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;

import unnamed.GuidMainFinishListener;

/**
 * The guide laid over its screen on the first visit; a tap anywhere closes it.
 */
public class GuidMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView. Asking for a window feature after the content exists
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guid);
		((TextView) findViewById(R.id.guid_hint)).setText("点击底部的按钮切换首页、地图、消息和我的");
		// Set on the root, so a tap anywhere on the screen ends the guide.
		findViewById(R.id.guid_root).setOnClickListener(new GuidMainFinishListener(this));
	}
}
