/*
 * Drives the playlist screens, fragments and dialogs under Robolectric against the HTTP test
 * backend. setUp starts the backend, signs in user 7, fixes the app's location and the phone's
 * device and subscriber ids, and clears the recorded shares. tearDown stops the backend and drops
 * any player service a test set. Fragments are placed in a bare FragmentActivity by host, or by
 * recreated, which also recreates that activity and returns the instance the fragment manager
 * rebuilt. Tests seed songs, playlists and collections through http, tap views and wait with
 * await, then check the screen or the backend.
 */
package com.ixlevo.tingshuo.ui.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static backend.TestBackend.await;
import static backend.TestBackend.http;
import static backend.TestBackend.setUser;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.interaction.PlaylistCommentActivity;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.MyPlayListCreatFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCollectionFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCommentFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCreatFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListDetailFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListDynicFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;
import com.ixlevo.tingshuo.ui.playlist.ring.RingDialog;
import com.music.core.bean.Music;
import com.music.core.service.PlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;
import backend.PlaylistRoutes;
import backend.TestBackend;
import unnamed.AddToPlaylistDialog;
import unnamed.PlayerManager;

/** The playlist jobs, each from its screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {
	/**
	 * User id the tests act as; newPlaylist creates playlists for it, and most backend checks
	 * query with it.
	 */
	private static final int ME = 7;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		setUser(ME, "me");
		// The app-wide location is fixed to one point before any screen starts, so screens that
		// read it find a value.
		BDLocation location = new BDLocation();
		location.setLatitude(30.5);
		location.setLongitude(114.3);
		TSApplaction.location = location;
		shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("imei-1");
		// The subscriber id is fixed because a ring order is recorded with it, as the ringtone
		// test checks.
		shadowOf(tm).setSubscriberId("460001234567890");
		// Recorded shares are cleared so that each share test counts only its own.
		ShareSDK.shares.clear();
	}

	@After
	public void tearDown() {
		BackendServer.stop();
		// A test that puts a player service into this static would otherwise leave it for the next
		// test.
		MainActivity.mPlayersService = null;
	}

	/**
	 * Creates a playlist for ME. The reply's contents array holds the new playlist first, and its
	 * id is returned as text.
	 */
	private static String newPlaylist(String title) throws Exception {
		return http("POST", "/playlists", "user_id", "" + ME, "title", title).getAsJsonArray("contents")
				.get(0).getAsJsonObject().get("playlist_id").getAsString();
	}

	/**
	 * Adds the fragment to a new activity's content view and runs the transaction at once, so the
	 * fragment's view exists when host returns.
	 */
	private static <T extends Fragment> T host(T fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	/** The fragment as the system makes it again (through its empty constructor) after its screen is recreated. */
	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T recreated(T fragment, TestBackend.Check loaded) throws Exception {
		// Adds the fragment and waits for loaded before recreating, so the first instance has
		// finished its own load.
		ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
		c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		c.get().getSupportFragmentManager().executePendingTransactions();
		await(loaded);
		// The fragment manager rebuilds the fragment through its empty constructor. The one
		// returned is a new object that was not given what the first constructor got, and must
		// restore or reload it itself.
		c.recreate();
		return (T) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/**
	 * Toasts are reset first, so a toast left from an earlier tap cannot satisfy the wait.
	 */
	private static void tapForToast(View view, String toast) throws Exception {
		ShadowToast.reset();
		view.performClick();
		await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Unlike the group tests' helper, no looper idle follows the tap.
	 */
	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	@Test
	public void playlistPageShowsDetailsAndSongs() throws Exception {
		PlaylistRoutes.putSong("s1", "Song One", "Singer", "http://127.0.0.1/s1.mp3");
		String id = newPlaylist("Road trip");
		http("POST", "/playlists/songs", "user_id", "" + ME, "playlist_id", id, "song_id", "s1");

		final PlaylistActivity page = Robolectric.buildActivity(PlaylistActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		// songList is set once the details load. The page then has its title, its one song and
		// three tabs in fragmentList.
		await(() -> page.songList != null);
		assertEquals("Road trip", page.titleBarName.getText().toString());
		assertEquals("Song One", page.songList.get(0).getTitle());
		assertEquals(3, page.fragmentList.size());
	}

	@Test
	public void playAllStartsThePlaylist() throws Exception {
		PlaylistRoutes.putSong("s4", "First", "Singer", "http://127.0.0.1/s4.mp3");
		PlaylistRoutes.putSong("s5", "Second", "Singer", "http://127.0.0.1/s5.mp3");
		String id = newPlaylist("Play me");
		http("POST", "/playlists/songs", "user_id", "" + ME, "playlist_id", id, "song_id", "s4");
		http("POST", "/playlists/songs", "user_id", "" + ME, "playlist_id", id, "song_id", "s5");
		// A created and bound player service is put in the static that the playlist page plays
		// through.
		PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
		service.onBind(new Intent());
		MainActivity.mPlayersService = service;
		final PlaylistActivity page = Robolectric.buildActivity(PlaylistActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		await(() -> page.songList != null);
		// Tab 0 is the song list. Its adapter must exist before play all can find the songs.
		PlayListSongFragment songs = (PlayListSongFragment) page.fragmentList.get(0);
		await(() -> songs.songAdapter != null);
		songs.getView().findViewById(R.id.play_all_normal).performClick();
		// Play all starts with the first song, s4, and queues both songs.
		await(() -> "s4".equals(PlayerManager.getInstance().getCurrentMusic().getSong_id()));
		assertEquals(2, PlayerManager.getInstance().getPlayList().size());
	}

	@Test
	public void createPlaylistFromTheBoxIsListed() throws Exception {
		// The box's complete button opens the create-playlist dialog.
		MyPlayListBoxActivity box = Robolectric.buildActivity(MyPlayListBoxActivity.class).setup().get();
		box.findViewById(R.id.complete_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.create_playlist_name)).setText("Evening");
		click(dialog, R.id.create_playlist_ok);
		// The account already has one playlist before this one is made, so the count reaches 2 and
		// the new one sits second.
		await(() -> http("GET", "/users/playlists", "user_id", "" + ME).getAsJsonArray("contents").size() == 2);
		assertEquals("Evening", http("GET", "/users/playlists", "user_id", "" + ME).getAsJsonArray("contents")
				.get(1).getAsJsonObject().get("title").getAsString());
	}

	@Test
	public void editPlaylistSavesTitle() throws Exception {
		String id = newPlaylist("Old name");
		SongListDetails details = new Gson().fromJson(http("GET", "/playlists/" + id, "user_id", "" + ME),
				SongListDetails.class);
		// The editor takes both the playlist message and the whole details.
		EditPlayListActivity edit = Robolectric.buildActivity(EditPlayListActivity.class, new Intent()
				.putExtra("playlist", details.getPlaylistMsg()).putExtra("songListDeails", details)).setup().get();
		edit.songMenuEdt.setText("New name");
		// Finish saves the new title to the backend and closes the editor.
		edit.findViewById(R.id.finish).performClick();
		await(() -> edit.isFinishing());
		assertEquals("New name", http("GET", "/playlists/" + id).getAsJsonObject("playlistMsg").get("title")
				.getAsString());
	}

	@Test
	public void deletePlaylistAfterConfirm() throws Exception {
		newPlaylist("Gone soon");
		// The list holds the account's existing playlist plus the one just made.
		final MyPlayListCreatFragment list = host(new MyPlayListCreatFragment(context, "" + ME));
		await(() -> list.dataList != null && list.dataList.size() == 2);
		// A bare View carrying the delete id is made by hand, so onClick takes its delete branch
		// for row 1 without a laid-out row.
		android.view.View delete = new android.view.View(context);
		delete.setId(R.id.delete);
		list.onClick(null, delete, 1);
		click(ShadowDialog.getLatestDialog(), R.id.confirm_dialog_ok);
		await(() -> list.dataList.size() == 1);
		assertEquals(1, http("GET", "/users/playlists", "user_id", "" + ME).getAsJsonArray("contents").size());
	}

	@Test
	public void addSongToPlaylist() throws Exception {
		PlaylistRoutes.putSong("s2", "Song Two", "Singer", "http://127.0.0.1/s2.mp3");
		String id = newPlaylist("Mix");
		// The dialog is given the song id s2 and lists the account's two playlists.
		AddToPlaylistDialog dialog = new AddToPlaylistDialog(RuntimeEnvironment.getApplication(),
				R.style.Translucent_NoTitle, "s2");
		dialog.show();
		final ListView list = (ListView) dialog.findViewById(R.id.add_playlist_list);
		await(() -> list.getAdapter().getCount() == 2);
		// Tapping position 1 adds s2 to Mix, whose song list on the backend then has one entry.
		list.performItemClick(null, 1, 1);
		await(() -> http("GET", "/playlists/songs", "playlist_id", id).getAsJsonArray("contents").size() == 1);
	}

	@Test
	public void commentShowsAndStaysOnReload() throws Exception {
		String id = newPlaylist("Talk");
		final PlayListCommentFragment tab = host(new PlayListCommentFragment(null, id));
		await(() -> tab.listView.getAdapter() != null);
		// The typed text keeps its face code, and the posted comment is then listed.
		tab.mEditTextContent.setText("nice [e1]");
		tab.getView().findViewById(R.id.btn_send).performClick();
		await(() -> tab.adapter != null && tab.adapter.getCount() == 1);

		// opened again, and made again by the system
		final PlayListCommentFragment again = recreated(new PlayListCommentFragment(null, id), () -> true);
		// The rebuilt tab, made without the playlist id the constructor was given, still loads the
		// one comment with its text unchanged.
		await(() -> again.adapter != null && again.adapter.getCount() == 1);
		assertEquals("nice [e1]", again.adapter.getItem(0).getContent());
	}

	@Test
	public void commentScreenPostsAComment() throws Exception {
		String id = newPlaylist("Smiles");
		final PlaylistCommentActivity screen = Robolectric.buildActivity(PlaylistCommentActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		final PlaylistCommentActivity other = Robolectric.buildActivity(PlaylistCommentActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		// Both screens are opened before posting. Their empty panels exist once each first load is
		// done.
		await(() -> screen.importPanel_noData != null && other.importPanel_noData != null);
		screen.mEditTextContent.setText("hi");
		screen.findViewById(R.id.btn_send).performClick();
		// The backend holds the comment before the sending screen's list shows it.
		await(() -> http("GET", "/comments/" + id, "type", "1").getAsJsonArray("comments").size() == 1);
		await(() -> screen.adapter.getCount() == 1);
		// the posted comment replaces the "no comments yet" panel
		assertEquals(View.VISIBLE, screen.listView.getVisibility());
		assertEquals(View.GONE, screen.importPanel_noData.getVisibility());
		// and on the other screen when pulled again
		other.onRefresh();
		await(() -> other.listView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, other.importPanel_noData.getVisibility());
	}

	@Test
	public void collectAndLikeAreCounted() throws Exception {
		String id = newPlaylist("Shared");
		final PlaylistActivity page = Robolectric.buildActivity(PlaylistActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		// songListDeails must be loaded, or the taps below would have nothing to act on.
		await(() -> page.songListDeails != null);
		// Collecting sets is_collection to 1 for ME, and total_collection reads "1".
		page.collection.performClick();
		await(() -> http("GET", "/collections/" + id, "user_id", "" + ME).get("is_collection").getAsInt() == 1);
		// Liking adds ME to the row of likers in hlistView.
		page.like.performClick();
		await(() -> page.hlistView.getAdapter() != null && page.hlistView.getAdapter().getCount() == 1);
		assertEquals("1", http("GET", "/playlists/" + id).getAsJsonObject("playlistMsg").get("total_collection")
				.getAsString());
	}

	@Test
	public void sharePlaylistIsRecorded() throws Exception {
		String id = newPlaylist("To share");
		final PlaylistActivity page = Robolectric.buildActivity(PlaylistActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		// The share button opens a platform list. The first platform shares with the playlist name
		// set inside 《》.
		await(() -> page.playListMsg != null);
		page.findViewById(R.id.share).performClick();
		ListView platforms = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.share_platform_list);
		platforms.performItemClick(null, 0, 0);
		assertEquals(1, ShareSDK.shares.size());
		assertEquals("《To share》", ShareSDK.shares.get(0).getTitle());
	}

	@Test
	public void ringtoneOpensServiceThenOrders() throws Exception {
		PlaylistRoutes.putSong("s3", "Ring Song", "Singer", "http://127.0.0.1/s3.mp3");
		Music music = new Gson().fromJson("{\"song_id\":\"s3\",\"title\":\"Ring Song\",\"singer_names\":\"Singer\"}",
				Music.class);
		// The dialog's host has its own subscriber id set, and the order records this value.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		final RingDialog dialog = new RingDialog(host, R.style.Translucent_NoTitle, music);
		dialog.show();
		dialog.findViewById(R.id.play_ring).performClick(); // before the ring info came: nothing to play yet
		// getRing returns the ring info the dialog loaded. Once it is present, the price label
		// shows 2.
		await(() -> RingDialog.getRing(dialog) != null);
		assertEquals("价格：2元", ((TextView) dialog.findViewById(R.id.price)).getText().toString());
		((Button) dialog.findViewById(R.id.submit)).performClick();
		await(() -> PlaylistRoutes.ringOrders().size() == 1);
		// The order is recorded as subscriber id and song id joined by a colon: "460001234567890"
		// and "s3" give "460001234567890:s3".
		assertEquals("460001234567890:s3", PlaylistRoutes.ringOrders().get(0));
	}

	@Test
	public void customTagIsAddedToTheChoices() throws Exception {
		// Started with an empty tags list, so the flow layout has no buttons until the new tag is
		// added.
		final SelectLabelActivity labels = Robolectric.buildActivity(SelectLabelActivity.class,
				new Intent().putStringArrayListExtra("tags", new java.util.ArrayList<String>())).setup().get();
		await(() -> labels.tag != null);
		labels.OnAddTagDialog(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.add_tag_name)).setText("夜跑");
		// The custom tag from the add dialog becomes the flow layout's only button.
		click(dialog, R.id.add_tag_ok);
		await(() -> labels.flowLayout.getChildCount() == 1);
		assertEquals("夜跑", ((Button) labels.flowLayout.getChildAt(0)).getText().toString());
	}

	@Test
	public void dynamicsListWhatHappened() throws Exception {
		String id = newPlaylist("Busy");
		// User 8 collects the playlist, which adds an entry to its dynamics.
		http("POST", "/collections", "user_id", "8", "obj_type", "1", "playlist_id", id);
		final PlayListDynicActivity feed = Robolectric.buildActivity(PlayListDynicActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		await(() -> feed.dataList != null);
		// Two entries are listed, and the collect by user 8 is the first, naming the playlist in
		// 《》.
		assertEquals(2, feed.dataList.size());
		assertEquals("收藏了歌单《Busy》", feed.dataList.get(0).getContent());
	}

	@Test
	public void anotherUsersBoxShowsTheirCollections() throws Exception {
		String id = newPlaylist("Liked by 8");
		http("POST", "/collections", "user_id", "8", "obj_type", "1", "playlist_id", id);
		// User 8's collection box lists only the one playlist they collected.
		final PlayListCollectionFragment box = host(new PlayListCollectionFragment(context, "8"));
		await(() -> box.dataList != null);
		assertEquals(1, box.dataList.size());
	}

	@Test
	public void aSingleTagIsShownOnThePageAndInTheEditor() throws Exception {
		String id = newPlaylist("One tag");
		// The tags field is set to a single tag, and both the detail tab and the editor show it
		// once.
		http("PUT", "/playlists/" + id, "user_id", "" + ME, "tags", "民谣");
		SongListDetails details = new Gson().fromJson(http("GET", "/playlists/" + id, "user_id", "" + ME),
				SongListDetails.class);
		PlayListDetailFragment page = host(new PlayListDetailFragment(details));
		assertEquals(1, ((ViewGroup) page.getView().findViewById(R.id.tags)).getChildCount());
		EditPlayListActivity edit = Robolectric.buildActivity(EditPlayListActivity.class, new Intent()
				.putExtra("playlist", details.getPlaylistMsg()).putExtra("songListDeails", details)).setup().get();
		assertEquals("民谣", ((Button) edit.flowLayout.getChildAt(0)).getText().toString());
	}

	@Test
	public void theTagPickerIsGivenTheTagsChosenSince() throws Exception {
		String id = newPlaylist("Picky");
		SongListDetails details = new Gson().fromJson(http("GET", "/playlists/" + id, "user_id", "" + ME),
				SongListDetails.class);
		EditPlayListActivity edit = Robolectric.buildActivity(EditPlayListActivity.class, new Intent()
				.putExtra("playlist", details.getPlaylistMsg()).putExtra("songListDeails", details)).setup().get();
		// The first tap starts the picker. Its result then hands back one chosen tag under
		// tag_list.
		edit.findViewById(R.id.addtag).performClick();
		ArrayList<String> chosen = new ArrayList<String>(Arrays.asList("摇滚"));
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("tag_list", chosen));
		edit.findViewById(R.id.addtag).performClick();
		// The next picker start carries those tags in its tags extra, so the picker begins from
		// them.
		assertEquals(chosen, shadowOf(edit).getNextStartedActivity().getStringArrayListExtra("tags"));
	}

	@Test
	public void refreshingAnotherUsersBoxListsEachPlaylistOnce() throws Exception {
		// User 8 already has one playlist, so First makes two.
		http("POST", "/playlists", "user_id", "8", "title", "First");
		final PlayListCreatFragment box = host(new PlayListCreatFragment(context, "8"));
		await(() -> box.dataList != null && box.dataList.size() == 2);
		http("POST", "/playlists", "user_id", "8", "title", "Second");
		// After Second and a refresh, both the list and the adapter hold three, not the new page
		// added on top of the old two.
		box.onRefresh();
		await(() -> box.dataList.size() == 3);
		assertEquals(3, box.listAdapter.getCount());
	}

	@Test
	public void bothPlaylistPagesOpenTheirDynamics() throws Exception {
		String id = newPlaylist("Busy");
		http("POST", "/collections", "user_id", "8", "obj_type", "1", "playlist_id", id);
		PlaylistActivity page = Robolectric.buildActivity(PlaylistActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		// The page's dynamics button opens the dynamics screen, which is built from that very
		// Intent.
		page.findViewById(R.id.playlist_dynamic).performClick();
		final PlayListDynicActivity feed = Robolectric.buildActivity(PlayListDynicActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		await(() -> feed.dataList != null);
		assertEquals("收藏了歌单《Busy》", feed.dataList.get(0).getContent());

		MyPlaylistActivity mine = Robolectric.buildActivity(MyPlaylistActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		// MyPlaylistActivity opens the same screen, passing the playlist id as text.
		mine.findViewById(R.id.playlist_dynamic).performClick();
		Intent open = shadowOf(mine).getNextStartedActivity();
		assertEquals(PlayListDynicActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(id, open.getStringExtra("playlist_id"));
	}

	@Test
	public void playlistPagesIgnoreTapsBeforeTheirDetails() throws Exception {
		// With the backend stopped, no page ever gets its details.
		BackendServer.stop(); // the details don't come
		Intent open = new Intent().putExtra("playlist_id", "1");
		Activity[] pages = { Robolectric.buildActivity(PlaylistActivity.class, open).setup().get(),
				Robolectric.buildActivity(PlaylistStarActivity.class, open).setup().get(),
				Robolectric.buildActivity(MyPlaylistActivity.class, open).setup().get() };
		for (Activity page : pages) {
			// Each view that exists on a page is tapped. None may start a screen or open a dialog.
			for (int id : new int[] { R.id.private_chat_txt, R.id.head_img, R.id.user, R.id.share, R.id.edit })
				if (page.findViewById(id) != null)
					page.findViewById(id).performClick();
			assertNull(shadowOf(page).getNextStartedActivity());
		}
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void privateChatOnAnEmptyPlaylistOpensTheChatScreen() throws Exception {
		String id = newPlaylist("No songs");
		PlaylistActivity page = Robolectric.buildActivity(PlaylistActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		PlaylistStarActivity star = Robolectric.buildActivity(PlaylistStarActivity.class,
				new Intent().putExtra("playlist_id", id)).setup().get();
		// The playlist has no songs; both pages must still have their details before the chat tap.
		await(() -> page.songListDeails != null && star.songListDeails != null);
		for (Activity a : new Activity[] { page, star }) {
			// Each page opens the chat screen even so, without a chat user id in the Intent.
			a.findViewById(R.id.private_chat_txt).performClick();
			Intent chat = shadowOf(a).getNextStartedActivity();
			assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
			assertNull(chat.getStringExtra("hx_userId")); // the chat screen says it found no one
		}
	}

	@Test
	public void failedCollectLikeAndAddReachTheScreen() throws Exception {
		PlaylistRoutes.putSong("s6", "Six", "Singer", "http://127.0.0.1/s6.mp3");
		newPlaylist("Mine");
		AddToPlaylistDialog add = new AddToPlaylistDialog(context, R.style.Translucent_NoTitle, "s6");
		add.show();
		ListView list = (ListView) add.findViewById(R.id.add_playlist_list);
		await(() -> list.getAdapter().getCount() == 2);
		// a playlist that is gone: the stand-in answers each request with an error status
		Intent gone = new Intent().putExtra("playlist_id", "999");
		PlaylistActivity page = Robolectric.buildActivity(PlaylistActivity.class, gone).setup().get();
		PlaylistStarActivity star = Robolectric.buildActivity(PlaylistStarActivity.class, gone).setup().get();
		await(() -> ShadowToast.shownToastCount() == 2); // 歌单加载失败, twice
		for (int pass = 0; pass < 2; pass++) { // then with the stand-in down
			// The first pass runs against the running backend, which rejects id 999. The second
			// runs after stop, and must give the same toasts.
			tapForToast(page.collection, "收藏失败");
			tapForToast(page.like, "获取喜欢列表失败");
			tapForToast(star.collection, "收藏失败");
			tapForToast(star.like, "获取喜欢列表失败");
			BackendServer.stop();
		}
		// The add dialog loaded its list while the backend ran. Adding now fails, because the
		// backend is stopped.
		list.performItemClick(null, 1, 1);
		await(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void playlistBoxesAndDetailsSurviveRecreation() throws Exception {
		PlaylistRoutes.putSong("s8", "Eight", "Singer", "http://127.0.0.1/s8.mp3");
		String id = newPlaylist("Kept");
		http("PUT", "/playlists/" + id, "user_id", "" + ME, "tags", "民谣");
		http("POST", "/playlists/songs", "user_id", "" + ME, "playlist_id", id, "song_id", "s8");
		http("POST", "/playlists", "user_id", "8", "title", "Theirs");
		http("POST", "/collections", "user_id", "8", "obj_type", "1", "playlist_id", id);
		SongListDetails details = new Gson().fromJson(http("GET", "/playlists/" + id, "user_id", "" + ME),
				SongListDetails.class);

		// The details reach the detail tab only through its constructor, yet the rebuilt tab still
		// shows the one tag.
		PlayListDetailFragment detail = recreated(new PlayListDetailFragment(details), () -> true);
		assertEquals(1, ((ViewGroup) detail.getView().findViewById(R.id.tags)).getChildCount());

		MyPlayListCreatFragment first = new MyPlayListCreatFragment(context, "" + ME);
		// The check waits on the first instance, so recreation comes after its load. The rebuilt
		// instance then loads its own list.
		MyPlayListCreatFragment mine = recreated(first, () -> first.dataList != null);
		await(() -> mine.dataList != null && mine.dataList.size() == 2);
		// Position 2 opens the playlist made here, which is the second item, so one row stands
		// ahead of the items.
		mine.listView.performItemClick(null, 2, 2);
		Intent open = shadowOf(mine.getActivity()).getNextStartedActivity();
		assertEquals(MyPlaylistActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(id, open.getStringExtra("playlist_id"));

		PlayListCreatFragment second = new PlayListCreatFragment(context, "8");
		PlayListCreatFragment theirs = recreated(second, () -> second.dataList != null);
		await(() -> theirs.dataList != null && theirs.dataList.size() == 2);
		// In user 8's box, position 2 is Theirs, and opening it leads to the playlist page for
		// other users' playlists.
		theirs.listView.performItemClick(null, 2, 2);
		open = shadowOf(theirs.getActivity()).getNextStartedActivity();
		assertEquals(PlaylistActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Theirs", theirs.dataList.get(1).getTitle());

		PlayListCollectionFragment third = new PlayListCollectionFragment(context, "8");
		PlayListCollectionFragment box = recreated(third, () -> third.dataList != null);
		await(() -> box.dataList != null && box.dataList.size() == 1);
		// Position 1 is the one playlist that user 8 collected, and its id is passed on.
		box.listView.performItemClick(null, 1, 1);
		assertEquals(id, shadowOf(box.getActivity()).getNextStartedActivity().getStringExtra("playlist_id"));

		// The song tab gets its playlist id after construction, and it still lists the one song
		// once rebuilt.
		PlayListSongFragment songs = new PlayListSongFragment(details);
		songs.setPlaylist_id(id);
		PlayListSongFragment again = recreated(songs, () -> true);
		assertEquals(1, again.songAdapter.getCount());
	}

	@Test
	public void refreshingBeforeTheFirstPageOrWhileScrollingKeepsTheListsWhole() throws Exception {
		String id = newPlaylist("Fresh");
		for (int i = 0; i < 12; i++) {
			PlaylistRoutes.putSong("r" + i, "Song " + i, "Singer", "http://127.0.0.1/r" + i + ".mp3");
			http("POST", "/playlists/songs", "user_id", "" + ME, "playlist_id", id, "song_id", "r" + i);
		}
		http("POST", "/collections", "user_id", "8", "obj_type", "1", "playlist_id", id);
		// pulled before the first page came
		PlayListDynicFragment feed = host(new PlayListDynicFragment(id));
		// Pulled at once, while the first load is still pending, the list must still end up
		// holding the dynamics.
		feed.onRefresh();
		PlayListCollectionFragment box = host(new PlayListCollectionFragment(context, "8"));
		// The collection box is pulled the same way before its first page arrives.
		box.onRefresh();
		await(() -> feed.dataList != null && !feed.dataList.isEmpty() && box.dataList != null && !box.dataList.isEmpty());
		assertEquals("收藏了歌单《Fresh》", feed.dataList.get(0).getContent());
		// the song list is pulled, and scrolled while the first page comes again
		PlayListSongFragment songs = host(new PlayListSongFragment(new Gson().fromJson(
				http("GET", "/playlists/" + id, "user_id", "" + ME), SongListDetails.class)));
		songs.setPlaylist_id(id);
		// Lets the song tab's first load start before the pull.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		songs.onRefresh();
		// Scrolling while the first page comes again must not bring in a second page. All 12 songs
		// must end up listed once each.
		songs.listView.scrollListBy(300);
		await(() -> songs.songAdapter.getCount() == 12);
	}
}
