package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The backend stand-in's chat file paths: POST /chatfiles (multipart, part "file") keeps the file
 * and answers {"entities":[{"uuid":..,"share-secret":..}]}; GET /chatfiles/{uuid} gives the file.
 */
public class ChatRoutes {
	private static final Map<String, byte[]> files = new HashMap<String, byte[]>();

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/chatfiles", ChatRoutes::chatFiles);
	}

	static void clear() {
		files.clear();
	}

	static JsonObject chatFiles(BackendServer.Request req) {
		if (req.method.equals("GET")) {
			byte[] file = files.get(req.id);
			if (file == null)
				return BackendServer.fail("文件不存在");
			JsonObject o = new JsonObject();
			o.addProperty(BackendServer.RAW_BYTES, Base64.getEncoder().encodeToString(file));
			return o;
		}
		if (!req.method.equals("POST") || !req.id.isEmpty())
			return null;
		byte[] file = filePart(req.body);
		if (file == null)
			return BackendServer.fail("没有文件");
		String uuid = UUID.randomUUID().toString();
		files.put(uuid, file);
		JsonObject entity = new JsonObject();
		entity.addProperty("uuid", uuid);
		entity.addProperty("share-secret", UUID.randomUUID().toString().replace("-", ""));
		JsonArray entities = new JsonArray();
		entities.add(entity);
		JsonObject r = BackendServer.ok("ok");
		r.add("entities", entities);
		return r;
	}

	/** The content of the multipart body's part named "file", or null. */
	private static byte[] filePart(byte[] body) {
		// one char per byte, so indexes are byte offsets
		String s = new String(body, StandardCharsets.ISO_8859_1);
		int eol = s.indexOf("\r\n");
		if (eol <= 0)
			return null;
		String delimiter = "\r\n" + s.substring(0, eol);
		int part = 0;
		while (true) {
			int headersEnd = s.indexOf("\r\n\r\n", part);
			if (headersEnd < 0)
				return null;
			int end = s.indexOf(delimiter, headersEnd);
			if (end < 0)
				return null;
			if (s.substring(part, headersEnd).contains("name=\"file\"")) {
				byte[] file = new byte[end - headersEnd - 4];
				System.arraycopy(body, headersEnd + 4, file, 0, file.length);
				return file;
			}
			part = end + delimiter.length();
		}
	}
}
