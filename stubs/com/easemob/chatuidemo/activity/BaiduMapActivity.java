// Stand-in for the EaseMob chat demo's BaiduMapActivity: shows a place given as the extras "latitude",
// "longitude" and "address" (as text; no map renderer here).
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class BaiduMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		double latitude = getIntent().getDoubleExtra("latitude", 0);
		double longitude = getIntent().getDoubleExtra("longitude", 0);
		String address = getIntent().getStringExtra("address");
		TextView text = new TextView(this);
		text.setPadding(24, 24, 24, 24);
		text.setText((address == null ? "" : address + "\n") + latitude + ", " + longitude);
		setContentView(text);
	}
}
