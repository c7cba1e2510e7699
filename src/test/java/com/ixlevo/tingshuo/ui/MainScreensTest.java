/*
 * Exercises the splash screen, the main screen's tabs, the push receiver and the sign-in page
 * under Robolectric, against the HTTP backend started before each test. Tests seed data with
 * direct requests, sign in an account, open MainActivity through openMain so its player-service
 * binding resolves, and then poll with await until the asynchronous loads land. After each test
 * the server is stopped and the static current user and location are cleared. The last three tests
 * inspect layouts and drawables directly: controls that are not empty, labels that pass taps
 * through, WCAG contrast, and images that differ.
 */
package com.ixlevo.tingshuo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static backend.TestBackend.await;
import static backend.TestBackend.http;
import static backend.TestBackend.register;
import static backend.TestBackend.setUser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.music.core.service.PlayerService;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.AppState;
import com.ixlevo.tingshuo.ui.active.SignedActivity;
import com.ixlevo.tingshuo.ui.guid.GuidMainActivity;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.receiver.MyPushMessageReceiver;
import com.ixlevo.tingshuo.ui.main.MainFragmentTwo;
import com.ixlevo.tingshuo.ui.user.StarHomeDynicActivity;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChidFragmentStar;
import com.ixlevo.tingshuo.ui.other.WebViewActivity;
import com.ixlevo.tingshuo.ui.main.MainFragmentThree;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChidFragmentSurround;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentDynic;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.BackendServer;
import backend.MainRoutes;
import backend.TestBackend;
import unnamed.AccountManager;

/** The start and the main screen, each job from its screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test and is paired with the stop in tearDown, so each test starts with
		// the server up and the app's requests pointed at it.
		TestBackend.start();
	}

	@After
	public void tearDown() {
		BackendServer.stop();
		// The current user and location are static on the application class and would otherwise
		// outlive a test. Clearing them keeps one test's signed-in account or position from
		// reaching the next.
		TSApplaction.currentUser = null;
		TSApplaction.location = null;
	}

	@Test
	public void firstStartRecordsTheAppStateAndOpensTheGuide() throws Exception {
		// A first run with nothing stored: setup runs create, start and resume, which must leave
		// exactly one AppState row with a main count of 0.
		SplashActivitiy splash = Robolectric.buildActivity(SplashActivitiy.class).setup().get();
		List<AppState> states = TSApplaction.finalDb.findAll(AppState.class, "id");
		assertEquals(1, states.size());
		assertEquals(0, states.get(0).getMain_count());
		// Advances the main looper clock by five seconds, so work posted with a delay of up to
		// five seconds has run before the started activity is read.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aSignedInUserIsCheckedWithTheServerAndGoesToTheMainScreen() throws Exception {
		int id = register("13900000011", "Me");
		Context app = RuntimeEnvironment.getApplication();
		// Marks the app as already run and stores saved credentials with login type 0, so the
		// splash screen takes the sign-in path rather than the first-run one.
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("first_state", false).commit();
		app.getSharedPreferences("login_success", Context.MODE_PRIVATE).edit().putBoolean("success", true)
				.putInt("login_type", 0).putString("userid", "13900000011").putString("userpsw", "secret").commit();
		final SplashActivitiy splash = Robolectric.buildActivity(SplashActivitiy.class).setup().get();
		await(() -> TSApplaction.currentUser != null);
		assertEquals(id, TSApplaction.currentUser.getId());
		// peek leaves the intent in the shadow's queue, so the next line can still take it with
		// getNextStartedActivity.
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// the chat sign-in (no chat server here) fails and is reported before the test ends
		await(() -> SplashActivitiy.getStatusCode(splash) != 0 || AccountManager.getInstance().isConnected());
		// One more idle delivers whatever the failed chat sign-in posted; the shared
		// AccountManager instance is then logged out so later tests do not see this session.
		ShadowLooper.idleMainLooper();
		AccountManager.getInstance().logout();
	}

	/**
	 * Signs in the given id, builds a real PlayerService and registers its binder with the shadow
	 * application, so MainActivity's bindService connects to it. The activity is then created,
	 * started and resumed. Callers pass an id returned by register, so the account exists on the
	 * server.
	 */
	private MainActivity openMain(int id) throws Exception {
		setUser(id, "Me");
		// the player service the main screen binds
		PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), PlayerService.class), service.onBind(new Intent()));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void theMainScreenShowsItsTabs() throws Exception {
		MainActivity main = openMain(register("13900000012", "Me"));
		ShadowLooper.idleMainLooper();
		// Tab three maps to pager index 2: tabs count from 1 and pages from 0.
		main.findViewById(R.id.tab3).performClick();
		assertEquals(2, main.viewPager.getCurrentItem());
	}

	/**
	 * Returns the first element that is an instance of type, or null if none. This finds a page
	 * fragment without depending on its position in the list.
	 */
	private static <T> T fragment(Class<T> type, List<?> fragments) {
		for (Object f : fragments)
			if (type.isInstance(f))
				return type.cast(f);
		return null;
	}

	/** The pages of the home tab (nearby, stars): the fragments of the pager inside it. */
	private static List<Object> homePages(MainActivity main) {
		// The home tab is fragment 0. Its pager is found by a depth-first search of that
		// fragment's view, and every page object is then read through the adapter's getItem, for
		// indices 0 up to getCount minus 1.
		ViewPager pager = findPager((ViewGroup) main.fragmentList.get(0).getView());
		List<Object> pages = new ArrayList<Object>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
			pages.add(((FragmentPagerAdapter) pager.getAdapter()).getItem(i));
		return pages;
	}

	/**
	 * Depth-first search for the first ViewPager: a direct child is returned at once, otherwise
	 * the first child subtree that contains one. A matching subtree is searched twice, once to
	 * test and once to return. Returns null if there is none.
	 */
	private static ViewPager findPager(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ViewPager)
				return (ViewPager) child;
			if (child instanceof ViewGroup && findPager((ViewGroup) child) != null)
				return findPager((ViewGroup) child);
		}
		return null;
	}

	@Test
	public void theFirstVisitOfTheMainScreenShowsItsGuideOnce() throws Exception {
		// Stores an AppState with id 0 before the main screen opens, so the screen finds a state
		// whose main count has not yet been raised.
		AppState state = new AppState();
		state.setId(0);
		TSApplaction.finalDb.save(state);
		MainActivity main = openMain(register("13900000013", "Me"));
		Intent guide = shadowOf(main).getNextStartedActivity();
		assertEquals(GuidMainActivity.class.getName(), guide.getComponent().getClassName());
		// The first open must raise the main count to 1. The newest state is read by ordering ids
		// descending.
		assertEquals(1, TSApplaction.finalDb.findAll(AppState.class, "id DESC").get(0).getMain_count());
		GuidMainActivity overlay = Robolectric.buildActivity(GuidMainActivity.class, guide).setup().get();
		// A tap anywhere on the overlay's root view must finish it.
		overlay.findViewById(R.id.guid_root).performClick();
		assertTrue(overlay.isFinishing());

		// A second main screen in the same test sees the raised count and must start nothing,
		// which is what makes the guide show only once.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void theFeedShowsWhatFriendsDidAndRefreshes() throws Exception {
		int me = register("13900000014", "Me");
		int ann = register("13900000015", "Ann");
		// Friendship is posted in both directions, so each account is the other's friend.
		http("POST", "/friends", "user_id", me, "friend_user_id", ann);
		http("POST", "/friends", "user_id", ann, "friend_user_id", me);
		http("POST", "/playlists", "user_id", ann, "title", "Rainy days");
		MainActivity main = openMain(me);
		main.findViewById(R.id.tab3).performClick();
		// The feed page sits in the third tab's own fragment list, not in the main screen's list.
		final MainChildFragmentDynic dynic = fragment(MainChildFragmentDynic.class,
				((MainFragmentThree) main.fragmentList.get(2)).getFragmentList());
		await(() -> dynic.adapter != null && dynic.adapter.getCount() == 1);
		assertEquals("Ann", dynic.adapter.feeds.get(0).getCreated_user_nick());
		assertEquals("Rainy days", dynic.adapter.feeds.get(0).getPlaylist_data().getTitle());

		http("POST", "/playlists", "user_id", me, "title", "Mine");
		// A pull-refresh after the signed-in account adds its own playlist must reload the feed
		// with the newest entry first, so index 0 holds the new title.
		dynic.onRefresh();
		await(() -> dynic.adapter.getCount() == 2);
		assertEquals("Mine", dynic.adapter.feeds.get(0).getPlaylist_data().getTitle());
	}

	@Test
	public void theMessagePageListsWhatOthersDidToMyPlaylists() throws Exception {
		int me = register("13900000016", "Me");
		int ann = register("13900000017", "Ann");
		// Creating a playlist returns the record inside a contents array; the id is read from its
		// first element.
		int playlist = http("POST", "/playlists", "user_id", me, "title", "Road trip").getAsJsonArray("contents")
				.get(0).getAsJsonObject().get("playlist_id").getAsInt();
		// A type 1 comment by the other account on this playlist is the entry the message page
		// must list; the title is left empty.
		http("POST", "/comments", "type", 1, "playlist_id", playlist, "user_id", ann, "title", "", "content", "Great list");
		MainActivity main = openMain(me);
		final MainChildFragmentMessage messages = fragment(MainChildFragmentMessage.class,
				((MainFragmentThree) main.fragmentList.get(2)).getFragmentList());
		await(() -> messages.list != null && messages.list.size() == 1);
		assertEquals("Ann", messages.list.get(0).getUser_nick());
		// The listed content is the comment text behind a fixed prefix, compared as an exact
		// string.
		assertEquals("评论：Great list", messages.list.get(0).getContent());
	}

	@Test
	public void aReusedNoticeRowShowsOnlyItsOwnIcons() throws Exception {
		int me = register("13900000030", "Me");
		// This account is posted directly with gender 1, unlike register, which sends no gender
		// field.
		int bob = http("POST", "/users", "mobile", "13900000031", "password", "pw", "nick", "Bob", "gender", "1")
				.get("user_id").getAsInt();
		int ann = register("13900000032", "Ann");
		int playlist = http("POST", "/playlists", "user_id", me, "title", "Road trip").getAsJsonArray("contents")
				.get(0).getAsJsonObject().get("playlist_id").getAsInt();
		http("POST", "/comments", "type", 1, "playlist_id", playlist, "user_id", bob, "title", "", "content", "Nice");
		// Two comments, the later one second; the list must show it first, so index 0 is the later
		// commenter.
		http("POST", "/comments", "type", 1, "playlist_id", playlist, "user_id", ann, "title", "", "content", "Great");
		MainActivity main = openMain(me);
		final MainChildFragmentMessage messages = fragment(MainChildFragmentMessage.class,
				((MainFragmentThree) main.fragmentList.get(2)).getFragmentList());
		await(() -> messages.adapter != null && messages.adapter.getCount() == 2);
		assertEquals("Ann", messages.list.get(0).getUser_nick());
		// Ann's is a verified Weibo account (yellow icon) with no gender given; Bob's row reuses her row's views
		messages.list.get(0).setWeibo_verified(true);
		messages.list.get(0).setWeibo_verified_type(0);
		// Builds row 0 first, then passes that view as convertView for row 1, so row 1 is drawn
		// into views already set up for row 0.
		View row = messages.adapter.getView(1, messages.adapter.getView(0, null, messages.listView), messages.listView);
		// Row 1's account gave a gender, so its gender icon must show. Because that account is not
		// verified, the xinlang_vip image must be cleared rather than kept from row 0.
		assertEquals(View.VISIBLE, row.findViewById(R.id.gender).getVisibility());
		assertNull(((ImageView) row.findViewById(R.id.xinlang_vip)).getDrawable());
	}

	@Test
	public void theNearbyPageListsPlaylistsMadeAroundAndOpensOne() throws Exception {
		int me = register("13900000018", "Me");
		int ann = register("13900000019", "Ann");
		// One playlist far from the position set below and one about 1 km from it (0.01 degrees of
		// latitude). The near one must come first.
		http("POST", "/playlists", "user_id", ann, "title", "Far away", "map_lat", 45.0, "map_lng", 120.0);
		http("POST", "/playlists", "user_id", ann, "title", "Next door", "map_lat", 39.91, "map_lng", 116.40);
		BDLocation here = new BDLocation();
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		// Set before openMain, so the position is already in place when the nearby page loads.
		TSApplaction.location = here;
		MainActivity main = openMain(me);
		final MainChidFragmentSurround nearby = fragment(MainChidFragmentSurround.class,
				homePages(main));
		await(() -> nearby.list != null && nearby.list.size() == 2);
		assertEquals("Next door", nearby.list.get(0).getTitle());
		// Clicking a row view built by the adapter must open the playlist page, with that row's id
		// passed as a string extra.
		nearby.adapter.getView(0, null, nearby.fallsView).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals("com.ixlevo.tingshuo.ui.playlist.PlaylistActivity", open.getComponent().getClassName());
		assertEquals(nearby.list.get(0).getPlaylist_id(), open.getStringExtra("playlist_id"));
	}

	@Test
	public void theStarsPageShowsTheStarsPlaylistsAndTheirBanner() throws Exception {
		int me = register("13900000020", "Me");
		int star = register("13900000021", "Star");
		// Marks this account as a star in the server's data, so only its playlist belongs on the
		// stars page and the signed-in account's playlist must be left out.
		MainRoutes.setStar(star, true);
		http("POST", "/playlists", "user_id", star, "title", "Live in Beijing");
		http("POST", "/playlists", "user_id", me, "title", "Not a star's");
		// Adds one banner entry, with an empty third argument and a local address.
		MainRoutes.addAd(1, "New album", "", "http://127.0.0.1:8100/album");
		MainActivity main = openMain(me);
		// table2 switches the home tab's pager to the stars page before the page is looked up and
		// awaited.
		main.fragmentList.get(0).getView().findViewById(R.id.table2).performClick();
		final MainChidFragmentStar stars = fragment(MainChidFragmentStar.class, homePages(main));
		// Waits for both the grid adapter and the banner list, because they are filled separately
		// and either can arrive first.
		await(() -> stars.gridView.getAdapter() != null && stars.pagerList != null);
		assertEquals(1, stars.gridView.getAdapter().getCount());
		assertEquals("Live in Beijing", ((PlayListObject) stars.gridView.getAdapter().getItem(0)).getTitle());
		assertEquals("New album", stars.pagerList.get(0).getTitle());
	}

	@Test
	public void theUserCentreShowsTheSignedInUser() throws Exception {
		MainActivity main = openMain(register("13900000022", "Lily"));
		main.findViewById(R.id.tab4).performClick();
		final TextView name = (TextView) main.fragmentList.get(3).getView().findViewById(R.id.username);
		// The name is filled in after the user centre loads, so the check is polled rather than
		// asserted once.
		await(() -> "Lily".equals(name.getText().toString()));
	}

	@Test
	public void aClickedPushOpensItsPage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A notification-clicked broadcast whose custom content is JSON with push type web, an id,
		// a title and a local URL.
		Intent push = new Intent(FrontiaPushMessageReceiver.ACTION_NOTIFICATION_CLICKED)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_TITLE, "Concert")
				.putExtra(FrontiaPushMessageReceiver.EXTRA_DESCRIPTION, "Tonight")
				.putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT,
						"{\"push_type\":\"web\",\"push_id\":\"7\",\"push_title\":\"Concert\",\"push_url\":\"http://127.0.0.1:8100/concert\"}");
		new MyPushMessageReceiver().onReceive(app, push);
		// The receiver starts the page from the application context, so the started intent is read
		// from the shadow application, not from an activity.
		Intent open = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
		assertEquals("Concert", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
		// The page must show the pushed title and load the pushed URL into its WebView.
		assertEquals("http://127.0.0.1:8100/concert", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void aClickedPushWithOtherContentIsRecordedAndOpensTheApp() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent push = new Intent(FrontiaPushMessageReceiver.ACTION_NOTIFICATION_CLICKED)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_TITLE, "Hello")
				.putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT, "see you tonight");
		new MyPushMessageReceiver().onReceive(app, push);
		// Custom content that is not JSON is recorded in AppMetaUtils.defaultString and must start
		// no activity.
		assertTrue(unnamed.AppMetaUtils.defaultString.contains("customContent=see you tonight"));
		assertNull(shadowOf((android.app.Application) app).getNextStartedActivity());
		// The same push with JSON content that has no push type must open the splash screen.
		new MyPushMessageReceiver().onReceive(app, push.putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"mykey\":\"1\"}"));
		assertEquals(SplashActivitiy.class.getName(),
				shadowOf((android.app.Application) app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theMapShowsThePeopleAround() throws Exception {
		int me = register("13900000023", "Me");
		final int ann = register("13900000024", "Ann");
		// A playlist by the other account about 0.7 km from the position set below, which places
		// that account on the map.
		http("POST", "/playlists", "user_id", ann, "title", "Here", "map_lat", 39.905, "map_lng", 116.405);
		BDLocation here = new BDLocation();
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		TSApplaction.location = here;
		MainActivity main = openMain(me);
		main.findViewById(R.id.tab2).performClick();
		final MainFragmentTwo map = (MainFragmentTwo) main.fragmentList.get(1);
		// Polls until some marker's extra bundle holds that account's id, as a string, under
		// user_id. Overlays that are not markers, and markers without extra info, are skipped.
		await(() -> {
			for (Overlay o : map.mBaiduMap.getOverlays())
				if (o instanceof Marker && ((Marker) o).getExtraInfo() != null
						&& String.valueOf(ann).equals(((Marker) o).getExtraInfo().getString("user_id")))
					return true;
			return false;
		});
	}

	@Test
	public void theUserCentreOpensTheDailySignIn() throws Exception {
		MainActivity main = openMain(register("13900000025", "Me"));
		main.findViewById(R.id.tab4).performClick();
		// Tapping item_qiandao in the user centre must start SignedActivity.
		main.fragmentList.get(3).getView().findViewById(R.id.item_qiandao).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(SignedActivity.class.getName(), open.getComponent().getClassName());
		// The controller is kept so the activity can be destroyed when the test ends.
		ActivityController<SignedActivity> controller = Robolectric.buildActivity(SignedActivity.class, open).setup();
		final SignedActivity signed = controller.get();
		await(() -> signed.signedInfomations != null);
		// The rule text is compared as a fixed string once the sign-in data has arrived.
		assertEquals("每天可签到一次。", ((TextView) signed.findViewById(R.id.rule_txt)).getText().toString());
		controller.destroy();
	}

	@Test
	public void anEmptySignInSlotDoesNothing() throws Exception {
		setUser(register("13900000026", "Me"), "Me");
		ActivityController<SignedActivity> controller = Robolectric.buildActivity(SignedActivity.class).setup();
		final SignedActivity signed = controller.get();
		await(() -> signed.signedInfomations != null);
		// Clicks each of the three slot views. The test expects none of them to start an activity
		// when the loaded data fills no slot.
		for (int slot : new int[] { R.id.active_fist, R.id.active_second, R.id.active_third })
			signed.findViewById(slot).performClick();
		assertNull(shadowOf(signed).getNextStartedActivity());
		controller.destroy();
	}

	@Test
	public void signingInBeforeTheSignInDataArrivedDoesNothing() throws Exception {
		setUser(register("13900000026", "Me"), "Me");
		// Stops the server before the activity opens, so its load fails and signedInfomations
		// stays null.
		BackendServer.stop();
		ActivityController<SignedActivity> controller = Robolectric.buildActivity(SignedActivity.class).setup();
		final SignedActivity signed = controller.get();
		await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null); // the load failed
		// Tapping the sign-in button without data must not throw and must leave the data null.
		signed.signInImgBtn.performClick();
		assertNull(signed.signedInfomations);
		controller.destroy();
	}

	@Test
	public void pullingTheNoticesDownShowsTheNewOnes() throws Exception {
		int me = register("13900000025", "Me");
		int ann = register("13900000026", "Ann");
		int playlist = http("POST", "/playlists", "user_id", me, "title", "Road trip").getAsJsonArray("contents")
				.get(0).getAsJsonObject().get("playlist_id").getAsInt();
		http("POST", "/comments", "type", 1, "playlist_id", playlist, "user_id", ann, "title", "", "content", "One");
		MainActivity main = openMain(me);
		main.findViewById(R.id.tab3).performClick();
		final MainChildFragmentMessage messages = fragment(MainChildFragmentMessage.class,
				((MainFragmentThree) main.fragmentList.get(2)).getFragmentList());
		await(() -> messages.adapter != null && messages.adapter.getCount() == 1);

		http("POST", "/comments", "type", 1, "playlist_id", playlist, "user_id", ann, "title", "", "content", "Two");
		// A touch sequence at x 50: down at y 0, moves to 100 and then 300, and up at 300. The
		// 300-pixel pull down must make the list fetch the notices again, including the second
		// comment. Every event has down time, event time and meta state 0.
		int[] ys = { 0, 100, 300, 300 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++)
			messages.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 50, ys[i], 0));
		await(() -> messages.adapter.getCount() == 2);
	}

	@Test
	public void aStarSwipesToTheUserCentreAndOpensTheirNews() throws Exception {
		int star = register("13900000027", "Star");
		// setIs_star(1) on the returned user makes the signed-in account a star.
		setUser(star, "Star").setIs_star(1);
		// Repeats the binding openMain does, because openMain calls setUser and would replace this
		// user with one that is not marked as a star.
		PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), PlayerService.class), service.onBind(new Intent()));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.viewPager.setCurrentItem(3); // swiped, not tapped
		ShadowLooper.idleMainLooper();
		main.fragmentList.get(3).getView().findViewById(R.id.head_img).performClick(); // no profile yet: nothing
		main.fragmentList.get(3).getView().findViewById(R.id.item_dongtai).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(StarHomeDynicActivity.class.getName(), open.getComponent().getClassName());
		// The user id is passed as a string extra built from the int.
		assertEquals(star + "", open.getStringExtra("userId"));
		// the news show when it happened, not the server's seconds
		http("POST", "/playlists", "user_id", star, "title", "Mine");
		final StarHomeDynicActivity news = Robolectric.buildActivity(StarHomeDynicActivity.class, open).setup().get();
		await(() -> news.adapter != null && news.adapter.getCount() == 1);
		View row = news.adapter.getView(0, null, news.listView);
		// A just-created entry shows a fixed relative-time word. Its creation line shows today's
		// date as yyyy-MM-dd, formatted in the test's default time zone.
		assertEquals("刚刚", ((TextView) row.findViewById(R.id.time)).getText().toString());
		assertEquals("创建于：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
				((TextView) row.findViewById(R.id.creattime)).getText().toString());
	}

	@Test
	public void theNearbyPageShowsPageTwoAfterARefresh() throws Exception {
		int me = register("13900000028", "Me");
		int ann = register("13900000029", "Ann");
		for (int i = 0; i < 21; i++) // a page (20) and one more
			http("POST", "/playlists", "user_id", ann, "title", "P" + i, "map_lat", 39.91, "map_lng", 116.40);
		BDLocation here = new BDLocation();
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		TSApplaction.location = here;
		final MainChidFragmentSurround nearby = fragment(MainChidFragmentSurround.class, homePages(openMain(me)));
		// The first load holds one page of 20, and loading more appends the 21st. After a refresh
		// the list must drop back to 20, and the next load more must give 21 again, not 20 or 41.
		await(() -> nearby.list != null && nearby.list.size() == 20);
		nearby.onLoadMore();
		await(() -> nearby.list.size() == 21);
		nearby.onRefresh();
		await(() -> nearby.list.size() == 20);
		nearby.onLoadMore();
		await(() -> nearby.list.size() == 21);
	}

	/** The controls that showed nothing: each shows a shape or a word on first display. */
	@Test
	public void eachControlShowsAShapeOrAWordOnFirstDisplay() throws Exception {
		MainActivity main = openMain(register("13900000025", "Me"));
		// the tab icons, the play button and the avatar (no URL: the loader's placeholder)
		for (int id : new int[] { R.id.tabcenterImage, R.id.taboneImage, R.id.tabtwoImage, R.id.tabthreeImage, R.id.headIcon })
			assertTrue(main.getResources().getResourceEntryName(id), ((ImageView) main.findViewById(id)).getDrawable() != null);
		// Each row is a layout followed by ids in it that must show something when the layout is
		// inflated alone, before any code sets them.
		int[][] shown = {
				{ R.layout.activity_login, R.id.login_qq, R.id.login_sinaweibo },
				{ R.layout.fragment_main_one, R.id.play_dynamic },
				{ R.layout.fragment_main_two, R.id.location_imgbtn },
				{ R.layout.fragment_main_usercenter_normal, R.id.edit },
				{ R.layout.activity_address_edit, R.id.delete_address },
				{ R.layout.activity_group_pates, R.id.menu },
				{ R.layout.activity_myphotowall, R.id.add, R.id.edit },
				{ R.layout.activity_myplaylist, R.id.edit, R.id.share, R.id.like },
				{ R.layout.activity_playlist, R.id.share, R.id.like, R.id.collection, R.id.private_chat_txt },
				{ R.layout.activity_userhomeothers, R.id.private_chat_txt, R.id.attention },
				{ R.layout.activity_plays, R.id.lrc_btn_prev, R.id.lrc_btn_next, R.id.fast_playlist },
				{ R.layout.fragment_related_playlist, R.id.like_txt, R.id.gift_txt, R.id.private_chat_txt, R.id.share_txt, R.id.add_to_playlist_txt },
				{ R.layout.fragment_search_listview, R.id.search_by_music_img, R.id.search_by_singer_img, R.id.search_by_label_img,
						R.id.search_by_music_txt, R.id.search_by_singer_txt, R.id.search_by_label_txt, R.id.cursor },
				{ R.layout.fragment_search_show_history, R.id.delete_all_history },
				{ R.layout.item_my_song_menu, R.id.share_btn },
				{ R.layout.activity_ticket_sale_home, R.id.shopping_cart, R.id.loading },
				{ R.layout.gridview_music_type_item, R.id.isselected },
				{ R.layout.fragment_playlist_comment, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked },
				{ R.layout.dialog_ring, R.id.play_ring },
				{ R.layout.activity_cut_image, R.id.cropper, R.id.roate },
				{ R.layout.activity_qian_dao, R.id.sign_in_imgbtn },
				{ R.layout.item_myfriend_list, R.id.friend },
				{ R.layout.activity_changeback, R.id.backBtn },
				{ R.layout.activity_gift, R.id.back },
				{ R.layout.activity_star_record, R.id.close } };
		for (int[] row : shown) {
			View layout = LayoutInflater.from(main).inflate(row[0], null);
			for (int i = 1; i < row.length; i++) {
				View v = layout.findViewById(row[i]);
				String name = main.getResources().getResourceEntryName(row[0]) + "/" + main.getResources().getResourceEntryName(row[i]);
				// An ImageView passes with a drawable or a bitmap background. Any other view is
				// cast to TextView and must have text.
				assertTrue(name, v instanceof ImageView
						? ((ImageView) v).getDrawable() != null || v.getBackground() instanceof BitmapDrawable
						: ((TextView) v).getText().length() > 0);
			}
		}
		// each image the code taps carries a word over it, which passes a tap on to the image
		int[][] worded = {
				{ R.layout.activity_login, R.id.login_qq, R.id.login_sinaweibo },
				{ R.layout.activity_main, R.id.tabcenterImage },
				{ R.layout.activity_playlist, R.id.like, R.id.collection, R.id.share },
				{ R.layout.activity_myplaylist, R.id.like, R.id.edit, R.id.share },
				{ R.layout.activity_plays, R.id.lrc_btn_prev, R.id.lrc_btn_play, R.id.lrc_btn_next, R.id.lrc_btn_loop, R.id.fast_playlist },
				{ R.layout.dialog_ring, R.id.play_ring },
				{ R.layout.fragment_main_one, R.id.play_dynamic },
				{ R.layout.fragment_main_two, R.id.location_imgbtn },
				{ R.layout.fragment_main_usercenter_normal, R.id.edit },
				{ R.layout.fragment_playlist_song, R.id.play_all_normal },
				{ R.layout.fragment_search_show_history, R.id.delete_all_history },
				{ R.layout.item_my_song_menu, R.id.share_btn },
				{ R.layout.item_playlist_box, R.id.expandable_toggle_button },
				{ R.layout.item_playlist_song, R.id.expandable_toggle_button },
				{ R.layout.item_my_group, R.id.group_edit },
				{ R.layout.item_photo_wall, R.id.photo_delete },
				{ R.layout.activity_myphotowall, R.id.edit, R.id.add },
				{ R.layout.activity_address_edit, R.id.delete_address },
				{ R.layout.activity_group_pates, R.id.menu },
				{ R.layout.header_pate, R.id.pate_like },
				{ R.layout.activity_pate, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked },
				{ R.layout.activity_private_chat, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked },
				{ R.layout.activity_playlist_comment, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked },
				{ R.layout.fragment_playlist_comment, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked },
				{ R.layout.activity_qian_dao, R.id.sign_in_imgbtn, R.id.share },
				{ R.layout.activity_star_record, R.id.close },
				{ R.layout.activity_starhome_others, R.id.attention },
				{ R.layout.activity_userhomeothers, R.id.attention },
				{ R.layout.activity_ticket_sale_home, R.id.shopping_cart },
				{ R.layout.activity_cut_image, R.id.roate },
				{ R.layout.activity_changeback, R.id.backBtn },
				{ R.layout.activity_gift, R.id.back } };
		for (int[] row : worded) {
			View layout = LayoutInflater.from(main).inflate(row[0], null);
			for (int i = 1; i < row.length; i++) {
				View v = layout.findViewById(row[i]);
				String name = main.getResources().getResourceEntryName(row[0]) + "/" + main.getResources().getResourceEntryName(row[i]);
				// The label is expected to be the last child of the image's parent, so it is drawn
				// on top of the image.
				ViewGroup frame = (ViewGroup) v.getParent();
				View last = frame.getChildAt(frame.getChildCount() - 1);
				assertTrue(name, last instanceof TextView && ((TextView) last).getText().length() > 0);
				final List<View> touched = new ArrayList<View>();
				// Records the view that gets the touch. The listener returns the result of add,
				// which is true, so the touch counts as consumed.
				v.setOnTouchListener((target, event) -> touched.add(target));
				v.setVisibility(View.VISIBLE); // as the code shows it
				// measure(0, 0) is an unspecified spec, so the frame takes its natural size.
				// layout then places the children, so the label's bounds are known for the hit
				// point.
				frame.measure(0, 0);
				frame.layout(0, 0, frame.getMeasuredWidth(), frame.getMeasuredHeight());
				// A down event at the label's centre; exactly one touch must reach the image's
				// listener.
				frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
						last.getLeft() + last.getWidth() / 2f, last.getTop() + last.getHeight() / 2f, 0));
				assertEquals(name, 1, touched.size());
			}
		}
		// the concert's HTML shows only rendered, in the WebView
		View concert = LayoutInflater.from(main).inflate(R.layout.activity_ticket_conert_detail, null);
		assertTrue(concert.findViewById(R.id.detail_content_txt).getVisibility() != View.VISIBLE);
	}

	/** Text stays readable where the code paints rows dark, and on the gift tabs. */
	@Test
	public void textOnDarkRowsAndOnTheGiftTabsIsReadable() throws Exception {
		// A bare Activity supplies resources and a theme for inflating, with none of the app's
		// screens running.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		int dark1 = 0xFF2B2A32, dark2 = 0xFF12141F;
		int[][] rows = { // layout, the row colours the adapters paint, its texts
				{ R.layout.item_myfriend_list, dark1, dark2, R.id.username, R.id.introduce },
				{ R.layout.item_message_notification, dark1, dark2, R.id.name, R.id.message, R.id.time },
				{ R.layout.item_my_song_menu, dark1, dark2, R.id.title },
				{ R.layout.item_group_music_list, dark1, dark2, R.id.title, R.id.singer },
				{ R.layout.item_list_loaction, dark1, dark2, R.id.address_name, R.id.address },
				// the gift tabs: the bar and the chosen tab's image
				{ R.layout.activity_gift, 0xFF424242, pixel(host, R.drawable.table_gift_send_normal, .5f, .5f), R.id.table_gift_send },
				{ R.layout.activity_gift, 0xFF424242, pixel(host, R.drawable.table_gift_get_normal, .5f, .5f), R.id.table_gift_get } };
		for (int[] row : rows) {
			View layout = LayoutInflater.from(host).inflate(row[0], null);
			// Indices 1 and 2 hold the two background colours and the texts start at 3. Each text
			// colour must reach 4.5 against both backgrounds.
			for (int i = 3; i < row.length; i++) {
				int text = ((TextView) layout.findViewById(row[i])).getCurrentTextColor();
				String name = host.getResources().getResourceEntryName(row[i]);
				assertTrue(name, contrast(text, row[1]) >= 4.5 && contrast(text, row[2]) >= 4.5);
			}
		}
	}

	/** A control's states and neighbouring controls that looked alike now differ. */
	@Test
	public void lookAlikeStatesDiffer() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Pairs of drawables must differ in their centre pixel; equal ARGB values there fail the
		// test.
		assertTrue(pixel(host, R.drawable.playpage_loop_single, .5f, .5f) != pixel(host, R.drawable.selector_playpage_purse, .5f, .5f));
		assertTrue(pixel(host, R.drawable.maintab_two_press, .5f, .5f) != pixel(host, R.drawable.maintab_center_play, .5f, .5f));
		assertTrue(pixel(host, R.drawable.notification_prev, .5f, .5f) != pixel(host, R.drawable.notification_next, .5f, .5f));
		// prev points left (its wide end on the right), next points right
		assertTrue(pixel(host, R.drawable.notification_prev, .8f, .25f) >>> 24 != 0 && pixel(host, R.drawable.notification_prev, .2f, .25f) >>> 24 == 0);
		// >>> 24 takes the alpha byte, and non-zero means painted. next must be painted at 20% of
		// its width and clear at 80%, both a quarter of the way down.
		assertTrue(pixel(host, R.drawable.notification_next, .2f, .25f) >>> 24 != 0 && pixel(host, R.drawable.notification_next, .8f, .25f) >>> 24 == 0);
	}

	/** The ARGB colour of a drawable's image at that fraction of its width and height. */
	private static int pixel(Activity host, int drawable, float x, float y) throws Exception {
		// Decodes the raw resource bytes with ImageIO, so only formats ImageIO reads work and
		// density scaling plays no part. Fractions are truncated to pixel indices: 0.5 of a
		// 48-pixel width is column 24. x and y must stay below 1.0 to land inside the image.
		java.awt.image.BufferedImage image = ImageIO.read(host.getResources().openRawResource(drawable));
		return image.getRGB((int) (x * image.getWidth()), (int) (y * image.getHeight()));
	}

	/** The contrast ratio of two colours (WCAG); 4.5 and up reads well. */
	private static double contrast(int a, int b) {
		// Adds 0.05 to each luminance and divides the lighter by the darker. Equal colours give 1,
		// and black on white gives (1 + 0.05) / (0 + 0.05) = 21.
		double la = luminance(a) + 0.05, lb = luminance(b) + 0.05;
		return Math.max(la, lb) / Math.min(la, lb);
	}

	private static double luminance(int color) {
		// The sRGB relative-luminance weights for red, green and blue.
		double[] weight = { 0.2126, 0.7152, 0.0722 };
		double l = 0;
		for (int i = 0; i < 3; i++) {
			// Shifting by 16, 8 and then 0 bits takes red, green and blue from the ARGB int; alpha
			// is ignored.
			double c = ((color >> (16 - 8 * i)) & 0xFF) / 255.0;
			// Undoes the sRGB curve: channels up to 0.03928 are divided by 12.92, and larger ones
			// use the 2.4 power. Channel 255 gives 1.0, so white has luminance 1.
			l += weight[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
		}
		return l;
	}
}
