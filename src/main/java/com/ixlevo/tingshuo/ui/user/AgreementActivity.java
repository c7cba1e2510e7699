/*
 * Shows the user agreement: onCreate loads a bundled HTML asset into a WebView with JavaScript
 * turned on. The title bar's back button is the only view given this listener, so any click it
 * receives closes the screen.
 */
package com.ixlevo.tingshuo.ui.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

/**
 * 用户协议
 * 
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		WebView wv = (WebView) findViewById(R.id.agreement);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadUrl("file:///android_asset/html/agreement.html");
		
	}


	@Override
	public void onClick(View v) {
		finish();
	}

}
