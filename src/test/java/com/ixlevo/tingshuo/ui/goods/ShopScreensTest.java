/*
 * Drives the shop, address and ticket screens end to end under Robolectric. Each test builds an
 * activity, follows the intents that screen starts, and checks the result through HTTP calls to
 * the test backend. setUp starts the backend, registers a buyer and a star, and acts as the buyer;
 * tearDown clears PayTask's forced answer and stops the server, so each test runs against its own
 * backend. The static helpers next, clickRow and text follow navigation, tap rows and read labels,
 * while the private helpers create addresses and orders and query them. Loads that finish later
 * are waited for with await on a condition.
 */
package com.ixlevo.tingshuo.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static backend.TestBackend.await;
import static backend.TestBackend.http;
import static backend.TestBackend.register;
import static backend.TestBackend.setUser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.alipay.sdk.pay.ticket.PayTicketActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.goods.GoodsDetail;
import com.ixlevo.tingshuo.ui.tiket.ConcertDetailActivity;
import com.ixlevo.tingshuo.ui.tiket.OrderBuyTicketActivity;
import com.ixlevo.tingshuo.ui.tiket.OrderDetailActivity;
import com.ixlevo.tingshuo.ui.tiket.OrderDetailPayActivity;
import com.ixlevo.tingshuo.ui.tiket.SaleTiketHomeActivity;
import com.ixlevo.tingshuo.ui.tiket.SubmitOrderActivity;
import com.ixlevo.tingshuo.ui.tiket.TiketActivity;
import com.ixlevo.tingshuo.ui.user.StarHomeGoodsActivity;
import com.ixlevo.tingshuo.ui.user.userhome.GoodsDetailFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.ShopRoutes;
import backend.TestBackend;
import unnamed.PayActivity;

/** The shop and ticket jobs, each from its screen, against the backend and payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {
	/**
	 * Backend id of the buyer, set in setUp by register; the helpers send it as user_id.
	 */
	private int me;
	/**
	 * Backend id of the second user, who owns the goods the shop tests add through
	 * ShopRoutes.addGoods.
	 */
	private int star;

	@Before
	public void setUp() throws Exception {
		// The backend must be running before register can create the two users.
		TestBackend.start();
		me = register("13900000001", "Me");
		star = register("13900000002", "Star");
		// Makes the buyer the user the screens act for, which matches the user_id the helpers
		// send, so the screens see the orders and addresses the helpers create.
		setUser(me, "Me");
	}

	@After
	public void tearDown() {
		// Clears the forced PayTask answer set by the paying tests, so it cannot carry into the
		// next test's payment.
		PayTask.setAnswerForTest(null);
		BackendServer.stop();
	}

	/** The screen the activity started last, built from that intent. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so a second call yields the
		// activity started after it, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the screen begins its loads just as after a
		// real launch.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Taps a row by building its view through the adapter and passing position as both the
	 * position and the id. Positions count header views, so on a list with a header, index 1 is
	 * the first data row.
	 */
	static void clickRow(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
	 * is not in the layout.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Adds one default address for the buyer and returns the id of the first address the backend
	 * lists. If an address already exists, that is whichever one the backend lists first.
	 */
	private String addAddress() throws Exception {
		http("POST", "/address", "user_id", me, "area_id", "440106", "address_name", "体育西路1号", "contacts", "张三",
				"mobile", "13800000000", "postal", "510000", "is_default", "1");
		return addresses().get(0).getAsJsonObject().get("address_id").getAsString();
	}

	private JsonArray addresses() throws Exception {
		return http("GET", "/address", "user_id", me).getAsJsonArray("contents");
	}

	/**
	 * Goods orders are placed as type 3 but read back as type 5, and ticket orders are placed as
	 * type 2 but read back as type 1, so the query type differs from the placing type.
	 */
	private JsonArray orders(int type) throws Exception {
		return http("GET", "/orders", "user_id", me, "order_type", type).getAsJsonArray("contents");
	}

	/**
	 * Adds a fresh address before each order, so every call also adds one more address for the
	 * buyer.
	 */
	private JsonObject goodsOrder(String goodsId, int quantity) throws Exception {
		return http("POST", "/orders", "user_id", me, "order_type", 3, "goods_id", goodsId, "address_id", addAddress(),
				"quantity", quantity);
	}

	/** Pays the order the reply describes through the payment page; answers the page. */
	private PayTicketActivity pay(JsonObject order) throws Exception {
		// Turns the backend's order reply into the Orders bean that PayTicketActivity reads from
		// its bean extra.
		com.ixlevo.tingshuo.model.ticket.Orders bean = new com.google.gson.Gson().fromJson(order,
				com.ixlevo.tingshuo.model.ticket.Orders.class);
		// The pay button is found by position, as the second child of the content view's root
		// layout; statusText reads the third child. Reordering that layout breaks both helpers.
		final PayTicketActivity page = Robolectric
				.buildActivity(PayTicketActivity.class, new Intent().putExtra("bean", bean)).setup().get();
		((android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0))
				.getChildAt(1).performClick();
		// Returns once the page finishes, as after a forced successful answer, or shows a status,
		// as after a failure.
		await(() -> page.isFinishing() || statusText(page).length() > 0);
		return page;
	}

	/**
	 * Empty until the payment attempt reports back, which is why the callers wait for a non-empty
	 * string.
	 */
	private static String statusText(PayTicketActivity page) {
		android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) page
				.findViewById(android.R.id.content)).getChildAt(0);
		return ((TextView) layout.getChildAt(2)).getText().toString();
	}

	@Test
	public void starGoodsListOpensGoodsPageAndBuy() throws Exception {
		// One item priced 99.00 with stock 10 and an HTML description that is later loaded into
		// the WebView.
		String goodsId = ShopRoutes.addGoods(star, "T恤", "99.00", 10, "<p>纯棉</p>");
		// The star's id is passed as a String extra, built by concatenating it with an empty
		// string.
		final StarHomeGoodsActivity goods = Robolectric.buildActivity(StarHomeGoodsActivity.class,
				new Intent().putExtra("userId", "" + star)).setup().get();
		// Waits for the single item; clicking position 1 then selects it, so position 0 is taken
		// by a header.
		await(() -> goods.list != null && goods.list.size() == 1);
		clickRow(goods.listview, 1);
		final GoodsDetailFragmentActivity page = next(goods, GoodsDetailFragmentActivity.class);
		await(() -> text(page, R.id.goods_title_txt).equals("T恤"));
		// the description comes over plain http: it runs no script
		assertFalse(((WebView) page.findViewById(R.id.wv_content)).getSettings().getJavaScriptEnabled());
		page.findViewById(R.id.order_buy_linear).performClick();
		// Buy hands the loaded GoodsDetail itself to ConfirmOrderActivity as the serializable bean
		// extra.
		Intent buy = shadowOf(page).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(goodsId, ((GoodsDetail) buy.getSerializableExtra("bean")).getGoods_id());
	}

	@Test
	public void theGoodsPictureSurvivesTheScreenBeingRecreated() throws Exception {
		// The description is empty here, so only the picture set by setPic reaches the pager.
		String goodsId = ShopRoutes.addGoods(star, "T恤", "99.00", 10, "");
		String pic = "http://127.0.0.1:8300/files/shirt.jpg";
		ShopRoutes.setPic(goodsId, pic);
		ActivityController<GoodsDetailFragmentActivity> page = Robolectric.buildActivity(
				GoodsDetailFragmentActivity.class, new Intent().putExtra("goods_id", goodsId)).setup();
		// The pager fragment appears only after the goods load returns, so recreating earlier
		// would test nothing.
		await(() -> page.get().getSupportFragmentManager().findFragmentById(R.id.pager) != null);
		// recreate destroys and rebuilds the activity as on a configuration change. The fragment
		// manager restores the fragment, which must still carry the picture URL in its arguments.
		page.recreate();
		Fragment kept = page.get().getSupportFragmentManager().findFragmentById(R.id.pager);
		assertEquals(pic, kept.getArguments().getString("url"));
	}

	@Test
	public void confirmOrderCountsAndPaymentAnswersUnpaid() throws Exception {
		// Price 10.00 with stock 5, so ordering 2 must leave a stock of 3.
		String goodsId = ShopRoutes.addGoods(star, "T恤", "10.00", 5, "");
		// This default address is the one the confirm screen is expected to show as the consignee.
		addAddress();
		// Only the id, title and price are set on the bean handed to the confirm screen.
		GoodsDetail detail = new GoodsDetail();
		detail.setGoods_id(goodsId);
		detail.setTitle("T恤");
		detail.setPrice("10.00");
		final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
				new Intent().putExtra("bean", detail)).setup().get();
		await(() -> confirm.tvNum != null);
		assertEquals("张三", confirm.consigneeTxt.getText().toString());
		confirm.findViewById(R.id.address_relative).performClick();
		// Tapping a row in the chooser sends the chosen AddressInfo back to ConfirmOrderActivity
		// in a new intent, not as an activity result.
		final ManagerTakenGoodsAddressActivity choose = next(confirm, ManagerTakenGoodsAddressActivity.class);
		await(() -> choose.addressList != null);
		clickRow((ListView) choose.findViewById(R.id.listview), 0);
		Intent back = shadowOf(choose).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("张三", ((com.ixlevo.tingshuo.model.goods.AddressInfo) back.getSerializableExtra("bean")).getContacts());
		// From the starting quantity of 1, two increments and one decrement leave 2, and the total
		// 2 × 10.00 is shown as 20.0.
		confirm.findViewById(R.id.add_linear).performClick();
		confirm.findViewById(R.id.add_linear).performClick();
		confirm.findViewById(R.id.cut_linear).performClick();
		assertEquals("2", confirm.tvNum.getText().toString());
		assertEquals("20.0", confirm.tvPrice.getText().toString());

		// Pressing payment on the submit screen creates the order on the backend, and the payment
		// page starts only after that call returns, hence the await.
		confirm.findViewById(R.id.next_step_btn).performClick();
		SubmitOrderActivity submit = next(confirm, SubmitOrderActivity.class);
		submit.findViewById(R.id.order_payment).performClick();
		await(() -> shadowOf(submit).peekNextStartedActivity() != null);
		PayTicketActivity payPage = next(submit, PayTicketActivity.class);
		((android.view.ViewGroup) ((android.view.ViewGroup) payPage.findViewById(android.R.id.content)).getChildAt(0))
				.getChildAt(1).performClick();
		// With no forced PayTask answer, the payment fails and the page shows a failure status
		// instead of finishing.
		await(() -> statusText(payPage).length() > 0);
		assertEquals("支付失败", statusText(payPage));

		// The order keeps paid_status 2 and quantity 2, yet the stock already fell from 5 to 3
		// when the order was created, before any payment succeeded.
		JsonObject order = orders(5).get(0).getAsJsonObject();
		assertEquals("2", order.get("paid_status").getAsString());
		assertEquals(2, order.getAsJsonObject("goods_info").get("quantity").getAsInt());
		JsonObject stock = http("GET", "/goods/" + goodsId, "user_id", me).getAsJsonObject("goods");
		assertEquals("3", stock.get("stock").getAsString());
	}

	@Test
	public void myOrdersOpenUnpaidOrderAndCancelIt() throws Exception {
		String goodsId = ShopRoutes.addGoods(star, "T恤", "10.00", 5, "");
		// Two units at 10.00, so paying again must carry money 20.00, and cancelling must bring
		// the stock back to 5.
		goodsOrder(goodsId, 2);
		final MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		await(() -> list.adapter != null && list.adapter.getCount() == 1);
		// Position 1 is the only order, after the list's header.
		clickRow(list.listView, 1);
		final OrderDetialPayFailActivity detail = next(list, OrderDetialPayFailActivity.class);
		await(() -> detail.orderDetail != null);
		assertEquals("x 2", text(detail, R.id.goods_num_txt));
		detail.findViewById(R.id.pay_btn).performClick();
		Intent payAgain = shadowOf(detail).getNextStartedActivity();
		assertEquals("20.00", ((com.ixlevo.tingshuo.model.ticket.Orders) payAgain.getSerializableExtra("bean")).getMoney());

		// Cancel only opens a confirmation dialog; the order is cancelled when its OK button is
		// pressed.
		detail.findViewById(R.id.cancle_order_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		await(() -> detail.isFinishing());
		// Besides the result code, order_status 2 and a restored stock of 5 show that the backend
		// released the reserved units.
		assertEquals(MyOrderActivity.RESULT_NO_PAYMENT, shadowOf(detail).getResultCode());
		assertEquals("2", orders(5).get(0).getAsJsonObject().get("order_status").getAsString());
		assertEquals("5", http("GET", "/goods/" + goodsId).getAsJsonObject("goods").get("stock").getAsString());
		// The result code never reaches the list in this test, so the list is reloaded by hand;
		// its single row must then show the cancelled status.
		list.onRefresh();
		await(() -> list.adapter.getCount() == 1 && "已取消".equals(((TextView) list.adapter.getView(0, null, list.listView)
				.findViewById(R.id.order_status)).getText().toString()));
	}

	@Test
	public void paidOnlyWhenTheTestSaysSoThenThePaySuccessPageShows() throws Exception {
		String goodsId = ShopRoutes.addGoods(star, "T恤", "10.00", 5, "");
		JsonObject placed = goodsOrder(goodsId, 1);
		// Forces PayTask's answer; under this value the test expects the order to become paid, and
		// tearDown clears it again.
		PayTask.setAnswerForTest("9000");
		final PayTicketActivity page = pay(placed);
		// The backend marks the order paid only after the payment page reports back, so the test
		// waits for paid_status 1 before checking that the page closed itself.
		await(() -> "1".equals(orders(5).get(0).getAsJsonObject().get("paid_status").getAsString()));
		assertTrue(page.isFinishing());

		final MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		await(() -> list.adapter != null && list.adapter.getCount() == 1);
		clickRow(list.listView, 1);
		// A paid order opens OrderDetialPaySuccess rather than the unpaid detail, and that screen
		// must show the order_sn from the original reply.
		final OrderDetialPaySuccess done = next(list, OrderDetialPaySuccess.class);
		await(() -> done.orderDetail != null);
		assertEquals(placed.get("order_sn").getAsString(), text(done, R.id.order_number));
	}

	@Test
	public void anUnpaidOrderIgnoresPayAndCancelUntilItsDetailArrived() throws Exception {
		// With the backend stopped, the detail load fails, so the screen never receives its order
		// detail.
		BackendServer.stop();
		OrderDetialPayFailActivity detail = Robolectric.buildActivity(OrderDetialPayFailActivity.class,
				new Intent().putExtra("order_id", "1")).setup().get();
		await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null); // the load failed
		// The dialogs shown so far are counted, so that any dialog opened by the cancel button
		// below would show up.
		int dialogs = ShadowDialog.getShownDialogs().size();
		detail.findViewById(R.id.pay_btn).performClick();
		detail.findViewById(R.id.cancle_order_btn).performClick();
		// While no detail is loaded, neither button may start the payment page or open the cancel
		// dialog.
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void addAddressThroughRegionChooserRefusingEmptyFields() throws Exception {
		final AddShoppingAddressAcitivity list = Robolectric.buildActivity(AddShoppingAddressAcitivity.class).setup()
				.get();
		// addressList may be empty here; the wait is only for the first load to finish.
		await(() -> list.addressList != null);
		list.findViewById(R.id.add_address_btn).performClick();
		AddressChooseActivity choose = next(list, AddressChooseActivity.class);
		// The chooser is driven by index: province 2, its city 0 and that city's district 0, which
		// must reach the editor as area id 440106, the same id addAddress uses.
		assertEquals("广东省", choose.sheng.get(2));
		clickRow((ListView) choose.findViewById(R.id.my_set_adresschoose_listview_1), 2);
		assertEquals("广州市", choose.shi.get(0));
		clickRow((ListView) choose.findViewById(R.id.my_set_adresschoose_listview_2), 0);
		assertEquals("天河区", choose.qu.get(0));
		clickRow(choose.mListView3, 0);
		EditAddressActivity edit = next(choose, EditAddressActivity.class);
		assertEquals("440106", edit.myAddress.getArea_id());

		// With every field empty, saving must send nothing, so the backend still holds no address.
		edit.postBtn.performClick();
		assertEquals(0, addresses().size());

		edit.jiequText.setText("体育西路1号");
		edit.nameText.setText("张三");
		edit.phoneText.setText("13800000000");
		edit.postcodeText.setText("510000");
		// Focus is moved across the fields before saving, as happens when a user leaves them.
		edit.jiequText.requestFocus();
		edit.nameText.requestFocus();
		edit.postBtn.performClick();
		await(() -> addresses().size() == 1);
		// The backend joins the region names and the street with one space into full_address.
		assertEquals("广东省广州市天河区 体育西路1号", addresses().get(0).getAsJsonObject().get("full_address").getAsString());
	}

	@Test
	public void theAddressEditorUpdatesTheAddressItHolds() throws Exception {
		addAddress();
		final EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
				new Intent().putExtra("address", "广东省广州市天河区").putExtra("area_id", "440106")).setup().get();
		// myAddress is replaced by the saved record parsed with Gson, so requestUpdateAddress
		// changes that record, here only its contacts, instead of adding one.
		edit.myAddress = new com.google.gson.Gson().fromJson(addresses().get(0),
				com.ixlevo.tingshuo.model.goods.AddressInfo.class);
		edit.myAddress.setContacts("李四");
		edit.requestUpdateAddress();
		// The editor finishes once the update call returns.
		await(() -> edit.isFinishing());
		assertEquals("李四", addresses().get(0).getAsJsonObject().get("contacts").getAsString());
	}

	@Test
	public void editAndDeleteAnAddressFromTheList() throws Exception {
		addAddress();
		final AddShoppingAddressAcitivity list = Robolectric.buildActivity(AddShoppingAddressAcitivity.class).setup()
				.get();
		await(() -> list.addressList != null && list.addressList.size() == 1);
		// This list has no header offset: row 0 is the only address.
		clickRow(list.listview, 0);
		UpdateAddressActivity update = next(list, UpdateAddressActivity.class);
		update.findViewById(R.id.my_set_buyaddress_name_linear).performClick();
		update.nameText.setText("李四");
		// The renamed contact must reach the backend before the same screen deletes the address.
		update.findViewById(R.id.my_set_buyaddress_address_btn).performClick();
		await(() -> "李四".equals(addresses().get(0).getAsJsonObject().get("contacts").getAsString()));

		update.findViewById(R.id.delete_address).performClick();
		await(() -> addresses().size() == 0);
	}

	@Test
	public void savingAnAddressThatIsNotTheDefaultKeepsTheDefault() throws Exception {
		addAddress();
		// A second address in another area with is_default 0, listed after the default one.
		http("POST", "/address", "user_id", me, "area_id", "440104", "address_name", "中山路2号", "contacts", "李四",
				"mobile", "13800000001", "postal", "510000", "is_default", "0");
		final AddShoppingAddressAcitivity list = Robolectric.buildActivity(AddShoppingAddressAcitivity.class).setup()
				.get();
		await(() -> list.addressList != null && list.addressList.size() == 2);
		// Row 1 opens the non-default address, so its checkbox must start unchecked.
		clickRow(list.listview, 1);
		final UpdateAddressActivity update = next(list, UpdateAddressActivity.class);
		assertFalse(update.checkBox.isChecked());
		// Saving it unchanged must leave the first address with its street and with is_default 1.
		update.postBtn.performClick();
		await(() -> update.isFinishing());
		assertEquals("体育西路1号", addresses().get(0).getAsJsonObject().get("address_name").getAsString());
		assertEquals("1", addresses().get(0).getAsJsonObject().get("is_default").getAsString());
	}

	@Test
	public void concertTicketsChoosePriceOrderAndCancel() throws Exception {
		// The show time is in epoch seconds: 7 × 24 × 3600 = 604800 seconds, one week after now.
		long playAt = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
		// Price tiers are given as price:stock, so 680.00 starts with 10 tickets and must fall to
		// 8 after two are ordered. The coordinates come back as the map intent's latitude.
		String ticketId = ShopRoutes.addTicket("巡回演唱会", "体育馆", "天河路", playAt, "23.13", "113.32", "380.00:40",
				"680.00:10");
		// The home screen takes province and city from the static TSApplaction.location, so that
		// value is set before the screen is built.
		TSApplaction.location = new BDLocation();
		TSApplaction.location.setProvince("广东省");
		TSApplaction.location.setCity("广州市");
		final SaleTiketHomeActivity home = Robolectric.buildActivity(SaleTiketHomeActivity.class).setup().get();
		await(() -> home.listTicket != null && home.listTicket.size() == 1);
		// Position 1 is the only concert, after the list header.
		clickRow(home.listView, 1);
		final ConcertDetailActivity concert = next(home, ConcertDetailActivity.class);
		await(() -> concert.ticketDetails != null);
		// The location button starts a map screen that carries the concert's latitude as a double
		// extra.
		concert.findViewById(R.id.loaction).performClick();
		Intent map = shadowOf(concert).getNextStartedActivity();
		assertEquals(23.13, map.getDoubleExtra("latitude", 0), 0.001);

		concert.findViewById(R.id.order_buy_linear).performClick();
		OrderBuyTicketActivity<?> buy = next(concert, OrderBuyTicketActivity.class);
		// Grid position 1 selects the 680.00 tier; one tap on add makes two tickets, 2 × 680.00 =
		// 1360.0.
		clickRow((AdapterView<?>) buy.findViewById(R.id.gv_select_price), 1);
		buy.findViewById(R.id.add_linear).performClick();
		assertEquals("1360.0", buy.tvPrice.getText().toString());
		buy.findViewById(R.id.next_step_btn).performClick();
		SubmitOrderActivity submit = next(buy, SubmitOrderActivity.class);
		// Submitting creates the unpaid order and reserves the tickets, so the tier's stock falls
		// from 10 to 8 before any payment.
		submit.findViewById(R.id.order_payment).performClick();
		await(() -> shadowOf(submit).peekNextStartedActivity() != null);
		assertEquals("8", http("GET", "/tickets/" + ticketId).getAsJsonArray("prices").get(1).getAsJsonObject()
				.get("stock").getAsString());

		final TiketActivity mine = Robolectric.buildActivity(TiketActivity.class).setup().get();
		// A count above 1 means the header plus at least one order.
		await(() -> mine.listView.getAdapter() != null && mine.listView.getAdapter().getCount() > 1);
		clickRow(mine.listView, 1);
		final OrderDetailPayActivity unpaid = next(mine, OrderDetailPayActivity.class);
		await(() -> unpaid.orderDetails != null);
		// The unpaid detail shows the same total with two decimals, unlike the 1360.0 on the buy
		// screen.
		assertEquals("1360.00", text(unpaid, R.id.total_price));
		unpaid.findViewById(R.id.cancle_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		await(() -> unpaid.isFinishing());
		// Cancelling sets order_status 2 and returns both reserved tickets, bringing the tier back
		// to 10.
		assertEquals("2", orders(1).get(0).getAsJsonObject().get("order_status").getAsString());
		assertEquals("10", http("GET", "/tickets/" + ticketId).getAsJsonArray("prices").get(1).getAsJsonObject()
				.get("stock").getAsString());
	}

	@Test
	public void paidTicketOrderShowsItsTicketCodes() throws Exception {
		long playAt = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
		String ticketId = ShopRoutes.addTicket("巡回演唱会", "体育馆", "天河路", playAt, "23.13", "113.32", "380.00:40");
		// The id of the only tier, needed to place a ticket order for three tickets directly on
		// the backend.
		String priceId = http("GET", "/tickets/" + ticketId).getAsJsonArray("prices").get(0).getAsJsonObject()
				.get("price_id").getAsString();
		JsonObject placed = http("POST", "/orders", "user_id", me, "order_type", 2, "ticket_id", ticketId, "price_id",
				priceId, "quantity", 3);
		PayTask.setAnswerForTest("9000");
		// Pays with the forced answer; the test then waits until the backend reports paid_status
		// 1.
		pay(placed);
		await(() -> "1".equals(orders(1).get(0).getAsJsonObject().get("paid_status").getAsString()));

		final TiketActivity mine = Robolectric.buildActivity(TiketActivity.class).setup().get();
		await(() -> mine.listView.getAdapter() != null && mine.listView.getAdapter().getCount() > 1);
		clickRow(mine.listView, 1);
		final OrderDetailActivity detail = next(mine, OrderDetailActivity.class);
		await(() -> detail.orderDetails != null);
		// A paid order opens OrderDetailActivity, whose list must hold one ticket code per ticket
		// bought, three for quantity 3.
		assertEquals(3, ((ListView) detail.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void leavingThePayPageMarksThePaymentCancelled() throws Exception {
		// The payment request reaches PayActivity as one payInfo string of key="value" pairs
		// joined by ampersands.
		final PayActivity page = Robolectric.buildActivity(PayActivity.class,
				new Intent().putExtra("payInfo", "subject=\"T恤\"&total_fee=\"10.00\"")).setup().get();
		// Back opens a confirmation dialog. Its positive button marks the payment cancelled, and
		// idling the main looper runs whatever that click posted.
		page.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Pay after the cancel must finish the page with RESULT_CANCELED and a result string
		// starting with resultStatus={6001}.
		page.findViewById(R.id.pay_btn).performClick();
		await(() -> page.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
		assertTrue(shadowOf(page).getResultIntent().getStringExtra("result").startsWith("resultStatus={6001}"));
	}

	@Test
	public void otherDistrictSavesTheChosenCity() throws Exception {
		// Province 2 and city 0, as in the region test, after which district index 2 must be the
		// "other" entry.
		AddressChooseActivity choose = Robolectric.buildActivity(AddressChooseActivity.class).setup().get();
		clickRow((ListView) choose.findViewById(R.id.my_set_adresschoose_listview_1), 2);
		clickRow((ListView) choose.findViewById(R.id.my_set_adresschoose_listview_2), 0);
		assertEquals("其他", choose.qu.get(2));
		clickRow(choose.mListView3, 2);
		// The "other" entry saves the city's own area id, 440100, rather than a district's.
		assertEquals("440100", next(choose, EditAddressActivity.class).myAddress.getArea_id());
	}

	@Test
	public void changingTheRegionOfASavedAddressReturnsToTheSameEditor() throws Exception {
		addAddress();
		final AddShoppingAddressAcitivity list = Robolectric.buildActivity(AddShoppingAddressAcitivity.class).setup()
				.get();
		await(() -> list.addressList != null && list.addressList.size() == 1);
		clickRow(list.listview, 0);
		// The editor is kept as a controller so that it can later be handed newIntent, as a
		// running activity would be.
		org.robolectric.android.controller.ActivityController<UpdateAddressActivity> editor = Robolectric
				.buildActivity(UpdateAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup();
		editor.get().findViewById(R.id.my_set_buyaddress_sheng_linear).performClick();
		AddressChooseActivity choose = next(editor.get(), AddressChooseActivity.class);
		clickRow((ListView) choose.findViewById(R.id.my_set_adresschoose_listview_1), 2);
		clickRow((ListView) choose.findViewById(R.id.my_set_adresschoose_listview_2), 0);
		// District index 1 is expected to save area id 440104, which the end of the test checks.
		clickRow(choose.mListView3, 1);
		// Robolectric applies no launch mode: a plain startActivity from the picker on top reaches the
		// editor's onNewIntent only when the manifest makes the editor singleTask.
		Intent back = shadowOf(choose).getNextStartedActivity();
		assertEquals(0, back.getFlags());
		android.content.pm.PackageManager pm = choose.getPackageManager();
		assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, pm.getActivityInfo(back.getComponent(), 0).launchMode);
		assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, pm.getActivityInfo(
				new android.content.ComponentName(choose, EditAddressActivity.class), 0).launchMode);
		// Delivers the picker's intent to the same editor instance, which must keep editing the
		// saved record: saving updates its area and leaves one address.
		editor.newIntent(back);
		editor.get().postBtn.performClick();
		await(() -> "440104".equals(addresses().get(0).getAsJsonObject().get("area_id").getAsString()));
		assertEquals(1, addresses().size());
	}

	@Test
	public void cancellingATicketOrderLeavesOneRowInMyTickets() throws Exception {
		// Show time one hour ahead: 3600 seconds after now.
		String ticketId = ShopRoutes.addTicket("巡回演唱会", "体育馆", "天河路", System.currentTimeMillis() / 1000 + 3600,
				"23.13", "113.32", "380.00:40");
		http("POST", "/orders", "user_id", me, "order_type", 2, "ticket_id", ticketId, "price_id", http("GET",
				"/tickets/" + ticketId).getAsJsonArray("prices").get(0).getAsJsonObject().get("price_id").getAsString(),
				"quantity", 1);
		final TiketActivity mine = Robolectric.buildActivity(TiketActivity.class).setup().get();
		await(() -> mine.listView.getAdapter() != null && mine.listView.getAdapter().getCount() > 1);
		clickRow(mine.listView, 1);
		// The intent is kept so the cancel result can be fed back to the list as the answer to
		// that same request.
		Intent open = shadowOf(mine).getNextStartedActivity();
		final OrderDetailPayActivity unpaid = Robolectric.buildActivity(OrderDetailPayActivity.class, open).setup().get();
		await(() -> unpaid.orderDetails != null);
		unpaid.findViewById(R.id.cancle_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		await(() -> unpaid.isFinishing());
		// Delivers the detail's result code to the list, which reloads its rows. The list must
		// then hold exactly one row, shown as cancelled, not the old row plus a new one.
		shadowOf(mine).receiveResult(open, shadowOf(unpaid).getResultCode(), null);
		// Rows are read from the adapter inside the header wrapper, so the counts exclude the
		// header.
		final android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) mine.listView.getAdapter())
				.getWrappedAdapter();
		await(() -> rows.getCount() > 0 && "已取消".equals(((TextView) rows.getView(rows.getCount() - 1, null,
				mine.listView).findViewById(R.id.order_status)).getText().toString()));
		assertEquals(1, rows.getCount());
	}
}
