/*
 * Opens a full-screen page for the Advertise passed as the "advertise" extra. Its title goes in
 * the header, and its link loads in a WebView with JavaScript turned on. If the extra is missing,
 * the page stays blank and the header keeps its default text; the back control closes the screen.
 */
package com.ixlevo.tingshuo.ui.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ads.Advertise;

/**
 * Shows the page of an advertisement or a pushed message ("advertise": its title and link_url).
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
	public Advertise advertise;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview_ad);
		advertise = (Advertise) getIntent().getSerializableExtra("advertise");
		findViewById(R.id.webview_back).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// links open in this screen, not in a browser
		webView.setWebViewClient(new WebViewClient());
		if (advertise != null) {
			((TextView) findViewById(R.id.webview_title)).setText(advertise.getTitle());
			if (advertise.getLink_url() != null) {
				webView.loadUrl(advertise.getLink_url());
			}
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
