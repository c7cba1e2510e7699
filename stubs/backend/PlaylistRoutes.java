/*
 * Holds an in-memory playlist backend in static collections: playlists, comments, a feed list, a
 * song catalogue, per-user custom tags and ringtone state, which the route handlers read and
 * change and which clear() empties, restarting playlist ids at 1. Handlers branch on the request
 * method and return null for one they don't handle. Making a playlist, adding a song, collecting,
 * liking and commenting on a playlist each put a feed entry at the front of the feed list, which
 * playlistFeeds filters by playlist. A ringtone POST succeeds only after crbtsOpen has opened that
 * imsi.
 */
package backend;

import static backend.BackendServer.PAGE;
import static backend.BackendServer.contents;
import static backend.BackendServer.now;
import static backend.BackendServer.page;
import static backend.BackendServer.slice;
import static backend.BackendServer.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's playlist paths: playlists (create, list, details, edit, delete, songs,
 * similar), collections, likes (remarks), comments, a playlist's dynamics (feeds), tags and
 * ringtones (crbts). All in memory; clear() forgets it.
 */
public class PlaylistRoutes {
	static class Playlist {
		int id;
		int userId;
		String title;
		String brief = "";
		String tags = "";
		String cover = "";
		int isDefault;
		long created;
		int hits;
		double lat;
		double lng;
		final List<String> songs = new ArrayList<String>();
		final Set<Integer> collectors = new LinkedHashSet<Integer>();
		final Set<Integer> likers = new LinkedHashSet<Integer>();
	}

	static class Comment {
		int id;
		int type;
		String objId;
		int userId;
		String title;
		String content;
		long created;
	}

	private static final Map<Integer, Playlist> playlists = new LinkedHashMap<Integer, Playlist>();
	private static final List<Comment> comments = new ArrayList<Comment>();
	private static final List<JsonObject> feeds = new ArrayList<JsonObject>();
	/** Song catalogue: song_id to the song as the app's Music reads it. */
	private static final Map<String, JsonObject> songs = new LinkedHashMap<String, JsonObject>();
	private static final Map<Integer, List<JsonObject>> customTags = new HashMap<Integer, List<JsonObject>>();
	private static final Set<String> ringOpen = new HashSet<String>();
	private static final List<String> ringOrders = new ArrayList<String>();
	private static int nextId = 1;

	/** The tag catalogue offered by /tags, group by group. */
	private static final String[][] TAGS = { { "华语", "欧美", "日语", "韩语", "粤语" },
			{ "流行", "摇滚", "民谣", "电子", "说唱" }, { "怀旧", "清新", "浪漫", "伤感", "治愈" },
			{ "影视原声", "校园", "游戏", "经典", "儿歌" } };

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/playlists", PlaylistRoutes::playlists);
		routes.put("/playlists/songs", PlaylistRoutes::playlistSongs);
		routes.put("/playlists/similar", PlaylistRoutes::similar);
		routes.put("/users/playlists", PlaylistRoutes::userPlaylists);
		routes.put("/collections", PlaylistRoutes::collections);
		routes.put("/remarks", PlaylistRoutes::remarks);
		routes.put("/comments", PlaylistRoutes::comments);
		routes.put("/feeds/playlist", PlaylistRoutes::playlistFeeds);
		routes.put("/tags", PlaylistRoutes::tags);
		routes.put("/tags/custom_tag", PlaylistRoutes::addCustomTag);
		routes.put("/tags/delete_custom_tag", PlaylistRoutes::deleteCustomTag);
		routes.put("/tags/get_custom_tags", PlaylistRoutes::getCustomTags);
		routes.put("/crbts", PlaylistRoutes::crbts);
		routes.put("/crbts/open", PlaylistRoutes::crbtsOpen);
	}

	/** The stored playlists and the song catalogue, for the search paths (SearchRoutes). */
	static Map<Integer, Playlist> playlists() { return playlists; }

	static Map<String, JsonObject> songs() { return songs; }

	static void clear() {
		playlists.clear();
		comments.clear();
		feeds.clear();
		songs.clear();
		customTags.clear();
		ringOpen.clear();
		ringOrders.clear();
		nextId = 1;
	}

	/** Puts a song into the catalogue (songs reach the backend from outside the app). */
	public static synchronized void putSong(String songId, String title, String singerNames, String streamUrl) {
		synchronized (BackendServer.class) {
			JsonObject s = new JsonObject();
			s.addProperty("song_id", songId);
			s.addProperty("title", title);
			s.addProperty("singer_names", singerNames);
			s.addProperty("stream_url", streamUrl);
			s.addProperty("pic", "");
			s.addProperty("lrc_url", "");
			songs.put(songId, s);
		}
	}

	/** The ringtones ordered, as "imsi:song_id". */
	public static List<String> ringOrders() {
		synchronized (BackendServer.class) {
			return new ArrayList<String>(ringOrders);
		}
	}

	// ---- helpers ----

	private static Playlist playlist(String id) {
		return playlists.get(toInt(id));
	}

	private static void user(JsonObject o, int userId, String prefix) {
		BackendServer.Account a = BackendServer.byId(String.valueOf(userId));
		o.addProperty(prefix + "nick", a == null || a.nick == null ? "" : a.nick);
		o.addProperty("avatar_small", "");
		o.addProperty(prefix + "gender", a == null || a.gender == null ? "0" : a.gender);
		o.addProperty(prefix + "vip", a == null ? "0" : a.vip);
	}

	private static JsonObject userJson(int userId) {
		JsonObject o = new JsonObject();
		o.addProperty("user_id", userId);
		user(o, userId, "");
		return o;
	}

	/** A playlist with the fields of all the app's playlist models. */
	private static JsonObject json(Playlist p, int viewer) {
		JsonObject o = new JsonObject();
		BackendServer.Account a = BackendServer.byId(String.valueOf(p.userId));
		o.addProperty("id", p.id);
		o.addProperty("playlist_id", p.id);
		o.addProperty("user_id", p.userId);
		o.addProperty("title", p.title);
		o.addProperty("brief", p.brief);
		o.addProperty("tags", p.tags);
		o.addProperty("cover_small", p.cover);
		o.addProperty("cover_middle", p.cover);
		o.addProperty("cover_large", p.cover);
		o.addProperty("created_at", String.valueOf(p.created));
		o.addProperty("hits", p.hits);
		o.addProperty("total_listen", p.hits);
		o.addProperty("song_count", p.songs.size());
		o.addProperty("is_default", p.isDefault);
		o.addProperty("total_collection", p.collectors.size());
		o.addProperty("total_support", p.likers.size());
		int count = 0;
		for (Comment c : comments)
			if (c.type == 1 && c.objId.equals(String.valueOf(p.id)))
				count++;
		o.addProperty("total_comment", count);
		user(o, p.userId, "");
		o.addProperty("user_gender", a == null ? 0 : toInt(a.gender == null ? "0" : a.gender));
		o.addProperty("user_vip", a == null ? "0" : a.vip);
		o.addProperty("user_birth_at", a == null || a.birth_at == null ? "" : a.birth_at);
		o.addProperty("huanxin_username", a == null ? null : a.huanxin_username);
		o.addProperty("weibo_verified", false);
		o.addProperty("weibo_verified_type", "0");
		o.addProperty("is_collection", p.collectors.contains(viewer) ? 1 : 0);
		return o;
	}

	private static JsonArray songsOf(Playlist p, List<String> ids) {
		JsonArray arr = new JsonArray();
		for (String id : ids) {
			JsonObject s = songs.get(id);
			JsonObject m = s == null ? new JsonObject() : s.deepCopy();
			m.addProperty("song_id", id);
			m.addProperty("playlist_id", String.valueOf(p.id));
			BackendServer.Account a = BackendServer.byId(String.valueOf(p.userId));
			if (a != null)
				m.addProperty("huanxin_username", a.huanxin_username);
			arr.add(m);
		}
		return arr;
	}

	/** The user's "liked" playlist, made on first need. */
	private static Playlist defaultPlaylist(int userId) {
		for (Playlist p : playlists.values())
			if (p.userId == userId && p.isDefault == 1)
				return p;
		Playlist p = create(userId, "我喜欢的");
		p.isDefault = 1;
		return p;
	}

	private static Playlist create(int userId, String title) {
		Playlist p = new Playlist();
		p.id = nextId++;
		p.userId = userId;
		p.title = title;
		p.created = now();
		playlists.put(p.id, p);
		return p;
	}

	private static void feed(Playlist p, int userId, String content) {
		JsonObject f = new JsonObject();
		f.addProperty("feed_id", String.valueOf(feeds.size() + 1));
		f.addProperty("obj_id", String.valueOf(p.id));
		f.addProperty("obj_type", "1");
		f.addProperty("content", content);
		f.addProperty("created_at", String.valueOf(now()));
		f.addProperty("created_user_id", String.valueOf(userId));
		BackendServer.Account a = BackendServer.byId(String.valueOf(userId));
		f.addProperty("created_user_nick", a == null || a.nick == null ? "" : a.nick);
		f.addProperty("created_user_gender", a == null || a.gender == null ? "0" : a.gender);
		f.addProperty("created_user_vip", a == null ? "0" : a.vip);
		f.addProperty("avatar_small", "");
		feeds.add(0, f);
	}

	// ---- playlists ----

	/**
	 * POST creates (user_id, title, map_lat, map_lng); GET /playlists/{id} gives the details with
	 * the songs (and counts a play); PUT /playlists/{id} changes title, brief and tags; DELETE
	 * /playlists/{id} removes it. Only the owner edits or deletes, and the default one stays.
	 */
	static JsonObject playlists(BackendServer.Request req) {
		int userId = toInt(req.get("user_id"));
		if (req.method.equals("POST") && req.id.isEmpty()) {
			String title = req.get("title");
			if (title.isEmpty())
				return BackendServer.fail("歌单名不能为空");
			Playlist p = create(userId, title);
			try {
				p.lat = Double.parseDouble(req.get("map_lat"));
				p.lng = Double.parseDouble(req.get("map_lng"));
			} catch (NumberFormatException e) {
				// no location sent
			}
			feed(p, userId, "创建了歌单《" + title + "》");
			JsonArray arr = new JsonArray();
			arr.add(json(p, userId));
			return contents(arr);
		}
		Playlist p = playlist(req.id);
		if (p == null)
			return BackendServer.fail("歌单不存在");
		if (req.method.equals("GET")) {
			p.hits++;
			JsonObject r = BackendServer.ok("ok");
			r.addProperty("id", p.id);
			r.add("playlistMsg", json(p, userId));
			r.add("songs", songsOf(p, p.songs));
			return r;
		}
		if (p.userId != userId)
			return BackendServer.fail("只能修改自己的歌单");
		if (req.method.equals("PUT")) {
			if (!req.get("title").isEmpty())
				p.title = req.get("title");
			if (req.params.containsKey("brief"))
				p.brief = req.get("brief");
			if (req.params.containsKey("tags"))
				p.tags = req.get("tags");
			JsonObject r = BackendServer.ok("更新成功");
			r.add("playlistMsg", json(p, userId));
			return r;
		}
		if (req.method.equals("DELETE")) {
			if (p.isDefault == 1)
				return BackendServer.fail("默认歌单不能删除");
			playlists.remove(p.id);
			return contents(new JsonArray());
		}
		return null;
	}

	/** GET a page of a playlist's songs (playlist_id, page); POST adds song_id to playlist_id. */
	static JsonObject playlistSongs(BackendServer.Request req) {
		Playlist p = playlist(req.get("playlist_id"));
		if (p == null)
			return BackendServer.fail("歌单不存在");
		if (req.method.equals("GET"))
			return contents(songsOf(p, slice(p.songs, page(req))));
		if (req.method.equals("POST")) {
			int userId = toInt(req.get("user_id"));
			String songId = req.get("song_id");
			if (p.userId != userId)
				return BackendServer.fail("只能向自己的歌单添加歌曲");
			if (songId.isEmpty())
				return BackendServer.fail("没有歌曲");
			if (p.songs.contains(songId))
				return BackendServer.fail("歌单里已有这首歌");
			p.songs.add(songId);
			JsonObject s = songs.get(songId);
			feed(p, userId, "添加了歌曲《" + (s == null ? songId : s.get("title").getAsString()) + "》");
			return BackendServer.ok("添加成功");
		}
		return null;
	}

	/** GET other playlists holding song_id (not playlist_id), a page at a time. */
	static JsonObject similar(BackendServer.Request req) {
		String songId = req.get("song_id");
		int userId = toInt(req.get("user_id"));
		List<Playlist> found = new ArrayList<Playlist>();
		for (Playlist p : playlists.values())
			if (p.songs.contains(songId) && !String.valueOf(p.id).equals(req.get("playlist_id")))
				found.add(p);
		JsonArray arr = new JsonArray();
		for (Playlist p : slice(found, page(req)))
			arr.add(json(p, userId));
		return contents(arr);
	}

	/** GET a page of user_id's playlists, the default ("liked") one first, then newest first. */
	static JsonObject userPlaylists(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		int userId = toInt(req.get("user_id"));
		defaultPlaylist(userId);
		List<Playlist> mine = new ArrayList<Playlist>();
		for (Playlist p : playlists.values())
			if (p.userId == userId)
				mine.add(p.isDefault == 1 ? 0 : mine.size(), p);
		List<Playlist> rest = new ArrayList<Playlist>(mine.subList(1, mine.size()));
		java.util.Collections.reverse(rest);
		List<Playlist> ordered = new ArrayList<Playlist>();
		ordered.add(mine.get(0));
		ordered.addAll(rest);
		JsonArray arr = new JsonArray();
		for (Playlist p : slice(ordered, page(req)))
			arr.add(json(p, userId));
		JsonObject r = contents(arr);
		r.add("playlist_data", arr);
		return r;
	}

	// ---- collections and likes ----

	private static JsonArray users(Set<Integer> ids) {
		JsonArray arr = new JsonArray();
		List<Integer> list = new ArrayList<Integer>(ids);
		java.util.Collections.reverse(list);
		for (int id : list)
			arr.add(userJson(id));
		return arr;
	}

	/**
	 * POST collects or uncollects: obj_type 1 the playlist (playlist_id), 2 the song (song_id,
	 * into the user's "liked" playlist). GET /collections/{playlist_id} tells who collected it;
	 * GET /collections gives a page of the playlists user_id collected.
	 */
	static JsonObject collections(BackendServer.Request req) {
		int userId = toInt(req.get("user_id"));
		if (req.method.equals("POST")) {
			JsonObject r;
			if (req.get("obj_type").equals("2")) {
				String songId = req.get("song_id");
				if (songId.isEmpty())
					return BackendServer.fail("没有歌曲");
				Playlist liked = defaultPlaylist(userId);
				boolean on = !liked.songs.remove(songId);
				if (on)
					liked.songs.add(songId);
				r = BackendServer.ok(on ? "收藏成功" : "已取消收藏");
				r.addProperty("is_collection", on ? 1 : 0);
				r.add("collection_users", new JsonArray());
				return r;
			}
			Playlist p = playlist(req.get("playlist_id"));
			if (p == null)
				return BackendServer.fail("歌单不存在");
			boolean on = !p.collectors.remove(userId);
			if (on) {
				p.collectors.add(userId);
				feed(p, userId, "收藏了歌单《" + p.title + "》");
			}
			r = BackendServer.ok(on ? "收藏成功" : "已取消收藏");
			r.addProperty("is_collection", on ? 1 : 0);
			r.add("collection_users", users(p.collectors));
			return r;
		}
		if (!req.method.equals("GET"))
			return null;
		if (!req.id.isEmpty()) {
			Playlist p = playlist(req.id);
			if (p == null)
				return BackendServer.fail("歌单不存在");
			JsonObject r = BackendServer.ok("ok");
			r.addProperty("is_collection", p.collectors.contains(userId) ? 1 : 0);
			r.add("collection_users", users(p.collectors));
			return r;
		}
		List<Playlist> collected = new ArrayList<Playlist>();
		for (Playlist p : playlists.values())
			if (p.collectors.contains(userId))
				collected.add(p);
		JsonArray arr = new JsonArray();
		for (Playlist p : slice(collected, page(req)))
			arr.add(json(p, userId));
		return contents(arr);
	}

	/** POST likes or unlikes playlist_id; GET /remarks/{playlist_id} tells who likes it. */
	static JsonObject remarks(BackendServer.Request req) {
		if (GroupsRoutes.TOPIC.equals(req.get("obj_type")) || GroupsRoutes.TOPIC.equals(req.get("type")))
			return GroupsRoutes.topicRemarks(req); // a group post's likes
		int userId = toInt(req.get("user_id"));
		Playlist p = playlist(req.method.equals("POST") ? req.get("playlist_id") : req.id);
		if (p == null)
			return BackendServer.fail("歌单不存在");
		JsonObject r = BackendServer.ok("ok");
		if (req.method.equals("POST")) {
			boolean on = !p.likers.remove(userId);
			if (on) {
				p.likers.add(userId);
				feed(p, userId, "喜欢了歌单《" + p.title + "》");
			}
			r = BackendServer.ok(on ? "已喜欢" : "已取消喜欢");
		} else if (!req.method.equals("GET")) {
			return null;
		}
		r.addProperty("is_remark", p.likers.contains(userId) ? 1 : 0);
		r.add("remark_users", users(p.likers));
		return r;
	}

	// ---- comments ----

	private static JsonObject json(Comment c) {
		JsonObject o = userJson(c.userId);
		o.addProperty("comment_id", c.id);
		o.addProperty("type", c.type);
		o.addProperty("title", c.title);
		o.addProperty("content", c.content);
		o.addProperty("created_at", String.valueOf(c.created));
		return o;
	}

	/**
	 * POST comments (type 1 on playlist_id, 2 on song_id; content); GET /comments/{id} gives a
	 * page of the comments on that playlist (type 1) or song (type 2), newest first.
	 */
	static JsonObject comments(BackendServer.Request req) {
		if (GroupsRoutes.TOPIC.equals(req.get("type")))
			return GroupsRoutes.topicComments(req); // comments on a group post
		if (req.method.equals("POST")) {
			Comment c = new Comment();
			c.type = toInt(req.get("type"));
			c.objId = c.type == 2 ? req.get("song_id") : req.get("playlist_id");
			c.userId = toInt(req.get("user_id"));
			c.title = req.get("title");
			c.content = req.params.containsKey("content") ? req.params.get("content") : "";
			if (c.content.trim().isEmpty())
				return BackendServer.fail("评论内容不能为空");
			Playlist p = playlist(req.get("playlist_id"));
			if (c.type == 1 && p == null)
				return BackendServer.fail("歌单不存在");
			c.id = comments.size() + 1;
			c.created = now();
			comments.add(0, c);
			if (c.type == 1)
				feed(p, c.userId, "评论：" + c.content);
			JsonObject r = BackendServer.ok("评论成功");
			JsonArray arr = new JsonArray();
			arr.add(json(c));
			r.add("comments", arr);
			return r;
		}
		if (!req.method.equals("GET"))
			return null;
		int type = req.get("type").isEmpty() ? 1 : toInt(req.get("type"));
		List<Comment> found = new ArrayList<Comment>();
		for (Comment c : comments)
			if (c.type == type && c.objId.equals(req.id))
				found.add(c);
		JsonArray arr = new JsonArray();
		for (Comment c : slice(found, page(req)))
			arr.add(json(c));
		JsonObject r = BackendServer.ok("ok");
		r.add("comments", arr);
		return r;
	}

	/** GET a page of what happened to playlist_id (made, songs added, collected, liked, commented). */
	static JsonObject playlistFeeds(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject f : feeds)
			if (f.get("obj_id").getAsString().equals(req.get("playlist_id")))
				found.add(f);
		JsonArray arr = new JsonArray();
		for (JsonObject f : slice(found, page(req)))
			arr.add(f);
		JsonObject r = BackendServer.ok("ok");
		r.add("feeds", arr);
		return r;
	}

	// ---- tags ----

	/** GET the tag catalogue: language, style, emotion and theme. */
	static JsonObject tags(BackendServer.Request req) {
		if (!req.method.equals("GET") || !req.id.isEmpty())
			return null;
		JsonObject r = BackendServer.ok("ok");
		String[] groups = { "language", "style", "emotion", "theme" };
		for (int i = 0; i < groups.length; i++) {
			JsonArray arr = new JsonArray();
			for (String t : TAGS[i])
				arr.add(t);
			r.add(groups[i], arr);
		}
		return r;
	}

	private static List<JsonObject> customTags(int userId) {
		List<JsonObject> list = customTags.get(userId);
		if (list == null) {
			list = new ArrayList<JsonObject>();
			customTags.put(userId, list);
		}
		return list;
	}

	private static JsonObject findTag(List<JsonObject> list, String name) {
		for (JsonObject t : list)
			if (t.get("tag_name").getAsString().equals(name))
				return t;
		return null;
	}

	/** POST adds tag_name to user_id's own tags. */
	static JsonObject addCustomTag(BackendServer.Request req) {
		if (!req.method.equals("POST"))
			return null;
		String name = req.get("tag_name");
		List<JsonObject> list = customTags(toInt(req.get("user_id")));
		if (name.isEmpty())
			return BackendServer.fail("标签不能为空");
		if (findTag(list, name) != null)
			return BackendServer.fail("标签已存在");
		JsonObject t = new JsonObject();
		t.addProperty("tag_name", name);
		t.addProperty("created_at", String.valueOf(now()));
		list.add(t);
		JsonObject r = BackendServer.ok("添加成功");
		r.addProperty("tag_name", name);
		return r;
	}

	/** POST removes tag_name from user_id's own tags. */
	static JsonObject deleteCustomTag(BackendServer.Request req) {
		if (!req.method.equals("POST"))
			return null;
		String name = req.get("tag_name");
		List<JsonObject> list = customTags(toInt(req.get("user_id")));
		JsonObject t = findTag(list, name);
		if (t == null)
			return BackendServer.fail("没有这个标签");
		list.remove(t);
		JsonObject r = BackendServer.ok("删除成功");
		r.addProperty("tag_name", name);
		return r;
	}

	/** GET a page of user_id's own tags. */
	static JsonObject getCustomTags(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		List<JsonObject> list = customTags(toInt(req.get("user_id")));
		JsonArray arr = new JsonArray();
		for (JsonObject t : slice(list, page(req)))
			arr.add(t);
		JsonObject r = BackendServer.ok("ok");
		r.addProperty("index_page", String.valueOf(page(req)));
		r.addProperty("total_page", String.valueOf(Math.max(1, (list.size() + PAGE - 1) / PAGE)));
		r.add("custom_tags", arr);
		return r;
	}

	// ---- ringtones ----

	/**
	 * GET the ringtone offer for song_id on the phone card imsi (check code 000000 when the
	 * card's ringtone service is open, 100100 when it must be opened first); POST orders it,
	 * which needs the service open.
	 */
	static JsonObject crbts(BackendServer.Request req) {
		String imsi = req.get("imsi");
		String songId = req.get("song_id");
		if (imsi.isEmpty() || imsi.equals("null"))
			return BackendServer.fail("无法识别手机卡");
		if (songId.isEmpty())
			return BackendServer.fail("没有歌曲");
		if (req.method.equals("GET")) {
			boolean open = ringOpen.contains(imsi);
			JsonObject r = BackendServer.ok("ok");
			r.addProperty("song_id", songId);
			r.addProperty("imsi", imsi);
			r.addProperty("checkCode", open ? "000000" : "100100");
			r.addProperty("checkMsg", open ? "可以订购" : "需要先开通彩铃业务");
			r.addProperty("price", "2元");
			BackendServer.Account a = BackendServer.byId(req.get("user_id"));
			r.addProperty("mobile", a == null || a.mobile == null ? "" : a.mobile);
			r.addProperty("invalid_date", new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)));
			JsonObject s = songs.get(songId);
			r.addProperty("stream_url", s == null ? "" : s.get("stream_url").getAsString());
			return r;
		}
		if (req.method.equals("POST")) {
			if (!ringOpen.contains(imsi))
				return BackendServer.fail("请先开通彩铃业务");
			ringOrders.add(imsi + ":" + songId);
			JsonObject r = BackendServer.ok("订购成功");
			r.addProperty("song_id", songId);
			return r;
		}
		return null;
	}

	/** POST opens the ringtone service for the phone card imsi. */
	static JsonObject crbtsOpen(BackendServer.Request req) {
		if (!req.method.equals("POST"))
			return null;
		String imsi = req.get("imsi");
		if (imsi.isEmpty() || imsi.equals("null"))
			return BackendServer.fail("无法识别手机卡");
		ringOpen.add(imsi);
		return BackendServer.ok("开通成功");
	}
}
