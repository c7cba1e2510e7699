/*
 * Edits one line of text for the caller; the action decides only the title. The completion button
 * returns the trimmed text as "data" with RESULT_OK. Back finishes without setting a result, so
 * the caller gets RESULT_CANCELED.
 */
package com.ixlevo.tingshuo.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

/**
 * 个性签名: edits one line of the profile, the signature or, started with the action
 * com.yitin.setNick, the nickname. The text goes back as the result's "data".
 */
public class SelfdomSignActivity extends BaseActivity implements OnClickListener {

	private EditText contentEdt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selfdom_sign);
		boolean nick = "com.yitin.setNick".equals(getIntent().getAction());
		TextView titleTxt = (TextView) findViewById(R.id.title_bar_name);
		titleTxt.setText(nick ? "修改昵称" : "个性签名");
		contentEdt = (EditText) findViewById(R.id.selfdom_sign_content);
		String txt = getIntent().getStringExtra("txt");
		if (txt != null) {
			contentEdt.setText(txt);
			// Puts the cursor after the last character so typing continues the text; for "hi" the
			// cursor lands at 2.
			contentEdt.setSelection(txt.length());
		}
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
			Intent data = new Intent();
			data.putExtra("data", contentEdt.getText().toString().trim());
			setResult(RESULT_OK, data);
			finish();
			break;
		}
	}
}
