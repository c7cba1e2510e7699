/*
 * Signs a user in either with a typed account and password or through QQ or Sina Weibo
 * authorization, and links to registration and password recovery. Button clicks build a parameter
 * map in the shared map field. The password path calls login directly. The third-party path waits
 * for the platform's onComplete callback, stores the login type in the login_success preferences
 * and hands off to the handler with message 1 or 2. login posts the map to /sessions, and
 * loginEMChat and notificationLoginState use the returned User and the application's currentUser
 * for the chat sign-in and the status report.
 */
package com.ixlevo.tingshuo.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.Device;
import com.ixlevo.tingshuo.model.user.ChatMonitorReturn;
import com.ixlevo.tingshuo.model.user.User;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.utils.sharesdk.GetTokenList;
import com.ixlevo.tingshuo.widget.textview.emailautocompletetextview.EmailAutoCompleteTextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChatMonitorCallback;
import unnamed.LoginEMChatCallback;
import unnamed.LoginHandler;
import unnamed.LoadingDialog;
import unnamed.LoginResultCallback;
import unnamed.ToastUtil;
import unnamed.UserApi;
import unnamed.ApiClient;
import unnamed.AccountManager;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {


    /**
     * Values sent as login_type and passed to login; the QQ and Weibo values are also stored under
     * LOGIN_TYPE in preferences.
     */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_QQ_LOGIN = 1; // qq登陆
    public static final int TYPE_WEIBO_LOGIN = 2; // 新浪微博
    public static final int TYPE_MIGU_LOGIN = 3; // 咪咕音

    /**
     * Preferences file name and keys; onComplete opens the same file by its literal name, and
     * MusicTypeActivity reads USER_ID and USER_PSW from it.
     */
    public static final String SHAREDPREFERENCES_NAME = "login_success";
    public static final String FIRST_STATE = "success";
    public static final String USER_ID = "userid";
    public static final String USER_PSW = "userpsw";
    public static final String LOGIN_TYPE = "login_type";
    public boolean isSuccess = true;
    /**
     * Loading dialog that is replaced on every click; onDestroy and onKeyDown dismiss whichever
     * instance is current.
     */
    public Dialog dialog;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; zero means there has
     * been none yet.
     */
    private long exitTime = 0;
    private EditText passWord;
    private EmailAutoCompleteTextView userName;
    public int count = 0;
    private Button loginBtn;
    private View qqBtn, sinaBtn, registerBtn;
    private TextView forgetTxt;
    private Platform plat;
    /**
     * Request parameters built by the latest button click or platform callback; it is public, and
     * onComplete fills it without sending it itself.
     */
    public HashMap<String, Object> map;
    /**
     * Message code sent to the handler when platform authorization fails.
     */
    private static final int FAILE = 1002;
    private static final int CHAT_LOGIN_FAILE = 1003;
    /**
     * Receives message 1 after QQ authorization, 2 after Weibo authorization and FAILE on error.
     */
    public Handler handler = new LoginHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    @Override
    protected void onDestroy() {

        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {

        registerBtn = findViewById(R.id.register_btn);
        loginBtn = (Button) findViewById(R.id.login_btn);
        forgetTxt = (TextView) findViewById(R.id.forget_password_txt);
        forgetTxt.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

        userName = (EmailAutoCompleteTextView) findViewById(R.id.userName);
        passWord = (EditText) findViewById(R.id.password);
        qqBtn = findViewById(R.id.login_qq);
        sinaBtn = findViewById(R.id.login_sinaweibo);
        qqBtn.setOnClickListener(this);
        sinaBtn.setOnClickListener(this);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // A back key-down is consumed here and turned into the double-press exit check without
        // calling super; every other event goes through normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                exitApp();
                return false;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 双击按键退出程序
     */
    public void exitApp() {

        // First press at 10000 ms with exitTime 0: 10000 > 2000, so the hint shows and exitTime
        // becomes 10000; a press at 11500 gives 1500, which is not over 2000, so the app exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // A second press within two seconds kills the whole process rather than just finishing
            // the activity.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 登录
     *
     * @param map
     *            参数集合
     * @param loginType
     *            0本地、1qq登陆、2新浪登陆、3咪咕音
     */
    public void login(HashMap<String, Object> map, int loginType) {

        // The response is parsed as User and delivered to LoginResultCallback together with
        // loginType, so the callback receives the way the user signed in.
        UserApi api = new UserApi(this, true);

        api.requestWithDialog(map, new LoginResultCallback(this, loginType), User.class, "/sessions", 0, null);

    }

    /**
     * 登录环信
     *
     * @param user
     */
    public void loginEMChat(User user) {

        try {
            // Signs into the chat service with the chat credentials carried on the User; any
            // exception is logged and shown as a long toast instead of propagating.
            AccountManager.getInstance().login(user.getHuanxin_username(), user.getHuanxin_psw(),
                    new LoginEMChatCallback(this));
        } catch (Exception e1) {
            e1.printStackTrace();
            ToastUtil.makeText(LoginActivity.this, "登陆异常", Toast.LENGTH_LONG).show();

        }
    }
	/**
	 * 通知服务器登陆状态
	 * @param error_type 状态码
	 */
    public void notificationLoginState(int error_type) {
        // Reads TSApplaction.currentUser, so it must be set before this call or getId throws a
        // NullPointerException; the status code also goes to ChatMonitorCallback.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("username", TSApplaction.currentUser.getHuanxin_username());
        params.put("status_code", error_type);
        ApiClient apiClient = new ApiClient(this, false);
        apiClient.requestObject("http://203.0.113.10:8100", params,
                new ChatMonitorCallback(this, error_type), ChatMonitorReturn.class,
                "/chats/monitor", 0);
    }

    @Override
    public void onClick(View v) {

        // A new dialog is created on every click, before the branch, even for register and
        // forgot-password.
        dialog = new LoadingDialog(this, R.style.Translucent_NoTitle, "正在登陆...");
        if (v == loginBtn) {
            // Shows the hint when the trimmed account or the trimmed password is empty; a request
            // is built only when both have text.
            if (userName.getText().toString().trim() != null && userName.getText().toString().trim().equals("") || passWord.getText().toString().trim().equals("")) {
                ToastUtil.makeText(this, "输入的用户名或密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                map = new HashMap<String, Object>();
                map.put("login_type", TYPE_OTHER);// 登陆类型
                map.put("account", userName.getText().toString().trim());// 账号
                map.put("password", passWord.getText().toString().trim());// 密码
                TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                // The device id from TelephonyManager is sent as uuid, which needs the
                // READ_PHONE_STATE permission.
                map.put("uuid", manager.getDeviceId());
                map.put("market_alias", TSApplaction.marketAlias);
                login(map, TYPE_OTHER);
            }
        } else if (v == registerBtn) {
            startActivityNoAnimal(new Intent(LoginActivity.this, RegActivity.class));
        } else if (v == forgetTxt) {

            startActivityNoAnimal(new Intent(LoginActivity.this, ForgetPwdActivity.class));
        } else if (v == qqBtn) {

            // QQ uses entry 3 and Weibo entry 0 of GetTokenList.platforms; authorize reports back
            // to onComplete, onError or onCancel on this activity.
            plat = GetTokenList.platforms.get(3);
            plat.setPlatformActionListener(this);
            plat.authorize();
        } else if (v == sinaBtn) {

            plat = GetTokenList.platforms.get(0);
            plat.setPlatformActionListener(this);
            plat.authorize();
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

        // Same file as SHAREDPREFERENCES_NAME; only LOGIN_TYPE is written, and only for the two
        // recognised platform names.
        SharedPreferences preferences = getSharedPreferences("login_success", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        PlatformDb platDB = platform.getDb();
        String userId = platDB.getUserId();
        String token = platDB.getToken();


        // The device model is wrapped in a Device and serialized to JSON for device_msg, which
        // only the third-party logins send.
        String deviceModel = android.os.Build.MODEL;
        Device device = new Device(deviceModel);
        String devicesJson = new Gson().toJson(device);

        String platformName = platform.getName();
        // Platform names are matched against the exact strings SinaWeibo and QQ; any other name
        // writes nothing, builds no map and sends no message.
        if ("SinaWeibo".equals(platformName)) {
            edit.putInt(LOGIN_TYPE, TYPE_WEIBO_LOGIN);
            map = new HashMap<String, Object>();
            map.put("uid", userId);
            map.put("access_token", token);
            map.put("login_type", TYPE_WEIBO_LOGIN);// 登陆类型
            TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            map.put("uuid", manager.getDeviceId());
            map.put("market_alias", TSApplaction.marketAlias);
            map.put("device_msg", devicesJson);
            // No request is made here; the handler takes over with message 2 and can read the map
            // field.
            handler.sendEmptyMessage(2);

        } else if ("QQ".equals(platformName)) {
            edit.putInt(LOGIN_TYPE, TYPE_QQ_LOGIN);
            map = new HashMap<String, Object>();
            map.put("uid", userId);
            TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            map.put("uuid", manager.getDeviceId());
            map.put("market_alias", TSApplaction.marketAlias);
            map.put("access_token", token);
            map.put("login_type", TYPE_QQ_LOGIN);// 登陆类型
            map.put("device_msg", devicesJson);
            handler.sendEmptyMessage(1);

        }

        // commit writes the preferences synchronously and returns whether it succeeded.
        edit.commit();
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        // Any authorization error is forwarded as FAILE; a cancellation is ignored.
        handler.sendEmptyMessage(FAILE);
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {}

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        // Back dismisses a showing loading dialog first and otherwise finishes; false is returned
        // for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                finish();
            }
        }
        return false;
    }
}
