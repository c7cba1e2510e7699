/*
 * Sets a new password for a forgotten one. The Captcha from the "captcha" extra decides whether
 * the account is sent as a mobile number or as an e-mail address. The "code" extra carries the
 * code typed on the first step. Both password fields are posted with them to /resets, and
 * ResetPasswordCallback handles the reply.
 */
package com.ixlevo.tingshuo.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResetPasswordCallback;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * 重设密码: the second step of a forgotten password, with the code typed on the first ("code"),
 * which the server checks.
 */
public class ResetPasswordActivity extends BaseActivity implements OnClickListener {

	private EditText pwdEdt;
	private EditText repeatPwdEdt;
	private Captcha captcha;

	private void initView() {
		TextView titleTxt = (TextView) findViewById(R.id.title_bar_name);
		titleTxt.setText("重设密码");
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.complete_btn).setOnClickListener(this);
		pwdEdt = (EditText) findViewById(R.id.password);
		repeatPwdEdt = (EditText) findViewById(R.id.repeat_pwd);
	}

	private void resetPassword() {
		String pwd = pwdEdt.getText().toString().trim();
		String repeatPwd = repeatPwdEdt.getText().toString().trim();
		// Uses the same rules as sign-up: trimmed, not empty, and both fields equal.
		if (pwd.length() == 0) {
			ToastUtil.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!pwd.equals(repeatPwd)) {
			ToastUtil.makeText(this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// A non-empty mobile wins; otherwise the e-mail is sent, even if it is null. For example,
		// a captcha whose mobile is "" sends only email. captcha must be non-null here, because it
		// is used without a check.
		if (captcha.getMobile() != null && captcha.getMobile().length() != 0) {
			params.put("mobile", captcha.getMobile());
		} else {
			params.put("email", captcha.getEmail());
		}
		params.put("code", getIntent().getStringExtra("code"));
		params.put("password", pwd);
		params.put("password_confirmation", repeatPwd);
		UserApi api = new UserApi(this, false);
		api.requestReset(0, "/resets", params, new ResetPasswordCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.complete_btn:
			resetPassword();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		// Read once at creation and kept for resetPassword.
		captcha = (Captcha) getIntent().getSerializableExtra("captcha");
		initView();
	}
}
