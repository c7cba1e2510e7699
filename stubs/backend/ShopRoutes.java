package backend;

import static backend.BackendServer.now;
import static backend.BackendServer.page;
import static backend.BackendServer.slice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's shop paths: shipping addresses, a star's goods, concert tickets, orders
 * for either, and the payment service's notice that an order was paid. All in memory; goods and
 * concerts are put in by addGoods/addTicket (nothing in the app creates them).
 *
 * Orders: POST with order_type 2 (ticket_id, price_id, quantity) or 3 (goods_id, address_id,
 * quantity) takes the quantity from the stock and answers the order (money is the total), and
 * order_type 1 with map_id orders a coin pack (SocialRoutes; paid, its coins go to the wallet);
 * GET lists them by order_type (1 tickets, 5 goods), GET /orders/{id} gives one, DELETE
 * /orders/{id} cancels an unpaid one and gives its quantity back to the stock. paid_status is
 * "1" paid, "2" not paid; order_status "1" valid, "2" cancelled.
 */
public class ShopRoutes {
	static final int PAGE_SIZE = 10;
	/** addresses one user may keep */
	static final int MAX_ADDRESSES = 5;
	/** seconds an order may wait for its payment */
	static final long PAY_WITHIN = 30 * 60;

	static class Address {
		String address_id;
		String area_id;
		String address_name;
		String full_address;
		String contacts;
		String mobile;
		String postal;
		String is_default;
		transient String user_id;
	}

	static class GoodsItem {
		String goods_id;
		String star_id;
		String title;
		String price;
		String pic;
		String content;
		int stock; // -1 plenty
		int total_paid;
		long created_at;
	}

	static class Price {
		String price_id;
		String price;
		int stock;
	}

	static class TicketItem {
		String ticket_id;
		String title;
		String cover;
		String venue_name;
		String address;
		String content;
		String sponsor;
		String map_lat;
		String map_lng;
		long play_at;
		int total_paid;
		List<Price> prices = new ArrayList<Price>();
		List<String[]> singers = new ArrayList<String[]>(); // id, name, picture
	}

	static class Order {
		String order_id;
		String order_sn;
		String user_id;
		TicketItem ticket;
		Price price;
		GoodsItem goods;
		String[] coinPack; // map_id, coins, price (SocialRoutes)
		Address address;
		int quantity;
		String money;
		String paid_status = "2";
		String order_status = "1";
		long created_at;
		long paid_at;
		String transaction_sn = "";
		List<String> tcodes = new ArrayList<String>();
	}

	/** The region table the app ships (area.db): id, name, parent id. */
	private static final String[][] AREAS = { { "110000", "北京市", "0" }, { "110100", "北京市", "110000" },
			{ "110101", "东城区", "110100" }, { "110102", "西城区", "110100" }, { "110105", "朝阳区", "110100" },
			{ "310000", "上海市", "0" }, { "310100", "上海市", "310000" }, { "310101", "黄浦区", "310100" },
			{ "310115", "浦东新区", "310100" }, { "440000", "广东省", "0" }, { "440100", "广州市", "440000" },
			{ "440106", "天河区", "440100" }, { "440104", "越秀区", "440100" }, { "440300", "深圳市", "440000" },
			{ "440305", "南山区", "440300" }, { "440304", "福田区", "440300" }, { "441900", "东莞市", "440000" } };

	private static final Gson gson = new Gson();
	private static final List<Address> addresses = new ArrayList<Address>();
	private static final List<GoodsItem> goods = new ArrayList<GoodsItem>();
	private static final List<TicketItem> tickets = new ArrayList<TicketItem>();
	private static final List<Order> orders = new ArrayList<Order>();
	private static int nextId = 1;

	static void register(Map<String, BackendServer.Route> routes) {
		routes.put("/address", ShopRoutes::address);
		routes.put("/goods", ShopRoutes::goods);
		routes.put("/tickets", ShopRoutes::tickets);
		routes.put("/orders", ShopRoutes::orders);
		routes.put("/alipay/notify", ShopRoutes::paid);
	}

	static synchronized void clear() {
		addresses.clear();
		goods.clear();
		tickets.clear();
		orders.clear();
		nextId = 1;
	}

	private static String newId() {
		return String.valueOf(nextId++);
	}

	/** A star's goods item; answers its goods_id. stock -1 is plenty. */
	public static synchronized String addGoods(int starId, String title, String price, int stock, String content) {
		GoodsItem g = new GoodsItem();
		g.goods_id = newId();
		g.star_id = String.valueOf(starId);
		g.title = title;
		g.price = price;
		g.stock = stock;
		g.content = content;
		g.pic = "";
		g.created_at = now();
		goods.add(g);
		return g.goods_id;
	}

	/** Gives the goods item a picture, shown in its list row and as its page's gallery. */
	public static synchronized void setPic(String goodsId, String pic) {
		goodsItem(goodsId).pic = pic;
	}

	/** A concert; prices as "price:stock" ("380.00:40"). Answers its ticket_id. */
	public static synchronized String addTicket(String title, String venue, String address, long playAt, String lat,
			String lng, String... prices) {
		TicketItem t = new TicketItem();
		t.ticket_id = newId();
		t.title = title;
		t.venue_name = venue;
		t.address = address;
		t.play_at = playAt;
		t.map_lat = lat;
		t.map_lng = lng;
		t.cover = "";
		t.content = "<p>" + title + "</p>";
		t.sponsor = venue;
		for (String p : prices) {
			Price price = new Price();
			price.price_id = newId();
			price.price = p.split(":")[0];
			price.stock = Integer.parseInt(p.split(":")[1]);
			t.prices.add(price);
		}
		tickets.add(t);
		return t.ticket_id;
	}

	/** A singer appearing at the concert (the star's user id). */
	public static synchronized void addSinger(String ticketId, String singerId, String name) {
		ticket(ticketId).singers.add(new String[] { singerId, name, "" });
	}

	private static TicketItem ticket(String id) {
		for (TicketItem t : tickets)
			if (t.ticket_id.equals(id))
				return t;
		return null;
	}

	private static GoodsItem goodsItem(String id) {
		for (GoodsItem g : goods)
			if (g.goods_id.equals(id))
				return g;
		return null;
	}

	private static Address addressOf(String userId, String id) {
		for (Address a : addresses)
			if (a.address_id.equals(id) && a.user_id.equals(userId))
				return a;
		return null;
	}

	private static Order orderOf(String userId, String id) {
		for (Order o : orders)
			if (o.order_id.equals(id) && o.user_id.equals(userId))
				return o;
		return null;
	}

	private static void paging(JsonObject reply, int page, int count) {
		reply.addProperty("index_page", String.valueOf(page));
		reply.addProperty("total_page", String.valueOf(Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE)));
		reply.addProperty("set_num", String.valueOf(PAGE_SIZE));
		reply.addProperty("real_num", String.valueOf(count));
	}

	// ---------------------------------------------------------------- addresses

	/** The region names of areaId from the top down, run together ("广东省广州市天河区"). */
	private static String regionName(String areaId) {
		String name = "";
		for (String id = areaId; !id.equals("0");) {
			String[] area = null;
			for (String[] a : AREAS)
				if (a[0].equals(id))
					area = a;
			if (area == null)
				break;
			name = area[1] + name;
			id = area[2];
		}
		return name;
	}

	/**
	 * GET lists the user's addresses (the default first); POST adds one, PUT /address/{id}
	 * changes one, DELETE /address/{id} removes one. area_id, address_name, contacts and mobile
	 * are required.
	 */
	static JsonObject address(BackendServer.Request req) {
		String userId = req.get("user_id");
		if (userId.length() == 0)
			return BackendServer.fail("请先登录");
		if (req.method.equals("GET")) {
			List<Address> mine = new ArrayList<Address>();
			for (Address a : addresses)
				if (a.user_id.equals(userId)) {
					if ("1".equals(a.is_default))
						mine.add(0, a);
					else
						mine.add(a);
				}
			JsonObject reply = BackendServer.ok("ok");
			reply.addProperty("set_num", String.valueOf(MAX_ADDRESSES));
			reply.addProperty("real_num", String.valueOf(mine.size()));
			reply.add("contents", gson.toJsonTree(mine));
			return reply;
		}
		if (req.method.equals("POST") || req.method.equals("PUT")) {
			Address a;
			if (req.method.equals("POST")) {
				int count = 0;
				for (Address x : addresses)
					if (x.user_id.equals(userId))
						count++;
				if (count >= MAX_ADDRESSES)
					return BackendServer.fail("最多只能保存" + MAX_ADDRESSES + "个收货地址");
				a = new Address();
			} else {
				a = addressOf(userId, req.id);
				if (a == null)
					return BackendServer.fail("该地址不存在");
			}
			if (req.get("area_id").length() == 0 || req.get("address_name").length() == 0
					|| req.get("contacts").length() == 0 || req.get("mobile").length() == 0)
				return BackendServer.fail("请完整填写收货人资料");
			a.area_id = req.get("area_id");
			a.address_name = req.get("address_name");
			a.full_address = regionName(a.area_id) + " " + a.address_name;
			a.contacts = req.get("contacts");
			a.mobile = req.get("mobile");
			a.postal = req.get("postal");
			a.is_default = "1".equals(req.get("is_default")) ? "1" : "0";
			if (a.address_id == null) {
				a.address_id = newId();
				a.user_id = userId;
				addresses.add(a);
			}
			if ("1".equals(a.is_default))
				for (Address x : addresses)
					if (x != a && x.user_id.equals(userId))
						x.is_default = "0";
			return BackendServer.ok(req.method.equals("POST") ? "添加成功" : "修改成功");
		}
		if (req.method.equals("DELETE")) {
			Address a = addressOf(userId, req.id);
			if (a == null)
				return BackendServer.fail("该地址不存在");
			addresses.remove(a);
			return BackendServer.ok("删除成功");
		}
		return null;
	}

	// ---------------------------------------------------------------- goods

	private static JsonObject seller(String starId) {
		BackendServer.Account a = BackendServer.byId(starId);
		JsonObject s = new JsonObject();
		s.addProperty("user_id", starId);
		s.addProperty("nick", a == null ? "" : a.nick);
		s.addProperty("avatar", "");
		return s;
	}

	private static JsonObject goodsJson(GoodsItem g) {
		JsonObject o = new JsonObject();
		o.addProperty("goods_id", g.goods_id);
		o.addProperty("cat_id", "1");
		o.addProperty("title", g.title);
		o.addProperty("price", g.price);
		o.addProperty("pic", g.pic);
		o.addProperty("quantity", g.stock);
		o.addProperty("total_paid", String.valueOf(g.total_paid));
		o.add("seller_data", seller(g.star_id));
		return o;
	}

	/** GET lists a star's goods (star_id), GET /goods/{id} gives one. */
	static JsonObject goods(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		if (req.id.length() > 0) {
			GoodsItem g = goodsItem(req.id);
			if (g == null)
				return BackendServer.fail("该商品不存在");
			JsonObject d = new JsonObject();
			d.addProperty("goods_id", g.goods_id);
			d.addProperty("title", g.title);
			d.addProperty("price", g.price);
			d.addProperty("content", g.content);
			d.addProperty("stock", String.valueOf(g.stock));
			d.addProperty("small_pic", g.pic);
			d.addProperty("middle_pic", g.pic);
			d.addProperty("large_pic", g.pic);
			JsonArray pics = new JsonArray();
			if (g.pic.length() > 0)
				pics.add(g.pic);
			d.add("goods_pics", pics);
			d.addProperty("total_paid", String.valueOf(g.total_paid));
			d.addProperty("created_at", String.valueOf(g.created_at));
			JsonObject reply = BackendServer.ok("ok");
			reply.add("goods", d);
			return reply;
		}
		List<GoodsItem> his = new ArrayList<GoodsItem>();
		for (GoodsItem g : goods)
			if (g.star_id.equals(req.get("star_id")))
				his.add(g);
		int page = page(req);
		JsonArray contents = new JsonArray();
		for (GoodsItem g : slice(his, page, PAGE_SIZE))
			contents.add(goodsJson(g));
		JsonObject reply = BackendServer.ok("ok");
		paging(reply, page, his.size());
		reply.add("contents", contents);
		return reply;
	}

	// ---------------------------------------------------------------- tickets

	private static String minMax(TicketItem t, boolean max) {
		BigDecimal best = null;
		for (Price p : t.prices) {
			BigDecimal v = new BigDecimal(p.price);
			if (best == null || (max ? v.compareTo(best) > 0 : v.compareTo(best) < 0))
				best = v;
		}
		return best == null ? "" : best.toPlainString();
	}

	/** GET lists the concerts on sale (coming first), GET /tickets/{id} gives one with its prices. */
	static JsonObject tickets(BackendServer.Request req) {
		if (!req.method.equals("GET"))
			return null;
		if (req.id.length() > 0) {
			TicketItem t = ticket(req.id);
			if (t == null)
				return BackendServer.fail("该演唱会不存在");
			JsonObject c = new JsonObject();
			c.addProperty("ticket_id", t.ticket_id);
			c.addProperty("title", t.title);
			c.addProperty("cover", t.cover);
			c.addProperty("address", t.address);
			c.addProperty("play_at", String.valueOf(t.play_at));
			c.addProperty("content", t.content);
			c.addProperty("venue_name", t.venue_name);
			c.addProperty("sponsor", t.sponsor);
			c.addProperty("sell_type", "1");
			c.addProperty("sell_note", "");
			c.addProperty("total_paid", String.valueOf(t.total_paid));
			JsonObject loc = new JsonObject();
			loc.addProperty("venue_id", t.ticket_id);
			loc.addProperty("venue_name", t.venue_name);
			loc.addProperty("address", t.address);
			loc.addProperty("plan_map_url", "");
			loc.addProperty("map_lat", t.map_lat);
			loc.addProperty("map_lng", t.map_lng);
			JsonArray prices = new JsonArray();
			for (Price p : t.prices) {
				JsonObject o = new JsonObject();
				o.addProperty("price_id", p.price_id);
				o.addProperty("price", p.price);
				o.addProperty("stock", String.valueOf(p.stock));
				o.addProperty("is_booking_enabled", p.stock > 0 ? "1" : "0");
				prices.add(o);
			}
			JsonArray singers = new JsonArray();
			for (String[] s : t.singers) {
				JsonObject o = new JsonObject();
				o.addProperty("singer_id", s[0]);
				o.addProperty("singer_name", s[1]);
				o.addProperty("singer_en_name", "");
				o.addProperty("singer_pic", s[2]);
				singers.add(o);
			}
			JsonObject reply = BackendServer.ok("ok");
			reply.add("contents", c);
			reply.add("location", loc);
			reply.add("prices", prices);
			reply.add("singers", singers);
			return reply;
		}
		List<TicketItem> all = new ArrayList<TicketItem>(tickets);
		all.sort((a, b) -> Long.compare(a.play_at, b.play_at));
		int page = page(req);
		JsonArray contents = new JsonArray();
		for (TicketItem t : slice(all, page, PAGE_SIZE)) {
			JsonObject o = new JsonObject();
			o.addProperty("ticket_id", t.ticket_id);
			o.addProperty("cover", t.cover);
			o.addProperty("title", t.title);
			o.addProperty("venue_name", t.venue_name);
			o.addProperty("address", t.address);
			o.addProperty("min_price", minMax(t, false));
			o.addProperty("max_price", minMax(t, true));
			o.addProperty("play_at", String.valueOf(t.play_at));
			o.addProperty("total_paid", String.valueOf(t.total_paid));
			o.addProperty("sell_type", "1");
			contents.add(o);
		}
		JsonObject reply = BackendServer.ok("ok");
		paging(reply, page, all.size());
		reply.add("contents", contents);
		return reply;
	}

	// ---------------------------------------------------------------- orders

	private static JsonObject ticketData(Order o) {
		TicketItem t = o.ticket;
		JsonObject d = new JsonObject();
		d.addProperty("ticket_id", t.ticket_id);
		d.addProperty("title", t.title);
		d.addProperty("cover", t.cover);
		d.addProperty("address", t.address);
		d.addProperty("venue_name", t.venue_name);
		d.addProperty("play_at", String.valueOf(t.play_at));
		d.addProperty("is_play_end", t.play_at < now() ? "1" : "0");
		d.addProperty("sell_type", "1");
		StringBuilder names = new StringBuilder();
		for (String[] s : t.singers)
			names.append(names.length() > 0 ? "," : "").append(s[1]);
		d.addProperty("singer_names", names.toString());
		d.addProperty("total_paid", String.valueOf(t.total_paid));
		d.addProperty("tcodes_expired_at", String.valueOf(t.play_at + 24 * 3600));
		JsonArray codes = new JsonArray();
		for (String code : o.tcodes) {
			JsonObject c = new JsonObject();
			c.addProperty("tcode", code);
			c.addProperty("expired_at", String.valueOf(t.play_at + 24 * 3600));
			c.addProperty("expired_status", t.play_at + 24 * 3600 < now() ? "1" : "0");
			c.addProperty("used_at", "");
			c.addProperty("used_status", "0");
			codes.add(c);
		}
		d.add("tcodes", codes);
		return d;
	}

	private static JsonObject goodsInfo(Order o) {
		JsonObject g = goodsJson(o.goods);
		g.addProperty("quantity", o.quantity);
		g.addProperty("money", o.money);
		return g;
	}

	private static String subject(Order o) {
		if (o.coinPack != null)
			return o.coinPack[1] + "金币";
		return o.ticket != null ? o.ticket.title + " " + o.price.price : o.goods.title;
	}

	/** What the payment service is asked to collect; body carries the order number. */
	private static JsonObject goodsData(Order o) {
		JsonObject d = new JsonObject();
		d.addProperty("quantity", String.valueOf(o.quantity));
		d.addProperty("subject", subject(o));
		d.addProperty("money", o.money);
		d.addProperty("body", o.order_sn);
		return d;
	}

	private static JsonObject orderRow(Order o) {
		JsonObject r = new JsonObject();
		r.addProperty("order_id", o.order_id);
		r.addProperty("order_sn", o.order_sn);
		r.addProperty("order_type", o.ticket != null ? "1" : o.goods != null ? "5" : "1");
		r.addProperty("order_status", o.order_status);
		r.addProperty("paid_status", o.paid_status);
		r.addProperty("received_status", "0");
		r.addProperty("created_user_id", o.user_id);
		if (o.ticket != null)
			r.add("ticket_data", ticketData(o));
		else if (o.goods != null)
			r.add("goods_info", goodsInfo(o));
		return r;
	}

	static JsonObject orders(BackendServer.Request req) {
		String userId = req.get("user_id");
		if (userId.length() == 0)
			return BackendServer.fail("请先登录");
		if (req.method.equals("POST"))
			return placeOrder(req, userId);
		if (req.method.equals("GET") && req.id.length() == 0) {
			boolean wantTickets = !"5".equals(req.get("order_type"));
			List<Order> mine = new ArrayList<Order>();
			for (Order o : orders)
				if (o.user_id.equals(userId) && (wantTickets ? o.ticket != null : o.goods != null))
					mine.add(0, o);
			int page = page(req);
			JsonArray contents = new JsonArray();
			for (Order o : slice(mine, page, PAGE_SIZE))
				contents.add(orderRow(o));
			JsonObject reply = BackendServer.ok("ok");
			paging(reply, page, mine.size());
			reply.add("contents", contents);
			return reply;
		}
		Order o = orderOf(userId, req.id);
		if (o == null)
			return BackendServer.fail("该订单不存在");
		if (req.method.equals("GET")) {
			JsonObject c = orderRow(o);
			c.addProperty("created_at", String.valueOf(o.created_at));
			c.addProperty("paid_end_at", String.valueOf(o.created_at + PAY_WITHIN));
			c.addProperty("paid_at", o.paid_at == 0 ? "" : String.valueOf(o.paid_at));
			c.addProperty("transaction_sn", o.transaction_sn);
			c.addProperty("express_name", "");
			c.addProperty("express_no", "");
			c.add("goods_data", goodsData(o));
			if (o.address != null)
				c.add("address_info", gson.toJsonTree(o.address));
			JsonObject reply = BackendServer.ok("ok");
			reply.add("contents", c);
			return reply;
		}
		if (req.method.equals("DELETE")) {
			if ("2".equals(o.order_status))
				return BackendServer.fail("该订单已取消");
			if ("1".equals(o.paid_status))
				return BackendServer.fail("已付款的订单不能取消");
			o.order_status = "2";
			if (o.price != null)
				o.price.stock += o.quantity;
			else if (o.goods != null && o.goods.stock >= 0)
				o.goods.stock += o.quantity;
			return BackendServer.ok("订单已取消");
		}
		return null;
	}

	private static JsonObject placeOrder(BackendServer.Request req, String userId) {
		int quantity;
		try {
			quantity = Integer.parseInt(req.get("quantity"));
		} catch (NumberFormatException e) {
			quantity = 0;
		}
		Order o = new Order();
		BigDecimal unit;
		if ("1".equals(req.get("order_type")) && req.get("map_id").length() > 0) {
			o.coinPack = SocialRoutes.coinPack(req.get("map_id"));
			if (o.coinPack == null)
				return BackendServer.fail("该金币套餐不存在");
			quantity = 1;
			unit = new BigDecimal(o.coinPack[2]);
		} else if (quantity <= 0) {
			return BackendServer.fail("购买数量要大于零");
		} else if ("2".equals(req.get("order_type"))) {
			o.ticket = ticket(req.get("ticket_id"));
			if (o.ticket == null)
				return BackendServer.fail("该演唱会不存在");
			if (o.ticket.play_at < now())
				return BackendServer.fail("演唱会已结束");
			for (Price p : o.ticket.prices)
				if (p.price_id.equals(req.get("price_id")))
					o.price = p;
			if (o.price == null)
				return BackendServer.fail("请选择票价");
			if (o.price.stock < quantity)
				return BackendServer.fail("该票价库存不足");
			o.price.stock -= quantity;
			unit = new BigDecimal(o.price.price);
		} else if ("3".equals(req.get("order_type"))) {
			o.goods = goodsItem(req.get("goods_id"));
			if (o.goods == null)
				return BackendServer.fail("该商品不存在");
			o.address = addressOf(userId, req.get("address_id"));
			if (o.address == null)
				return BackendServer.fail("请选择收货地址");
			if (o.goods.stock >= 0) {
				if (o.goods.stock < quantity)
					return BackendServer.fail("该商品库存不足");
				o.goods.stock -= quantity;
			}
			unit = new BigDecimal(o.goods.price);
		} else {
			return BackendServer.fail("不支持的订单类型");
		}
		o.order_id = newId();
		o.order_sn = String.format("%d%06d", now(), Integer.parseInt(o.order_id));
		o.user_id = userId;
		o.quantity = quantity;
		o.money = unit.multiply(new BigDecimal(quantity)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		o.created_at = now();
		orders.add(o);

		JsonObject reply = BackendServer.ok("下单成功");
		reply.addProperty("order_sn", o.order_sn);
		reply.addProperty("paid_status", o.paid_status);
		reply.addProperty("order_status", o.order_status);
		reply.addProperty("price_id", o.price != null ? o.price.price_id : o.goods != null ? o.goods.goods_id : o.coinPack[0]);
		reply.addProperty("subject", subject(o));
		reply.addProperty("body", o.order_sn);
		reply.addProperty("money", o.money);
		reply.addProperty("quantity", String.valueOf(quantity));
		return reply;
	}

	/**
	 * The payment service's notice (POST out_trade_no = the order number, total_fee): a valid,
	 * unpaid order of that amount becomes paid; a ticket order gets one ticket code a ticket.
	 */
	static JsonObject paid(BackendServer.Request req) {
		if (!req.method.equals("POST"))
			return null;
		Order o = null;
		for (Order x : orders)
			if (x.order_sn.equals(req.get("out_trade_no")))
				o = x;
		if (o == null)
			return BackendServer.fail("该订单不存在");
		if (!"1".equals(o.order_status))
			return BackendServer.fail("该订单已取消");
		if ("1".equals(o.paid_status))
			return BackendServer.ok("已付款");
		try {
			if (new BigDecimal(req.get("total_fee")).compareTo(new BigDecimal(o.money)) != 0)
				return BackendServer.fail("金额不符");
		} catch (NumberFormatException e) {
			return BackendServer.fail("金额不符");
		}
		o.paid_status = "1";
		o.paid_at = now();
		o.transaction_sn = "T" + o.order_sn;
		if (o.ticket != null) {
			o.ticket.total_paid += o.quantity;
			for (int i = 0; i < o.quantity; i++)
				o.tcodes.add(o.order_id + String.format("%04d", i + 1));
		} else if (o.goods != null) {
			o.goods.total_paid += o.quantity;
		} else {
			SocialRoutes.addCoins(Integer.parseInt(o.user_id), Integer.parseInt(o.coinPack[1]));
		}
		return BackendServer.ok("已付款");
	}
}
