// Stand-in for the Alipay SDK's AuthActivity: the Alipay sign-in page. It loads the page given as the
// extra "url" in a WebView; a link out of http(s) ends the sign-in with that link as the result, and
// leaving (back, or no page given) ends it unanswered.
package com.alipay.sdk.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import unnamed.AuthActivityRunner;
import unnamed.AuthCancelDialogListener;
import unnamed.AuthWebViewClient;

public class AuthActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		if (url == null) {
			new Handler(Looper.getMainLooper()).post(new AuthActivityRunner(this));
			return;
		}
		WebView webView = new WebView(this);
		webView.setWebViewClient(new AuthWebViewClient(this));
		setContentView(webView);
		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setMessage("取消授权？")
				.setPositiveButton("确定", new AuthCancelDialogListener(this))
				.setNegativeButton("取消", null).show();
	}

	/** Ends the sign-in unanswered. */
	public static void a(final AuthActivity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.setResult(RESULT_CANCELED);
				activity.finish();
			}
		});
	}

	/** Ends the sign-in with url when it leads out of http(s); says whether it did. */
	public static boolean d(AuthActivity activity, String url) {
		String scheme = Uri.parse(url).getScheme();
		if (scheme == null || scheme.equals("http") || scheme.equals("https"))
			return false;
		activity.setResult(RESULT_OK, new Intent().setData(Uri.parse(url)));
		activity.finish();
		return true;
	}
}
