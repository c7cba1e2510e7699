/*
 * Collects a feedback message and optional contact text, then posts them to "/feedbacks" together
 * with the device model and the current user's id. FeedBackCallback gets this activity to handle
 * the reply. Nothing is sent while the message is empty.
 */
package com.ixlevo.tingshuo.ui.other;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.Device;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.FeedBackCallback;
import unnamed.StatusApiClient;
import unnamed.ToastUtil;

public class FeedBackActivity extends SwipeBackActivity implements View.OnClickListener {
	private View backBtn;
	private EditText edFeedBack, edContactInfo;
	private TextView title;
	private View btnSummit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		initView();
		setView();

	}

	private void initView() {
		backBtn = findViewById(R.id.title_bar_back);
		title = (TextView) findViewById(R.id.title_bar_name);
		edFeedBack = (EditText) findViewById(R.id.edit_feed_back);
		edContactInfo = (EditText) findViewById(R.id.edit_contact_info);
		btnSummit = findViewById(R.id.btn_feed_summit);
	}

	private void setView() {
		backBtn.setOnClickListener(this);
		btnSummit.setOnClickListener(this);
		title.setText("反馈");
	}

	private void summit() {
		// 获取手机型号
		// 将device转换为json
		String deviceMsg = new Gson().toJson(new Device(Build.MODEL));
		// Length is checked without trimming, so a message of only spaces is still sent.
		if (edFeedBack.getText().toString().length() != 0) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("message", edFeedBack.getText().toString());
			// TSApplaction.currentUser must be set before submitting.
			params.put("user_id", TSApplaction.currentUser.getId());
			// Contact may be empty; it is sent exactly as typed.
			params.put("contact", edContactInfo.getText().toString());
			params.put("device_msg", deviceMsg);
			new StatusApiClient(this).requestStatus(0, "/feedbacks", params,
				new FeedBackCallback(FeedBackActivity.this));
		} else {
			ToastUtil.makeText(FeedBackActivity.this, "请填写您的建议", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// These are two separate checks, and a click matches at most one of the two views.
		if (v == backBtn) {
			this.finish();
		}
		if (v == btnSummit) {
			summit();
		}
	}

}
