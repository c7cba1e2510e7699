package unnamed;

import com.ixlevo.tingshuo.model.Result;

/**
 * Receives HttpClient's reply on the main thread.
 */
public interface HttpCallback {
	/**
	 * Called once per request on the main thread, on success and failure alike.
	 */
	void onResult(Result result);
}
