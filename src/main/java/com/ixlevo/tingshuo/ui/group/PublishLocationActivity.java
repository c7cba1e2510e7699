/*
 * Shows the picked place as one line. On the complete button it posts the place with the user's
 * text to the group as a type-4 topic through GroupApiClient. The place fields and point go into
 * the request as they are, and PublishLocationCallback gets the reply; this screen does not finish
 * itself on submit.
 */
package com.ixlevo.tingshuo.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.other.Loaction;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.GroupApiClient;
import unnamed.PublishLocationCallback;

/**
 * 分享位置: the place chosen on the place list ("loaction") with a line of text, posted to the
 * group "group_id" (type 4).
 */
public class PublishLocationActivity extends BaseActivity implements View.OnClickListener {
	private EditText contentEdt;
	private String groupId;
	private Loaction loaction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_location);
		groupId = getIntent().getStringExtra("group_id");
		// loaction must be in the Intent, because its fields are read right away.
		loaction = (Loaction) getIntent().getSerializableExtra("loaction");
		((TextView) findViewById(R.id.title_bar_name)).setText("分享位置");
		((TextView) findViewById(R.id.publish_location_place)).setText(loaction.getProvince() + loaction.getCity()
				+ loaction.getDistrict() + loaction.getStreet() + " " + loaction.getDiscribe());
		contentEdt = (EditText) findViewById(R.id.publish_location_content);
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
			Map<String, Object> params = new HashMap<String, Object>();
			// currentUser must be set, because its id is sent as the poster.
			params.put("user_id", TSApplaction.currentUser.getId());
			params.put("group_id", groupId);
			params.put("type", 4);
			params.put("title", "");
			// The text is trimmed and may be empty; nothing here stops an empty post.
			params.put("content", contentEdt.getText().toString().trim());
			params.put("province", loaction.getProvince());
			params.put("city", loaction.getCity());
			params.put("district", loaction.getDistrict());
			params.put("street", loaction.getStreet());
			params.put("description", loaction.getDiscribe());
			// pointX goes as map_lat and pointY as map_lng, both as floats.
			params.put("map_lat", loaction.getPointX());
			params.put("map_lng", loaction.getPointY());
			new GroupApiClient(this, true).requestTopicPublish(0, "/topics", params, new PublishLocationCallback(this));
			break;
		default:
			break;
		}
	}
}
