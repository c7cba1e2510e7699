/*
 * First step of mobile sign-up: it checks the number's format, asks the server for a captcha sent
 * to that number, and hands the number and the typed code to RegMobilePwdActivity. The public
 * fields are shared with helpers built with this activity: RegCaptchaCallback,
 * CaptchaCountdownHandler, CaptchaCountdownThread and the progress tasks. This file reads captcha,
 * timeOut and flag but never sets them, except flag in onDestroy. The code itself is not compared
 * here; the server checks it in a later step.
 */
package com.ixlevo.tingshuo.ui.user;

import android.app.ProgressDialog;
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

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.RegCaptchaCallback;
import unnamed.CaptchaCountdownHandler;
import unnamed.CaptchaCountdownThread;
import unnamed.DismissProgressTask;
import unnamed.ShowProgressTask;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * 手机注册 (1/3): the mobile number, proven by a captcha with a countdown; the password follows on
 * RegMobilePwdActivity. Links lead to the e-mail sign-up and the agreement.
 */
public class RegActivity extends BaseActivity implements OnClickListener {

	private EditText phoneNumber;
	private EditText verifiNum;
	public Button verificationBtn;
	public Captcha captcha;
	/** seconds left of the captcha */
	public int time;
	/** set while the countdown runs */
	public boolean flag;
	public boolean timeOut;
	public ProgressDialog mProgress;
	public Handler handler = new CaptchaCountdownHandler(this);

	private void initView() {
		TextView titleTxt = (TextView) findViewById(R.id.title_bar_name);
		titleTxt.setText("手机注册（1/3）");
		phoneNumber = (EditText) findViewById(R.id.reg_mobile);
		verifiNum = (EditText) findViewById(R.id.verifi_num);
		verificationBtn = (Button) findViewById(R.id.get_verification_btn);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.complete_btn).setOnClickListener(this);
		findViewById(R.id.reg_by_mail).setOnClickListener(this);
		findViewById(R.id.reg_agreement).setOnClickListener(this);
		verificationBtn.setOnClickListener(this);
	}

	private boolean validatePhoneNumber(String number) {
		// Accepts an optional leading 0, then a 1 and ten more digits. "10000000000" and
		// "010000000000" match; "20000000000" and any ten-digit number do not. The pattern is
		// compiled again on every call.
		return Pattern.compile("^0{0,1}(1)[0-9]{10}$").matcher(number).matches();
	}

	private void getVerification() {
		String number = phoneNumber.getText().toString().trim();
		if (!validatePhoneNumber(number)) {
			phoneNumber.setError(Html.fromHtml("<font color=#333333>请输入正确格式的手机号码</font>"));
			return;
		}
		// While a countdown runs, a further tap passes the format check and then stops here, so no
		// new captcha is requested.
		if (flag) {
			return;
		}
		ToastUtil.makeText(this, "请求已发送", Toast.LENGTH_SHORT).show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", number);
		params.put("type", "1");
		UserApi api = new UserApi(this, false);
		api.requestCaptcha(0, "/captcha", params, new RegCaptchaCallback(this));
	}

	/**
	 * 开始倒计时
	 */
	public void requestAuth() {
		new CaptchaCountdownThread(this).start();
	}

	private void nextStep() {
		String verifiCode = verifiNum.getText().toString().trim();
		// The checks run in order, and the first failure shows its toast: no captcha yet, then a
		// timed-out one, then an empty code. The number passed on comes from the captcha, not from
		// the current text of the field.
		if (captcha == null) {
			ToastUtil.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
		} else if (timeOut) {
			ToastUtil.makeText(this, "验证码超时请重新获取", Toast.LENGTH_SHORT).show();
		} else if (verifiCode.length() == 0) {
			ToastUtil.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
		} else {
			// The progress dialog shown here stays up until onStop dismisses it.
			runOnUiThread(new ShowProgressTask(this, "请稍候..."));
			Intent intent = new Intent(this, RegMobilePwdActivity.class);
			intent.putExtra("phoneNum", captcha.getMobile());
			intent.putExtra("code", verifiCode);
			startActivityNoAnimal(intent);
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
		case R.id.complete_btn:
			nextStep();
			break;
		// Switching to e-mail sign-up also finishes this screen, so going back from there does not
		// return here. The agreement, by contrast, opens on top of this screen.
		case R.id.reg_by_mail:
			startActivityNoAnimal(new Intent(this, RegMailActivity.class));
			finish();
			break;
		case R.id.reg_agreement:
			startActivityNoAnimal(new Intent(this, AgreementActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		initView();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// the next step covers this screen now
		runOnUiThread(new DismissProgressTask(this));
	}

	@Override
	protected void onDestroy() {
		// ends the countdown thread
		flag = false;
		super.onDestroy();
	}
}
