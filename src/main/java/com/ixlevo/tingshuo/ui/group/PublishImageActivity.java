/*
 * Previews the cropped picture from IMAGE_PATH. On the complete button it hands the upload to
 * FileUploadService with type "31", the group id and the trimmed text, then finishes at once
 * without waiting for the upload. No file path is put in the Intent.
 */
package com.ixlevo.tingshuo.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.service.FileUploadService;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import unnamed.BitmapDecoder;

/**
 * 发布图片: the picture just cropped (/sdcard/tingshuo_test.jpg) with a line of text, published to
 * the group "group_id" through the upload service (type 31).
 */
public class PublishImageActivity extends BaseActivity implements OnClickListener {

	/**
	 * A fixed path: the preview shows whatever file is there when onCreate runs.
	 */
	private static final String IMAGE_PATH = "/sdcard/tingshuo_test.jpg";

	private EditText contentEdt;
	private String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_image);
		// groupId is null when the extra is missing, and it is passed on to the service as is.
		groupId = getIntent().getStringExtra("group_id");
		TextView titleName = (TextView) findViewById(R.id.title_bar_name);
		titleName.setText("发布图片");
		ImageView image = (ImageView) findViewById(R.id.publish_image_preview);
		image.setImageBitmap(BitmapDecoder.loadBitmap(IMAGE_PATH));
		contentEdt = (EditText) findViewById(R.id.publish_image_content);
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
			Intent it = new Intent(this, FileUploadService.class);
			it.putExtra("type", "31");
			it.putExtra("group_id", groupId);
			// The text is trimmed, so "  hi " is sent as "hi", and an empty text is still sent.
			it.putExtra("content", contentEdt.getText().toString().trim());
			startService(it);
			finish();
			break;
		}
	}
}
