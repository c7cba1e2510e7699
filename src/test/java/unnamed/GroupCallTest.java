/*
 * Checks group invitations and call signalling as the app receives them from other accounts,
 * driven through plain smack on the same prosody server. setUp starts the backend and chat server,
 * makes a peer account and signs the app in with ChatTest.signIn. tearDown clears the call
 * listener, signs out and waits for the connection to close. One test has the peer create a room,
 * invite the app and then kick it. The other sends Jingle offers from two accounts and then an
 * end-of-call iq, watching the call states reported through CallManager's listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.ChatTest.await;

import android.content.Intent;

import com.easemob.chat.EMGroup;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import backend.TestBackend;

/** Group events and call signalling from other accounts (plain smack) against a prosody started by the test. */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest {
	private String me;
	private XMPPConnection peer;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		ChatServer.start();
		me = ChatServer.newAccount("me");
		peer = ChatServer.signIn(ChatServer.newAccount("peer"));
		ChatTest.signIn(me);
	}

	@After
	public void tearDown() throws Exception {
		// Drops this test's state listener first, so later call events do not reach its list.
		CallManager.getInstance().callStateListener = null;
		AccountManager.getInstance().logout();
		await(() -> SessionManager.getInstance().getConnection() == null);
		AccountManager.getInstance().clearSession();
		ChatServer.disconnect(peer);
		BackendServer.stop();
		// the other tests run without a chat server: the backend makes no chat accounts for them
		System.clearProperty("chat.host");
	}

	@Test
	public void invitationIsJoinedAndRemovalClosesTheGroupChat() throws Exception {
		// the main screen starts this once signed in
		ConnectionMonitor.getInstance().start();
		// The nanoTime suffix gives each run its own room name, so rooms left on the server do not
		// clash.
		final String room = "band" + Long.toString(System.nanoTime(), 36);
		final MultiUserChat muc = new MultiUserChat(peer, room + "@conference.localhost");
		muc.create("owner");
		// A room made by create stays locked until the owner submits its configuration, which also
		// sets the name "Band".
		Form form = muc.getConfigurationForm().createAnswerForm();
		form.setAnswer("muc#roomconfig_roomname", "Band");
		muc.sendConfigurationForm(form);

		muc.invite(me + "@localhost", "join us");
		// Two occupants means the app accepted the invitation and joined by itself.
		await(() -> muc.getOccupantsCount() == 2);
		// The group is kept under the room's local part, without the conference domain.
		EMGroup group = GroupManager.getInstance().groups.get(room);
		assertEquals("Band", group.h());

		PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class,
				new Intent().putExtra("hx_userId", room)).setup().get();
		muc.kickParticipant(me, "bye");
		// Being kicked closes the open group chat, shows the removal toast and drops the group
		// from the manager.
		await(() -> chat.isFinishing());
		assertEquals("你被群创建者从此群中移除", ShadowToast.getTextOfLatestToast());
		assertFalse(GroupManager.getInstance().groups.containsKey(room));
	}

	@Test
	public void incomingCallAcceptedSecondTurnedAwayBusyThenEnded() throws Exception {
		final List<String> states = new CopyOnWriteArrayList<String>();
		// Each state is recorded with its error as "STATE ERROR", for example "ACCEPTED
		// ERROR_NONE".
		CallManager.getInstance().callStateListener = (state, error) -> states.add(state + " " + error);
		String myJid = SessionManager.getInstance().getConnection().getUser();
		// The collectors are created before any offer is sent, so no reply can arrive unseen.
		PacketCollector peerIn = peer.createPacketCollector(new PacketTypeFilter(JingleIq.class));
		XMPPConnection other = ChatServer.signIn(ChatServer.newAccount("other"));
		PacketCollector otherIn = other.createPacketCollector(new PacketTypeFilter(JingleIq.class));

		JingleIq offer = IqBuilder.create(peer.getUser(), "call1", myJid, JingleAction.SESSION_INITIATE);
		offer.candidates.add(new JingleIq.Candidate("audio", 1, "127.0.0.1", 7001, "host"));
		peer.sendPacket(offer);
		JingleIq answer = (JingleIq) peerIn.nextResult(5000);
		assertEquals(JingleAction.SESSION_ACCEPT, answer.getAction());
		assertEquals("audio", answer.candidates.get(0).stream);
		await(() -> states.contains("CONNECTED ERROR_NONE"));
		// The first state reported is ACCEPTED, and CONNECTED follows later.
		assertEquals("ACCEPTED ERROR_NONE", states.get(0));
		assertEquals("call1", CallManager.getInstance().getCurrentCall().getSessionId());

		JingleIq second = IqBuilder.create(other.getUser(), "call2", myJid, JingleAction.SESSION_INITIATE);
		second.candidates.add(new JingleIq.Candidate("audio", 1, "127.0.0.1", 7003, "host"));
		other.sendPacket(second);
		// A second offer while call1 is active is answered with a terminate whose reason is BUSY,
		// and the current call stays call1.
		JingleIq busy = (JingleIq) otherIn.nextResult(5000);
		assertEquals(JingleAction.SESSION_TERMINATE, busy.getAction());
		assertEquals(CallState.BUSY, busy.getReason());
		assertEquals("call1", CallManager.getInstance().getCurrentCall().getSessionId());
		ChatServer.disconnect(other);

		// The peer ends call1 with the SUCCESS reason. The listener then reports the disconnect
		// state as the enum spells it, no current call remains, and the chat connection stays up.
		peer.sendPacket(IqBuilder.create(peer.getUser(), "call1", myJid, CallState.SUCCESS, null));
		await(() -> states.contains("DISCONNNECTED ERROR_NONE"));
		assertNull(CallManager.getInstance().getCurrentCall());
		assertTrue(AccountManager.getInstance().isConnected());
	}
}
