/*
 * Changes the signed-in user's password. initView binds three password fields and makes this
 * activity the listener for the back and complete buttons. onClick closes the screen on back and
 * calls updatePwd on complete. updatePwd sends the old, new and confirmation values to the
 * sessions resource for the current user id and leaves the outcome to ChangePwdCallback.
 */
package com.ixlevo.tingshuo.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ChangePwdCallback;

/**
 * 修改密码界面
 */
public class ChangePwdActivity extends BaseActivity implements
		OnClickListener {

	private View backBtn;
	private View completeBtn;
	private TextView titleName;
	private EditText oldPwd;
	private EditText newPwd;
	private EditText repeatNewPwd;
	
	
	
	private void initView() {
		backBtn = findViewById(R.id.title_bar_back);
		titleName = (TextView) findViewById(R.id.title_bar_name);
		
		titleName.setText("修改账户密码");
		
		backBtn.setOnClickListener(this);
		
		oldPwd = (EditText) findViewById(R.id.old_pwd);
		newPwd = (EditText) findViewById(R.id.new_pwd);
		repeatNewPwd = (EditText) findViewById(R.id.repeat_new_pwd);
		
		completeBtn = findViewById(R.id.complete_btn);
		completeBtn.setOnClickListener(this);
	}
	
	/**
	 * 更新密码
	 */
	private void updatePwd() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("old_psw",  oldPwd.getText().toString().trim());
		params.put("new_psw",  newPwd.getText().toString().trim());
		params.put("confirmation_psw", repeatNewPwd.getText().toString().trim());
		// "_method" is set to "update" so the call counts as an update; the three fields go out
		// trimmed, with no local check that the two new entries match.
		params.put("_method", "update");
		ApiClient api = new ApiClient(this, true);
		// The current user's id, turned into a string, is passed as the suffix that follows
		// "/sessions".
		api.requestObjectWithSuffix("http://203.0.113.10:8100", params, new ChangePwdCallback(this), ReturnResult.class, "/sessions", 3, TSApplaction.currentUser.getId() + "");
	}
	
	
	@Override
	public void onClick(View v) {
		// Compares view references rather than ids, so only the exact views stored by initView
		// react.
		if(v == backBtn) {
			finish();
		}else if(v == completeBtn) {
			 updatePwd();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		this.initView();
	}
	
}
