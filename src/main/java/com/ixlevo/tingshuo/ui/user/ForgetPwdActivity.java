/*
 * Starts password recovery by phone. The get-verification button checks the number, makes itself
 * unclickable and starts a CountdownThread, which is built with this activity and so can reach the
 * public time, timeOut and flag fields. It then posts the number to the captcha endpoint, and
 * ForgetPwdCaptchaCallback handles the reply. The next button opens ResetPasswordActivity with the
 * captcha and the entered code, but only once captcha is non-null, and this class never assigns
 * captcha itself.
 */
package com.ixlevo.tingshuo.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.widget.textview.emailautocompletetextview.EmailAutoCompleteTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ForgetPwdCaptchaCallback;
import unnamed.CountdownHandler;
import unnamed.CountdownThread;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class ForgetPwdActivity extends BaseActivity implements OnClickListener {

	private EmailAutoCompleteTextView phoneNumber;
	public Button verificationBtn;
	private EditText verifiNum;

	/**
	 * 倒计数的时间
	 */
	public int time;

	/**
	 * 是否超时
	 */
	public boolean timeOut;

	/**
	 * 是否禁止按钮的再一次点击
	 */
	public boolean flag;

	public Captcha captcha;

	public Handler handler = new CountdownHandler(this);

	private void initView() {
		TextView titleTxt = (TextView) findViewById(R.id.title_bar_name);
		phoneNumber = (EmailAutoCompleteTextView) findViewById(R.id.phonenumber);
		verifiNum = (EditText) findViewById(R.id.verifi_num);
		Button submitBtn = (Button) findViewById(R.id.complete_btn);
		verificationBtn = (Button) findViewById(R.id.get_verification_btn);
		View backBtn = findViewById(R.id.title_bar_back);

		titleTxt.setText("找回密码");
		submitBtn.setText("下一步");

		submitBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		verificationBtn.setOnClickListener(this);
	}

	private void sendVerifiSMS() {
		String number = phoneNumber.getText().toString().trim();
		// An invalid number puts an error on the field and returns before any request, with flag
		// left true.
		if (number == null || !validatePhoneNumber(number)) {
			phoneNumber.setError(Html
					.fromHtml("<font color=#333333>请输入正确格式的手机号码</font>"));
			flag = true;
			return;
		}
		flag = false;
		// flag is cleared just above, so for a valid number this block always runs: the countdown
		// restarts at 60, and the button is made unclickable so it cannot send repeat requests.
		if (!flag) {
			time = 60;
			flag = true;
			verificationBtn.setClickable(false);
			timeOut = false;
			requestAuth();
			ToastUtil.makeText(this, "请求已发送", Toast.LENGTH_SHORT).show();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("mobile", number);
			UserApi api = new UserApi(this, false);
			api.requestCaptcha(0, "/captcha",
					params, new ForgetPwdCaptchaCallback(this));
		}
	}

	public void requestAuth() {
		CountdownThread thread = new CountdownThread(this);
		thread.start();
	}

	/**
	 * Accepts 11 digits starting with 1, optionally preceded by a single 0: 13800138000 and
	 * 013800138000 match, while 23800138000 and any 10-digit number do not.
	 */
	private boolean validatePhoneNumber(String phoneNumber) {
		return Pattern.compile("^0{0,1}(1)[0-9]{10}$").matcher(phoneNumber)
				.matches();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.get_verification_btn:
			sendVerifiSMS();
			break;
		case R.id.complete_btn:
			String verifiCode = verifiNum.getText().toString().trim();
			// Only checks that a captcha exists and that the code is non-empty; the code is not
			// compared here but is passed on to ResetPasswordActivity.
			if (this.captcha != null) {
				if (verifiCode.length() != 0) {
					Intent intent = new Intent(this, ResetPasswordActivity.class);
					intent.putExtra("captcha", captcha);
					intent.putExtra("code", verifiCode);
					this.startActivity(intent);
				} else {
					ToastUtil.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
				}

			} else {
				ToastUtil.makeText(this, "请先验证手机号", Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		initView();
	}
}
