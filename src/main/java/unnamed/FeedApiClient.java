/*
 * Sends feed requests to a fixed host through HttpClient; one path yields full feeds with
 * comments, the other lighter summaries with support and comment totals.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class FeedApiClient {
	private Context context;

	public FeedApiClient(Context context) {
		this.context = context;
	}

	public void requestFeeds(final int method, String url,
			Map<String, Object> params, final ResultCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, url, params,
				new FeedListResultHandler(this, callback));
	}

	/**
	 * Uses the summary handler, which skips comments and author fields.
	 */
	public void requestFeedSummaries(final int method, String url,
			Map<String, Object> params, final ResultCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, url, params,
				new FeedSummaryResultHandler(this, callback));
	}
}
