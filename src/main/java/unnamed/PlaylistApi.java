/*
 * Sends a playlist request to the fixed base URL with the caller's method, path and params, and
 * routes the reply through a PlaylistRequestHandler.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class PlaylistApi {

	private Context context;

	public PlaylistApi(Context context) {
		super();
		this.context = context;
	}

	public void requestPlaylist( int method, String url, Map<String, Object> params,
			ResultCallback callback ) {
		HttpClient.request(context, "http://203.0.113.10:8100",
				method, url, params, new PlaylistRequestHandler(this, callback) );
	}

}
