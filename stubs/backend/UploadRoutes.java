package backend;

import static backend.BackendServer.toInt;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The backend stand-in's picture uploads (the file server's part, on port 8300 as the app calls it):
 * GET /qinius (uuid) gives the device an accesskey; POST /qinius (uuid, accesskey, type, optional
 * playlist_id) grants an upload token and the file's name; POST /upload (multipart: token, key,
 * x:user_id, x:endUser, x:playlist_id, x:group_id, x:content and the part "file") keeps the file,
 * serves it at GET /files/{key} and puts it where the token's type says: 11 the user's avatar,
 * 12 the user's cover, 13 the photo wall, 21 a playlist's cover, 31 a picture post in a group.
 */
public class UploadRoutes {
	/** where a kept file is served (the stand-in listens on 127.0.0.1) */
	static final String FILES = "http://127.0.0.1:8300/files/";

	static class Grant {
		String type;
		String playlistId;
		String fileName;
	}

	private static final Random random = new Random();
	/** device uuid to its accesskey */
	private static final Map<String, String> accessKeys = new HashMap<String, String>();
	/** upload token to what it allows */
	private static final Map<String, Grant> grants = new HashMap<String, Grant>();
	/** file key to its bytes */
	private static final Map<String, byte[]> files = new HashMap<String, byte[]>();

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/qinius", UploadRoutes::qinius);
		routes.put("/upload", UploadRoutes::upload);
		routes.put("/files", UploadRoutes::files);
	}

	static void clear() {
		accessKeys.clear();
		grants.clear();
		files.clear();
	}

	private static String hex() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
	}

	static JsonObject qinius(BackendServer.Request req) {
		String uuid = req.get("uuid");
		if (uuid.length() == 0)
			return BackendServer.fail("缺少设备标识");
		if (req.method.equals("GET")) {
			String key = hex();
			accessKeys.put(uuid, key);
			JsonObject r = BackendServer.ok("");
			r.addProperty("accesskey", key);
			return r;
		}
		if (!req.method.equals("POST"))
			return null;
		if (!req.get("accesskey").equals(accessKeys.get(uuid)))
			return BackendServer.fail("accesskey无效");
		String type = req.get("type");
		if (!type.matches("11|12|13|21|31"))
			return BackendServer.fail("不支持的上传类型");
		Grant g = new Grant();
		g.type = type;
		g.playlistId = req.get("playlist_id");
		g.fileName = "u" + type + "_" + hex();
		String token = hex() + hex();
		grants.put(token, g);
		JsonObject r = BackendServer.ok("");
		r.addProperty("token", token);
		r.addProperty("file_name", g.fileName);
		return r;
	}

	static JsonObject upload(BackendServer.Request req) {
		if (!req.method.equals("POST"))
			return null;
		Map<String, byte[]> parts = parts(req.body);
		Grant g = grants.get(text(parts, "token"));
		if (g == null)
			return BackendServer.fail("上传凭证无效");
		String key = text(parts, "key");
		// the token names the file: the key is that name, with an extension or without
		if (!key.equals(g.fileName) && !key.startsWith(g.fileName + "."))
			return BackendServer.fail("文件名与凭证不符");
		byte[] file = parts.get("file");
		if (file == null || file.length == 0)
			return BackendServer.fail("没有文件");
		String userId = text(parts, "x:user_id");
		BackendServer.Account a = BackendServer.byId(userId);
		if (a == null)
			return BackendServer.fail("用户不存在");
		String url = FILES + key;
		if (g.type.equals("11")) {
			a.avatar_small = url;
			a.avatar_middle = url;
			a.avatar_large = url;
			a.avatar_origin = url;
		} else if (g.type.equals("12")) {
			a.cover = url;
		} else if (g.type.equals("13")) {
			SocialRoutes.addWallPhoto(a.id, url);
		} else if (g.type.equals("21")) {
			String id = g.playlistId.length() > 0 ? g.playlistId : text(parts, "x:playlist_id");
			PlaylistRoutes.Playlist p = PlaylistRoutes.playlists().get(toInt(id));
			if (p == null || p.userId != a.id)
				return BackendServer.fail("歌单不存在");
			p.cover = url;
		} else {
			Map<String, String> sdata = new HashMap<String, String>();
			for (String size : new String[] { "pic", "pic_small", "pic_middle", "pic_large" })
				sdata.put(size, url);
			if (GroupsRoutes.addTopic(a.id, toInt(text(parts, "x:group_id")), 2, "", text(parts, "x:content"),
					sdata) == 0)
				return BackendServer.fail("不是群成员");
		}
		files.put(key, file);
		JsonObject r = BackendServer.ok("上传成功");
		r.addProperty("key", key);
		r.addProperty("url", url);
		return r;
	}

	/** GET /files/{key}: the kept file's bytes. */
	static JsonObject files(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		byte[] file = files.get(req.id);
		if (file == null)
			return BackendServer.fail("文件不存在");
		JsonObject r = new JsonObject();
		r.addProperty(BackendServer.RAW_BYTES, Base64.getEncoder().encodeToString(file));
		return r;
	}

	private static String text(Map<String, byte[]> parts, String name) {
		byte[] v = parts.get(name);
		return v == null ? "" : new String(v, StandardCharsets.UTF_8).trim();
	}

	/** The parts of a multipart/form-data body, by their names. */
	private static Map<String, byte[]> parts(byte[] body) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		// one char per byte, so indexes are byte offsets
		String s = new String(body, StandardCharsets.ISO_8859_1);
		int eol = s.indexOf("\r\n");
		if (eol <= 0)
			return parts;
		String delimiter = "\r\n" + s.substring(0, eol);
		int part = eol + 2;
		while (true) {
			int headersEnd = s.indexOf("\r\n\r\n", part);
			if (headersEnd < 0)
				return parts;
			int end = s.indexOf(delimiter, headersEnd);
			if (end < 0)
				return parts;
			String headers = s.substring(part, headersEnd);
			int n = headers.indexOf("name=\"");
			if (n >= 0) {
				String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
				byte[] value = new byte[end - headersEnd - 4];
				System.arraycopy(body, headersEnd + 4, value, 0, value.length);
				parts.put(name, value);
			}
			part = end + delimiter.length() + 2;
		}
	}
}
