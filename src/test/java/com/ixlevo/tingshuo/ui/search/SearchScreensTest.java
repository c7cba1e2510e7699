/*
 * Exercises the app's search features under Robolectric against a local HTTP backend that is
 * started before each test and stopped after it. setUp registers one user, makes that user current
 * and pins a device location. The helpers create tagged playlists owned by that user near the
 * location, run a keyword search on a new SearchActivity, and pick a result tab from its pager.
 * Results come back asynchronously, so each test waits with await until a list or view is filled
 * before asserting on it.
 */
package com.ixlevo.tingshuo.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static backend.TestBackend.await;
import static backend.TestBackend.http;
import static backend.TestBackend.setUser;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.SearchHistory;
import com.ixlevo.tingshuo.ui.main.MainFragmentTwo;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.widget.viewgroup.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.PlaylistRoutes;
import backend.TestBackend;

/** The search jobs, from the search screen and the main map, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
	/**
	 * Id of the user registered in setUp; it owns every playlist made through playlist() and is
	 * the id expected on map markers.
	 */
	private int me;

	@Before
	public void setUp() throws Exception {
		// Must run first, because the user registration on the next line is an HTTP call to this
		// backend.
		TestBackend.start();
		me = Integer.parseInt(http("POST", "/users", "mobile", "13800000001", "password", "pw", "nick", "Adele")
				.get("user_id").getAsString());
		setUser(me, null);
		// Pinned at 30.5, 114.3; playlist() places each playlist 0.001 degrees off in both axes,
		// so it sits next to this spot.
		BDLocation location = new BDLocation();
		location.setLatitude(30.5);
		location.setLongitude(114.3);
		TSApplaction.location = location;
		// a new run of the app opens its results on the song page
		ListViewFragment.currIndex = 0;
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	/** A playlist of mine near the test's location, with tags. */
	private String playlist(String title, String tags) throws Exception {
		// The create call's reply lists the new playlist as the first element of its contents
		// array, and the id is read from there.
		String id = http("POST", "/playlists", "user_id", "" + me, "title", title, "map_lat", "30.501",
				"map_lng", "114.301").getAsJsonArray("contents").get(0).getAsJsonObject().get("playlist_id")
				.getAsString();
		// Tags are set by a separate update because the create call carries none.
		http("PUT", "/playlists/" + id, "user_id", "" + me, "tags", tags);
		return id;
	}

	/**
	 * Idling the main looper runs the work the click posted before this returns, but results can
	 * still be loading, so callers await them.
	 */
	private static SearchActivity search(String keyword) {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		((TextView) activity.findViewById(R.id.search_edit)).setText(keyword);
		activity.findViewById(R.id.search_btn).performClick();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/**
	 * The cast is unchecked, so the caller's target type chooses the fragment type; the tests use
	 * tab 0 for songs, 1 for singers and 2 for tags.
	 */
	private static <T> T page(SearchActivity activity, int index) {
		return (T) SearchActivity.getListFragment(activity).list.get(index);
	}

	@Test
	public void keywordFindsSongsAndSingers() throws Exception {
		PlaylistRoutes.putSong("s1", "Moon River", "Andy", "http://127.0.0.1/s1.mp3");
		PlaylistRoutes.putSong("s2", "Sun", "Bob", "http://127.0.0.1/s2.mp3");
		playlist("Evening", "");
		SearchActivity activity = search("Moon");
		final SongFragment songs = page(activity, 0);
		// list stays null until the reply arrives.
		await(() -> songs.list != null);
		// Only s1 has "Moon" in its title; s2 and the playlist do not match.
		assertEquals(1, songs.list.size());
		assertEquals("Moon River", songs.list.get(0).getTitle());

		activity = search("Adele");
		SearchActivity.getListFragment(activity).viewPager.setCurrentItem(1);
		final SingerFragment singers = page(activity, 1);
		await(() -> singers.list != null);
		// "Adele" is the nick of the user from setUp, so the singer tab lists that user's
		// playlist.
		assertEquals("Evening", singers.list.get(0).getTitle());
	}

	@Test
	public void aTabHandedANewKeywordSearchesAgain() throws Exception {
		PlaylistRoutes.putSong("s1", "Moon River", "Andy", "http://127.0.0.1/s1.mp3");
		playlist("Loud", "摇滚");
		// A second user with a playlist of their own gives the later "Bob" singer search a hit
		// distinct from the first user's.
		int bob = http("POST", "/users", "mobile", "13800000002", "password", "pw", "nick", "Bob").get("user_id").getAsInt();
		http("POST", "/playlists", "user_id", bob, "title", "Bob's");
		SearchActivity activity = search("Adele");
		final SongFragment songs = page(activity, 0);
		await(() -> songs.list != null);
		// the pager hands a tab the keyword each time it is turned to; here a new one
		songs.getResult("Moon");
		await(() -> songs.list.size() == 1 && "Moon River".equals(songs.list.get(0).getTitle()));

		SearchActivity.getListFragment(activity).viewPager.setCurrentItem(1);
		final SingerFragment singers = page(activity, 1);
		await(() -> singers.list != null && singers.list.size() == 1);
		singers.getResult("Bob");
		await(() -> singers.list.size() == 1 && "Bob's".equals(singers.list.get(0).getTitle()));

		SearchActivity.getListFragment(activity).viewPager.setCurrentItem(2);
		final TagFragment tags = page(activity, 2);
		await(() -> tags.list != null);
		tags.getResult("摇滚");
		await(() -> tags.list.size() == 1 && "Loud".equals(tags.list.get(0).getTitle()));
	}

	@Test
	public void hotTagBrowsesPlaylistsByTag() throws Exception {
		playlist("Loud", "摇滚");
		playlist("Quiet", "民谣");
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		final FlowLayout tags = (FlowLayout) activity.findViewById(R.id.hot_search_linear);
		// The hot tags load from the backend, so the layout starts empty.
		await(() -> tags.getChildCount() > 0);
		// If no button carries the tag text, rock stays null and the click below throws, failing
		// the test.
		Button rock = null;
		for (int i = 0; i < tags.getChildCount(); i++)
			if ("摇滚".equals(((Button) tags.getChildAt(i)).getText().toString()))
				rock = (Button) tags.getChildAt(i);
		rock.performClick();
		ShadowLooper.idleMainLooper();
		activity.findViewById(R.id.search_by_label_linear).performClick();
		final TagFragment found = page(activity, 2);
		await(() -> found.list != null);
		// Only "Loud" carries the clicked tag; "Quiet" has the other one.
		assertEquals(1, found.list.size());
		assertEquals("Loud", found.list.get(0).getTitle());
	}

	@Test
	public void historyIsKeptAndCleared() throws Exception {
		search("Moon");
		// History is read from the database, so a second activity still lists the earlier keyword
		// at position 0.
		SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
		TextView first = (TextView) ((android.widget.ListView) again.findViewById(R.id.listview)).getAdapter()
				.getView(0, null, null).findViewById(R.id.history_content);
		assertEquals("Moon", first.getText().toString());

		again.findViewById(R.id.delete_all_history).performClick();
		assertEquals(0, ((android.widget.ListView) again.findViewById(R.id.listview)).getAdapter().getCount());
		// Clearing must empty both the shown list and the stored rows.
		assertEquals(0, TSApplaction.finalDb.findAll(SearchHistory.class, "id DESC").size());
	}

	@Test
	public void emptyKeywordIsRefused() {
		// A keyword of only spaces counts as empty, so no history row is written and the page
		// index stays at 0.
		SearchActivity activity = search("  ");
		assertNotNull(((TextView) activity.findViewById(R.id.search_edit)).getError());
		assertEquals(0, TSApplaction.finalDb.findAll(SearchHistory.class, "id DESC").size());
		assertEquals(0, activity.pageIndex);
	}

	@Test
	public void mapShowsFoundPlaylistsAndOpensOne() throws Exception {
		String id = playlist("Evening", "");
		// This checks that the search and the map still work without a location.
		TSApplaction.location = null; // the device has not reported its place yet
		SearchActivity activity = search("Adele");
		SearchActivity.getListFragment(activity).viewPager.setCurrentItem(1);
		final SingerFragment singers = page(activity, 1);
		await(() -> singers.list != null);
		activity.findViewById(R.id.trigger).performClick();
		ShadowLooper.idleMainLooper();
		final MapFragment map = (MapFragment) activity.getSupportFragmentManager().findFragmentByTag("map");
		// One playlist was found, so the map should hold exactly one overlay.
		await(() -> map.mMapView.getMap().getOverlays().size() == 1);
		Marker marker = (Marker) map.mMapView.getMap().getOverlays().get(0);
		// clickMarker returns true when the click is handled, and the handler starts
		// PlaylistActivity with the playlist id.
		assertTrue(map.mMapView.getMap().clickMarker(marker));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlaylistActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(id, opened.getStringExtra("playlist_id"));
	}

	@Test
	public void casualSearchMarksPeopleNearby() throws Exception {
		playlist("Evening", "");
		// A bare FragmentActivity hosts the fragment, and executePendingTransactions attaches it
		// at once instead of later.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final MainFragmentTwo map = new MainFragmentTwo();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		await(() -> map.contents != null && markers(map) == 1);
		// The marker's contents carry the owner's id as a string.
		assertEquals("" + me, map.contents.get(0).getId());
	}

	/**
	 * Only overlays whose extra info has a user_id are counted, so other overlays on the map are
	 * skipped.
	 */
	private static int markers(MainFragmentTwo map) {
		int n = 0;
		for (Overlay o : map.mBaiduMap.getOverlays())
			if (o.getExtraInfo() != null && o.getExtraInfo().getString("user_id") != null)
				n++;
		return n;
	}

	@Test
	public void aFoundSongOffersItsRingtone() throws Exception {
		PlaylistRoutes.putSong("s1", "Moon River", "Andy", "http://127.0.0.1/s1.mp3");
		Application app = RuntimeEnvironment.getApplication();
		// The phone-state permission and a subscriber id are set for the ring dialog.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		final SongFragment songs = page(search("Moon"), 0);
		await(() -> songs.list != null);
		// Builds the adapter row at position 1 and clicks its ring control, which opens the
		// dialog.
		SongFragment.listView.getAdapter().getView(1, null, SongFragment.listView).findViewById(R.id.ring).performClick();
		Dialog ring = ShadowDialog.getLatestDialog();
		final TextView price = (TextView) ring.findViewById(R.id.price);
		// The price is filled in after a reply, so the dialog starts with it empty.
		await(() -> price.getText().length() > 0);
		assertEquals("价格：2元", price.getText().toString());
		// The validity date must have a four-digit year and two-digit month and day.
		assertTrue(((TextView) ring.findViewById(R.id.invalid_date)).getText().toString().matches("有效期：\\d{4}-\\d\\d-\\d\\d"));
		// The number shown is the mobile that setUp registered for the user.
		assertEquals("手机号：13800000001", ((TextView) ring.findViewById(R.id.phoneNum)).getText().toString());
	}
}
