/*
 * Lists, in a grid, the gifts the signed-in user has received. It uses the same "/gifts/user"
 * request as the received-gifts page, but puts the current user's id in both "show_user_id" and
 * "user_id". initView runs before loadData, so gridView and its MyGiftItemClickListener are set
 * before the request starts. GiftListCallback, given this activity, handles the reply.
 */
package com.ixlevo.tingshuo.ui.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.gift.UserGifts;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.MyGiftItemClickListener;
import unnamed.GiftListCallback;

/**
 * 我的礼物
 */
public class MyGiftActivity extends SwipeBackActivity implements View.OnClickListener{

	public GridView gridView;
	public View importPanel_noData;
	public View importPanel_fail;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygift);
		initView();
		loadData();
	}

	private void initView() {
		// 返回按钮
		View back = findViewById(R.id.title_bar_back);
		TextView title = (TextView) findViewById(R.id.title_bar_name);
		back.setOnClickListener(this);
		title.setText("我的礼物");
		
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new MyGiftItemClickListener(this));
	}

	private void loadData(){
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("show_user_id", TSApplaction.currentUser.getId());
		parameters.put("user_id", TSApplaction.currentUser.getId());
		new ApiClient(this, true).requestObject("http://203.0.113.10:8100", parameters, new GiftListCallback(this), UserGifts.class, "/gifts/user", 1);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title-bar back button closes the screen; other ids are ignored.
		case R.id.title_bar_back:
			finish();
			break;
		default:
			break;
		}

	}
}
