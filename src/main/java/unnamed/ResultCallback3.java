package unnamed;

import com.ixlevo.tingshuo.model.Result;

/**
 * Receives HttpClient's reply on the main thread.
 */
public interface ResultCallback3 {
	void onResult(Result result);
}
