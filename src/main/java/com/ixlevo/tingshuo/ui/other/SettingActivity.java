/*
 * Shows account bindings, playback switches and cache size, and handles account binding and
 * logout. onCreate reads the login type, builds the views and switch listeners, then requests the
 * binding status; setData shows each bound item once bound is set. Email and phone binding open
 * another screen, while QQ and Weibo go through ShareSDK authorization, and its onComplete posts
 * the token to /bounds. Logout is confirmed in a ConfirmDialog whose submit runs onSubmit, which
 * ends the server session, deletes the saved login and opens LoginActivity.
 */
package com.ixlevo.tingshuo.ui.other;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.model.Device;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.user.LoginActivity;
import com.ixlevo.tingshuo.utils.sharesdk.GetTokenList;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;
import com.ixlevo.tingshuo.widget.view.MySlipSwitch;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.ApiClient;
import unnamed.BindCallback;
import unnamed.BoundsCallback;
import unnamed.CacheClearListener;
import unnamed.CacheSizeCalculator;
import unnamed.ConfirmDialog;
import unnamed.EarSwitchListener;
import unnamed.ExitCallback;
import unnamed.OnSubmitListener;
import unnamed.PlayerManager;
import unnamed.ToastUtil;
import unnamed.UserApi;
import unnamed.WifiSwitchListener;

public class SettingActivity extends SwipeBackActivity implements OnSubmitListener, PlatformActionListener, View.OnClickListener {
    public TextView cacheNum;
    public ConfirmDialog confirmDialog;
    private MySlipSwitch switchWifi, switchEar;
    /**
     * Parameters for a social bind request; onComplete creates a fresh map for each authorization,
     * and initBind adds user_id before sending.
     */
    private HashMap<String, Object> map;
    private TextView title, bound_phone, bound_email, bound_qq, bound_sina,login_type;
    private Platform plat;
    public Bound bound;
    /**
     * These values go in the "type" field of a bind request and tell the server which account kind
     * is being bound.
     */
    private final String TYPE_BIND_PHONE = "1";
    private final String TYPE_BIND_EMAIL = "2";
    private final String TYPE_BIND_QQ = "3";
    private final String TYPE_BIND_WEIBO = "4";
    /**
     * Read from the "login_type" preference; it is -1 when absent, and only 0, 1 and 2 get a label
     * in initView.
     */
    private int loginType;


    /**
     * Must run after onComplete has filled map; this request uses code 0 with BindCallback, while
     * loadData uses code 1 on the same path.
     */
    private void initBind() {
        map.put("user_id", TSApplaction.currentUser.getId());
        UserApi api = new UserApi(this, false);
        api.requestBound(0, "/bounds", map, new BindCallback(this));
    }

    /**
     * Fetches the current binding status; BoundsCallback fills bound, and the bind handlers do
     * nothing until it has.
     */
    private void loadData() {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("user_id", TSApplaction.currentUser.getId());
        UserApi api = new UserApi(this, false);
        api.requestBindStatus(1, "/bounds", parms, new BoundsCallback(this));
    }

    private void netExit() {
        HashMap<String, Object> parms = new HashMap<String, Object>();
        ApiClient client = new ApiClient(this, false);
        // The current user id is passed as the suffix after "/sessions/", so this must run while
        // TSApplaction.currentUser is still set.
        client.requestObjectWithSuffix("http://203.0.113.10:8100", parms, new ExitCallback(this), ReturnResult.class, "/sessions/", 2,
                TSApplaction.currentUser.getId() + "");
    }


    /**
     * Each flag is compared to "1"; only those rows get the server value and the pink color, and
     * the rest keep their layout text.
     */
    public final void setData() {
        if (bound.getMobile_bound().equals("1")) {
            bound_phone.setText(bound.getMobile());
            bound_phone.setTextColor(Color.parseColor("#FC007A"));
        }
        if (bound.getEmail_bound().equals("1")) {
            bound_email.setText(bound.getEmail());
            bound_email.setTextColor(Color.parseColor("#FC007A"));
        }
        if (bound.getQq_bound().equals("1")) {
            bound_qq.setText(bound.getQq_nick());
            bound_qq.setTextColor(Color.parseColor("#FC007A"));
        }
        if (bound.getSina_weibo_bound().equals("1")) {
            bound_sina.setText(bound.getSina_weibo_nick());
            bound_sina.setTextColor(Color.parseColor("#FC007A"));
        }
    }

    public void cleanDiscache() {
        confirmDialog = new ConfirmDialog(SettingActivity.this, R.style.Translucent_NoTitle, "您确认清除软件缓存?",
                new CacheClearListener(this));
        confirmDialog.show();
    }

    public void initView() {
        title = (TextView) findViewById(R.id.title_bar_name);
        login_type = (TextView) findViewById(R.id.login_type_txt);
        // Any other value, such as the -1 default, leaves the layout's text.
        if(loginType == 0){
            login_type.setText("内部账户号登录");
        }else if(loginType == 1){
            login_type.setText("QQ登录");
        }else if(loginType == 2){
            login_type.setText("新浪微博登录");
        }
        bound_phone = (TextView) findViewById(R.id.bound_phone);
        bound_email = (TextView) findViewById(R.id.bound_email);
        bound_qq = (TextView) findViewById(R.id.bound_qq);
        bound_sina = (TextView) findViewById(R.id.bound_sina);

        title.setText("设置");
        View backBtn = findViewById(R.id.title_bar_back);
        switchWifi = (MySlipSwitch) findViewById(R.id.switch_wifi);
        Button exit_account = (Button) findViewById(R.id.exit_account);
        switchWifi.setImageResource(R.drawable.switch_open_btn, R.drawable.switch_close_btn, R.drawable.switch_btn_slip);
        switchEar = (MySlipSwitch) findViewById(R.id.switch_ear);
        switchEar.setImageResource(R.drawable.switch_open_btn, R.drawable.switch_close_btn, R.drawable.switch_btn_slip);
        // Both switches start from "seting_property" and default to off when a key is absent.
        SharedPreferences sp = this.getSharedPreferences("seting_property", MODE_PRIVATE);
        if (sp.getBoolean("earState", false)) {
            switchEar.setSwitchState(true);
        } else {
            switchEar.setSwitchState(false);
        }
        if (sp.getBoolean("wifi_state", false)) {
            switchWifi.setSwitchState(true);
        } else {
            switchWifi.setSwitchState(false);
        }
        backBtn.setOnClickListener(this);
        exit_account.setOnClickListener(this);
        findViewById(R.id.cache).setOnClickListener(this);
        findViewById(R.id.change_back).setOnClickListener(this);
        cacheNum = (TextView) findViewById(R.id.cacheNum);
        File fileP = StorageUtils.getCacheDirectory(TSApplaction.getInstance());
        try {
            // The size is divided by 1024 with integer division, so 2047 shows as 1KB and anything
            // under 1024 as 0KB; a failure leaves the text unchanged.
            long num = CacheSizeCalculator.getInstance().getFolderSize(fileP);
            cacheNum.setText(num / 1024 + "KB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBindEmail(View v) {
        // bound stays null until the status request returns, so taps before then do nothing; the
        // other bind handlers follow the same rule.
        if (bound == null)
            return;
        // Only "0" opens the bind screen; any other value is reported as already bound.
        if (bound.getEmail_bound().equals("0")) {
            Intent intent = new Intent(this, BindEmailActivity.class);
            intent.putExtra("bound", bound);
            startActivity(intent);
        } else {
            ToastUtil.makeText(this, "邮箱已绑定", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBindMobile(View v) {
        if (bound == null)
            return;
        if (bound.getMobile_bound().equals("0")) {
            Intent intent = new Intent(this, BindMobileActivity.class);
            intent.putExtra("bound", bound);
            startActivity(intent);
        } else {
            ToastUtil.makeText(this, "手机已绑定", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBindQQ(View v) {
        if (bound == null)
            return;
        if (bound.getQq_bound().equals("0")) {
            // Index 3 of the shared platform list is the QQ platform, as on the login screen;
            // onComplete dispatches on the platform name, not this index.
            plat = GetTokenList.platforms.get(3);
            // The listener is set before authorize so the outcome reaches onComplete, onError or
            // onCancel in this activity.
            plat.setPlatformActionListener(this);
            plat.authorize();
        } else {
            ToastUtil.makeText(this, "QQ账号已绑定", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBindWeibo(View v) {
        if (bound == null)
            return;
        if (bound.getSina_weibo_bound().equals("0")) {
            // Index 0 of the same shared list; onComplete sends a request only when the platform's
            // name is "SinaWeibo" or "QQ".
            plat = GetTokenList.platforms.get(0);
            plat.setPlatformActionListener(this);
            plat.authorize();
        } else {
            ToastUtil.makeText(this, "微博账号已绑定", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty, so cancelling the confirm dialog leaves the user logged in.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Cancelled authorization, like a failed one in onError, is ignored and the binding rows stay
     * as they were.
     */
    @Override
    public void onCancel(Platform arg0, int arg1) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.cache:
                cleanDiscache();
                break;
            case R.id.change_back:
                startActivity(new Intent(this, ChangeBackActivity.class));
                break;
            case R.id.exit_account:
                userExit();
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Uid and token are read from the platform's local store after authorization, and
        // device_msg is the device model serialized to JSON with Gson.
        PlatformDb db = platform.getDb();
        String uid = db.getUserId();
        String token = db.getToken();
        String device = android.os.Build.MODEL;
        Gson gson = new Gson();
        String device_msg = gson.toJson(new Device(device));
        String platformName = platform.getName();
        // The two branches differ only in the type value; any other platform name sends nothing.
        if ("SinaWeibo".equals(platformName)) {
            map = new HashMap<String, Object>();
            map.put("uid", uid);
            map.put("access_token", token);
            map.put("type", TYPE_BIND_WEIBO);
            map.put("device_msg", device_msg);
            initBind();
        } else if ("QQ".equals(platformName)) {
            map = new HashMap<String, Object>();
            map.put("uid", uid);
            map.put("access_token", token);
            map.put("type", TYPE_BIND_QQ);
            map.put("device_msg", device_msg);
            initBind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // login_type comes from the same preference file that onSubmit deletes on logout.
        SharedPreferences sp = getSharedPreferences("login_success",MODE_PRIVATE);
        loginType = sp.getInt("login_type", -1);
        initView();
        setListener();
        // Runs last, after initView has found the bound_* views that setData later fills.
        loadData();
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
    }

    @Override
    public void onSubmit(String... args) {
        // netExit runs first because it reads currentUser, which is set to null below.
        netExit();
        File f = new File(getApplicationInfo().dataDir + "/shared_prefs", "login_success.xml");
        // The rest of the logout runs only if the saved login file exists; otherwise only the
        // server request is sent.
        if (f.exists()) {
            f.delete();
            AccountManager.getInstance().logout();
            AccountManager.getInstance().clearSession();
            TSApplaction.currentUser = null;
            if (null != MainActivity.mPlayersService) {
                // The player service is paused only when it exists and PlayerManager reports state
                // 2.
                if (2 == PlayerManager.getInstance().getPlayState()) {
                	MainActivity.mPlayersService.pause();
                }
            }
            // The login screen is started before both MainActivity and this screen are finished,
            // so it is the one left showing.
            startActivity(new Intent(SettingActivity.this,LoginActivity.class));
            MainActivity.instance.finish();
            finish();
        }
    }

    public void setListener() {
        // Both switch handlers receive this activity; initView must run first, or the switches are
        // still null.
        switchWifi.setOnSwitchListener(new WifiSwitchListener(this));
        switchEar.setOnSwitchListener(new EarSwitchListener(this));
    }

    public void userExit() {
        // This activity is passed as the OnSubmitListener, so confirming calls onSubmit.
        new ConfirmDialog(this, R.style.Translucent_NoTitle, "您确定要退出当前账号？", this).show();
    }
}
