package backend;

import static backend.BackendServer.contents;
import static backend.BackendServer.km;
import static backend.BackendServer.slice;
import static backend.BackendServer.str;
import static backend.BackendServer.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's search paths, over what PlaylistRoutes stores (playlists, songs):
 * /searchs (keyword search: 11 songs, 12 singers, 13 tags) and /searchs/casual (users on the
 * map). Where a user is comes from the location their searches send, else from their playlists.
 */
public class SearchRoutes {
	/** user id to the last place their searches were made from: { lat, lng } */
	private static final Map<Integer, double[]> places = new HashMap<Integer, double[]>();

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/searchs", SearchRoutes::searchs);
		routes.put("/searchs/casual", SearchRoutes::casual);
	}

	static void clear() {
		places.clear();
	}

	private static double[] point(BackendServer.Request req) {
		try {
			return new double[] { Double.parseDouble(req.get("map_lat")), Double.parseDouble(req.get("map_lng")) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean has(String field, String text) {
		return field != null && field.toLowerCase().contains(text.toLowerCase());
	}

	/** A playlist as SearchSongMenuBean reads it, its distance from the searcher when both are known. */
	private static JsonObject bean(PlaylistRoutes.Playlist p, double[] from) {
		BackendServer.Account a = BackendServer.byId(String.valueOf(p.userId));
		JsonObject o = new JsonObject();
		o.addProperty("playlist_id", String.valueOf(p.id));
		o.addProperty("user_id", String.valueOf(p.userId));
		o.addProperty("title", p.title);
		o.addProperty("brief", p.brief);
		o.addProperty("cover_small", p.cover);
		o.addProperty("cover_middle", p.cover);
		o.addProperty("cover_large", p.cover);
		o.addProperty("created_at", String.valueOf(p.created));
		o.addProperty("total_listen", String.valueOf(p.hits));
		o.addProperty("map_lat", String.valueOf(p.lat));
		o.addProperty("map_lng", String.valueOf(p.lng));
		o.addProperty("province", "");
		o.addProperty("city", "");
		o.addProperty("district", "");
		o.addProperty("distance", from == null || (p.lat == 0 && p.lng == 0) ? ""
				: String.format("%.1fkm", km(from[0], from[1], p.lat, p.lng)));
		o.addProperty("nick", a == null ? "" : str(a.nick));
		o.addProperty("gender", a == null ? "" : str(a.gender));
		o.addProperty("person_sign", a == null ? "" : str(a.person_sign));
		o.addProperty("avatar_small", "");
		return o;
	}

	private static JsonObject page(List<JsonObject> all, int page) {
		JsonArray arr = new JsonArray();
		for (JsonObject o : slice(all, page))
			arr.add(o);
		JsonObject r = contents(arr);
		r.addProperty("size", String.valueOf(all.size()));
		return r;
	}

	/**
	 * GET with text, type (11 songs whose title or singers hold the text; 12 playlists of the
	 * users whose nick holds it; 13 playlists whose tags or title hold it), page, and the
	 * searcher's user_id and map_lat/map_lng (kept as where the user is).
	 */
	static JsonObject searchs(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		String text = req.get("text");
		if (text.isEmpty())
			return BackendServer.fail("请输入搜索内容");
		double[] from = point(req);
		if (from != null && toInt(req.get("user_id")) > 0)
			places.put(toInt(req.get("user_id")), from);
		int page = Math.max(1, toInt(req.get("page")));
		List<JsonObject> found = new ArrayList<JsonObject>();
		String type = req.get("type");
		if (type.equals("11")) {
			for (JsonObject s : PlaylistRoutes.songs().values()) {
				String title = s.has("title") ? s.get("title").getAsString() : null;
				String singers = s.has("singer_names") ? s.get("singer_names").getAsString() : null;
				if (!has(title, text) && !has(singers, text))
					continue;
				JsonObject m = s.deepCopy();
				String songId = s.get("song_id").getAsString();
				for (PlaylistRoutes.Playlist p : PlaylistRoutes.playlists().values())
					if (p.songs.contains(songId)) {
						m.addProperty("playlist_id", String.valueOf(p.id));
						break;
					}
				found.add(m);
			}
		} else if (type.equals("12") || type.equals("13")) {
			for (PlaylistRoutes.Playlist p : PlaylistRoutes.playlists().values()) {
				BackendServer.Account a = BackendServer.byId(String.valueOf(p.userId));
				boolean match = type.equals("12") ? a != null && has(a.nick, text)
						: has(p.tags, text) || has(p.title, text);
				if (match)
					found.add(bean(p, from));
			}
		} else {
			return BackendServer.fail("不支持的搜索类型");
		}
		return page(found, page);
	}

	/**
	 * GET the users on the map around map_lat/map_lng (the map's centre), within a reach that
	 * halves with each zoom level (2.5 km at 15), each where they last searched from, else at
	 * their latest playlist with a place.
	 */
	static JsonObject casual(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		double[] centre = point(req);
		if (centre == null)
			return BackendServer.fail("缺少位置");
		double zoom = 15;
		try {
			zoom = Double.parseDouble(req.get("zoom"));
		} catch (NumberFormatException e) {
			// the default level
		}
		double reach = 2.5 * Math.pow(2, 15 - zoom);
		Map<Integer, double[]> where = new HashMap<Integer, double[]>();
		for (PlaylistRoutes.Playlist p : PlaylistRoutes.playlists().values())
			if (p.lat != 0 || p.lng != 0)
				where.put(p.userId, new double[] { p.lat, p.lng });
		where.putAll(places);
		JsonArray arr = new JsonArray();
		for (Map.Entry<Integer, double[]> e : where.entrySet()) {
			double[] at = e.getValue();
			if (km(centre[0], centre[1], at[0], at[1]) > reach)
				continue;
			BackendServer.Account a = BackendServer.byId(String.valueOf(e.getKey()));
			if (a == null)
				continue;
			JsonObject u = new JsonObject();
			u.addProperty("id", String.valueOf(a.id));
			u.addProperty("nick", str(a.nick));
			u.addProperty("gender", str(a.gender));
			u.addProperty("avatar_small", "");
			u.addProperty("map_lat", String.valueOf(at[0]));
			u.addProperty("map_lng", String.valueOf(at[1]));
			arr.add(u);
		}
		JsonObject r = BackendServer.ok("ok");
		r.add("contents", arr);
		r.addProperty("size", String.valueOf(arr.size()));
		return r;
	}
}
