/*
 * Directs an auth WebView's page loads through a static check on AuthActivity and cancels the load
 * on any SSL error.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.auth.AuthActivity;

public class AuthWebViewClient extends WebViewClient {
    final AuthActivity activity;

    public AuthWebViewClient(final AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError e) {
        // The handler is cancelled, never allowed to proceed, so a page with a certificate error
        // does not load.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // When the check returns true, the current load is stopped and the URL is reported as
        // handled; when it returns false, the default WebViewClient handling applies.
        boolean b = AuthActivity.d(activity, url);
        if (b) {
            view.stopLoading();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
