/*
 * Posts a text topic (type 1) with an optional title to the group whose id comes in the "group_id"
 * extra. onCreate keeps that id and wires the back and complete buttons. On complete the content
 * is trimmed and checked first. Only non-empty content is packed with the user, group and title
 * into a map and sent to "/topics", with PublishThemeCallback handling the reply.
 */
package com.ixlevo.tingshuo.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.GroupApiClient;
import unnamed.PublishThemeCallback;
import unnamed.ToastUtil;

/**
 * 发话题: a title and a text, posted to the group "group_id" (a topic, type 1).
 */
public class PublishThemeActivity extends BaseActivity implements View.OnClickListener {
	private EditText titleEdt;
	private EditText contentEdt;
	private String groupId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_theme);
		groupId = getIntent().getStringExtra("group_id");
		((TextView) findViewById(R.id.title_bar_name)).setText("发话题");
		titleEdt = (EditText) findViewById(R.id.publish_theme_title);
		contentEdt = (EditText) findViewById(R.id.publish_theme_content);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.complete_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.complete_btn:
			String content = contentEdt.getText().toString().trim();
			// Trimming comes first, so a content of only spaces counts as length 0: the hint
			// shows, and break leaves the switch without sending anything.
			if (content.length() == 0) {
				ToastUtil.makeText(this, "写点东西吧~", Toast.LENGTH_SHORT).show();
				break;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("user_id", TSApplaction.currentUser.getId());
			params.put("group_id", groupId);
			params.put("type", 1);
			// The title is trimmed but not checked, so a topic may go out with an empty title.
			params.put("title", titleEdt.getText().toString().trim());
			params.put("content", content);
			new GroupApiClient(this, true).requestTopicPublish(0, "/topics", params, new PublishThemeCallback(this));
			break;
		default:
			break;
		}
	}
}
