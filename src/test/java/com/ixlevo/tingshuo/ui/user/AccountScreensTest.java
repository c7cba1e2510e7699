package com.ixlevo.tingshuo.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static backend.TestBackend.fetch;
import static backend.TestBackend.http;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.model.user.User;
import com.ixlevo.tingshuo.model.user.center.UserData;
import com.ixlevo.tingshuo.service.FileUploadService;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.cropper.CutImageActivity;
import com.ixlevo.tingshuo.ui.other.BindEmailActivity;
import com.ixlevo.tingshuo.ui.other.BindMobileActivity;
import com.ixlevo.tingshuo.ui.other.SettingActivity;
import com.ixlevo.tingshuo.utils.sharesdk.GetTokenList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.BackendServer;
import backend.TestBackend;
import unnamed.AccountManager;
import unnamed.ResultCallback;
import unnamed.UploadManager;

/** Signing in and up, passwords, bindings, the profile and its pictures, each from its screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	/**
	 * The application context, so the preferences and system services read here are the ones the
	 * screens use.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		shadowOf((Application) context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Screens that read the device id need the permission granted above.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
	}

	@After
	public void tearDown() {
		BackendServer.stop();
		// The QQ test sets these properties, and currentUser is static. Clearing both keeps one
		// test's sign-in out of the next.
		System.clearProperty("sharesdk.userId");
		System.clearProperty("sharesdk.token");
		TSApplaction.currentUser = null;
	}

	private static int register(String mobile, String password) throws Exception {
		return http("POST", "/users", "mobile", mobile, "password", password).get("user_id").getAsInt();
	}

	/** Signs the account in on the server and makes it the app's user, as the sign-in screen does. */
	private static User signIn(String account, String password) throws Exception {
		// The reply carries user_data as a JSON string, so it is read as a string first and then
		// parsed by Gson.
		User user = new Gson().fromJson(http("POST", "/sessions", "account", account, "password", password)
				.get("user_data").getAsString(), User.class);
		TSApplaction.currentUser = user;
		return user;
	}

	/** Waits up to 5 s. */
	private static void await(TestBackend.Check check) throws Exception {
		TestBackend.await(check, 500);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The next screen the activity started, once it has (checked to be of that class). */
	private static Intent next(Activity a, Class<?> screen) throws Exception {
		// Peeks while waiting so the intent isn't consumed. getNextStartedActivity removes it, so
		// each call to next sees a later start.
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps the view showing that text. */
	private static boolean tap(View v, String text) {
		// Depth first; taps only the first view whose text matches exactly. Returns false when
		// none does, so callers can tell.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v.performClick();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (tap(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	private static void awaitToast(String text) throws Exception {
		// Compares only the latest toast. A matching toast followed by another before a check is
		// missed.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signingInShowsAWrongPasswordThenKeepsTheSignInAndReportsTheChatSignIn() throws Exception {
		int id = register("13800000101", "secret");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.userName, "13800000101");
		type(login, R.id.password, "wrong");
		login.findViewById(R.id.login_btn).performClick();
		awaitToast("密码错误");
		type(login, R.id.password, "secret");
		login.findViewById(R.id.login_btn).performClick();
		// The second click, with the right password, is the one that opens the main screen.
		next(login, MainActivity.class);
		assertEquals(id, TSApplaction.currentUser.getId());
		// kept for the next start
		android.content.SharedPreferences saved = context.getSharedPreferences("login_success", Context.MODE_PRIVATE);
		assertTrue(saved.getBoolean("success", false));
		assertEquals("13800000101", saved.getString("userid", ""));
		assertEquals("secret", saved.getString("userpsw", ""));
		// no chat server here: the failed chat sign-in is reported and the screen says so
		awaitToast("登陆聊天服务器失败");
		// Ends the chat session so it does not carry into the next test.
		AccountManager.getInstance().logout();
	}

	@Test
	public void signingInWithQQMakesTheAccount() throws Exception {
		System.setProperty("sharesdk.userId", "qq-7");
		System.setProperty("sharesdk.token", "tok");
		// The properties are set before this call and before the login screen is built.
		new GetTokenList(context).init();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_qq).performClick();
		next(login, MainActivity.class);
		assertEquals("qq-7", TSApplaction.currentUser.getUid());
		// 1 is the same login_type the QQ sign-in sends to /sessions below.
		assertEquals(1, context.getSharedPreferences("login_success", Context.MODE_PRIVATE).getInt("login_type", 0));
		awaitToast("登陆聊天服务器失败");
		AccountManager.getInstance().logout();
	}

	@Test
	public void registeringByMobileThenNicknameAndMusicTaste() throws Exception {
		// An existing account on this number, so asking for a code for it is refused.
		http("POST", "/users", "mobile", "13800000102", "password", "x", "nick", "Taken");
		ActivityController<RegActivity> regController = Robolectric.buildActivity(RegActivity.class).setup();
		RegActivity reg = regController.get();
		reg.findViewById(R.id.reg_agreement).performClick();
		WebView agreement = (WebView) open(AgreementActivity.class, next(reg, AgreementActivity.class))
				.findViewById(R.id.agreement);
		assertEquals("file:///android_asset/html/agreement.html", shadowOf(agreement).getLastLoadedUrl());

		// a number that has an account gets no code, and the screen says so
		type(reg, R.id.reg_mobile, "13800000102");
		reg.findViewById(R.id.get_verification_btn).performClick();
		awaitToast("验证码获取失败。");
		type(reg, R.id.reg_mobile, "13800000103");
		reg.findViewById(R.id.get_verification_btn).performClick();
		// Waits for both the captcha object and the countdown on the button.
		await(() -> reg.captcha != null && reg.verificationBtn.getText().toString().endsWith("秒后重试"));
		// captchaCode gives the code the server issued for that number.
		type(reg, R.id.verifi_num, BackendServer.captchaCode("13800000103"));
		reg.findViewById(R.id.complete_btn).performClick();
		RegMobilePwdActivity pwd = open(RegMobilePwdActivity.class, next(reg, RegMobilePwdActivity.class));
		regController.destroy();
		type(pwd, R.id.password, "secret");
		type(pwd, R.id.repeat_pwd, "secret");
		pwd.findViewById(R.id.register_btn).performClick();
		NickNameActivity nick = open(NickNameActivity.class, next(pwd, NickNameActivity.class));

		// the server refuses a nickname someone has: the screen stays
		type(nick, R.id.nick_name_edt, "Taken");
		nick.findViewById(R.id.complete_btn).performClick();
		// Waits until the waiting dialog closes, so the reply has been handled before the test
		// checks that no screen opened.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(nick).peekNextStartedActivity());
		type(nick, R.id.nick_name_edt, "Ann");
		nick.findViewById(R.id.complete_btn).performClick();
		MusicTypeActivity music = open(MusicTypeActivity.class, next(nick, MusicTypeActivity.class));

		GridView grid = (GridView) music.findViewById(R.id.gridview);
		// Picks the items at positions 1 and 4 as the user's music taste.
		grid.performItemClick(null, 1, 1);
		grid.performItemClick(null, 4, 4);
		music.findViewById(R.id.complete_btn).performClick();
		next(music, MainActivity.class);
		assertEquals("Ann", TSApplaction.currentUser.getNick());
		AccountManager.getInstance().logout();
	}

	@Test
	public void forgottenPasswordIsResetWithACaptcha() throws Exception {
		register("13800000104", "old");
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		type(forget, R.id.phonenumber, "13800000104");
		forget.findViewById(R.id.get_verification_btn).performClick();
		await(() -> forget.captcha != null);
		forget.flag = false;
		// the code reaches the phone only; the server checks the one typed
		assertNull(forget.captcha.getCode());
		// A wrong code still leads to the reset screen; the server refuses it only when the new
		// password is sent.
		type(forget, R.id.verifi_num, "000000");
		forget.findViewById(R.id.complete_btn).performClick();
		ResetPasswordActivity wrong = open(ResetPasswordActivity.class, next(forget, ResetPasswordActivity.class));
		type(wrong, R.id.password, "new");
		type(wrong, R.id.repeat_pwd, "new");
		wrong.findViewById(R.id.complete_btn).performClick();
		awaitToast("密码修改失败！");
		// The first screen is used again after the refused reset, now with the issued code.
		type(forget, R.id.verifi_num, BackendServer.captchaCode("13800000104"));
		forget.findViewById(R.id.complete_btn).performClick();
		ResetPasswordActivity reset = open(ResetPasswordActivity.class, next(forget, ResetPasswordActivity.class));
		type(reset, R.id.password, "new");
		type(reset, R.id.repeat_pwd, "new");
		reset.findViewById(R.id.complete_btn).performClick();
		next(reset, LoginActivity.class);
		// A sign-in with the new password proves the server stored it.
		assertEquals(BackendServer.OK, http("POST", "/sessions", "account", "13800000104", "password", "new")
				.get("status").getAsInt());
	}

	@Test
	public void changingThePasswordChecksTheOldOneAndKeepsTheNew() throws Exception {
		register("13800000105", "old");
		signIn("13800000105", "old");
		ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
		type(change, R.id.old_pwd, "bad");
		type(change, R.id.new_pwd, "new");
		type(change, R.id.repeat_new_pwd, "new");
		change.findViewById(R.id.complete_btn).performClick();
		awaitToast("原密码错误");
		type(change, R.id.old_pwd, "old");
		change.findViewById(R.id.complete_btn).performClick();
		// The screen finishes only when the change succeeded.
		await(() -> change.isFinishing());
		// The saved sign-in is updated too, so the next start uses the new password.
		assertEquals("new", context.getSharedPreferences("login_success", Context.MODE_PRIVATE).getString("userpsw", ""));
		assertEquals(BackendServer.OK, http("POST", "/sessions", "account", "13800000105", "password", "new")
				.get("status").getAsInt());
	}

	/** The bind screen with the user's bindings, as the settings open it. */
	private <T extends Activity> T bindScreen(Class<T> screen, User user) throws Exception {
		// The bindings come from GET /bounds and are passed as the "bound" extra, as the settings
		// screen passes them.
		Bound bound = new Gson().fromJson(http("GET", "/bounds", "user_id", "" + user.getId()), Bound.class);
		return open(screen, new Intent(context, screen).putExtra("bound", bound));
	}

	/** Sets the password on the screen that follows a bind screen, and sends the binding. */
	private static void setPassword(Activity bind) throws Exception {
		BindPwdActivity pwd = open(BindPwdActivity.class, next(bind, BindPwdActivity.class));
		type(pwd, R.id.password, "pw");
		type(pwd, R.id.repeat_pwd, "pw");
		pwd.findViewById(R.id.register_btn).performClick();
		next(pwd, SettingActivity.class);
	}

	@Test
	public void aQQAccountBindsAMobileAndAnEmailWithAPassword() throws Exception {
		// An account made by a QQ sign-in has no mobile and no password until the bindings below.
		User user = new Gson().fromJson(http("POST", "/sessions", "login_type", "1", "uid", "qq-8", "access_token", "t")
				.get("user_data").getAsString(), User.class);
		TSApplaction.currentUser = user;

		BindMobileActivity mobile = bindScreen(BindMobileActivity.class, user);
		type(mobile, R.id.phoneNum, "13800000106");
		mobile.findViewById(R.id.get_verification_btn).performClick();
		await(() -> mobile.captcha != null);
		mobile.flag = false;
		assertNull(mobile.captcha.getCode());
		type(mobile, R.id.verifi_num, "000000");
		mobile.findViewById(R.id.next_step).performClick();
		BindPwdActivity wrong = open(BindPwdActivity.class, next(mobile, BindPwdActivity.class));
		type(wrong, R.id.password, "pw");
		type(wrong, R.id.repeat_pwd, "pw");
		wrong.findViewById(R.id.register_btn).performClick();
		awaitToast("验证码错误");
		type(mobile, R.id.verifi_num, BackendServer.captchaCode("13800000106"));
		mobile.findViewById(R.id.next_step).performClick();
		setPassword(mobile);
		// Signing in by the bound number reaches the same account id.
		assertEquals(user.getId(), signIn("13800000106", "pw").getId());

		BindEmailActivity email = bindScreen(BindEmailActivity.class, user);
		type(email, R.id.email, "q@example.com");
		email.findViewById(R.id.get_verification_btn).performClick();
		await(() -> email.captcha != null);
		type(email, R.id.verifi_num, BackendServer.captchaCode("q@example.com"));
		email.findViewById(R.id.submit).performClick();
		setPassword(email);
		// The server records the bound email as "1".
		assertEquals("1", http("GET", "/bounds", "user_id", "" + user.getId()).get("email_bound").getAsString());
		assertEquals(user.getId(), signIn("q@example.com", "pw").getId());
	}

	/** The profile screen, opened as the user centre does, with the user's data from the server. */
	private EditInformationActivity profile(User user) throws Exception {
		UserData data = new Gson().fromJson(http("GET", "/users/" + user.getId()).get("user_data"), UserData.class);
		return open(EditInformationActivity.class, new Intent(context, EditInformationActivity.class)
				.putExtra("userData", data));
	}

	/** Answers the one-line screen the profile opened (nick or signature) with that text. */
	private static void answer(EditInformationActivity edit, String label, String text) {
		tap(edit.getWindow().getDecorView(), label);
		// Pairs with receiveResult below, which hands the line screen's result back to the
		// profile.
		ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
		SelfdomSignActivity line = open(SelfdomSignActivity.class, asked.intent);
		type(line, R.id.selfdom_sign_content, text);
		line.findViewById(R.id.complete_btn).performClick();
		shadowOf(edit).receiveResult(asked.intent, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
	}

	@Test
	public void editingTheProfileSavesEveryField() throws Exception {
		register("13800000107", "pw");
		User user = signIn("13800000107", "pw");
		// Gives the profile a birthday before it opens.
		http("PUT", "/users/" + user.getId(), "nick", "Old", "gender", "1", "birth_at", "0");
		EditInformationActivity edit = profile(user);
		answer(edit, "修改昵称", "Bea");
		answer(edit, "修改签名", "la la");
		tap(edit.getWindow().getDecorView(), "修改性别");
		ShadowDialog.getLatestDialog().findViewById(R.id.sex_picker_girl).performClick();
		tap(edit.getWindow().getDecorView(), "修改生日");
		((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.birthday_picker_date)).updateDate(1990, 4, 20);
		ShadowDialog.getLatestDialog().findViewById(R.id.birthday_picker_ok).performClick();
		tap(edit.getWindow().getDecorView(), "修改地区");
		android.app.Dialog area = ShadowDialog.getLatestDialog();
		((ListView) area.findViewById(R.id.area_picker_province)).performItemClick(null, 0, 0);
		((ListView) area.findViewById(R.id.area_picker_city)).performItemClick(null, 0, 0);
		assertEquals("北京市北京市", edit.areaTxt.getText().toString());

		edit.findViewById(R.id.complete_btn).performClick();
		await(() -> edit.isFinishing());
		JsonObject saved = http("GET", "/users/" + user.getId()).getAsJsonObject("user_data");
		assertEquals("Bea", saved.get("nick").getAsString());
		assertEquals("la la", saved.get("person_sign").getAsString());
		assertEquals("2", saved.get("gender").getAsString());
		assertEquals("110100", saved.get("area_id").getAsString());
		assertEquals("1990-05-20", edit.birthdayTxt.getText().toString());
		assertEquals("Bea", TSApplaction.currentUser.getNick());
	}

	@Test
	public void aPhotoFromTheAlbumIsCroppedAndUploadedAsAvatarAndCover() throws Exception {
		register("13800000108", "pw");
		User user = signIn("13800000108", "pw");
		http("PUT", "/users/" + user.getId(), "birth_at", "0");
		// a photo in the album; the app keeps its crops in /sdcard
		assertTrue(new File("/sdcard").isDirectory() || new File("/sdcard").mkdirs());
		File photo = new File(context.getExternalFilesDir(null), "photo.jpg");
		// A 64 by 48 JPEG, its left half one colour and its right half another.
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 48; y++)
				image.setRGB(x, y, x < 32 ? 0xCC3333 : 0x3366CC);
		ImageIO.write(image, "jpg", photo);

		// null means the cover, which is opened through its view rather than by a label.
		String[] labels = { "修改头像", null };
		String[] fields = { "avatar_middle", "cover" };
		for (int i = 0; i < 2; i++) {
			EditInformationActivity edit = profile(user);
			if (labels[i] != null)
				tap(edit.getWindow().getDecorView(), labels[i]);
			else
				edit.findViewById(R.id.cover).performClick();
			ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
			CutImageActivity cut = open(CutImageActivity.class, next(edit, CutImageActivity.class));
			cut.findViewById(R.id.complete_btn).performClick();
			Intent upload = shadowOf((Application) context).getNextStartedService();
			assertEquals(FileUploadService.class.getName(), upload.getComponent().getClassName());
			// Reset before each upload, so the wait sees this upload and not the one before.
			TSApplaction.publishSucceeded = false;
			// The shadow only records the started service, so it is run here by hand.
			Robolectric.buildService(FileUploadService.class, upload).create().startCommand(0, 1);
			await(() -> TSApplaction.publishSucceeded);

			String url = http("GET", "/users/" + user.getId()).getAsJsonObject("user_data").get(fields[i]).getAsString();
			assertTrue(url, url.startsWith("http://127.0.0.1:8300/files/"));
			// The file the server serves must match the crop byte for byte.
			assertArrayEquals(Files.readAllBytes(new File("/sdcard/tingshuo_test.jpg").toPath()), fetch("GET", url));
		}
		// The crops live outside the test's files, so they are removed here.
		new File("/sdcard/tingshuo_test.jpg").delete();
		new File("/sdcard/tingshuo_compress.jpg").delete();
	}

	@Test
	public void aCropThatCannotBeSavedSaysSoAndARestartedUploadWaits() throws Exception {
		File photo = new File(context.getExternalFilesDir(null), "photo.jpg");
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// the crop's file can't be written: a folder stands in its place
		File out = new File("/sdcard/tingshuo_test.jpg");
		out.delete();
		assertTrue(out.mkdirs());
		try {
			CutImageActivity cut = open(CutImageActivity.class, new Intent().putExtra("type", "11").putExtra("path", photo.getPath()));
			cut.findViewById(R.id.complete_btn).performClick();
			assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// A failed save starts no upload.
			assertNull(shadowOf((Application) context).getNextStartedService());
		} finally {
			out.delete();
		}
		// the system restarts the upload service with no intent
		FileUploadService service = Robolectric.buildService(FileUploadService.class).create().get();
		// A null intent must not throw and must leave no dialog showing.
		service.onStartCommand(null, 0, 1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anUploadTheServerRefusesOrCannotReachSaysSo() throws Exception {
		// a kind of upload the server refuses: its reply carries no token
		String[] error = new String[1];
		// The server's reply for this kind has no token, so the upload reports an error.
		new UploadManager(context, "99", null, "1").startUpload("/sdcard/tingshuo_test.jpg", new ResultCallback() {
			@Override
			public void onError(String message) {
				error[0] = message;
			}
		});
		await(() -> error[0] != null);
		// no server at all
		BackendServer.stop();
		Robolectric.buildService(FileUploadService.class, new Intent().putExtra("type", "11")).create().startCommand(0, 1);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发布失败！"));
	}

	@Test
	public void aNewAccountOpensItsProfile() throws Exception {
		register("13800000109", "pw");
		EditInformationActivity edit = profile(signIn("13800000109", "pw")); // no birthday yet
		assertFalse(edit.isFinishing());
	}

	@Test
	public void theProfileShowsTheAreaName() throws Exception {
		register("13800000110", "pw");
		User user = signIn("13800000110", "pw");
		http("PUT", "/users/" + user.getId(), "birth_at", "0", "area_id", "440100");
		// The stored area id is shown as province and city names.
		assertEquals("广东省广州市", profile(user).areaTxt.getText().toString());
	}
}
