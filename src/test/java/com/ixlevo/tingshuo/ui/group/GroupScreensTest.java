/*
 * Drives the group screens under Robolectric against an HTTP test backend. Each test seeds groups,
 * members and topics through http, then builds a screen, usually with the Group passed as the
 * "group" extra. It taps views or dialog buttons and waits with await until the screen's list
 * reaches the expected count. Last, it reads the backend back through the small query helpers to
 * check that the change reached the server. setUp starts the backend and makes user 7 current
 * before every test, and tearDown stops it afterwards.
 */
package com.ixlevo.tingshuo.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static backend.TestBackend.await;
import static backend.TestBackend.http;
import static backend.TestBackend.setUser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.model.group.PateOfList;
import com.ixlevo.tingshuo.model.other.Loaction;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.user.MyAttentionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.PlaylistRoutes;
import backend.TestBackend;
import unnamed.ExtendedResultCallback;
import unnamed.GroupApiClient;
import unnamed.GroupCallback;

/** The group jobs, each from its screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
	/**
	 * User id the tests act as; setUp makes it the current user, and topics, members and myGroups
	 * all query as this id.
	 */
	private static final int ME = 7;
	/**
	 * A second user: the maker of a group that ME is added to, or the member that ME adds to and
	 * removes from its own group.
	 */
	private static final int OTHER = 8;

	@Before
	public void setUp() throws Exception {
		// Started before setUser and before any seeding call, since every http call in a test goes
		// to this backend.
		TestBackend.start();
		setUser(ME, "me");
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	/**
	 * Creates a group through POST /groups and maps the reply's "group" object to a Group with
	 * Gson. The board colour is a fixed value. The returned Group supplies the id used by later
	 * requests and the Group put into Intents.
	 */
	private static Group newGroup(int creator, String title) throws Exception {
		return new Gson().fromJson(http("POST", "/groups", "user_id", creator, "title", title, "board_color",
				"#E31818").getAsJsonObject("group"), Group.class);
	}

	/**
	 * Adds user who to g on behalf of user by. friends_id is sent as array text, so for who 8 it
	 * reads "[8]".
	 */
	private static void join(Group g, int by, int who) throws Exception {
		http("POST", "/group_users", "user_id", by, "group_id", g.getGroup_id(), "friends_id", "[" + who + "]");
	}

	/**
	 * Topics of the group's detail, read as ME. Tests take get(0) as the newest topic: after two
	 * posts, index 0 is always the later one.
	 */
	private static JsonArray topics(Group g) throws Exception {
		return http("GET", "/groups/" + g.getGroup_id(), "user_id", ME).getAsJsonArray("topics");
	}

	/**
	 * Members of the group as the backend sees them. Its maker counts too, so a group with one
	 * added member gives 2.
	 */
	private static JsonArray members(Group g) throws Exception {
		return http("GET", "/group_users", "user_id", ME, "group_id", g.getGroup_id()).getAsJsonArray("group_users");
	}

	/**
	 * Every group ME belongs to, whether ME made it or was added.
	 */
	private static JsonArray myGroups() throws Exception {
		return http("GET", "/groups", "user_id", ME).getAsJsonArray("groups");
	}

	/**
	 * Taps a view inside a dialog, then idles the main looper so work posted by the tap, such as
	 * the next dialog opening, has run before the test calls getLatestDialog again.
	 */
	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The edit button of a row in the groups list. */
	private static View editButton(MyGroupActivity screen, int position) {
		// The row is built from the adapter with no recycled view, so its edit button exists even
		// when the list has no attached children to search.
		ListView list = screen.listView;
		View row = list.getAdapter().getView(position, null, list);
		return row.findViewById(R.id.group_edit);
	}

	@Test
	public void myGroupsListAndCreate() throws Exception {
		// One group is seeded before the screen starts, so its first load should list exactly one.
		newGroup(ME, "Band");
		final MyGroupActivity screen = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
		await(() -> screen.dataList != null && screen.dataList.size() == 1);

		// Called directly, with null in place of the tapped view, to open the naming dialog.
		screen.onCreateGroup(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.create_group_name)).setText("Choir");
		click(dialog, R.id.create_group_ok);
		// The backend reply refreshes the list to two groups, and the one just made is put first.
		await(() -> screen.dataList.size() == 2);
		assertEquals("Choir", screen.dataList.get(0).getTitle());
		// The backend holds both groups too, not only the screen's list.
		assertEquals(2, myGroups().size());
	}

	@Test
	public void dissolveOwnGroupAndLeaveAnother() throws Exception {
		// ME makes one group and is added to one made by OTHER, so the list holds two rows with
		// different roles for ME.
		newGroup(ME, "Mine");
		Group theirs = newGroup(OTHER, "Theirs");
		join(theirs, OTHER, ME);
		final MyGroupActivity screen = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
		await(() -> screen.dataList != null && screen.dataList.size() == 2);

		editButton(screen, 0).performClick(); // Mine: its maker dissolves it
		// The same edit action and confirm dialog serve both rows. Which request runs depends on
		// whether ME made the row's group.
		click(ShadowDialog.getLatestDialog(), R.id.group_edit_action);
		click(ShadowDialog.getLatestDialog(), R.id.confirm_dialog_ok);
		await(() -> screen.dataList.size() == 1);

		// After the dissolve, the only row left, at position 0, is Theirs.
		editButton(screen, 0).performClick(); // Theirs: a member leaves it
		click(ShadowDialog.getLatestDialog(), R.id.group_edit_action);
		click(ShadowDialog.getLatestDialog(), R.id.confirm_dialog_ok);
		await(() -> screen.dataList.isEmpty());
		// Leaving removes the group from ME's list but not from the backend: OTHER stays as its
		// one member.
		assertEquals(0, myGroups().size());
		assertEquals(1, members(theirs).size());
	}

	@Test
	public void membersListAndRemoveOne() throws Exception {
		Group g = newGroup(ME, "Crew");
		join(g, ME, OTHER);
		final GroupMemberActivity screen = Robolectric.buildActivity(GroupMemberActivity.class,
				new Intent().putExtra("group", g)).setup().get();
		// The grid's two members are ME as maker and OTHER.
		await(() -> screen.adapter != null && screen.adapter.getCount() == 3); // two members and "add"

		// Position 1 is OTHER. Its cell opens a member dialog, whose remove action asks for
		// confirmation before the kick is sent.
		screen.gridView.performItemClick(null, 1, 1);
		click(ShadowDialog.getLatestDialog(), R.id.member_remove);
		click(ShadowDialog.getLatestDialog(), R.id.confirm_dialog_ok);
		// After the kick, two cells remain, ME and the add cell, so position 1 now holds the add
		// cell.
		await(() -> screen.adapter.getCount() == 2);
		assertEquals(1, members(g).size());

		screen.gridView.performItemClick(null, 1, 1); // the "add" cell
		// The add cell starts the friend picker rather than opening a dialog.
		assertEquals(FriendsActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** An account made through the stand-in's sign-up; answers its id. */
	private static int register(String mobile) throws Exception {
		// Asks the backend for a captcha for this mobile, then reads back the code it generated,
		// so that sign-up passes the code check.
		http("POST", "/captcha", "mobile", mobile, "type", 1);
		String code = BackendServer.captchaCode(mobile);
		// Sign-up needs matching password fields and the code. The new account's user_id is read
		// from the reply.
		return http("POST", "/users", "mobile", mobile, "password", "pw", "password_confirmation", "pw", "code", code)
				.get("user_id").getAsInt();
	}

	@Test
	public void inviteFriendIntoGroup() throws Exception {
		// Two real accounts are made through sign-up, rather than fixed ids, and are friended in
		// both directions, so pal shows in me's friend list.
		int me = register("13900000001");
		int pal = register("13900000002");
		http("POST", "/friends", "user_id", me, "friend_user_id", pal);
		http("POST", "/friends", "user_id", pal, "friend_user_id", me);
		// The app's current user is pointed at me directly, in place of the id set by setUp.
		TSApplaction.currentUser.setId(me);
		Group g = newGroup(me, "Pals");
		final FriendsActivity screen = Robolectric.buildActivity(FriendsActivity.class,
				new Intent().putExtra("group", g)).setup().get();
		// Exactly one friend row is expected: pal.
		await(() -> screen.adapter != null && screen.adapter.getCount() == 1);

		// A real row view is built and passed with the item click. Tapping pal's row sends the
		// invite into g.
		View row = screen.adapter.getView(0, null, screen.listView);
		screen.listView.performItemClick(row, 0, 0);
		// The wait ends when pal's model is marked selected. The backend then holds two members,
		// me and pal.
		await(() -> screen.friendList.get(0).isSelected());
		assertEquals(2, http("GET", "/group_users", "user_id", me, "group_id", g.getGroup_id())
				.getAsJsonArray("group_users").size());
	}

	@Test
	public void groupPostsRefreshAndOpen() throws Exception {
		// One topic exists before the screen opens, so its first load lists one post.
		Group g = newGroup(ME, "Talk");
		http("POST", "/topics", "user_id", ME, "group_id", g.getGroup_id(), "type", 1, "title", "First", "content", "hello");
		final GroupPatesActivity screen = Robolectric.buildActivity(GroupPatesActivity.class,
				new Intent().putExtra("group", g)).setup().get();
		await(() -> screen.adapter != null && screen.adapter.getCount() == 1);
		// The header adapter is also awaited so that both loads have ended before the refresh.
		await(() -> screen.headAdapter != null);

		// This second topic is posted after the screen loaded, so only the refresh below can bring
		// it in.
		http("POST", "/topics", "user_id", ME, "group_id", g.getGroup_id(), "type", 1, "title", "Second", "content", "hi");
		screen.onRefresh(); // pulled down
		await(() -> screen.adapter.getCount() == 2);
		// The refreshed list puts the newest post first.
		assertEquals("Second", screen.adapter.items.get(0).getTitle());

		// Position 1 opens items.get(0), "Second", so the list has one row ahead of the posts. The
		// opened screen gets the PateOfList as the "pate" extra.
		screen.listView.performItemClick(null, 1, 1);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(PateActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Second", ((PateOfList) open.getSerializableExtra("pate")).getTitle());

		// a picked picture that is no file: nothing to cut, and the screen stays
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no file, no picture
		// The menu dialog's content holds a container whose second child is the send-picture
		// entry. Tapping it starts a picker, whose answer is then faked with a content Uri that
		// has no image behind it.
		screen.findViewById(R.id.menu).performClick();
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick(); // 发图片
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/9")));
		// No activity is started from that result: getNextStartedActivity has nothing queued.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void postLikeCommentWithSmileyAndDelete() throws Exception {
		Group g = newGroup(ME, "Chat");
		http("POST", "/topics", "user_id", ME, "group_id", g.getGroup_id(), "type", 1, "title", "T", "content", "c");
		// The topic is taken as the backend returns it and mapped to a PateOfList, the way the
		// posts screen would pass it on.
		JsonObject topic = topics(g).get(0).getAsJsonObject();
		topic.remove("sdata"); // a topic (type 1) has none
		PateOfList pate = new Gson().fromJson(topic, PateOfList.class);
		final PateActivity screen = Robolectric.buildActivity(PateActivity.class,
				new Intent().putExtra("group", g).putExtra("pate", pate)).setup().get();
		// Both the like heads and the comment list must be loaded before any tap.
		await(() -> screen.headAdapter != null && screen.commentAdapter != null);

		// Liking shows ME's own head icon, and the backend raises total_support from 0 to 1.
		screen.likeBtn.performClick();
		await(() -> screen.myheadIcon.getVisibility() == View.VISIBLE);
		assertEquals(1, topics(g).get(0).getAsJsonObject().get("total_support").getAsInt());

		screen.mEditTextContent.setText("nice");
		screen.findViewById(R.id.iv_emoticons_normal).performClick();
		// The decor view is measured and laid out at a fixed 480 by 800 so the new panel's grid
		// has a size before its first cell is clicked.
		View page = screen.getWindow().getDecorView(); // lay out the smiley panel just opened
		page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		page.layout(0, 0, 480, 800);
		android.widget.GridView faces = (android.widget.GridView) screen.findViewById(R.id.gridview);
		// The first face appends its code to the typed text, so "nice" becomes "nice[e1]".
		faces.performItemClick(null, 0, 0);
		assertEquals("nice[e1]", screen.mEditTextContent.getText().toString());
		// The comment is sent with the face code kept as text. Reading it back with the same type
		// 3 query returns it unchanged.
		screen.findViewById(R.id.btn_send).performClick();
		await(() -> screen.commentAdapter.getCount() == 1);
		assertEquals("nice[e1]", http("GET", "/comments/" + pate.getTopic_id(), "type", 3, "user_id", ME)
				.getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString());

		// Delete asks for confirmation. The screen then finishes, and the group is left with no
		// topics.
		screen.findViewById(R.id.pate_delete).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.confirm_dialog_ok);
		await(() -> screen.isFinishing());
		assertEquals(0, topics(g).size());
	}

	@Test
	public void publishTopicIsListedInItsGroup() throws Exception {
		Group g = newGroup(ME, "News");
		// This screen takes the group id as a String extra, built with + "", unlike the screens
		// that take the whole Group.
		PublishThemeActivity screen = Robolectric.buildActivity(PublishThemeActivity.class,
				new Intent().putExtra("group_id", g.getGroup_id() + "")).setup().get();
		((EditText) screen.findViewById(R.id.publish_theme_title)).setText("Gig");
		((EditText) screen.findViewById(R.id.publish_theme_content)).setText("Friday at nine");
		// Completing publishes the title and content, then finishes the screen.
		screen.findViewById(R.id.complete_btn).performClick();
		await(() -> screen.isFinishing());
		JsonObject topic = topics(g).get(0).getAsJsonObject();
		assertEquals("Gig", topic.get("title").getAsString());
		// A plain text topic is stored as type 1.
		assertEquals(1, topic.get("type").getAsInt());
	}

	@Test
	public void publishPlaceIsListedInItsGroup() throws Exception {
		Group g = newGroup(ME, "Trips");
		// A fixed place with address parts and coordinates, passed to the screen as the "loaction"
		// extra.
		Loaction place = new Loaction();
		place.setProvince("湖北省");
		place.setCity("武汉市");
		place.setDistrict("洪山区");
		place.setStreet("珞喻路");
		place.setDiscribe("光谷广场");
		place.setPointX(30.5f);
		place.setPointY(114.4f);
		PublishLocationActivity screen = Robolectric.buildActivity(PublishLocationActivity.class, new Intent()
				.putExtra("group_id", g.getGroup_id() + "").putExtra("loaction", place)).setup().get();
		((EditText) screen.findViewById(R.id.publish_location_content)).setText("meet here");
		// Only the content text is typed, since the place comes from the extra.
		screen.findViewById(R.id.complete_btn).performClick();
		await(() -> screen.isFinishing());
		JsonObject topic = topics(g).get(0).getAsJsonObject();
		// A place is stored as a type 4 topic. Its first sdata entry carries the place's describe
		// text under description.
		assertEquals(4, topic.get("type").getAsInt());
		assertEquals("光谷广场", topic.getAsJsonArray("sdata").get(0).getAsJsonObject().get("description").getAsString());
	}

	@Test
	public void sharePlaylistAndSongToGroup() throws Exception {
		Group g = newGroup(ME, "Music");
		// Registers song s1 with the backend's playlist routes so it can be added to a playlist.
		PlaylistRoutes.putSong("s1", "Song One", "Singer", "http://127.0.0.1/s1.mp3");
		// Creating a playlist answers with a contents array. The playlist_id of its first entry is
		// kept as text.
		String id = http("POST", "/playlists", "user_id", ME, "title", "Road").getAsJsonArray("contents").get(0)
				.getAsJsonObject().get("playlist_id").getAsString();
		http("POST", "/playlists/songs", "user_id", ME, "playlist_id", id, "song_id", "s1");

		final SharePlayListActivity playlists = Robolectric.buildActivity(SharePlayListActivity.class,
				new Intent().putExtra("group", g)).setup().get();
		// The list is searched for the Road row rather than relying on its position; the loop
		// stops at the first row titled Road.
		await(() -> playlists.datas != null);
		int road = 0;
		while (!playlists.datas.get(road).getTitle().equals("Road"))
			road++;

		// the row's share button: the whole playlist
		View row = playlists.adapter.getView(road, null, playlists.listView);
		// The row's share button starts PublishMusicActivity. That screen is built from the very
		// Intent sent, so its extras are exactly what the list passed on.
		row.findViewById(R.id.share_btn).performClick();
		Intent share = shadowOf(playlists).getNextStartedActivity();
		PublishMusicActivity publish = Robolectric.buildActivity(PublishMusicActivity.class, share).setup().get();
		publish.findViewById(R.id.complete_btn).performClick();
		await(() -> publish.isFinishing());
		// The newest topic's first sdata entry names the shared playlist.
		assertEquals("Road", topics(g).get(0).getAsJsonObject().getAsJsonArray("sdata").get(0).getAsJsonObject()
				.get("playlist_title").getAsString());

		// the row itself: one of its songs
		playlists.listView.performItemClick(null, road, road);
		// Tapping the row opens its songs with a PlaylistData extra. Its id is turned into text so
		// it can be compared with the String id.
		Intent songs = shadowOf(playlists).getNextStartedActivity();
		assertEquals(id, ((PlaylistData) songs.getSerializableExtra("playlist")).getPlaylist_id() + "");
		final ShareSongActivity songList = Robolectric.buildActivity(ShareSongActivity.class, songs).setup().get();
		// One song is loaded, and list position 1 picks it, so the song list also has a row ahead
		// of its items.
		await(() -> songList.songList != null && songList.songList.size() == 1);
		songList.listView.performItemClick(null, 1, 1);
		Activity publishSong = Robolectric.buildActivity(PublishMusicActivity.class,
				shadowOf(songList).getNextStartedActivity()).setup().get();
		publishSong.findViewById(R.id.complete_btn).performClick();
		await(() -> publishSong.isFinishing());
		// This time the newest topic points at song s1, not at the playlist.
		assertEquals("s1", topics(g).get(0).getAsJsonObject().getAsJsonArray("sdata").get(0).getAsJsonObject()
				.get("song_id").getAsString());
	}

	@Test
	public void groupPostsShowPageTwoAfterARefresh() throws Exception {
		Group g = newGroup(ME, "Busy");
		for (int i = 0; i < 21; i++) // a page (20) and one more
			http("POST", "/topics", "user_id", ME, "group_id", g.getGroup_id(), "type", 1, "title", "T" + i, "content", "c");
		final GroupPatesActivity screen = Robolectric.buildActivity(GroupPatesActivity.class,
				new Intent().putExtra("group", g)).setup().get();
		// The first load shows one page of 20, and onLoadMore brings in the 21st.
		await(() -> screen.adapter != null && screen.adapter.getCount() == 20);
		screen.onLoadMore();
		await(() -> screen.adapter.getCount() == 21);
		// A refresh must drop back to page one and reset paging. The next onLoadMore then asks
		// again for page two and ends at 21 rather than at a count with duplicates or gaps.
		screen.onRefresh();
		await(() -> screen.adapter.getCount() == 20);
		screen.onLoadMore();
		await(() -> screen.adapter.getCount() == 21);
	}

	/** Records what the group requests answer. */
	private static class Answers implements GroupCallback, ExtendedResultCallback {
		/**
		 * Failure messages in the order they arrive; the test only counts them.
		 */
		final List<String> failures = new ArrayList<String>();

		/**
		 * Success and notices are ignored: with the backend down, only failures are expected.
		 */
		public void onSuccess(Object result) {
		}

		public void onFailure(String message) {
			failures.add(message);
		}

		public void onNotice(String message) {
		}
	}

	/**
	 * Matches the parameters shared by every GroupApiClient request method, so references to all
	 * of them fit in one array and one loop.
	 */
	private interface Request {
		void send(GroupApiClient client, int method, String address, Map<String, Object> map, Answers answers);
	}

	@Test
	public void failedRequestsReachTheScreensAndCloseTheDialog() throws Exception {
		Group g = newGroup(ME, "Quiet");
		BackendServer.stop(); // from here on every request fails on the way
		PublishThemeActivity publish = Robolectric.buildActivity(PublishThemeActivity.class,
				new Intent().putExtra("group_id", g.getGroup_id() + "")).setup().get();
		((EditText) publish.findViewById(R.id.publish_theme_content)).setText("lost");
		publish.findViewById(R.id.complete_btn).performClick();
		// The loading dialog shown on submit is the latest one. After the failure it must be
		// closed, a toast must say so, and the screen stays open.
		Dialog loading = ShadowDialog.getLatestDialog();
		await(() -> !loading.isShowing());
		assertEquals("发布失败！请检查网络情况。", ShadowToast.getTextOfLatestToast());
		assertFalse(publish.isFinishing());

		MyAttentionActivity follows = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
		await(() -> follows.importPanel_fail != null); // the failure panel
		// The toast count reaches 3: the publish failure, plus one each from this screen's post
		// and member loads. The attention screen adds none.
		Robolectric.buildActivity(GroupPatesActivity.class, new Intent().putExtra("group", g)).setup();
		await(() -> ShadowToast.shownToastCount() == 3); // posts and members each tell

		// every request of the group client: its failure reaches the callback and its dialog closes
		Request[] requests = { GroupApiClient::requestGroupCreate, GroupApiClient::requestGroupRemarks,
				GroupApiClient::requestGroups, GroupApiClient::requestGroupDelete,
				GroupApiClient::requestTopicDelete, GroupApiClient::requestTopics,
				GroupApiClient::requestComments, GroupApiClient::requestCommentSend, GroupApiClient::requestGroupInvite,
				GroupApiClient::requestGroupKick, GroupApiClient::requestGroupUsers,
				GroupApiClient::requestLike, GroupApiClient::requestTopicPublish,
				GroupApiClient::requestFriends, GroupApiClient::requestAttentions };
		Answers answers = new Answers();
		List<Dialog> dialogs = new ArrayList<Dialog>();
		for (Request request : requests) {
			// Each call gets a new client built with true. The dialog it shows is taken at once,
			// before the next call replaces it as the latest.
			request.send(new GroupApiClient(publish, true), 1, "/groups", new HashMap<String, Object>(), answers);
			dialogs.add(ShadowDialog.getLatestDialog());
		}
		// Once every callback has reported a failure, none of the collected dialogs may still be
		// showing.
		await(() -> answers.failures.size() == requests.length);
		for (Dialog dialog : dialogs)
			assertFalse(dialog.isShowing());
	}
}
