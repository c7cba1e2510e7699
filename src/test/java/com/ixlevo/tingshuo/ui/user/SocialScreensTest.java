package com.ixlevo.tingshuo.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static backend.TestBackend.await;
import static backend.TestBackend.http;
import static backend.TestBackend.register;
import static backend.TestBackend.setUser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.active.SignedActivity;
import com.ixlevo.tingshuo.ui.gift.GiftActivity;
import com.ixlevo.tingshuo.ui.gift.MyCoinsActivity;
import com.ixlevo.tingshuo.ui.gift.SendGiftsFragment;
import com.ixlevo.tingshuo.ui.photo.MyPhotoWallActivity;
import com.ixlevo.tingshuo.ui.photo.PhotoLookActivity;
import com.ixlevo.tingshuo.ui.photo.PhotoWallActivity;
import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomeGoodsFragment;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomeDynicFragment;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomePlaylistFragment;
import com.ixlevo.tingshuo.ui.user.userhome.StarHomeOhersActivity;
import com.ixlevo.tingshuo.ui.user.userhome.StarRecordActivity;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;
import com.alipay.sdk.pay.ticket.PayTicketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.MainRoutes;
import backend.ShopRoutes;
import backend.SocialRoutes;
import backend.TestBackend;

/** The people jobs (friends, fans, follows), each from its screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {
	/**
	 * Fresh user ids from the backend started in setUp; every test uses them, not fixed numbers.
	 */
	private int me;
	private int other;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		me = register("13900000001", "Me");
		other = register("13900000002", "Ann");
		// The screens act as "Me"; the sign-in test expects this nick in its winnings row.
		setUser(me, "Me");
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	/**
	 * The endpoints name their array differently ("contents", "fans", "friends"), so the key is
	 * passed in.
	 */
	private static JsonArray list(String path, String key, int userId) throws Exception {
		return http("GET", path, "user_id", userId).getAsJsonArray(key);
	}

	/** The friend button of the first row. */
	private static View firstRowButton(BaseAdapter adapter, ListView list) {
		// A null convertView makes the adapter build a fresh row for position 0, with its own
		// click listener bound.
		return adapter.getView(0, null, list).findViewById(R.id.friend);
	}

	@Test
	public void followingAFanBackMakesAFriendInBothLists() throws Exception {
		// Ann follows me first, so she shows as my fan and not yet as a friend.
		http("POST", "/friends", "user_id", other, "friend_user_id", me, "note", "");
		final MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class,
				new Intent().putExtra("user_id", "" + me)).setup().get();
		// The list loads asynchronously; the adapter stays null until the first reply, so it is
		// checked before getCount.
		await(() -> fans.adapter != null && fans.adapter.getCount() == 1);
		assertEquals("Ann", ((com.ixlevo.tingshuo.model.group.Fans) fans.adapter.getItem(0)).getNick());

		firstRowButton(fans.adapter, fans.listView).performClick();
		// Following back shows up on both sides: Ann in my follows and me in her fans, each keyed
		// by fans_id.
		await(() -> list("/friends/follow", "contents", me).size() == 1);
		assertEquals(other, list("/friends/follow", "contents", me).get(0).getAsJsonObject().get("fans_id").getAsInt());
		assertEquals(me, list("/friends/fans", "fans", other).get(0).getAsJsonObject().get("fans_id").getAsInt());

		final MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class,
				new Intent().putExtra("user_id", "" + me)).setup().get();
		await(() -> friends.adapter != null && friends.adapter.getCount() == 1);
		assertEquals(other, friends.friendList.get(0).getFriend_id());

		final MyAttentionActivity follows = Robolectric.buildActivity(MyAttentionActivity.class,
				new Intent().putExtra("user_id", "" + me)).setup().get();
		await(() -> follows.adapter != null && follows.adapter.getCount() == 1);
		assertEquals("Ann", follows.attentionList.get(0).getNick());
	}

	@Test
	public void unfollowFromTheFriendList() throws Exception {
		// A follow each way makes the pair friends.
		http("POST", "/friends", "user_id", other, "friend_user_id", me);
		http("POST", "/friends", "user_id", me, "friend_user_id", other);
		final MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class,
				new Intent().putExtra("user_id", "" + me)).setup().get();
		await(() -> friends.adapter != null && friends.adapter.getCount() == 1);

		firstRowButton(friends.adapter, friends.listView).performClick();
		await(() -> friends.friendList.get(0).getRelation() == 3);
		assertEquals(0, list("/friends/follow", "contents", me).size());
		// The friendship is gone from Ann's side too, while her follow of me stays.
		assertEquals(0, list("/friends", "friends", other).size());
		assertEquals(1, list("/friends/follow", "contents", other).size());
	}

	@Test
	public void theFriendListShowsPageTwoAfterARefresh() throws Exception {
		// Ids run 13910001000 to 13910001020, so they never clash with the two users from setUp.
		for (int i = 0; i < 21; i++) { // a page (20) and one more
			int friend = register("1391000" + (1000 + i), "F" + i);
			http("POST", "/friends", "user_id", friend, "friend_user_id", me);
			http("POST", "/friends", "user_id", me, "friend_user_id", friend);
		}
		final MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class,
				new Intent().putExtra("user_id", "" + me)).setup().get();
		await(() -> friends.adapter != null && friends.adapter.getCount() == 20);
		friends.onLoadMore();
		await(() -> friends.adapter.getCount() == 21);
		// A refresh must drop back to page one, so the next load-more asks for page two again
		// rather than three.
		friends.onRefresh();
		await(() -> friends.adapter.getCount() == 20);
		friends.onLoadMore();
		await(() -> friends.adapter.getCount() == 21);
	}

	@Test
	public void userHomeShowsThemAndFollows() throws Exception {
		SocialRoutes.addWallPhoto(other, "http://127.0.0.1/ann.jpg");
		final UserHomeOthersActivity home = Robolectric.buildActivity(UserHomeOthersActivity.class,
				new Intent().putExtra("userId", "" + other)).setup().get();
		await(() -> home.userData != null);
		assertEquals("Ann", home.username.getText().toString());
		// Before the tap neither follows the other, shown as relation 1, and 2 after.
		assertEquals(1, home.userData.getRelation());

		home.attention.performClick();
		await(() -> home.userData.getRelation() == 2);
		assertEquals(other, list("/friends/follow", "contents", me).get(0).getAsJsonObject().get("fans_id").getAsInt());
	}

	@Test
	public void tapsBeforeAHomeHasLoadedDoNothing() throws Exception {
		MainRoutes.setStar(other, true);
		final UserHomeOthersActivity home;
		final StarHomeOhersActivity star;
		final StarHomePlaylistActivity albums;
		// hold the stand-in's replies while tapping
		synchronized (BackendServer.class) {
			home = Robolectric.buildActivity(UserHomeOthersActivity.class,
					new Intent().putExtra("userId", "" + other)).setup().get();
			// Each of these needs the loaded profile; before it arrives a tap must neither crash
			// nor open a screen.
			for (int id : new int[] { R.id.head_img, R.id.private_chat_txt, R.id.attention })
				home.findViewById(id).performClick();
			star = Robolectric.buildActivity(StarHomeOhersActivity.class,
					new Intent().putExtra("userId", "" + other)).setup().get();
			star.findViewById(R.id.record).performClick();
			star.findViewById(R.id.attentionView).performClick();
			albums = Robolectric.buildActivity(StarHomePlaylistActivity.class).setup().get();
			// Position 1 is the first album below the pull header; the list has no data yet.
			albums.listview.performItemClick(null, 1, 0);
		}
		assertNull(shadowOf(home).getNextStartedActivity());
		assertNull(shadowOf(star).getNextStartedActivity());
		// The lock is released here, so the loads can finish.
		await(() -> home.userData != null && star.userData != null && albums.lists != null);
		albums.listview.performItemClick(null, 0, 0); // the pull header
		assertNull(shadowOf(albums).getNextStartedActivity());
		// List positions are offset by the header, so position 1 opens lists.get(0).
		albums.listview.performItemClick(null, 1, 0);
		Intent open = shadowOf(albums).getNextStartedActivity();
		assertEquals(MyPlaylistActivity.class.getName(), open.getComponent().getClassName());
		// The playlist id travels as a string extra.
		assertEquals(albums.lists.get(0).getPlaylist_id() + "", open.getStringExtra("playlist_id"));
	}

	@Test
	public void failedProfileRequestsAreShown() throws Exception {
		SocialRoutes.addWallPhoto(me, "http://127.0.0.1/1.jpg");
		final MyPhotoWallActivity wall = Robolectric.buildActivity(MyPhotoWallActivity.class).setup().get();
		final UserHomeOthersActivity home = Robolectric.buildActivity(UserHomeOthersActivity.class,
				new Intent().putExtra("userId", "" + other)).setup().get();
		// Both screens must finish loading before the backend stops, so that every failure comes
		// from the actions below.
		await(() -> wall.listWall != null && home.userData != null);
		// Counted from here, so toasts raised while loading don't count.
		final int before = ShadowToast.shownToastCount();
		BackendServer.stop();
		// The delete button only shows in edit mode.
		wall.findViewById(R.id.edit).performClick();
		wall.adapter.getView(0, null, wall.gridView).findViewById(R.id.photo_delete).performClick();
		home.attention.performClick();
		Intent them = new Intent().putExtra("userId", "" + other);
		Robolectric.buildActivity(PhotoWallActivity.class, them).setup();
		Robolectric.buildActivity(StarRecordActivity.class, them).setup();
		Robolectric.buildActivity(UserHomeOthersActivity.class, them).setup();
		// the photo delete, the follow, the wall, the singer and the profile each say they failed
		await(() -> ShadowToast.shownToastCount() == before + 5);
		// A delete that failed leaves the local list as it was.
		assertEquals(1, wall.listWall.size());
	}

	@Test
	public void aRecreatedStarHomeStillListsTheStarsPlaylists() throws Exception {
		MainRoutes.setStar(other, true);
		http("POST", "/playlists", "user_id", other, "title", "Live");
		ActivityController<StarHomeOhersActivity> controller = Robolectric.buildActivity(StarHomeOhersActivity.class,
				new Intent().putExtra("userId", "" + other)).setup();
		// Recreating the screen restores its fragments from saved state; they must still know
		// which star to ask for.
		controller.recreate();
		final StarHomePlaylistFragment albums = (StarHomePlaylistFragment) controller.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
		await(() -> albums.dataList != null && albums.dataList.size() == 2);
		assertEquals("Live", albums.dataList.get(1).getTitle());
		albums.listview.performItemClick(null, 0, 0); // the pull header
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		// the news page beside it, recreated too, still asks for this star's news
		final StarHomeDynicFragment news = (StarHomeDynicFragment) controller.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
		await(() -> news.lists != null && news.lists.size() == 1);
	}

	@Test
	public void theirPhotoWallOpensAPhoto() throws Exception {
		SocialRoutes.addWallPhoto(other, "http://127.0.0.1/ann.jpg");
		final PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class,
				new Intent().putExtra("userId", "" + other)).setup().get();
		await(() -> wall.listWall != null);
		assertEquals(1, wall.gridView.getAdapter().getCount());

		wall.gridView.performItemClick(null, 0, 0);
		Intent next = shadowOf(wall).getNextStartedActivity();
		assertEquals(PhotoLookActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("current", -1));
	}

	@Test
	public void deleteAPhotoFromMyWall() throws Exception {
		SocialRoutes.addWallPhoto(me, "http://127.0.0.1/1.jpg");
		SocialRoutes.addWallPhoto(me, "http://127.0.0.1/2.jpg");
		final MyPhotoWallActivity wall = Robolectric.buildActivity(MyPhotoWallActivity.class).setup().get();
		await(() -> wall.listWall != null && wall.listWall.size() == 2);

		// the delete button, with its word, shows only in edit mode
		assertEquals(View.GONE, ((View) wall.adapter.getView(0, null, wall.gridView).findViewById(R.id.photo_delete).getParent()).getVisibility());
		wall.findViewById(R.id.edit).performClick();
		assertTrue(wall.adapter.isEditMode());
		// Row 0 holds the photo added last, so deleting it leaves 1.jpg.
		View delete = wall.adapter.getView(0, null, wall.gridView).findViewById(R.id.photo_delete);
		assertEquals(View.VISIBLE, ((View) delete.getParent()).getVisibility());
		delete.performClick();
		await(() -> wall.listWall.size() == 1);
		JsonArray left = list("/photos_wall", "contents", me);
		assertEquals(1, left.size());
		assertEquals("http://127.0.0.1/1.jpg", left.get(0).getAsJsonObject().get("large_pic").getAsString());
	}

	@Test
	public void sendAGiftFromTheWallet() throws Exception {
		SocialRoutes.addCoins(me, 30);
		GiftActivity gifts;
		// the screen asks before its pages are laid out: hold the stand-in's replies until they are
		synchronized (BackendServer.class) {
			gifts = Robolectric.buildActivity(GiftActivity.class,
					new Intent().putExtra("user_id", "" + other)).setup().get();
			// Runs the layout work the pages need while replies are still held; the lock is
			// released after this block.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		final SendGiftsFragment send = (SendGiftsFragment) gifts.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		await(() -> send.listGift != null && send.wallets != null);

		// Two of the first gift cost 20 of the 30 coins: 30 − 20 = 10 left for me, 20 for Ann.
		send.gridView.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gift_num)).setText("2");
		dialog.findViewById(R.id.gift_send).performClick();
		await(() -> SocialRoutes.coinsOf(me) == 10);
		assertEquals(20, SocialRoutes.coinsOf(other));
		// The coin label updates from the new balance as well.
		await(() -> send.gold_coin.getText().toString().endsWith("10"));
		JsonObject got = http("GET", "/gifts/user", "show_user_id", other).getAsJsonArray("contents").get(0)
				.getAsJsonObject();
		assertEquals("2", got.get("total_num").getAsString());

		// two more cost 20, more than the 10 left: refused before anything is sent
		send.gridView.performItemClick(null, 0, 0);
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gift_num)).setText("2");
		dialog.findViewById(R.id.gift_send).performClick();
		assertEquals("金币不足，请先充值", ShadowToast.getTextOfLatestToast());
		// Gives the main looper a moment to run pending work before tearDown stops the backend.
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void coinScreenShowsWalletAndOrdersAPack() throws Exception {
		SocialRoutes.addCoins(me, 30);
		final MyCoinsActivity coins = Robolectric.buildActivity(MyCoinsActivity.class).setup().get();
		await(() -> coins.listCoin != null && coins.count.getText().toString().equals("30"));
		GridView packs = (GridView) coins.findViewById(R.id.gv_select_price);
		// The coin screen offers three packs.
		assertEquals(3, packs.getAdapter().getCount());

		packs.performItemClick(null, 0, 0);
		// peek rather than get, so the awaited intent is still there for the check below.
		await(() -> shadowOf(coins).peekNextStartedActivity() != null);
		assertEquals(PayTicketActivity.class.getName(),
				shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void dailySignInListsTheWinning() throws Exception {
		ActivityController<SignedActivity> first = Robolectric.buildActivity(SignedActivity.class).setup();
		final SignedActivity signed = first.get();
		await(() -> signed.signedInfomations != null);
		assertEquals("0", signed.signedInfomations.getIs_sign_in());

		signed.signInImgBtn.performClick();
		await(() -> "1".equals(signed.signedInfomations.getIs_sign_in()));
		assertEquals("1", http("GET", "/activities/2", "user_id", me).get("is_sign_in").getAsString());

		// A second screen opened after signing in, so its winnings list is loaded with today's
		// entry.
		ActivityController<SignedActivity> second = Robolectric.buildActivity(SignedActivity.class).setup();
		final SignedActivity again = second.get();
		await(() -> again.signedInfomations != null);
		ListView winnings = (ListView) again.findViewById(R.id.listview);
		assertEquals(1, winnings.getAdapter().getCount());
		// Each winnings row is a bare TextView.
		TextView row = (TextView) winnings.getAdapter().getView(0, null, winnings);
		assertEquals("Me 获得 每日签到", row.getText().toString());
		// Both controllers are destroyed so neither screen outlives the test.
		second.destroy();
		first.destroy();
	}

	@Test
	public void starHomeListsGoodsAndOpensTheRecord() throws Exception {
		MainRoutes.setStar(other, true);
		ShopRoutes.addGoods(other, "Tour shirt", "99", -1, "<p>cotton</p>");
		StarHomeOhersActivity home = Robolectric.buildActivity(StarHomeOhersActivity.class,
				new Intent().putExtra("userId", "" + other)).setup().get();
		// Lets the pager create its pages before the goods page is looked up by tag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		final StarHomeGoodsFragment goods = (StarHomeGoodsFragment) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
		await(() -> home.userData != null && goods.list != null);
		assertEquals("Ann", home.titleBarName.getText().toString());
		assertEquals("Tour shirt", goods.list.get(0).getTitle());

		home.findViewById(R.id.record).performClick();
		Intent record = shadowOf(home).getNextStartedActivity();
		assertEquals(StarRecordActivity.class.getName(), record.getComponent().getClassName());
		// Built from the started intent, so the record screen gets the same extras the button set.
		final StarRecordActivity card = Robolectric.buildActivity(StarRecordActivity.class, record).setup().get();
		await(() -> card.starName.getText().length() > 0);
		assertEquals("Ann", card.starName.getText().toString());
	}
}
