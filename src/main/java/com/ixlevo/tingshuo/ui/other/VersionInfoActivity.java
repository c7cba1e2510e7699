/*
 * Shows the installed version name, taken from TSApplaction, under a fixed title. The back button
 * in the title bar is the only view given a click listener, so onClick closes the screen.
 */
package com.ixlevo.tingshuo.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

/**
 * 版本信息: the version of the app installed.
 */
public class VersionInfoActivity extends SwipeBackActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version_info);
		((TextView) findViewById(R.id.title_bar_name)).setText("版本信息");
		((TextView) findViewById(R.id.version_info_name)).setText("当前版本 " + TSApplaction.getVersionName());
		findViewById(R.id.title_bar_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
