package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static backend.TestBackend.setUser;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;
import com.ixlevo.tingshuo.ui.main.MainFragmentThree;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentChat;
import com.music.core.service.PlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.TestBackend;

/** The main screen's chat list: the conversations kept on the device, opened and deleted from it. */
@RunWith(RobolectricTestRunner.class)
public class MainChatListTest {

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	@After
	public void tearDown() {
		BackendServer.stop();
		AccountManager.getInstance().clearSession();
		TSApplaction.currentUser = null;
	}

	@Test
	public void theChatListShowsAConversationOpensItAndDeletesIt() throws Exception {
		ChatMessage msg = ChatMessage.createSendMessage(MessageType.TXT, "u9");
		msg.setText("see you tonight");
		AccountManager.getInstance().getConversation("u9").addMessage(msg);
		setUser(1, null);
		PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), PlayerService.class), service.onBind(new Intent()));
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		ShadowLooper.idleMainLooper();
		MainChildFragmentChat chat = null;
		MainFragmentThree social = (MainFragmentThree) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
		for (Fragment f : social.getFragmentList())
			if (f instanceof MainChildFragmentChat)
				chat = (MainChildFragmentChat) f;
		assertEquals(1, chat.adapter.getCount());
		assertEquals("u9", chat.adapter.getItem(0).getUserName());

		ListView list = (ListView) chat.getView().findViewById(R.id.listView);
		// the pull header comes first
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(PrivateChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("u9", open.getStringExtra("hx_userId"));

		new SwipeMenuItemClickListener(chat).onMenuItemClick(0, null, 0);
		assertTrue(AccountManager.getInstance().getConversations().isEmpty());
		assertEquals(0, chat.adapter.getCount());
		// leaving the screen and coming back keeps the no-chats hint
		screen.pause().resume();
		assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.panel_import).getVisibility());
	}
}
