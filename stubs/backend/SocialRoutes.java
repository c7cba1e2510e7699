package backend;

import static backend.BackendServer.page;
import static backend.BackendServer.slice;
import static backend.BackendServer.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's people paths: follows (a follow shows in the follower's follow list and
 * in the other's fans; both ways it is a friendship), photo walls, gifts paid from the wallet,
 * coin packs and the daily sign-in (coins come only from paid coin orders).
 */
public class SocialRoutes {
	/** the sign-in activity the app asks for (/activities/2) */
	static final String SIGN_IN_ACTIVITY = "2";

	/** the gifts on offer: id, title, content, price in coins, charm */
	private static final String[][] GIFTS = {
			{ "1", "玫瑰", "送你一朵玫瑰", "10", "1" },
			{ "2", "棒棒糖", "甜甜的", "20", "2" },
			{ "3", "麦克风", "为你的歌声喝彩", "50", "5" },
			{ "4", "皇冠", "你就是王者", "100", "10" } };
	/** the coin packs on sale: map id, coins, price in yuan */
	private static final String[][] COIN_MAP = {
			{ "1", "60", "6" },
			{ "2", "300", "30" },
			{ "3", "980", "98" } };

	static class Wall {
		int wall_id;
		String small_pic;
		String middle_pic;
		String large_pic;
		String created_at;
	}

	/** user id to the ids they follow, in the order followed */
	private static final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
	private static final Map<Integer, List<Wall>> walls = new HashMap<Integer, List<Wall>>();
	private static int lastWallId;
	private static final Map<Integer, Integer> coins = new HashMap<Integer, Integer>();
	/** user id to gift id to how many they got */
	private static final Map<Integer, Map<Integer, Integer>> received = new HashMap<Integer, Map<Integer, Integer>>();
	/** user id to the day they last signed in */
	private static final Map<Integer, LocalDate> signedOn = new LinkedHashMap<Integer, LocalDate>();
	/** every sign-in's winning, newest first: nick, what was won */
	private static final List<String[]> winnings = new ArrayList<String[]>();

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/friends", SocialRoutes::friends);
		routes.put("/friends/follow", SocialRoutes::follow);
		routes.put("/friends/fans", SocialRoutes::fans);
		routes.put("/photos_wall", SocialRoutes::photosWall);
		routes.put("/gifts", SocialRoutes::gifts);
		routes.put("/gifts/user", SocialRoutes::userGifts);
		routes.put("/wallets", SocialRoutes::wallets);
		routes.put("/coins/map", SocialRoutes::coinMap);
		routes.put("/activities", SocialRoutes::activities);
		routes.put("/activities/sign_in", SocialRoutes::signIn);
		routes.put("/singers", SocialRoutes::singers);
	}

	static void clear() {
		follows.clear();
		walls.clear();
		lastWallId = 0;
		coins.clear();
		received.clear();
		signedOn.clear();
		winnings.clear();
	}

	// ---- called by the rest of the stand-in and by tests

	/** Puts a photo (its address) on the user's wall, as a finished wall upload does. */
	public static int addWallPhoto(int userId, String url) {
		synchronized (BackendServer.class) {
			Wall w = new Wall();
			w.wall_id = ++lastWallId;
			w.small_pic = url;
			w.middle_pic = url;
			w.large_pic = url;
			w.created_at = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
			wallOf(userId).add(0, w);
			return w.wall_id;
		}
	}

	/** Adds coins to the user's wallet, as a paid coin order does. */
	public static void addCoins(int userId, int amount) {
		synchronized (BackendServer.class) {
			coins.put(userId, coinsOf(userId) + amount);
		}
	}

	public static int coinsOf(int userId) {
		Integer c = coins.get(userId);
		return c == null ? 0 : c;
	}

	/** The coins and the price of coin pack mapId, or null when there is none. */
	static String[] coinPack(String mapId) {
		for (String[] pack : COIN_MAP)
			if (pack[0].equals(mapId))
				return pack;
		return null;
	}

	/**
	 * What a user's home page shows of them to viewerId: relation in user_data, the counts in
	 * stat_data and the wall photos in user_wall. For the GET of /users/{id}.
	 */
	static void userStats(JsonObject reply, int userId, String viewerId) {
		JsonObject user = reply.getAsJsonObject("user_data");
		if (user != null && viewerId.length() > 0)
			user.addProperty("relation", relation(toInt(viewerId), userId));
		JsonObject stat = new JsonObject();
		stat.addProperty("fans_count", fansOf(userId).size());
		stat.addProperty("follow_count", followsOf(userId).size());
		stat.addProperty("friends_count", friendsOf(userId).size());
		int gifts = 0;
		for (int n : receivedOf(userId).values())
			gifts += n;
		stat.addProperty("gift_count", gifts);
		stat.addProperty("photoWall_count", wallOf(userId).size());
		reply.add("stat_data", stat);
		JsonArray wall = new JsonArray();
		for (Wall w : wallOf(userId))
			wall.add(wallJson(w));
		reply.add("user_wall", wall);
	}

	// ---- follows

	private static Set<Integer> followsOf(int userId) {
		Set<Integer> s = follows.get(userId);
		if (s == null) {
			s = new LinkedHashSet<Integer>();
			follows.put(userId, s);
		}
		return s;
	}

	private static List<Integer> fansOf(int userId) {
		List<Integer> fans = new ArrayList<Integer>();
		for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet())
			if (e.getValue().contains(userId))
				fans.add(e.getKey());
		return fans;
	}

	/** Those the user follows who follow back. */
	private static List<Integer> friendsOf(int userId) {
		List<Integer> friends = new ArrayList<Integer>();
		for (int other : followsOf(userId))
			if (followsOf(other).contains(userId))
				friends.add(other);
		return friends;
	}

	/** How other stands to user: 1 none, 2 user follows other, 3 other follows user, 4 both. */
	private static int relation(int userId, int other) {
		boolean follows = followsOf(userId).contains(other);
		boolean followed = followsOf(other).contains(userId);
		return follows && followed ? 4 : follows ? 2 : followed ? 3 : 1;
	}

	/** The user's fields the people lists show. */
	private static void person(JsonObject o, BackendServer.Account a) {
		o.addProperty("nick", a.nick);
		o.addProperty("gender", a.gender);
		o.addProperty("level", a.level);
		o.addProperty("vip", a.vip);
	}

	/**
	 * GET (user_id, page) lists the user's friends (follows that follow back) under "friends".
	 * POST (user_id, friend_user_id) follows; DELETE /friends/{id} (user_id) stops following.
	 * Both answer the relation that follows from it.
	 */
	static JsonObject friends(BackendServer.Request req) {
		int userId = toInt(req.get("user_id"));
		if (BackendServer.byId(String.valueOf(userId)) == null)
			return BackendServer.fail("用户不存在");
		if (req.method.equals("GET") && req.id.length() == 0) {
			JsonArray list = new JsonArray();
			for (int id : slice(friendsOf(userId), page(req))) {
				BackendServer.Account a = BackendServer.byId(String.valueOf(id));
				JsonObject o = new JsonObject();
				o.addProperty("friend_id", id);
				person(o, a);
				o.addProperty("relation", relation(userId, id));
				list.add(o);
			}
			JsonObject reply = BackendServer.ok("");
			reply.add("friends", list);
			return reply;
		}
		if (req.method.equals("POST") && req.id.length() == 0) {
			int other = toInt(req.get("friend_user_id"));
			if (BackendServer.byId(String.valueOf(other)) == null)
				return BackendServer.fail("用户不存在");
			if (other == userId)
				return BackendServer.fail("不能关注自己");
			followsOf(userId).add(other);
			JsonObject reply = BackendServer.ok("关注成功");
			reply.addProperty("relation", relation(userId, other));
			return reply;
		}
		if (req.method.equals("DELETE") && req.id.length() > 0) {
			int other = toInt(req.id);
			if (!followsOf(userId).remove(other))
				return BackendServer.fail("未关注该用户");
			JsonObject reply = BackendServer.ok("已取消关注");
			reply.addProperty("relation", relation(userId, other));
			return reply;
		}
		return null;
	}

	/** GET (user_id, page): those the user follows, under "contents", fans_id being their id. */
	static JsonObject follow(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		int userId = toInt(req.get("user_id"));
		if (BackendServer.byId(String.valueOf(userId)) == null)
			return BackendServer.fail("用户不存在");
		JsonArray list = new JsonArray();
		for (int id : slice(new ArrayList<Integer>(followsOf(userId)), page(req))) {
			BackendServer.Account a = BackendServer.byId(String.valueOf(id));
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			o.addProperty("user_id", id);
			o.addProperty("fans_id", id);
			o.addProperty("nick", a.nick);
			o.addProperty("gender", a.gender);
			o.addProperty("level", toInt(a.level));
			o.addProperty("vip", toInt(a.vip));
			list.add(o);
		}
		JsonObject reply = BackendServer.ok("");
		reply.add("contents", list);
		return reply;
	}

	/** GET (user_id, page): those who follow the user, under "fans", with the user's relation. */
	static JsonObject fans(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		int userId = toInt(req.get("user_id"));
		if (BackendServer.byId(String.valueOf(userId)) == null)
			return BackendServer.fail("用户不存在");
		JsonArray list = new JsonArray();
		for (int id : slice(fansOf(userId), page(req))) {
			BackendServer.Account a = BackendServer.byId(String.valueOf(id));
			JsonObject o = new JsonObject();
			o.addProperty("fans_id", String.valueOf(id));
			person(o, a);
			o.addProperty("relation", relation(userId, id));
			list.add(o);
		}
		JsonObject reply = BackendServer.ok("");
		reply.add("fans", list);
		return reply;
	}

	// ---- photo walls

	private static List<Wall> wallOf(int userId) {
		List<Wall> w = walls.get(userId);
		if (w == null) {
			w = new ArrayList<Wall>();
			walls.put(userId, w);
		}
		return w;
	}

	private static JsonObject wallJson(Wall w) {
		JsonObject o = new JsonObject();
		o.addProperty("wall_id", w.wall_id);
		o.addProperty("small_pic", w.small_pic);
		o.addProperty("middle_pic", w.middle_pic);
		o.addProperty("large_pic", w.large_pic);
		o.addProperty("created_at", w.created_at);
		return o;
	}

	/**
	 * GET (user_id, page) lists the user's wall photos, newest first, under "contents".
	 * DELETE /photos_wall/{wall_id} (user_id) takes a photo off the user's own wall.
	 */
	static JsonObject photosWall(BackendServer.Request req) {
		int userId = toInt(req.get("user_id"));
		if (BackendServer.byId(String.valueOf(userId)) == null)
			return BackendServer.fail("用户不存在");
		if (req.method.equals("GET")) {
			JsonArray list = new JsonArray();
			for (Wall w : slice(wallOf(userId), page(req)))
				list.add(wallJson(w));
			JsonObject reply = BackendServer.ok("");
			reply.add("contents", list);
			return reply;
		}
		if (req.method.equals("DELETE")) {
			int wallId = toInt(req.id);
			for (Wall w : wallOf(userId))
				if (w.wall_id == wallId) {
					wallOf(userId).remove(w);
					JsonObject reply = BackendServer.ok("删除成功");
					reply.add("contents", new JsonArray());
					return reply;
				}
			return BackendServer.fail("照片不存在");
		}
		return null;
	}

	// ---- gifts and coins

	private static String[] gift(int giftId) {
		for (String[] g : GIFTS)
			if (toInt(g[0]) == giftId)
				return g;
		return null;
	}

	private static Map<Integer, Integer> receivedOf(int userId) {
		Map<Integer, Integer> r = received.get(userId);
		if (r == null) {
			r = new LinkedHashMap<Integer, Integer>();
			received.put(userId, r);
		}
		return r;
	}

	/**
	 * GET lists the gifts on offer under "gifts". POST (user_id, to_user_id, gift_id, num) sends
	 * num of a gift: its price times num moves from the sender's wallet to the receiver's, and is
	 * refused when the wallet holds less. Answers the coins left in "coin".
	 */
	static JsonObject gifts(BackendServer.Request req) {
		if (req.method.equals("GET")) {
			JsonArray list = new JsonArray();
			for (String[] g : GIFTS) {
				JsonObject o = new JsonObject();
				o.addProperty("gift_id", toInt(g[0]));
				o.addProperty("title", g[1]);
				o.addProperty("content", g[2]);
				o.addProperty("price", g[3]);
				o.addProperty("charm_num", g[4]);
				o.addProperty("stock", -1);
				list.add(o);
			}
			JsonObject reply = BackendServer.ok("");
			reply.add("gifts", list);
			return reply;
		}
		if (req.method.equals("POST")) {
			int from = toInt(req.get("user_id"));
			int to = toInt(req.get("to_user_id"));
			if (BackendServer.byId(String.valueOf(from)) == null || BackendServer.byId(String.valueOf(to)) == null)
				return BackendServer.fail("用户不存在");
			String[] g = gift(toInt(req.get("gift_id")));
			if (g == null)
				return BackendServer.fail("礼物不存在");
			int num = toInt(req.get("num"));
			if (num < 1)
				return BackendServer.fail("请输入赠送数量");
			int cost = toInt(g[3]) * num;
			if (cost > coinsOf(from))
				return BackendServer.fail("金币不足，请先充值");
			coins.put(from, coinsOf(from) - cost);
			addCoins(to, cost);
			Map<Integer, Integer> r = receivedOf(to);
			Integer had = r.get(toInt(g[0]));
			r.put(toInt(g[0]), (had == null ? 0 : had) + num);
			JsonObject reply = BackendServer.ok("已送出");
			reply.addProperty("coin", String.valueOf(coinsOf(from)));
			return reply;
		}
		return null;
	}

	/** GET (show_user_id): the gifts that user got, with how many of each, under "contents". */
	static JsonObject userGifts(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		int userId = toInt(req.get("show_user_id"));
		if (BackendServer.byId(String.valueOf(userId)) == null)
			return BackendServer.fail("用户不存在");
		JsonArray list = new JsonArray();
		for (Map.Entry<Integer, Integer> e : receivedOf(userId).entrySet()) {
			String[] g = gift(e.getKey());
			JsonObject o = new JsonObject();
			o.addProperty("gift_id", g[0]);
			o.addProperty("title", g[1]);
			o.addProperty("content", g[2]);
			o.addProperty("price", g[3]);
			o.addProperty("total_num", String.valueOf(e.getValue()));
			list.add(o);
		}
		JsonObject reply = BackendServer.ok("");
		reply.addProperty("index_page", "1");
		reply.addProperty("total_page", "1");
		reply.add("contents", list);
		return reply;
	}

	/** GET /wallets/{user_id}: the coins in the user's wallet, as "coin". */
	static JsonObject wallets(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		if (BackendServer.byId(req.id) == null)
			return BackendServer.fail("用户不存在");
		JsonObject reply = BackendServer.ok("");
		reply.addProperty("coin", String.valueOf(coinsOf(toInt(req.id))));
		return reply;
	}

	/** GET: the coin packs on sale under "contents". */
	static JsonObject coinMap(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		JsonArray list = new JsonArray();
		for (String[] pack : COIN_MAP) {
			JsonObject o = new JsonObject();
			o.addProperty("map_id", pack[0]);
			o.addProperty("coin", pack[1]);
			o.addProperty("price", pack[2]);
			list.add(o);
		}
		JsonObject reply = BackendServer.ok("");
		reply.add("contents", list);
		return reply;
	}

	// ---- daily sign-in

	/** Today's sign-ins, first first. */
	private static List<Integer> signedToday() {
		List<Integer> today = new ArrayList<Integer>();
		for (Map.Entry<Integer, LocalDate> e : signedOn.entrySet())
			if (e.getValue().equals(LocalDate.now()))
				today.add(e.getKey());
		return today;
	}

	private static JsonObject signedUser(int id) {
		BackendServer.Account a = BackendServer.byId(String.valueOf(id));
		JsonObject o = new JsonObject();
		o.addProperty("user_id", String.valueOf(id));
		o.addProperty("nick", a.nick);
		o.addProperty("gender", a.gender);
		return o;
	}

	/**
	 * GET /activities/2 (user_id): the sign-in activity: its rule, whether the user signed in
	 * today, the seconds until the next day, the first three who signed in today (activists),
	 * the others (other_activists) and what sign-ins won (winning_datas).
	 */
	static JsonObject activities(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		if (!req.id.equals(SIGN_IN_ACTIVITY))
			return BackendServer.fail("活动不存在");
		int userId = toInt(req.get("user_id"));
		if (BackendServer.byId(String.valueOf(userId)) == null)
			return BackendServer.fail("用户不存在");
		JsonArray activists = new JsonArray();
		JsonArray others = new JsonArray();
		for (int id : signedToday())
			(activists.size() < 3 ? activists : others).add(signedUser(id));
		JsonArray won = new JsonArray();
		for (String[] w : winnings) {
			JsonObject o = new JsonObject();
			o.addProperty("nick", w[0]);
			o.addProperty("item_content", w[1]);
			won.add(o);
		}
		JsonObject reply = BackendServer.ok("");
		reply.addProperty("description", "每天可签到一次。");
		reply.addProperty("is_sign_in", LocalDate.now().equals(signedOn.get(userId)) ? "1" : "0");
		reply.addProperty("expire_in", String.valueOf(
				Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds()));
		reply.add("activists", activists);
		reply.add("other_activists", others);
		reply.add("winning_datas", won);
		return reply;
	}

	/** POST (user_id): signs the user in for today, once a day, and lists it among the winnings. */
	static JsonObject signIn(BackendServer.Request req) {
		if (!req.method.equals("POST"))
			return null;
		int userId = toInt(req.get("user_id"));
		BackendServer.Account a = BackendServer.byId(String.valueOf(userId));
		if (a == null)
			return BackendServer.fail("用户不存在");
		if (LocalDate.now().equals(signedOn.get(userId)))
			return BackendServer.fail("今天已经签到过了");
		signedOn.remove(userId);
		signedOn.put(userId, LocalDate.now());
		winnings.add(0, new String[] { a.nick, "每日签到" });
		return BackendServer.ok("签到成功");
	}

	// ---- star records

	/** GET /singers/{user_id} with id_type 2: the star's record, from their account, under "contents". */
	static JsonObject singers(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		if (!req.get("id_type").equals("2"))
			return BackendServer.fail("不支持的查询类型");
		BackendServer.Account a = BackendServer.byId(req.id);
		if (a == null || a.is_star != 1)
			return BackendServer.fail("明星不存在");
		JsonObject singer = new JsonObject();
		singer.addProperty("singer_id", a.id);
		singer.addProperty("singer_name", a.nick);
		singer.addProperty("nick", a.nick);
		singer.addProperty("gender", a.gender);
		singer.addProperty("brief", a.person_sign);
		JsonObject reply = BackendServer.ok("");
		reply.add("contents", singer);
		return reply;
	}

}
