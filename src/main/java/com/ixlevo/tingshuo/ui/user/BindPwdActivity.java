/*
 * Lets the user set a password to finish binding a mobile number or email to the current account.
 * onCreate reads a serialized Captcha from the launching intent, then initView wires the back and
 * register buttons. Tapping register runs finishBind, which checks that both entries match. It
 * then posts them to the bounds endpoint with the account id, the contact from the captcha and the
 * code from the "code" extra, and BindPwdCallback handles the reply.
 */
package com.ixlevo.tingshuo.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.BindPwdCallback;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class BindPwdActivity extends BaseActivity implements OnClickListener {

	private View backBtn;
	private TextView titleName;
	private Button registerBtn;
	private EditText pwdEdt;
	private EditText repeatPwdEdt;
	/**
	 * Captcha passed in through the "captcha" extra; its mobile or email decides which contact the
	 * bind request carries.
	 */
	private Captcha captcha;

	private void finishBind() {
		String pwd = pwdEdt.getText().toString().trim();
		String repeatPwd = repeatPwdEdt.getText().toString().trim();
		// Both values are trimmed, so entries that differ only by surrounding spaces count as
		// equal; a mismatch only shows a toast and sends nothing.
		if (pwd.equals(repeatPwd)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("user_id", TSApplaction.currentUser.getId());
			// A non-empty mobile means phone binding with type "1"; an empty one switches to the
			// email with type "2".
			if (captcha.getMobile().length() != 0) {
				params.put("type", "1");
				params.put("mobile", captcha.getMobile());
			} else {
				params.put("type", "2");
				params.put("email", captcha.getEmail());
			}

			params.put("code", getIntent().getStringExtra("code"));
			params.put("password", pwd);
			params.put("password_confirmation", repeatPwd);

			UserApi api = new UserApi(this, false);
			api.requestBound(0, "/bounds", params,
					new BindPwdCallback(this));
		} else {
			ToastUtil.makeText(this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
		}
	}

	public void initView() {
		backBtn = findViewById(R.id.title_bar_back);
		titleName = (TextView) findViewById(R.id.title_bar_name);
		registerBtn = (Button) findViewById(R.id.register_btn);
		registerBtn.setOnClickListener(this);

		titleName.setText("设置密码");

		registerBtn.setText("完成绑定");

		backBtn.setOnClickListener(this);

		pwdEdt = (EditText) findViewById(R.id.password);
		repeatPwdEdt = (EditText) findViewById(R.id.repeat_pwd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.register_btn:
			finishBind();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_mobile_input_pwd);
		// Read here so that finishBind can take the contact from it when the register button is
		// tapped.
		this.captcha = (Captcha) this.getIntent().getSerializableExtra(
				"captcha");
		initView();
	}

}
