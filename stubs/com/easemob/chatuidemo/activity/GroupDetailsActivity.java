// Stand-in for the EaseMob chat demo's GroupDetailsActivity: the group details screen (shows the group id
// given as the extra "groupId"); the open instance is kept in a so that group events can close it.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GroupDetailsActivity extends Activity {
	/** The open group details screen, or null. */
	public static GroupDetailsActivity a;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a = this;
		TextView text = new TextView(this);
		text.setPadding(24, 24, 24, 24);
		text.setText(getIntent().getStringExtra("groupId"));
		setContentView(text);
	}

	@Override
	protected void onDestroy() {
		if (a == this)
			a = null;
		super.onDestroy();
	}
}
