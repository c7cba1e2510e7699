/*
 * First step of e-mail sign-up: it checks the address format and asks the server to send a captcha
 * to that address. It then posts the address, the typed code and the password twice to /users. The
 * public captcha field is handed, with this activity, to EmailCaptchaCallback; this file reads it
 * but never sets it. RegMailCallback handles the registration reply, parsed as RegisterReturn.
 */
package com.ixlevo.tingshuo.ui.user;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.model.user.RegisterReturn;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.EmailCaptchaCallback;
import unnamed.RegMailCallback;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * 邮箱注册 (1/3): the e-mail address, proven by a captcha sent to it, and the password;
 * registering goes on to the nickname.
 */
public class RegMailActivity extends BaseActivity implements OnClickListener {

	public EditText emailAccount;
	public EditText repeatPwd;
	private EditText pwd;
	private EditText verifiNum;
	public Captcha captcha;

	private void initView() {
		TextView titleTxt = (TextView) findViewById(R.id.title_bar_name);
		titleTxt.setText("邮箱注册（1/3）");
		emailAccount = (EditText) findViewById(R.id.reg_email);
		verifiNum = (EditText) findViewById(R.id.verifi_num);
		pwd = (EditText) findViewById(R.id.password);
		repeatPwd = (EditText) findViewById(R.id.repeat_pwd);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.get_verification_btn).setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
	}

	private void getVerification() {
		String email = emailAccount.getText().toString().trim();
		// Uses the platform's e-mail pattern; a malformed address gets an inline error on the
		// field and sends no request.
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			emailAccount.setError("请输入正确格式的邮箱");
			return;
		}
		// Every tap with a valid address shows this toast and sends a new captcha request; nothing
		// here blocks repeated taps.
		ToastUtil.makeText(this, "请求已发送", Toast.LENGTH_SHORT).show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("email", email);
		params.put("type", "1");
		new UserApi(this, false).requestCaptcha(0, "/captcha", params, new EmailCaptchaCallback(this));
	}

	private void register() {
		String password = pwd.getText().toString().trim();
		String repeat = repeatPwd.getText().toString().trim();
		// The checks run in order and stop at the first failure: no captcha yet, empty code, empty
		// password, then a mismatch. Both passwords are trimmed before the comparison, so "abc "
		// and "abc" count as equal, and "abc" is sent.
		if (captcha == null) {
			ToastUtil.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
		} else if (verifiNum.getText().toString().trim().length() == 0) {
			ToastUtil.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
		} else if (password.length() == 0) {
			ToastUtil.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!password.equals(repeat)) {
			ToastUtil.makeText(this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			// The address sent is the one held by captcha, not the current text of the field, so
			// an address edited after the captcha request is ignored.
			params.put("email", captcha.getEmail());
			params.put("code", verifiNum.getText().toString().trim());
			params.put("password", password);
			params.put("password_confirmation", repeat);
			new ApiClient(this, true).requestObject("http://203.0.113.10:8100", params,
					new RegMailCallback(this), RegisterReturn.class, "/users", 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.get_verification_btn:
			getVerification();
			break;
		case R.id.register_btn:
			register();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_mail);
		initView();
	}
}
