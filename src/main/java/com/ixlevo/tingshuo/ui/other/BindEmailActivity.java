/*
 * Binds an email address: the user requests a code for the typed address, then submits the code.
 * Submission depends on the public captcha field, which this class never assigns;
 * EmailCaptchaCallback is given this activity. The Bound passed under "bound" in the launching
 * intent decides whether submission goes on to BindPwdActivity or just closes the screen.
 */
package com.ixlevo.tingshuo.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.ui.user.BindPwdActivity;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.EmailCaptchaCallback;
import unnamed.UserApi;
import unnamed.ToastUtil;

public class BindEmailActivity extends SwipeBackActivity implements View.OnClickListener {
	private EditText email, verifiNum;
	private Button submit;
	private TextView title;
	public Captcha captcha;
	private Bound bound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_email);
		// The launching intent must carry a Bound under "bound", because goPwssWordPate reads it
		// on submit.
		bound = (Bound) this.getIntent().getSerializableExtra("bound");
		initView();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_bar_name);
		View back = findViewById(R.id.title_bar_back);
		View button = findViewById(R.id.get_verification_btn);
		email = (EditText) findViewById(R.id.email);
		verifiNum = (EditText) findViewById(R.id.verifi_num);
		submit = (Button) findViewById(R.id.submit);
		title.setOnClickListener(this);
		title.setText("绑定邮箱");
		button.setOnClickListener(this);
		submit.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * 发生请求给服务器
	 */
	private void postVerifiNum() {
		// The toast appears before the request is made, whatever the request's outcome.
		ToastUtil.makeText(this, "请求已发送", Toast.LENGTH_SHORT).show();
		// 请求验证码的邮箱
		String mobile = email.getText().toString().trim();
		// 参数化
		Map<String, Object> params = new HashMap<String, Object>();
		// 添加摸个属性
		params.put("email", mobile);
		// The same type value that BindMobileActivity sends for its code request.
		params.put("type", "2");
		// 访问验证码接口
		UserApi captchaApi = new UserApi(this, false);
		captchaApi.requestCaptcha(0, "/captcha", params,
			new EmailCaptchaCallback(this));
	}

	/**
	 * 实现跳转到设置密码界面
	 */
	private void goPwssWordPate() {
		// The checks run in order: a captcha must be present, then the code must be non-empty,
		// then the bound flag decides. Example: captcha set, code "1234" and email_bound "0" open
		// BindPwdActivity with the captcha and "1234"; any other email_bound value shows a toast
		// and closes.
		if (captcha != null) {

			if (verifiNum.getText().toString().trim().length() != 0) {
				// Only the exact string "0" leads to the password step.
				if ((bound.getEmail_bound()).equals("0")) {
					Intent intent = new Intent(BindEmailActivity.this, BindPwdActivity.class);
					intent.putExtra("captcha", captcha);
					intent.putExtra("code", verifiNum.getText().toString().trim());
					startActivityNoAnimal(intent);
				} else {
					ToastUtil.makeText(BindEmailActivity.this, "手机号绑定成功！",
						Toast.LENGTH_SHORT).show();
					this.finish();
				}
			} else {
				ToastUtil.makeText(BindEmailActivity.this, "验证码不能为空", Toast.LENGTH_SHORT)
					.show();
			}

		} else {
			ToastUtil.makeText(BindEmailActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 点击事件实现
	 */
	@Override
	public void onClick(View v) {
		// The title text also routes here but matches no case, so tapping it does nothing.
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.get_verification_btn:
			postVerifiNum();
			break;
		case R.id.submit:
			goPwssWordPate();
			break;
		default:
			break;
		}
	}
}
