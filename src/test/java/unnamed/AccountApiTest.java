/*
 * Drives the account calls of UserApi and ApiClient through a local backend started before each
 * test and stopped after it, checking what each reply handler passes to its callback. The helpers
 * chain into flows. register first asks for a captcha, reads the issued code from BackendServer
 * and posts it with the mobile and password. signIn posts the account and password to the sessions
 * path. The tests build on these to sign up, sign in, bind an email, reset a password, edit a
 * profile and report chat status, awaiting each reply by pumping the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.model.user.RegisterReturn;
import com.ixlevo.tingshuo.model.user.Reset;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.model.user.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import backend.TestBackend;

/** UserApi's and ApiClient's reply handlers against the backend stand-in, on the account paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountApiTest {
	/**
	 * Base address given to the ApiClient calls; the UserApi calls take no host.
	 */
	private static final String HOST = "http://203.0.113.10:8100";
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Records whichever callback fires. await stops once either field is set, so a success that
	 * delivers null looks the same as no reply.
	 */
	static class Reply implements ResultCallback {
		Object data;
		String error;

		@Override
		public void onSuccess(Object result) {
			data = result;
		}

		@Override
		public void onFailure(String message) {
			error = message;
		}

		/**
		 * Runs at most 500 rounds of idling the main looper and sleeping 10 ms, about 5 s, so
		 * replies posted to the main thread get delivered. It returns without failing when time
		 * runs out, leaving both fields null for the caller's assertion to catch.
		 */
		Reply await() throws InterruptedException {
			for (int i = 0; i < 500 && data == null && error == null; i++) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(10);
			}
			return this;
		}
	}

	@Before
	public void setUp() throws Exception {
		// Each test gets its own backend run, which tearDown ends with BackendServer.stop.
		TestBackend.start();
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	/**
	 * Pairs alternate arguments as key and value: params("mobile", "1", "type", "2") gives
	 * {mobile=1, type=2}. Keys must be Strings; an odd count throws ArrayIndexOutOfBoundsException
	 * on the last key, and a repeated key keeps its later value.
	 */
	private static Map<String, Object> params(Object... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			map.put((String) kv[i], kv[i + 1]);
		return map;
	}

	/**
	 * Returns null when the request failed or timed out, since the Reply's error is dropped.
	 */
	private Captcha captcha(Object... kv) throws InterruptedException {
		Reply r = new Reply();
		new UserApi(context, false).requestCaptcha(0, "/captcha", params(kv), r);
		return (Captcha) r.await().data;
	}

	/**
	 * Needs the captcha first: the code is read from BackendServer for that mobile after the
	 * captcha request, with type "1" as used for sign-up.
	 */
	private Reply register(String mobile, String password) throws InterruptedException {
		captcha("mobile", mobile, "type", "1");
		String code = BackendServer.captchaCode(mobile);
		Reply r = new Reply();
		new ApiClient(context, false).requestObject(HOST, params("mobile", mobile, "password", password,
				"password_confirmation", password, "code", code), r, RegisterReturn.class, "/users", 0);
		return r.await();
	}

	/**
	 * Signs in with login_type 0, passing null as the last argument of requestWithDialog.
	 */
	private Reply signIn(String account, String password) throws InterruptedException {
		Reply r = new Reply();
		new UserApi(context, false).requestWithDialog(params("login_type", 0, "account", account,
				"password", password), r, User.class, "/sessions", 0, null);
		return r.await();
	}

	@Test
	public void signUpThenSignIn() throws Exception {
		Captcha captcha = captcha("mobile", "13800000001", "type", "1");
		assertEquals("13800000001", captcha.getMobile());
		// The reply carries the mobile but not the code, which is why the other tests read codes
		// from BackendServer.captchaCode.
		assertNull(captcha.getCode());

		RegisterReturn registered = (RegisterReturn) register("13800000001", "secret").data;
		assertEquals("9990000", registered.getStatus());
		// A second sign-up with the same mobile fails with the backend's message even though the
		// password differs.
		assertEquals("该账号已注册", register("13800000001", "other").error);

		assertEquals("密码错误", signIn("13800000001", "wrong").error);
		User user = (User) signIn("13800000001", "secret").data;
		// The registration reply gives the id as a String, while User gives a number, hence
		// String.valueOf; the chat username is "u" followed by that id.
		assertEquals(registered.getUser_id(), String.valueOf(user.getId()));
		assertEquals("u" + user.getId(), user.getHuanxin_username());
	}

	@Test
	public void bindEmailShowsInBindStatus() throws Exception {
		String id = ((RegisterReturn) register("13800000002", "secret").data).getUser_id();
		UserApi api = new UserApi(context, false);

		Reply before = new Reply();
		api.requestBindStatus(1, "/bounds", params("user_id", id), before);
		assertEquals("1", ((Bound) before.await().data).getMobile_bound());
		assertEquals("0", ((Bound) before.data).getEmail_bound());

		captcha("email", "a@example.com", "type", "2");
		String code = BackendServer.captchaCode("a@example.com");
		Reply bound = new Reply();
		api.requestBound(0, "/bounds", params("user_id", id, "type", "2", "email", "a@example.com", "code", code), bound);
		assertEquals("1", ((Bound) bound.await().data).getEmail_bound());
		assertEquals("a@example.com", ((Bound) bound.data).getEmail());
	}

	@Test
	public void resetPasswordWithCaptcha() throws Exception {
		register("13800000003", "old");
		captcha("mobile", "13800000003");
		String code = BackendServer.captchaCode("13800000003");
		Reply r = new Reply();
		new UserApi(context, false).requestReset(0, "/resets", params("mobile", "13800000003", "code", code,
				"password", "new", "password_confirmation", "new"), r);
		assertEquals("9990000", ((Reset) r.await().data).getStatus());
		assertNull(((Reset) r.data).getPassword()); // the new password is not sent back
		assertNotNull(signIn("13800000003", "new").data);
	}

	@Test
	public void editProfileAndChangePassword() throws Exception {
		register("13800000004", "secret");
		String id = String.valueOf(((User) signIn("13800000004", "secret").data).getId());
		ApiClient client = new ApiClient(context, false);

		Reply edit = new Reply();
		client.requestObjectWithSuffix(HOST, params("_method", "update", "nick", "Ann", "gender", "2"), edit,
				ReturnResult.class, "/users", 3, id);
		assertTrue(((ReturnResult) edit.await().data).getUser_data().contains("\"nick\":\"Ann\""));

		Reply change = new Reply();
		client.requestObjectWithSuffix(HOST, params("old_psw", "wrong", "new_psw", "n", "confirmation_psw", "n"),
				change, ReturnResult.class, "/sessions", 3, id);
		assertEquals("原密码错误", change.await().error);
	}

	@Test
	public void chatMonitorStatus() throws Exception {
		register("13800000005", "secret");
		User user = (User) signIn("13800000005", "secret").data;
		ApiClient client = new ApiClient(context, false);

		Reply ok = new Reply();
		client.requestData(0, "/chats/monitor", params("user_id", user.getId(), "username",
				user.getHuanxin_username(), "status_code", 0), ok);
		assertEquals("9990000", ok.await().data);

		Reply wrong = new Reply();
		client.requestData(0, "/chats/monitor", params("user_id", user.getId(), "username", "nobody",
				"status_code", 0), wrong);
		assertEquals("\"用户不存在\"", wrong.await().error);
	}

	@Test
	public void networkFailureReachesCallbacks() throws Exception {
		BackendServer.stop();
		Reply captcha = new Reply();
		new UserApi(context, false).requestCaptcha(0, "/captcha", params("mobile", "13800000006"), captcha);
		assertEquals("outtime", captcha.await().error);

		Reply object = new Reply();
		new ApiClient(context, false).requestObject(HOST, params(), object, RegisterReturn.class, "/users", 0);
		assertTrue(object.await().error, object.error.contains("refused"));
	}
}
