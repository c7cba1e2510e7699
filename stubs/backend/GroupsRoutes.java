package backend;

import static backend.BackendServer.now;
import static backend.BackendServer.page;
import static backend.BackendServer.slice;
import static backend.BackendServer.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's group paths: groups (/groups), their members (/group_users), their posts
 * (topics: /topics, listed by GET /groups/{id}) and the likes (/remarks) and comments (/comments)
 * on a post, which PlaylistRoutes hands here for type 3. All in memory; clear() forgets it.
 */
public class GroupsRoutes {
	/** the type of a group post in /comments and /remarks */
	static final String TOPIC = "3";

	static class Group {
		int id;
		int creator;
		String title;
		String boardColor;
		String brief;
		long created;
		/** member id to the time they joined, in joining order */
		final Map<Integer, Long> members = new LinkedHashMap<Integer, Long>();
	}

	static class Topic {
		int id;
		int groupId;
		int userId;
		int type;
		String title;
		String content;
		long created;
		final Map<String, String> sdata = new HashMap<String, String>();
		final Set<Integer> likers = new LinkedHashSet<Integer>();
		final List<Comment> comments = new ArrayList<Comment>();
	}

	static class Comment {
		int id;
		int userId;
		String title;
		String content;
		long created;
	}

	/** the post details each type keeps (sdata), as the app sends them */
	private static final String[] SDATA = { "pic", "pic_small", "pic_middle", "pic_large", "playlist_id",
			"playlist_title", "playlist_cover", "song_id", "singer_names", "album_pic", "stream_url", "province",
			"city", "district", "street", "description", "map_lat", "map_lng" };

	private static final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
	private static final Map<Integer, Topic> topics = new LinkedHashMap<Integer, Topic>();
	private static int nextId = 1;

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/groups", GroupsRoutes::groups);
		routes.put("/group_users", GroupsRoutes::groupUsers);
		routes.put("/topics", GroupsRoutes::topics);
	}

	static void clear() {
		groups.clear();
		topics.clear();
		nextId = 1;
	}

	/** Whether userId is in groupId (for the friend list, which marks friends already in a group). */
	public static boolean isMember(int groupId, int userId) {
		synchronized (BackendServer.class) {
			Group g = groups.get(groupId);
			return g != null && g.members.containsKey(userId);
		}
	}

	/**
	 * Posts to a group for a member; for the file upload, whose picture posts (type 2) arrive with
	 * the picture's address in sdata. Returns the post's id, or 0 when userId is no member.
	 */
	public static int addTopic(int userId, int groupId, int type, String title, String content,
			Map<String, String> sdata) {
		synchronized (BackendServer.class) {
			Group g = groups.get(groupId);
			if (g == null || !g.members.containsKey(userId))
				return 0;
			Topic t = new Topic();
			t.id = nextId++;
			t.groupId = groupId;
			t.userId = userId;
			t.type = type;
			t.title = title == null ? "" : title;
			t.content = content == null ? "" : content;
			t.created = now();
			if (sdata != null)
				t.sdata.putAll(sdata);
			topics.put(t.id, t);
			return t.id;
		}
	}

	// ---- helpers ----

	private static void user(JsonObject o, int userId) {
		BackendServer.Account a = BackendServer.byId(String.valueOf(userId));
		o.addProperty("user_id", userId);
		o.addProperty("nick", a == null || a.nick == null ? "" : a.nick);
		o.addProperty("avatar_small", "");
		o.addProperty("avatar_middle", "");
		o.addProperty("avatar_large", "");
	}

	private static int topicCount(Group g) {
		int n = 0;
		for (Topic t : topics.values())
			if (t.groupId == g.id)
				n++;
		return n;
	}

	private static JsonObject json(Group g) {
		JsonObject o = new JsonObject();
		o.addProperty("group_id", g.id);
		o.addProperty("created_user_id", g.creator);
		o.addProperty("title", g.title);
		o.addProperty("board_color", g.boardColor);
		o.addProperty("brief", g.brief);
		o.addProperty("level", 1);
		o.addProperty("exp", "0");
		o.addProperty("total_user", g.members.size());
		o.addProperty("total_topic", topicCount(g));
		o.addProperty("created_at", String.valueOf(g.created));
		return o;
	}

	private static JsonObject json(Topic t) {
		JsonObject o = new JsonObject();
		user(o, t.userId);
		o.addProperty("topic_id", t.id);
		o.addProperty("group_id", t.groupId);
		o.addProperty("created_user_id", t.userId);
		o.addProperty("type", t.type);
		o.addProperty("title", t.title);
		o.addProperty("content", t.content);
		o.addProperty("created_at", String.valueOf(t.created));
		o.addProperty("total_support", t.likers.size());
		o.addProperty("total_comment", t.comments.size());
		JsonArray sdata = new JsonArray();
		if (t.type != 1) {
			JsonObject s = new JsonObject();
			for (String key : SDATA)
				s.addProperty(key, t.sdata.containsKey(key) ? t.sdata.get(key) : "");
			s.addProperty("title", t.sdata.containsKey("song_title") ? t.sdata.get("song_title") : "");
			s.addProperty("user_id", String.valueOf(t.userId));
			s.addProperty("created_at", String.valueOf(t.created));
			sdata.add(s);
		}
		o.add("sdata", sdata);
		return o;
	}

	private static JsonObject json(Comment c, Topic t) {
		JsonObject o = new JsonObject();
		user(o, c.userId);
		o.addProperty("comment_id", c.id);
		o.addProperty("topic_id", t.id);
		o.addProperty("type", 3);
		o.addProperty("title", c.title);
		o.addProperty("content", c.content);
		o.addProperty("created_at", String.valueOf(c.created));
		return o;
	}

	// ---- groups ----

	/**
	 * GET lists user_id's groups; POST makes one (title, board_color, brief), its maker its first
	 * member; GET /groups/{id} gives a page of the group's posts, newest first; DELETE
	 * /groups/{id} dissolves it, for its maker only.
	 */
	static JsonObject groups(BackendServer.Request req) {
		int userId = toInt(req.get("user_id"));
		if (req.method.equals("POST") && req.id.isEmpty()) {
			if (req.get("title").isEmpty())
				return BackendServer.fail("群组名称不能为空");
			Group g = new Group();
			g.id = nextId++;
			g.creator = userId;
			g.title = req.get("title");
			g.boardColor = req.get("board_color");
			g.brief = req.get("brief");
			g.created = now();
			g.members.put(userId, g.created);
			groups.put(g.id, g);
			JsonObject r = BackendServer.ok("创建成功");
			r.add("group", json(g));
			return r;
		}
		if (req.method.equals("GET") && req.id.isEmpty()) {
			JsonArray arr = new JsonArray();
			for (Group g : groups.values())
				if (g.members.containsKey(userId))
					arr.add(json(g));
			JsonObject r = BackendServer.ok("ok");
			r.add("groups", arr);
			return r;
		}
		Group g = groups.get(toInt(req.id));
		if (g == null)
			return BackendServer.fail("群组不存在");
		if (req.method.equals("GET")) {
			List<Topic> found = new ArrayList<Topic>();
			for (Topic t : topics.values())
				if (t.groupId == g.id)
					found.add(0, t);
			JsonArray arr = new JsonArray();
			for (Topic t : slice(found, page(req)))
				arr.add(json(t));
			JsonObject r = BackendServer.ok("ok");
			r.add("topics", arr);
			return r;
		}
		if (req.method.equals("DELETE")) {
			if (g.creator != userId)
				return BackendServer.fail("只有群主可以解散群组");
			groups.remove(g.id);
			topics.values().removeIf(t -> t.groupId == g.id);
			return BackendServer.ok("群组已解散");
		}
		return null;
	}

	/**
	 * GET lists group_id's members; POST adds the users in friends_id ("[1,2]") for a member;
	 * DELETE /group_users/{user_id} takes a member out, asked by the group's maker or by the
	 * member; the maker cannot leave (they dissolve the group).
	 */
	static JsonObject groupUsers(BackendServer.Request req) {
		int userId = toInt(req.get("user_id"));
		Group g = groups.get(toInt(req.get("group_id")));
		if (g == null)
			return BackendServer.fail("群组不存在");
		if (req.method.equals("GET")) {
			JsonArray arr = new JsonArray();
			for (Map.Entry<Integer, Long> m : g.members.entrySet()) {
				JsonObject o = new JsonObject();
				user(o, m.getKey());
				o.addProperty("group_id", g.id);
				o.addProperty("created_at", m.getValue());
				arr.add(o);
			}
			JsonObject r = BackendServer.ok("ok");
			r.add("group_users", arr);
			return r;
		}
		if (req.method.equals("POST")) {
			if (!g.members.containsKey(userId))
				return BackendServer.fail("你不在该群组中");
			int added = 0;
			for (String id : req.get("friends_id").replaceAll("[\\[\\]\\s\"]", "").split(",")) {
				if (toInt(id) <= 0 || g.members.containsKey(toInt(id)))
					continue;
				g.members.put(toInt(id), now());
				added++;
			}
			return added > 0 ? BackendServer.ok("邀请成功") : BackendServer.fail("没有可加入的好友");
		}
		if (req.method.equals("DELETE")) {
			int member = toInt(req.id);
			if (!g.members.containsKey(member))
				return BackendServer.fail("该用户不在群组中");
			if (member == g.creator)
				return BackendServer.fail("群主不能退出群组");
			if (userId != g.creator && userId != member)
				return BackendServer.fail("只有群主可以移除成员");
			g.members.remove(member);
			return BackendServer.ok("已移出群组");
		}
		return null;
	}

	// ---- posts ----

	/**
	 * POST posts to group_id for a member (type 1 topic, 3 music, 4 place; title, content and the
	 * type's details); DELETE /topics/{id} removes a post, for its writer or the group's maker.
	 */
	static JsonObject topics(BackendServer.Request req) {
		int userId = toInt(req.get("user_id"));
		if (req.method.equals("POST")) {
			int type = toInt(req.get("type"));
			String content = req.get("content");
			if (type == 1 && content.isEmpty())
				return BackendServer.fail("内容不能为空");
			Map<String, String> sdata = new HashMap<String, String>();
			for (String key : SDATA)
				if (req.params.containsKey(key))
					sdata.put(key, req.get(key));
			if (req.params.containsKey("song_title"))
				sdata.put("song_title", req.get("song_title"));
			int id = addTopic(userId, toInt(req.get("group_id")), type, req.get("title"), content, sdata);
			if (id == 0)
				return BackendServer.fail("你不在该群组中");
			JsonObject r = BackendServer.ok("发布成功");
			r.add("topic", json(topics.get(id)));
			return r;
		}
		if (req.method.equals("DELETE")) {
			Topic t = topics.get(toInt(req.id));
			if (t == null)
				return BackendServer.fail("话题不存在");
			Group g = groups.get(t.groupId);
			if (t.userId != userId && (g == null || g.creator != userId))
				return BackendServer.fail("没有权限删除");
			topics.remove(t.id);
			return BackendServer.ok("删除成功");
		}
		return null;
	}

	/**
	 * /comments for type 3: POST comments on topic_id (content); GET /comments/{topic_id} gives a
	 * page of its comments, newest first.
	 */
	static JsonObject topicComments(BackendServer.Request req) {
		int userId = toInt(req.get("user_id"));
		if (req.method.equals("POST")) {
			Topic t = topics.get(toInt(req.get("topic_id")));
			if (t == null)
				return BackendServer.fail("话题不存在");
			String content = req.params.containsKey("content") ? req.params.get("content") : "";
			if (content.trim().isEmpty())
				return BackendServer.fail("评论内容不能为空");
			Comment c = new Comment();
			c.id = nextId++;
			c.userId = userId;
			c.title = req.get("title");
			c.content = content;
			c.created = now();
			t.comments.add(0, c);
			JsonObject r = BackendServer.ok("评论成功");
			JsonArray arr = new JsonArray();
			arr.add(json(c, t));
			r.add("comments", arr);
			return r;
		}
		if (!req.method.equals("GET"))
			return null;
		Topic t = topics.get(toInt(req.id));
		if (t == null)
			return BackendServer.fail("话题不存在");
		JsonArray arr = new JsonArray();
		for (Comment c : slice(t.comments, page(req)))
			arr.add(json(c, t));
		JsonObject r = BackendServer.ok("ok");
		r.add("comments", arr);
		return r;
	}

	/**
	 * /remarks for type 3: POST (obj_type 3) likes or unlikes topic_id; GET /remarks/{topic_id}
	 * tells whether user_id likes it (is_remark) and who else does (remark_users, newest first:
	 * the screen shows the asking user's own head apart).
	 */
	static JsonObject topicRemarks(BackendServer.Request req) {
		int userId = toInt(req.get("user_id"));
		Topic t = topics.get(toInt(req.method.equals("POST") ? req.get("topic_id") : req.id));
		if (t == null)
			return BackendServer.fail("话题不存在");
		JsonObject r;
		if (req.method.equals("POST")) {
			boolean on = !t.likers.remove(userId);
			if (on)
				t.likers.add(userId);
			r = BackendServer.ok(on ? "已赞" : "已取消赞");
		} else if (req.method.equals("GET")) {
			r = BackendServer.ok("ok");
		} else {
			return null;
		}
		r.addProperty("is_remark", t.likers.contains(userId) ? 1 : 0);
		List<Integer> others = new ArrayList<Integer>(t.likers);
		others.remove(Integer.valueOf(userId));
		java.util.Collections.reverse(others);
		JsonArray arr = new JsonArray();
		for (int id : others) {
			JsonObject o = new JsonObject();
			user(o, id);
			arr.add(o);
		}
		r.add("remark_users", arr);
		return r;
	}
}
