/*
 * Screen that requests a profile record for the userId from the intent, with id_type 2, and passes
 * this activity to a StarRecordCallback. When attached to its window it anchors that window to the
 * bottom of the screen at full display width, and the close view finishes it.
 */
package com.ixlevo.tingshuo.ui.user.userhome;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.StarRecordCallback;
import unnamed.UserCenterApi;

public class StarRecordActivity extends BaseActivity {
	@ViewInject(id = R.id.headicon)
	public ImageView headicon;
	@ViewInject(id = R.id.star_name)
	public TextView starName;
	@ViewInject(id = R.id.star_signs)
	TextView starSigns;
	@ViewInject(id = R.id.star_detils)
	public TextView starDetils;

	@ViewInject(click = "onClick", id = R.id.close)
	View close;
	@ViewInject(id = R.id.star_other_name)
	public TextView starOtherName;
	@ViewInject(id = R.id.star_hometome)
	public TextView starHometown;

	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_record);
		userId = getIntent().getStringExtra("userId");
		loadData();
	}

	private void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		// id_type is sent as the integer 2, and the id from the intent forms the "/singers/" path.
		params.put("id_type", 2);
		new UserCenterApi(this).requestSinger(1,
				"/singers/" + userId, params,
				new StarRecordCallback(this));
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		View decorView = getWindow().getDecorView();
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = (WindowManager.LayoutParams) decorView
				.getLayoutParams();
		// Gravity BOTTOM with zero offsets pins the window to the bottom edge, and the width is
		// set to the display's full width; the updated parameters take effect only through
		// updateViewLayout.
		p.gravity = Gravity.BOTTOM;
		p.x = 0;
		p.y = 0;
		p.width = d.getWidth();
		p.height = p.height;
		getWindowManager().updateViewLayout(decorView, p);
	}
}
