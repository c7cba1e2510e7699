package backend;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.User;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** What the tests share: the backend stand-in on this machine, requests straight to it, bounded waits. */
public class TestBackend {

	public interface Check {
		boolean done() throws Exception;
	}

	/** Starts the stand-in and points the app's requests at it. */
	public static void start() throws Exception {
		// Set before the server starts, so the app's requests go to this machine.
		System.setProperty("server.host", "127.0.0.1");
		BackendServer.start();
	}

	/** A request straight to the stand-in (or to a full address), to set up or to look at what it stored; the reply's bytes. */
	public static byte[] fetch(String method, String address, Object... kv) throws Exception {
		StringBuilder q = new StringBuilder();
		// kv holds name, value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
		// Values are URL-encoded, names are not.
		for (int i = 0; i < kv.length; i += 2)
			q.append(q.length() > 0 ? "&" : "").append(kv[i]).append('=')
					.append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
		// POST and PUT send the pairs as a form body; any other method sends them as a query
		// string.
		boolean body = method.equals("POST") || method.equals("PUT");
		HttpURLConnection c = (HttpURLConnection) new URL((address.startsWith("http") ? "" : "http://127.0.0.1:8100")
				+ address + (!body && q.length() > 0 ? "?" + q : "")).openConnection();
		c.setRequestMethod(method);
		if (body) {
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(q.toString().getBytes("UTF-8"));
			out.close();
		}
		// Replies of 400 and up come from the error stream, so their body is returned instead of
		// getInputStream throwing.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;)
			buf.write(b, 0, n);
		return buf.toByteArray();
	}

	/** The same, its JSON reply. */
	public static JsonObject http(String method, String path, Object... kv) throws Exception {
		return JsonParser.parseString(new String(fetch(method, path, kv), "UTF-8")).getAsJsonObject();
	}

	/** Makes an account with that nick and answers its id. */
	public static int register(String mobile, String nick) throws Exception {
		return http("POST", "/users", "mobile", mobile, "password", "secret", "nick", nick).get("user_id").getAsInt();
	}

	/** Makes that account the app's signed-in user. */
	public static User setUser(int id, String nick) {
		User user = new User();
		user.setId(id);
		user.setNick(nick);
		TSApplaction.currentUser = user;
		return user;
	}

	/**
	 * 300 tries of 10 ms: about 3 s of sleep, plus whatever the looper runs.
	 */
	public static void await(Check check) throws Exception {
		await(check, 300);
	}

	/** Idles the main looper until the check holds, for at most that many tries of 10 ms. */
	public static void await(Check check, int tries) throws Exception {
		// The check runs first each round, so one that already holds costs no sleep.
		for (int i = 0; i < tries && !check.done(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// Checked once more, so a check that holds only after the last idle still passes.
		assertTrue("timed out", check.done());
	}
}
