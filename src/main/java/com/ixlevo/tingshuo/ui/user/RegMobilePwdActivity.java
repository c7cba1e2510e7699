/*
 * Second half of mobile sign-up: the user sets a password, which is posted twice to /users. The
 * mobile number and code go with it, taken from the "phoneNum" and "code" extras. The reply is
 * parsed as RegisterReturn and handled by RegMobileCallback.
 */
package com.ixlevo.tingshuo.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.RegisterReturn;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.RegMobileCallback;
import unnamed.ToastUtil;

/**
 * 手机注册 (1/3): the password for the mobile number of RegActivity ("phoneNum") and the code typed
 * there ("code"), which the server checks; registering goes on to the nickname.
 */
public class RegMobilePwdActivity extends BaseActivity implements OnClickListener {

	public EditText pwdEdt;
	public EditText repeatPwdEdt;

	private void initView() {
		TextView titleName = (TextView) findViewById(R.id.title_bar_name);
		titleName.setText("设置密码（1/3）");
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
		pwdEdt = (EditText) findViewById(R.id.password);
		repeatPwdEdt = (EditText) findViewById(R.id.repeat_pwd);
	}

	private void register() {
		String pwd = pwdEdt.getText().toString().trim();
		String repeatPwd = repeatPwdEdt.getText().toString().trim();
		// An empty password fails first, then a mismatch; each failure shows a toast and returns
		// before any request. Both fields are trimmed, so a password of spaces only counts as
		// empty.
		if (pwd.length() == 0) {
			ToastUtil.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!pwd.equals(repeatPwd)) {
			ToastUtil.makeText(this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// The number and code are read from the intent at submit time; if either extra is missing,
		// null goes into the map.
		params.put("mobile", getIntent().getStringExtra("phoneNum"));
		params.put("code", getIntent().getStringExtra("code"));
		params.put("password", pwd);
		params.put("password_confirmation", repeatPwd);
		ApiClient api = new ApiClient(this, true);
		// Uses the same /users endpoint as e-mail sign-up, with mobile in place of email.
		api.requestObject("http://203.0.113.10:8100", params, new RegMobileCallback(this),
				RegisterReturn.class, "/users", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.register_btn:
			register();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_mobile_input_pwd);
		initView();
	}
}
