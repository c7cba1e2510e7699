/*
 * Second registration step: the user enters a nickname and picks a sex. The completion button
 * posts them, with the new account's user_id and password from the intent extras, to /reg_update.
 * The reply is parsed as RegisterReturn and handled by NickNameRegisterCallback. Changes in the
 * sex group go to NickNameCheckListener.
 */
package com.ixlevo.tingshuo.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.RegisterReturn;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.NickNameCheckListener;
import unnamed.NickNameRegisterCallback;
import unnamed.ToastUtil;

/**
 * 注册 (2/3): nickname and sex of the account just registered ("user_id", "password"); the server
 * checks the nickname. Music taste follows.
 */
public class NickNameActivity extends BaseActivity implements OnClickListener {

	public String userId;
	public String pwd;
	private EditText nickEdt;
	private RadioGroup sexGroup;

	private void initView() {
		TextView titleName = (TextView) findViewById(R.id.title_bar_name);
		titleName.setText("填写昵称（2/3）");
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.complete_btn).setOnClickListener(this);
		nickEdt = (EditText) findViewById(R.id.nick_name_edt);
		sexGroup = (RadioGroup) findViewById(R.id.nick_name_sex);
		sexGroup.setOnCheckedChangeListener(new NickNameCheckListener(this));
	}

	private void submit() {
		String nick = nickEdt.getText().toString().trim();
		// An empty or all-space nickname stops here with a toast and sends no request.
		if (nick.length() == 0) {
			ToastUtil.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", userId);
		params.put("password", pwd);
		params.put("update_type", "1");
		params.put("nick", nick);
		// Gender is "2" when the girl button is checked and "1" otherwise. That includes the case
		// where no button is checked, since getCheckedRadioButtonId then returns -1.
		params.put("gender", sexGroup.getCheckedRadioButtonId() == R.id.nick_name_girl ? "2" : "1");
		ApiClient apiClient = new ApiClient(this, true);
		// The request goes to the fixed host with /reg_update as its suffix; the last two
		// arguments, 3 and userId, are handed to ApiClient as given.
		apiClient.requestObjectWithSuffix("http://203.0.113.10:8100", params,
				new NickNameRegisterCallback(this), RegisterReturn.class, "/reg_update", 3, userId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.complete_btn:
			submit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nick_name);
		userId = getIntent().getStringExtra("user_id");
		pwd = getIntent().getStringExtra("password");
		initView();
	}
}
