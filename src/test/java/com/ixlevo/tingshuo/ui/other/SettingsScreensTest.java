/*
 * Drives the settings, about, feedback, background, place-picking and e-mail sign-up screens under
 * Robolectric against the HTTP test backend. setUp starts the backend, signs up a fresh account by
 * mobile and makes it current. It also grants phone-state permission and fixes the device id that
 * device details are read from. tearDown stops the backend and resets the statics some tests set:
 * the share library's system properties, the fixed device location, the held background drawable
 * and MainActivity.instance. Most tests tap real views and then check preferences, files, toasts,
 * started Intents or the backend.
 */
package com.ixlevo.tingshuo.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.other.Loaction;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.user.LoginActivity;
import com.ixlevo.tingshuo.ui.user.NickNameActivity;
import com.ixlevo.tingshuo.ui.user.RegMailActivity;
import com.ixlevo.tingshuo.utils.sharesdk.GetTokenList;
import com.ixlevo.tingshuo.widget.view.MySlipSwitch;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.SettingsRoutes;
import backend.TestBackend;
import unnamed.BackgroundHolder;
import unnamed.BgPrefs;

/** The settings, about, feedback, background, location and e-mail sign-up jobs, each from its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Id of the account that setUp signs up before each test; the backend checks use it.
	 */
	private int me;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		// The account is made directly through POST /users, without a captcha, and its user_id
		// becomes me.
		me = http("POST", "/users", "mobile", "13800000002", "password", "pw").get("user_id").getAsInt();
		setUser(me, null);
		// Lets the app read phone details. The device id is fixed to a known text, so device
		// information sent with feedback is never empty.
		shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
	}

	@After
	public void tearDown() {
		BackendServer.stop();
		// These statics outlive the test instance, so each one is cleared to keep one test's setup
		// out of the next.
		System.clearProperty("sharesdk.userId");
		System.clearProperty("sharesdk.token");
		LocationClient.setDeviceLocation(null);
		BackgroundHolder.backgroundDrawable = null;
		MainActivity.instance = null;
	}

	/**
	 * Builds the settings screen and waits until its bound field is set by the binding load at
	 * start. Several settings rows act only once that status is known.
	 */
	private static SettingActivity settings() throws Exception {
		final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		await(() -> activity.bound != null);
		return activity;
	}

	@Test
	public void switchesAreKeptAcrossStarts() throws Exception {
		SettingActivity first = settings();
		// Each switch tap flips its stored flag in the seting_property preferences, under
		// wifi_state and earState.
		first.findViewById(R.id.switch_wifi).performClick();
		first.findViewById(R.id.switch_ear).performClick();
		assertTrue(context.getSharedPreferences("seting_property", Context.MODE_PRIVATE).getBoolean("wifi_state", false));
		assertTrue(context.getSharedPreferences("seting_property", Context.MODE_PRIVATE).getBoolean("earState", false));
		// the next start shows them on: a tap turns them off again
		SettingActivity second = settings();
		second.findViewById(R.id.switch_wifi).performClick();
		assertTrue(!context.getSharedPreferences("seting_property", Context.MODE_PRIVATE).getBoolean("wifi_state", true));
	}

	@Test
	public void clearingTheCacheShowsTheSizeBeforeAndAfter() throws Exception {
		// A 4096-byte file in the image cache directory makes the shown cache size non-zero.
		File cached = new File(StorageUtils.getCacheDirectory(context), "cover.jpg");
		FileOutputStream out = new FileOutputStream(cached);
		out.write(new byte[4096]);
		out.close();
		SettingActivity activity = settings();
		TextView size = (TextView) activity.findViewById(R.id.cacheNum);
		assertTrue(!size.getText().toString().equals("0KB"));
		// After confirmation, the file is deleted and the label reads 0KB right away, with no
		// waiting.
		activity.findViewById(R.id.cache).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		assertEquals("0KB", size.getText().toString());
		assertTrue(!cached.exists());
	}

	@Test
	public void bindingQQShowsTheAccount() throws Exception {
		// The QQ account that the binding will report is supplied through these properties, which
		// tearDown clears. init then builds the token list from them.
		System.setProperty("sharesdk.userId", "qq-42");
		System.setProperty("sharesdk.token", "token");
		new GetTokenList(context).init();
		SettingActivity activity = settings();
		// Called with null in place of the tapped view. The row then shows the account id, and the
		// backend records qq_bound as "1".
		activity.onBindQQ(null);
		final TextView qq = (TextView) activity.findViewById(R.id.bound_qq);
		await(() -> qq.getText().toString().equals("qq-42"));
		assertEquals("1", http("GET", "/bounds", "user_id", "" + me).get("qq_bound").getAsString());
	}

	@Test
	public void bindRowsWaitForTheBindingStatus() throws Exception {
		// With the backend stopped before the screen starts, the binding status never arrives and
		// the screen shows a failure toast.
		BackendServer.stop();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		await(() -> "获取绑定信息失败".equals(ShadowToast.getTextOfLatestToast()));
		// Each of the four bind rows is found by its text and tapped. None of them may open a
		// screen while the status is unknown.
		for (String row : new String[] { "绑定手机", "绑定邮箱", "绑定QQ", "绑定微博" }) {
			java.util.ArrayList<android.view.View> found = new java.util.ArrayList<android.view.View>();
			activity.getWindow().getDecorView().findViewsWithText(found, row, android.view.View.FIND_VIEWS_WITH_TEXT);
			found.get(0).performClick();
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void signingOutGoesBackToTheLoginScreen() throws Exception {
		// Signs the account in on the backend and stores it as the saved login, so there is a
		// session for signing out to end.
		http("POST", "/sessions", "account", "13800000002", "password", "pw");
		context.getSharedPreferences("login_success", Context.MODE_PRIVATE).edit().putString("userid", "13800000002")
				.commit();
		// the main screen under the settings, which signing out closes too
		MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
		MainActivity.instance = main;
		SettingActivity activity = settings();
		activity.findViewById(R.id.exit_account).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
		// Signing out clears the current user, starts the login screen and finishes both screens.
		assertNull(TSApplaction.currentUser);
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing() && main.isFinishing());
		// the server signed the session out: changing the profile is refused
		await(() -> http("PUT", "/users/" + me, "nick", "x").get("status").getAsInt() == BackendServer.FAIL);
	}

	@Test
	public void aboutChecksForANewVersion() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// With no newer version published, the check answers with a toast.
		about.OnUpgradeCheck(null);
		await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// Once version 9.9 is published, the same check opens versionDialog showing the published
		// description.
		SettingsRoutes.publishVersion("9.9", "http://127.0.0.1:8300/app.apk", "新的播放器");
		about.OnUpgradeCheck(null);
		await(() -> about.versionDialog != null);
		assertTrue(about.versionDialog.isShowing());
		assertEquals("新的播放器", ((TextView) about.versionDialog.findViewById(R.id.version_content)).getText().toString());
	}

	@Test
	public void aboutSharesTheApp() {
		// The recorded shares are cleared first, so the count covers only this test's share.
		ShareSDK.shares.clear();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.onShare(null);
		Dialog share = ShadowDialog.getLatestDialog();
		((ListView) share.findViewById(R.id.share_platform_list)).performItemClick(null, 0, 0);
		assertEquals(1, ShareSDK.shares.size());
		assertEquals("http://share.example/html/share.html", ShareSDK.shares.get(0).getUrl());
	}

	@Test
	public void feedbackIsSentWithTheDeviceAndEmptyOneRefused() throws Exception {
		final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// Sending with an empty suggestion is refused with a toast before any request is made.
		feedback.findViewById(R.id.btn_feed_summit).performClick();
		assertEquals("请填写您的建议", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.edit_feed_back)).setText("more songs please");
		((EditText) feedback.findViewById(R.id.edit_contact_info)).setText("me@example.com");
		// The backend records one feedback holding the message and a device text longer than two
		// characters.
		feedback.findViewById(R.id.btn_feed_summit).performClick();
		await(() -> feedback.isFinishing());
		assertEquals(1, SettingsRoutes.feedbacks().size());
		assertEquals("more songs please", SettingsRoutes.feedbacks().get(0).get("message"));
		assertTrue(SettingsRoutes.feedbacks().get(0).get("device_msg").length() > 2);
	}

	@Test
	public void chosenBackgroundIsKeptAcrossStarts() throws Exception {
		ChangeBackActivity change = Robolectric.buildActivity(ChangeBackActivity.class).setup().get();
		GridView grid = (GridView) change.findViewById(R.id.grid_content);
		// The grid offers three backgrounds. Picking position 1 saves its path, a .png, and closes
		// the screen.
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		assertTrue(change.isFinishing());
		String chosen = new BgPrefs(context).getBgPath();
		assertTrue(chosen.endsWith(".png"));
		// a new start loads it again
		BackgroundHolder.backgroundDrawable = null;
		BgPrefs.load(context);
		assertTrue(BackgroundHolder.backgroundDrawable != null);
	}

	@Test
	public void pickingALocationReturnsTheNearbyPlace() throws Exception {
		// The location client reports this fixed place, and the picker builds its single nearby
		// row from it.
		BDLocation here = new BDLocation();
		here.setLatitude(30.5);
		here.setLongitude(114.3);
		here.setProvince("湖北省");
		here.setCity("武汉市");
		here.setStreet("中山路");
		LocationClient.setDeviceLocation(here);
		LoactionListActivity pick = Robolectric.buildActivity(LoactionListActivity.class).setup().get();
		final ListView list = (ListView) pick.findViewById(R.id.listview);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		// The chosen place comes back in the result Intent as the "loaction" extra.
		Loaction chosen = (Loaction) shadowOf(pick).getResultIntent().getSerializableExtra("loaction");
		assertEquals("武汉市", chosen.getCity());
		assertEquals("湖北省", chosen.getProvince());
		assertTrue(pick.isFinishing());
	}

	@Test
	public void thePlacePickerWithNoFixYetLeavesOnBackAndWaitsOnARow() throws Exception {
		// With no fix yet, back finishes the screen without setting a result Intent.
		LoactionListActivity none = Robolectric.buildActivity(LoactionListActivity.class).setup().get();
		none.findViewById(R.id.title_bar_back).performClick();
		assertTrue(none.isFinishing());
		assertNull(shadowOf(none).getResultIntent());
		// paused and resumed where no fix comes: a row waits for the next fix
		BDLocation here = new BDLocation();
		// A fix holding only a province is enough to fill a row.
		here.setProvince("湖北省");
		LocationClient.setDeviceLocation(here);
		var pick = Robolectric.buildActivity(LoactionListActivity.class).setup();
		final ListView list = (ListView) pick.get().findViewById(R.id.listview);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// The fix is withdrawn and the screen paused and resumed. A row tap then neither returns a
		// place nor closes the screen.
		LocationClient.setDeviceLocation(null);
		pick.pause().resume();
		list.performItemClick(null, 0, 0);
		assertTrue(!pick.get().isFinishing());
		// Once a fix is back and 30 seconds of main-looper time have passed, the waiting row
		// returns the place with its province.
		LocationClient.setDeviceLocation(here);
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		list.performItemClick(null, 0, 0);
		assertEquals("湖北省", ((Loaction) shadowOf(pick.get()).getResultIntent().getSerializableExtra("loaction")).getProvince());
	}

	@Test
	public void feedbackThatCannotBeSentSaysSo() throws Exception {
		final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.edit_feed_back)).setText("more songs please");
		// The backend is stopped only after the text is typed, so the send itself fails. Some
		// toast appears, and the screen stays open.
		BackendServer.stop();
		feedback.findViewById(R.id.btn_feed_summit).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(!feedback.isFinishing());
	}

	@Test
	public void signingUpByEmail() throws Exception {
		final RegMailActivity reg = Robolectric.buildActivity(RegMailActivity.class).setup().get();
		((EditText) reg.findViewById(R.id.reg_email)).setText("new@example.com");
		// Asking for a code sets captcha once the backend answers. The code typed next is read
		// from the backend by the address.
		reg.findViewById(R.id.get_verification_btn).performClick();
		await(() -> reg.captcha != null);
		((EditText) reg.findViewById(R.id.verifi_num)).setText(BackendServer.captchaCode("new@example.com"));
		((EditText) reg.findViewById(R.id.password)).setText("secret");
		((EditText) reg.findViewById(R.id.repeat_pwd)).setText("secret");
		// Signing up leads on to the nickname screen, and the new address and password can then
		// sign in.
		reg.findViewById(R.id.register_btn).performClick();
		await(() -> shadowOf(reg).peekNextStartedActivity() != null);
		assertEquals(NickNameActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertEquals(BackendServer.OK, http("POST", "/sessions", "account", "new@example.com", "password", "secret")
				.get("status").getAsInt());
	}

	@Test
	public void theSettingsOpenTheBackgrounds() throws Exception {
		SettingActivity activity = settings();
		// The settings row opens the background screen. Built from that same Intent, it offers the
		// same three choices.
		activity.findViewById(R.id.change_back).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChangeBackActivity.class.getName(), open.getComponent().getClassName());
		ChangeBackActivity change = Robolectric.buildActivity(ChangeBackActivity.class, open).setup().get();
		assertEquals(3, ((GridView) change.findViewById(R.id.grid_content)).getAdapter().getCount());
	}
}
