/*
 * Runs each request on its own new thread and posts the Result to the main looper, so callbacks
 * may touch views. request builds the address with resolve and form-encodes the params with
 * encode. execute then places them by method, reads the reply and maps the status to success or
 * failure. Each call opens its own connection and disconnects it in finally; nothing is pooled or
 * cancelled.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlevo.tingshuo.model.Result;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a request on a worker thread and answers on the main thread.
 * Methods: 0 POST, 1 GET, 2 DELETE, 3 PUT. GET and DELETE carry the params in the query,
 * POST and PUT as a form body. The system property server.host replaces the host, port kept.
 */
public class HttpClient {
	/**
	 * Indexed by the method argument; a value outside 0 to 3 throws inside execute and comes back
	 * as a failed Result.
	 */
	private static final String[] METHODS = { "POST", "GET", "DELETE", "PUT" };
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void request(Context context, String host, final int method, String url,
			Map<String, Object> params, final HttpCallback callback) {
		final String address = resolve(host) + url;
		final String query = encode(params);
		new Thread() {
			@Override
			public void run() {
				final Result result = execute(method, address, query);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null)
							callback.onResult(result);
					}
				});
			}
		}.start();
	}

	static String resolve(String host) {
		String override = System.getProperty("server.host");
		if (override == null || override.length() == 0)
			return host;
		return host.replaceFirst("//[^:/]+", "//" + override);
	}

	/**
	 * Joins entries as key=value pairs with & in the map's iteration order, both URL-encoded. A
	 * null value becomes the text null, and a null or empty map gives an empty string.
	 */
	static String encode(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null)
			return "";
		try {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		} catch (Exception e) {
			// UTF-8 is always there
		}
		return sb.toString();
	}

	private static Result execute(int method, String address, String query) {
		HttpURLConnection conn = null;
		try {
			String name = METHODS[method];
			boolean body = method == 0 || method == 3;
			if (!body && query.length() > 0)
				address += (address.contains("?") ? "&" : "?") + query;
			conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod(name);
			if (body) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// Error statuses deliver their body through getErrorStream, which may be null; read
			// turns a null stream into empty text.
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			String text = read(in);
			if (code >= 200 && code < 300)
				return new Result(true, text);
			// Any status outside 200 to 299 fails, e.g. 404 with body x gives the message HTTP
			// 404: x, or just HTTP 404 when the body is empty.
			return new Result(false, "HTTP " + code + (text.length() > 0 ? ": " + text : ""));
		} catch (Exception e) {
			return new Result(false, String.valueOf(e.getMessage()));
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	private static String read(InputStream in) throws java.io.IOException {
		if (in == null)
			return "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
}
