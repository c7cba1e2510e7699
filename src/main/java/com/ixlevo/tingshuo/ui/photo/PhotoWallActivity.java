/*
 * Loads another user's photo wall from the server and shows it in a grid; tapping a cell opens
 * PhotoLookActivity on the whole list at that position. The user id comes from the "userId" extra
 * and is sent as user_id. listWall is filled by the request's success callback, then shared by the
 * grid's adapter and the tap handler.
 */
package com.ixlevo.tingshuo.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.center.UserWall;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PhotoWallAdapter;
import unnamed.ResultCallback;
import unnamed.ToastUtil;
import unnamed.UserCenterApi;

/**
 * Another user's photo wall ("userId"); a tapped photo opens full size.
 */
public class PhotoWallActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	public GridView gridView;
	public List<UserWall> listWall;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photowall);
		userId = getIntent().getStringExtra("userId");
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_name)).setText("照片墙");
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		loadData();
	}

	private void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", userId);
		// Asks for the first page from the start (last_id 0, page 1); this screen never fetches a
		// later page.
		params.put("last_id", 0);
		params.put("page", 1);
		new UserCenterApi(this).requestUserWall(1, "/photos_wall", params, new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				listWall = (List<UserWall>) result;
				gridView.setAdapter(new PhotoWallAdapter(PhotoWallActivity.this, listWall));
			}

			@Override
			public void onFailure(String message) {
				ToastUtil.makeText(PhotoWallActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PhotoLookActivity.class);
		Bundle bundle = new Bundle();
		// The whole list goes with the tapped index, so the viewer can page from that photo
		// through the rest; tapping the third cell sends current 2.
		bundle.putSerializable("photos", (Serializable) listWall);
		bundle.putInt("current", position);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		}
	}
}
