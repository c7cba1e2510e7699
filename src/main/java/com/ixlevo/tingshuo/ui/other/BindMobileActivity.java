/*
 * Binds a mobile number in two steps. First, a code request is sent after the number's format is
 * checked, which starts a 60-second countdown thread. Then the next step submits the entered code
 * and either opens BindPwdActivity or closes, depending on the Bound passed under "bound" in the
 * intent. The countdown thread and BindHandler both receive this activity, and its state lives in
 * public fields: flag, timeOut, time, captcha and verificationBtn. The next-step button stays
 * unclickable until the code field gains focus while the number is valid.
 */
package com.ixlevo.tingshuo.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.ui.user.BindPwdActivity;
import com.ixlevo.tingshuo.ui.user.RegMailActivity;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BindCountdownThread;
import unnamed.BindHandler;
import unnamed.MobileCaptchaCallback;
import unnamed.UserApi;
import unnamed.ToastUtil;

public class BindMobileActivity extends SwipeBackActivity implements View.OnClickListener,
	View.OnFocusChangeListener {
	private View backBtn;
	private EditText phoneNum, verifiNum;
	public Button verificationBtn;
	public Captcha captcha;
	private Button nextStepBtn;
	/**
	 * False lets a code request go ahead. It is set true after a request and after an invalid
	 * number, and its start value also sets next step's initial clickability.
	 */
	public boolean flag = false;
	/**
	 * Cleared on every code request. While it is true, next step shows an expiry message instead
	 * of going on.
	 */
	public boolean timeOut = false;
	private TextView titleName;
	/**
	 * Seconds of countdown, reset to 60 on each request.
	 */
	public int time;
	private Bound bound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile);
		bound = (Bound) this.getIntent().getSerializableExtra("bound");
		initView();
	}

	/*
	 * 初始化布局
	 */
	private void initView() {
		phoneNum = (EditText) findViewById(R.id.phoneNum);
		verifiNum = (EditText) findViewById(R.id.verifi_num);
		verifiNum.setOnFocusChangeListener(this);
		backBtn = findViewById(R.id.title_bar_back);
		titleName = (TextView) findViewById(R.id.title_bar_name);
		verificationBtn = (Button) findViewById(R.id.get_verification_btn);
		nextStepBtn = (Button) findViewById(R.id.next_step);
		nextStepBtn.setOnClickListener(this);
		// This line must come after setOnClickListener, which makes a view clickable. With flag
		// false it leaves next step disabled until onFocusChange enables it.
		nextStepBtn.setClickable(flag);
		verificationBtn.setOnClickListener(this);
		titleName.setText("手机绑定");
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.get_verification_btn:
			String number = phoneNum.getText().toString();
			// A valid number clears flag so the request block below runs; an invalid one shows an
			// error and sets flag, so that block is skipped.
			if (number != null && validatePhoneNumber(number)) {
				flag = false;
			} else {
				phoneNum.setError(Html
					.fromHtml("<font color=#333333>请输入正确格式的手机号码</font>"));
				flag = true;
			}
			// Sends the request, resets the countdown and timeOut, and disables the code button
			// before starting the countdown thread.
			if (!flag) {
				// 向服务器发送短信请求
				getVerification();
				// 倒计时秒数
				time = 60;
				flag = true;
				verificationBtn.setClickable(false);
				timeOut = false;
				// 计时线程
				requestAuth();
			}
			break;
		case R.id.next_step:
			// The checks run in order: empty code, then expired timeout, then captcha present.
			// With no captcha the code counts as wrong.
			if (verifiNum.getText().toString().trim().equals("")) {
				ToastUtil.makeText(BindMobileActivity.this, "验证码不能为空", Toast.LENGTH_SHORT)
					.show();
			} else if (timeOut) {
				ToastUtil.makeText(BindMobileActivity.this, "验证码超时请重新获取",
					Toast.LENGTH_SHORT).show();
			} else if (captcha != null) {
				goPwssWordPate();
			} else {
				ToastUtil.makeText(BindMobileActivity.this, "你输入的验证码错误！",
					Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.trigger:
			Intent intent = new Intent(BindMobileActivity.this, RegMailActivity.class);
			startActivity(intent);
			this.finish();
			break;
		default:
			break;
		}
	}

	private void getVerification() {
		ToastUtil.makeText(this, "请求已发送", Toast.LENGTH_SHORT).show();
		// 请求验证码的号码
		String mobile = phoneNum.getText().toString().trim();
		// 参数化
		Map<String, Object> params = new HashMap<String, Object>();
		// 添加摸个属性
		params.put("mobile", mobile);
		params.put("type", "2");
		// 访问验证码接口
		UserApi captchaApi = new UserApi(this, false);
		captchaApi.requestCaptcha(0, "/captcha", params, new MobileCaptchaCallback(
			this));
	}

	private void goPwssWordPate() {
		// A mobile_bound of "0" opens the password step with the captcha and the trimmed code; any
		// other value shows a toast and closes.
		if ((bound.getMobile_bound()).equals("0")) {
			Intent intent = new Intent(BindMobileActivity.this, BindPwdActivity.class);
			intent.putExtra("captcha", captcha);
			intent.putExtra("code", verifiNum.getText().toString().trim());
			startActivityNoAnimal(intent);
		} else {
			ToastUtil.makeText(BindMobileActivity.this, "手机号绑定成功！", Toast.LENGTH_SHORT)
				.show();
			this.finish();
		}
	}

	/**
	 * 判断是否是手机号码
	 */
	private boolean validatePhoneNumber(String mobileNumbers) {
		// Accepts an optional leading 0, then a 1, then exactly ten digits. "13812345678" and
		// "013812345678" match; "1381234567" (ten digits) and "23812345678" do not.
		String pattern = "^0{0,1}(1)[0-9]{10}$";
		Pattern pPattern = Pattern.compile(pattern);
		Matcher matcher = pPattern.matcher(mobileNumbers);
		return matcher.matches();
	}

	/**
	 * 如果输入手机号码正确
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.verifi_num:
			// Only gaining focus on the code field is checked. Once enabled here, next step stays
			// clickable even if the number is edited afterwards.
			if (hasFocus) {
				String number = phoneNum.getText().toString();
				if (number != null && validatePhoneNumber(number)) {
					// 下一步按钮可以被点击了
					nextStepBtn.setClickable(true);
				} else {
					phoneNum.setError("请正确输入手机号码");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Built at construction with this activity, so it exists before any countdown thread starts.
	 */
	public Handler handler = new BindHandler(this);

	/**
	 * 创建线程实现获取验证码倒计时
	 */
	public void requestAuth() {
		// 调用创建的线程
		BindCountdownThread authThread = new BindCountdownThread(BindMobileActivity.this);
		// Each code request starts a new BindCountdownThread that holds this activity.
		authThread.start();
	}

}
