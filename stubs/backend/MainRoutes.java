package backend;

import static backend.BackendServer.km;
import static backend.BackendServer.page;
import static backend.BackendServer.slice;
import static backend.BackendServer.str;
import static backend.BackendServer.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's paths of the start and main screens: the friends' and a star's feeds
 * (/feeds/friends, /feeds/star), the user's notices (/notices), the playlists made near a place
 * (/playlists/nearby), the stars' playlists (/stars) and the advertisements (/ads). The feeds and
 * notices are what happened to the playlists PlaylistRoutes stores (made, songs added, collected,
 * liked, commented), friends are those SocialRoutes knows. Ads and who is a star come from outside
 * the app: addAd and setStar.
 */
public class MainRoutes {
	static class Ad {
		int id;
		int place;
		String title;
		String imageUrl;
		String linkUrl;
	}

	private static final List<Ad> ads = new ArrayList<Ad>();

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/feeds/friends", MainRoutes::friendFeeds);
		routes.put("/feeds/star", MainRoutes::starFeeds);
		routes.put("/notices", MainRoutes::notices);
		routes.put("/playlists/nearby", MainRoutes::nearby);
		routes.put("/stars", MainRoutes::stars);
		routes.put("/ads", MainRoutes::ads);
	}

	static void clear() {
		ads.clear();
	}

	/** Puts an advertisement on a place of the app (1 the stars tab, 3 the nearby tab). */
	public static int addAd(int place, String title, String imageUrl, String linkUrl) {
		synchronized (BackendServer.class) {
			Ad ad = new Ad();
			ad.id = ads.size() + 1;
			ad.place = place;
			ad.title = title;
			ad.imageUrl = imageUrl;
			ad.linkUrl = linkUrl;
			ads.add(ad);
			return ad.id;
		}
	}

	/** Makes a user a star (or not). */
	public static void setStar(int userId, boolean star) {
		synchronized (BackendServer.class) {
			BackendServer.Account a = BackendServer.byId(String.valueOf(userId));
			if (a != null)
				a.is_star = star ? 1 : 0;
		}
	}

	// ---- helpers ----

	private static BackendServer.Request get(String id, String... params) {
		BackendServer.Request req = new BackendServer.Request();
		req.method = "GET";
		req.id = id;
		for (int i = 0; i + 1 < params.length; i += 2)
			req.params.put(params[i], params[i + 1]);
		return req;
	}

	/** The user's friends (those who follow each other), as SocialRoutes answers them. */
	private static Set<Integer> friendsOf(int userId) {
		Set<Integer> ids = new HashSet<Integer>();
		for (int page = 1;; page++) {
			JsonObject reply = SocialRoutes.friends(get("", "user_id", String.valueOf(userId), "page", String.valueOf(page)));
			if (reply == null || !reply.has("friends") || reply.getAsJsonArray("friends").size() == 0)
				return ids;
			for (JsonElement f : reply.getAsJsonArray("friends"))
				ids.add(f.getAsJsonObject().get("friend_id").getAsInt());
		}
	}

	/** All that happened to the stored playlists, newest first, each with its playlist. */
	private static List<JsonObject> events() {
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (PlaylistRoutes.Playlist p : PlaylistRoutes.playlists().values()) {
			for (int page = 1;; page++) {
				JsonObject reply = PlaylistRoutes.playlistFeeds(get("", "playlist_id", String.valueOf(p.id), "page", String.valueOf(page)));
				JsonArray arr = reply == null ? null : reply.getAsJsonArray("feeds");
				if (arr == null || arr.size() == 0)
					break;
				for (JsonElement e : arr)
					all.add(e.getAsJsonObject().deepCopy());
			}
		}
		Collections.sort(all, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Integer.compare(toInt(b.get("feed_id").getAsString()), toInt(a.get("feed_id").getAsString()));
			}
		});
		return all;
	}

	private static JsonObject playlistData(PlaylistRoutes.Playlist p) {
		JsonObject o = new JsonObject();
		o.addProperty("playlist_id", p.id);
		o.addProperty("title", p.title);
		o.addProperty("brief", str(p.brief));
		o.addProperty("cover_small", str(p.cover));
		o.addProperty("cover_middle", str(p.cover));
		o.addProperty("cover_large", str(p.cover));
		o.addProperty("created_at", String.valueOf(p.created));
		o.addProperty("is_default", p.isDefault);
		o.addProperty("song_count", p.songs.size());
		o.addProperty("total_listen", p.hits);
		return o;
	}

	/** A playlist event as the feed lists read it (obj_type 1, with its playlist and comments). */
	private static JsonObject feed(JsonObject event) {
		PlaylistRoutes.Playlist p = PlaylistRoutes.playlists().get(toInt(event.get("obj_id").getAsString()));
		if (p == null)
			return null;
		JsonObject f = event.deepCopy();
		f.addProperty("obj_type", 1);
		f.addProperty("brief", str(p.brief));
		f.add("playlist_data", playlistData(p));
		f.addProperty("total_support", String.valueOf(p.likers.size()));
		JsonObject comments = PlaylistRoutes.comments(get(String.valueOf(p.id), "type", "1"));
		JsonArray list = comments == null || !comments.has("comments") ? new JsonArray() : comments.getAsJsonArray("comments");
		f.addProperty("total_comment", String.valueOf(list.size()));
		f.add("comments_data", list);
		return f;
	}

	private static JsonObject feedPage(List<JsonObject> events, int page) {
		JsonArray arr = new JsonArray();
		for (JsonObject e : slice(events, page)) {
			JsonObject f = feed(e);
			if (f != null)
				arr.add(f);
		}
		JsonObject r = BackendServer.ok("ok");
		r.add("feeds", arr);
		return r;
	}

	/** A playlist as the playlist cards read it. */
	private static JsonObject card(PlaylistRoutes.Playlist p) {
		JsonObject o = playlistData(p);
		BackendServer.Account a = BackendServer.byId(String.valueOf(p.userId));
		o.addProperty("playlist_id", String.valueOf(p.id));
		o.addProperty("user_id", p.userId);
		o.addProperty("nick", a == null ? "" : str(a.nick));
		o.addProperty("gender", a == null ? "0" : str(a.gender));
		o.addProperty("vip", a == null ? "0" : a.vip);
		o.addProperty("avatar_small", "");
		o.addProperty("hits", String.valueOf(p.hits));
		o.addProperty("total_support", String.valueOf(p.likers.size()));
		return o;
	}

	// ---- paths ----

	/** GET (user_id, page): what the user and their friends did to playlists, newest first. */
	static JsonObject friendFeeds(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		int userId = toInt(req.get("user_id"));
		if (BackendServer.byId(String.valueOf(userId)) == null)
			return BackendServer.fail("用户不存在");
		Set<Integer> who = friendsOf(userId);
		who.add(userId);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject e : events())
			if (who.contains(toInt(e.get("created_user_id").getAsString())))
				found.add(e);
		return feedPage(found, page(req));
	}

	/** GET (star_id, page): what the star did to playlists, newest first. */
	static JsonObject starFeeds(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		String starId = req.get("star_id");
		if (BackendServer.byId(starId) == null)
			return BackendServer.fail("用户不存在");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject e : events())
			if (e.get("created_user_id").getAsString().equals(starId))
				found.add(e);
		return feedPage(found, page(req));
	}

	/** GET (user_id, page): what others did to the user's playlists, newest first, under "notices". */
	static JsonObject notices(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		int userId = toInt(req.get("user_id"));
		if (BackendServer.byId(String.valueOf(userId)) == null)
			return BackendServer.fail("用户不存在");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject e : events()) {
			int actor = toInt(e.get("created_user_id").getAsString());
			PlaylistRoutes.Playlist p = PlaylistRoutes.playlists().get(toInt(e.get("obj_id").getAsString()));
			if (p != null && p.userId == userId && actor != userId)
				found.add(e);
		}
		JsonArray arr = new JsonArray();
		for (JsonObject e : slice(found, page(req))) {
			PlaylistRoutes.Playlist p = PlaylistRoutes.playlists().get(toInt(e.get("obj_id").getAsString()));
			BackendServer.Account a = BackendServer.byId(e.get("created_user_id").getAsString());
			JsonObject n = new JsonObject();
			n.addProperty("notice_id", e.get("feed_id").getAsString());
			n.addProperty("type", "1");
			n.addProperty("obj_id", String.valueOf(p.id));
			n.addProperty("obj_alias", p.title);
			n.addProperty("content", e.get("content").getAsString());
			n.addProperty("created_at", e.get("created_at").getAsString());
			n.addProperty("user_id", e.get("created_user_id").getAsString());
			n.addProperty("user_nick", a == null ? "" : str(a.nick));
			n.addProperty("user_gender", a == null || a.gender == null ? "0" : a.gender);
			n.addProperty("user_vip", a == null ? "0" : a.vip);
			n.addProperty("user_birth_at", 0);
			n.addProperty("avatar_small", "");
			n.addProperty("avatar_origin", "");
			n.addProperty("weibo_verified", false);
			n.addProperty("weibo_verified_type", -1);
			arr.add(n);
		}
		JsonObject r = BackendServer.ok("ok");
		r.add("notices", arr);
		return r;
	}

	/**
	 * GET (map_lat, map_lng, page): the playlists made with a location, the nearest first (the
	 * newest first when no place is sent), under "playlist_data" with their distance in km.
	 */
	static JsonObject nearby(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		final double lat;
		final double lng;
		boolean located;
		double la = 0, ln = 0;
		try {
			la = Double.parseDouble(req.get("map_lat"));
			ln = Double.parseDouble(req.get("map_lng"));
			located = true;
		} catch (NumberFormatException e) {
			located = false;
		}
		lat = la;
		lng = ln;
		List<PlaylistRoutes.Playlist> found = new ArrayList<PlaylistRoutes.Playlist>();
		for (PlaylistRoutes.Playlist p : PlaylistRoutes.playlists().values())
			if (p.isDefault == 0 && (p.lat != 0 || p.lng != 0))
				found.add(p);
		if (located) {
			Collections.sort(found, new Comparator<PlaylistRoutes.Playlist>() {
				@Override
				public int compare(PlaylistRoutes.Playlist a, PlaylistRoutes.Playlist b) {
					return Double.compare(km(lat, lng, a.lat, a.lng), km(lat, lng, b.lat, b.lng));
				}
			});
		} else {
			Collections.reverse(found);
		}
		JsonArray arr = new JsonArray();
		for (PlaylistRoutes.Playlist p : slice(found, page(req))) {
			JsonObject o = card(p);
			o.addProperty("playlist_id", p.id);
			if (located)
				o.addProperty("distance", String.format("%.1f", km(lat, lng, p.lat, p.lng)));
			arr.add(o);
		}
		JsonObject r = BackendServer.ok("ok");
		r.add("playlist_data", arr);
		return r;
	}

	/** GET (page): the stars' playlists, the newest first, under "contents". */
	static JsonObject stars(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		List<PlaylistRoutes.Playlist> found = new ArrayList<PlaylistRoutes.Playlist>();
		for (PlaylistRoutes.Playlist p : PlaylistRoutes.playlists().values()) {
			BackendServer.Account a = BackendServer.byId(String.valueOf(p.userId));
			if (a != null && a.is_star == 1 && p.isDefault == 0)
				found.add(0, p);
		}
		JsonArray arr = new JsonArray();
		for (PlaylistRoutes.Playlist p : slice(found, page(req)))
			arr.add(card(p));
		JsonObject r = BackendServer.ok("ok");
		r.add("contents", arr);
		return r;
	}

	/** GET (ads_place): the advertisements of that place, under "ads". */
	static JsonObject ads(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		int place = toInt(req.get("ads_place"));
		JsonArray arr = new JsonArray();
		for (Ad ad : ads) {
			if (ad.place != place)
				continue;
			JsonObject o = new JsonObject();
			o.addProperty("ads_id", String.valueOf(ad.id));
			o.addProperty("ads_type", "1");
			o.addProperty("title", ad.title);
			o.addProperty("image_url", ad.imageUrl);
			o.addProperty("image_small_url", ad.imageUrl);
			o.addProperty("image_origin_url", ad.imageUrl);
			o.addProperty("link_url", ad.linkUrl);
			o.addProperty("is_blank", "0");
			arr.add(o);
		}
		JsonObject r = BackendServer.ok("ok");
		r.add("ads", arr);
		return r;
	}
}
