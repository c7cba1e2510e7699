package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlevo.tingshuo.ui.user.userhome.GoodsDetailFragmentActivity;

/**
 * Keeps links tapped in the goods description inside the description's web view.
 */
public class GoodsDetailWebViewClient extends WebViewClient {
	public GoodsDetailWebViewClient(GoodsDetailFragmentActivity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps the page in this view rather than another
		// app.
		view.loadUrl(url);
		return true;
	}
}
