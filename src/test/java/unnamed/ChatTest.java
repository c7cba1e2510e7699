/*
 * Runs the app's chat layer (AccountManager, SessionManager, MessageSender and the chat screens)
 * against the prosody server ChatServer launches. A second account, signed in through plain smack,
 * plays the peer. Each test makes two accounts with unique names and signs the app in with signIn,
 * then drives screens through Robolectric or calls the managers directly. The peer sends JSON
 * bodies in the app's message form, and a PacketCollector on the peer reads what the app sends.
 * Sends and receipts run on connection threads, so checks go through await, which pumps the main
 * looper until a condition holds.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentChat;
import com.ixlevo.tingshuo.ui.user.LoginActivity;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestBackend;

/** The private chat against a prosody started by the test, with a second account signed in by plain smack. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	/**
	 * The chat username the app signs in as; the sign-in-screen test replaces it with the name the
	 * backend created.
	 */
	private String me;
	private String peerName;
	/**
	 * The peer's smack connection. tearDown closes it through ChatServer.disconnect, whose wait is
	 * bounded.
	 */
	private XMPPConnection peer;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		ChatServer.start();
		me = ChatServer.newAccount("me");
		peerName = ChatServer.newAccount("peer");
		peer = ChatServer.signIn(peerName);
	}

	@After
	public void tearDown() throws Exception {
		// Clears the listener before signing out, so the sign-out's events reach no list a test
		// installed.
		AccountManager.getInstance().setListener(null);
		AccountManager.getInstance().logout();
		// Waits for the connection to go before clearSession, so the session is cleared only after
		// the sign-out has finished.
		await(() -> SessionManager.getInstance().getConnection() == null);
		AccountManager.getInstance().clearSession();
		ChatServer.disconnect(peer);
		BackendServer.stop();
		// the other tests run without a chat server: the backend makes no chat accounts for them
		System.clearProperty("chat.host");
	}

	/**
	 * Polls at most 500 times at 10 ms intervals, about 5 s. It then idles the looper once more
	 * and checks again, so handlers posted by the last change run before the "timed out"
	 * assertion. The interrupt is rethrown unchecked because await declares no exceptions.
	 */
	static void await(BooleanSupplier done) {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		ShadowLooper.idleMainLooper();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Signs in to the chat as the app does after its own sign-in; returns "connected" or the error. */
	static String signIn(String username) {
		// The callback may fire on a connection thread while the test thread polls, hence a
		// thread-safe list. Only the first result is returned.
		final List<String> result = new CopyOnWriteArrayList<String>();
		AccountManager.getInstance().login(username, ChatServer.PASSWORD, new EMChatCallback() {
			@Override
			public void onConnected() {
				result.add("connected");
			}

			@Override
			public void onError(int errorCode, String message) {
				result.add(message);
			}
		});
		await(() -> !result.isEmpty());
		return result.get(0);
	}

	/** The peer sends a text the way the app's wire form carries it. */
	private void peerSays(String text) throws Exception {
		// The body uses the fields the app's wire form carries. The id is made unique with
		// nanoTime, and "msg" holds the text.
		JSONObject body = new JSONObject();
		body.put("id", "m" + System.nanoTime());
		body.put("type", "TXT");
		body.put("from", peerName);
		body.put("to", me);
		body.put("time", System.currentTimeMillis());
		body.put("msg", text);
		// The message goes to the app account's bare JID as a chat message, with the JSON as its
		// body.
		Message m = new Message(me + "@localhost", Message.Type.chat);
		m.setBody(body.toString());
		peer.sendPacket(m);
	}

	private PrivateChatActivity openChat(String with) {
		// The hx_userId extra names the other side of the conversation; setup takes the activity
		// through create, start and resume.
		return Robolectric.buildActivity(PrivateChatActivity.class, new Intent().putExtra("hx_userId", with)).setup().get();
	}

	@Test
	public void signInThenSignOut() {
		assertEquals("connected", signIn(me));
		assertTrue(AccountManager.getInstance().isConnected());
		// The full JID shows the app binds the resource "mobile".
		assertEquals(me + "@localhost/mobile", SessionManager.getInstance().getConnection().getUser());

		// as the settings screen signs out
		AccountManager.getInstance().logout();
		AccountManager.getInstance().clearSession();
		await(() -> SessionManager.getInstance().getConnection() == null);
		assertFalse(AccountManager.getInstance().isConnected());
		// After sign-out and clearSession, no current username remains.
		assertNull(AccountManager.getInstance().getCurrentUsername());
	}

	@Test
	public void reconnectsAfterTheConnectionDrops() throws Exception {
		signIn(me);
		final List<String> events = new CopyOnWriteArrayList<String>();
		AccountManager.getInstance().setListener(new EMChatCallback() {
			@Override
			public void onConnected() {
				events.add("connected");
			}

			@Override
			public void onError(int errorCode, String message) {
			}

			@Override
			public void onDisconnected(int errorCode, String message) {
				events.add("disconnected");
			}
		});
		// the network goes: the connection's socket is closed under it
		java.lang.reflect.Field socket = XMPPConnection.class.getDeclaredField("socket");
		// Reaches smack's private socket field so it can be closed under the connection, as if the
		// network went away, with no logout.
		socket.setAccessible(true);
		((Socket) socket.get(SessionManager.getInstance().getConnection())).close();
		await(() -> events.contains("disconnected"));
		// indexOf gives -1 for an absent entry: [disconnected] gives -1 > 0, false; [disconnected,
		// connected] gives 1 > 0, true. The wait ends only once a reconnect follows the drop,
		// since the listener was set after the first connect.
		await(() -> events.indexOf("connected") > events.indexOf("disconnected"));
		assertTrue(AccountManager.getInstance().isConnected());

		peerSays("back again");
		// A message reaching the conversations after the reconnect shows the new connection is
		// delivering packets.
		await(() -> AccountManager.getInstance().getConversations().containsKey(peerName));
		assertEquals("back again", AccountManager.getInstance().getConversation(peerName).getLastMessage().getText());
	}

	@Test
	public void sendTextWithSmileyFromChatScreen() throws Exception {
		signIn(me);
		PacketCollector inbox = peer.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		PrivateChatActivity activity = openChat(peerName);

		// Types "hi ", opens the smiley panel and clicks the first item of the first page, which
		// appends "[e1]" before sending.
		activity.mEditTextContent.setText("hi ");
		activity.findViewById(R.id.iv_emoticons_normal).performClick();
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		GridView smileys = (GridView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.gridview);
		smileys.performItemClick(null, 0, 0);
		activity.findViewById(R.id.btn_send).performClick();

		// nextResult waits up to 5 s and gives null on timeout, hence the assertNotNull.
		Message m = (Message) inbox.nextResult(5000);
		assertNotNull(m);
		JSONObject body = new JSONObject(m.getBody());
		assertEquals("hi [e1]", body.getString("msg"));
		assertEquals(me, body.getString("from"));
		// After sending, the input is emptied, and the list shows the single message until its
		// status becomes SUCCESS.
		assertEquals("", activity.mEditTextContent.getText().toString());
		await(() -> activity.adapter.getCount() == 1 && activity.adapter.getItem(0).getStatus() == MessageStatus.SUCCESS);
	}

	@Test
	public void sendPictureUploadsItFirst() throws Exception {
		signIn(me);
		PacketCollector inbox = peer.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		PrivateChatActivity activity = openChat(peerName);
		// Bytes 0, 1, 2 and on, wrapping every 256, so the download can be checked byte for byte.
		byte[] picture = new byte[3000];
		for (int i = 0; i < picture.length; i++)
			picture[i] = (byte) i;
		File file = new File(activity.getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(picture);
		out.close();

		activity.findViewById(R.id.btn_more).performClick();
		activity.findViewById(R.id.btn_picture).performClick();
		// The picture button starts a pick-for-result; receiveResult returns the file's URI as if
		// it had been chosen.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

		Message m = (Message) inbox.nextResult(5000);
		assertNotNull(m);
		JSONObject body = new JSONObject(m.getBody());
		assertEquals("IMAGE", body.getString("type"));
		String url = body.getString("url");
		// The message carries a chatfiles URL on the backend. Downloading it and matching the
		// bytes shows the file was uploaded before the message went out.
		assertTrue(url, url.startsWith("http://127.0.0.1:8100/chatfiles/"));
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		in.transferTo(got);
		in.close();
		assertArrayEquals(picture, got.toByteArray());
	}

	@Test
	public void aVideoWhoseThumbnailCannotBeUploadedIsKeptAsFailed() throws Exception {
		signIn(me);
		// The video exists, but its thumbnail path names a file never written, so the send fails.
		File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
		FileOutputStream out = new FileOutputStream(video);
		out.write(new byte[2000]);
		out.close();
		ChatMessage msg = ChatMessage.createSendMessage(MessageType.VIDEO, peerName);
		msg.setLocalUrl(video.getPath());
		msg.setLocalThumb(new File(video.getParent(), "gone.jpg").getPath());
		final List<String> errors = new CopyOnWriteArrayList<String>();
		MessageSender.getInstance().sendMessage(msg, new EMChatCallback() {
			@Override
			public void onConnected() {
			}

			@Override
			public void onError(int errorCode, String message) {
				errors.add(message);
			}
		});
		await(() -> !errors.isEmpty());
		// Clearing the in-memory conversations and reloading reads them back from storage, so the
		// FAIL status is shown to be stored, not just held in memory.
		AccountManager.getInstance().getConversations().clear();
		AccountManager.getInstance().loadConversations();
		assertEquals(MessageStatus.FAIL, AccountManager.getInstance().getConversation(peerName).getLastMessage().getStatus());
	}

	private ListView chatList() {
		// Hosts the conversation list fragment in a bare FragmentActivity; idling the looper runs
		// the commit so the fragment's view exists.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MainChildFragmentChat fragment = new MainChildFragmentChat();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		ShadowLooper.idleMainLooper();
		return (ListView) fragment.getView().findViewById(R.id.listView);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void peerMessagesListedUnreadThenReadOnTheChatScreen() throws Exception {
		signIn(me);
		peerSays("first");
		peerSays("second");
		await(() -> AccountManager.getInstance().getUnreadCount() == 2);
		ListView list = chatList();
		// the pull header is row 0
		View row = list.getAdapter().getView(1, null, list);
		// The unread count shows in parentheses after the name, and the row shows the latest
		// message.
		assertEquals(peerName + " (2)", text(row, R.id.name));
		assertEquals("second", text(row, R.id.message));

		PrivateChatActivity activity = openChat(peerName);
		// Opening the chat screen loads both messages and marks them read.
		assertEquals(2, activity.adapter.getCount());
		assertEquals(0, AccountManager.getInstance().getUnreadCount());
		peerSays("hello [e2]");
		// A message arriving while the screen is open is appended and does not count as unread.
		await(() -> activity.adapter.getCount() == 3);
		ListView messages = (ListView) activity.findViewById(R.id.chat_list);
		assertEquals("hello [e2]", text(messages.getAdapter().getView(2, null, messages), R.id.tv_chatcontent));
		assertEquals(0, activity.conversation.getUnreadMsgCount());
	}

	@Test
	public void deletingAConversationDropsItsStoredMessages() throws Exception {
		signIn(me);
		peerSays("delete me");
		await(() -> AccountManager.getInstance().getConversations().containsKey(peerName));
		ListView list = chatList();
		ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);

		// the row's slid-open delete button
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		// The click removes the conversation from memory, and the list then shows its empty hint.
		assertNull(AccountManager.getInstance().getConversations().get(peerName));
		assertEquals("没有找到任何聊天记录", text(list.getRootView(), R.id.hint_content));
		AccountManager.getInstance().loadConversations();
		// Reloading from storage does not bring it back, so its stored messages went too.
		assertFalse(AccountManager.getInstance().getConversations().containsKey(peerName));
	}

	@Test
	public void signedInFromTheSignInScreenTheChatSendsAndReceives() throws Exception {
		// the backend makes the user's chat account: the test makes none for this user
		TestBackend.register("13800000301", "Me");
		Context context = RuntimeEnvironment.getApplication();
		// Grants the phone-state permission and gives the telephony service a device id, so the
		// sign-in screen runs with both available.
		shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText("13800000301");
		((EditText) login.findViewById(R.id.password)).setText("secret");
		login.findViewById(R.id.login_btn).performClick();
		await(() -> AccountManager.getInstance().isConnected());
		// Takes the chat name the backend gave this user, so peerSays addresses the right account.
		me = TSApplaction.currentUser.getHuanxin_username();

		PacketCollector inbox = peer.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		PrivateChatActivity activity = openChat(peerName);
		activity.mEditTextContent.setText("hello");
		activity.findViewById(R.id.btn_send).performClick();
		Message m = (Message) inbox.nextResult(5000);
		assertNotNull(m);
		assertEquals("hello", new JSONObject(m.getBody()).getString("msg"));

		peerSays("hello back");
		// the chat screen is open: the reply is read at once
		await(() -> "hello back".equals(
				AccountManager.getInstance().getConversation(peerName).getLastMessage().getText()));
		ListView list = chatList();
		View row = list.getAdapter().getView(1, null, list);
		// The name has no count in parentheses, since the reply was read at once.
		assertEquals(peerName, text(row, R.id.name));
		assertEquals("hello back", text(row, R.id.message));
	}
}
