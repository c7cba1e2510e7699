package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's settings paths: /version (the newest version of the app, which a test
 * publishes) and /feedbacks (what users report, kept in memory).
 */
public class SettingsRoutes {
	/** the newest version published: name, download url, what changed; null when none */
	private static String[] latest;
	private static final List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/version", SettingsRoutes::version);
		routes.put("/feedbacks", SettingsRoutes::feedbacks);
	}

	static void clear() {
		latest = null;
		feedbacks.clear();
	}

	/** Publishes a version of the app (versions reach the backend from outside the app). */
	public static void publishVersion(String version, String url, String content) {
		synchronized (BackendServer.class) {
			latest = new String[] { version, url, content };
		}
	}

	/** The feedback received, each with message, user_id, contact and device_msg. */
	public static List<Map<String, String>> feedbacks() {
		synchronized (BackendServer.class) {
			return new ArrayList<Map<String, String>>(feedbacks);
		}
	}

	/**
	 * GET (version, uuid, channel): the newest version, its url and what changed; with none
	 * published the version asked about is the newest.
	 */
	static JsonObject version(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		JsonObject r = BackendServer.ok("ok");
		if (latest == null) {
			r.addProperty("version", req.get("version"));
			r.addProperty("url", "");
			r.addProperty("content", "");
		} else {
			r.addProperty("version", latest[0]);
			r.addProperty("url", latest[1]);
			r.addProperty("content", latest[2]);
		}
		return r;
	}

	/** POST (message, user_id, contact, device_msg) keeps a feedback; an empty message is refused. */
	static JsonObject feedbacks(BackendServer.Request req) {
		if (!req.method.equals("POST"))
			return null;
		if (req.get("message").isEmpty())
			return BackendServer.fail("请填写您的建议");
		if (BackendServer.byId(req.get("user_id")) == null)
			return BackendServer.fail("用户不存在");
		Map<String, String> f = new HashMap<String, String>();
		for (String k : new String[] { "message", "user_id", "contact", "device_msg" })
			f.put(k, req.get(k));
		feedbacks.add(f);
		return BackendServer.ok("反馈成功");
	}
}
