/*
 * Lets a newly registered user pick favourite music tags from a fixed grid of fourteen labels and
 * submits them. onCreate takes user_id from the intent. initView builds the Label list paired with
 * drawables and attaches LabelAdapter and the grid listeners. A tap on the complete button posts
 * the selected names to /reg_update as one comma-joined string. login and loginEMChat sign in
 * using the account and password saved in LoginActivity's preferences and then the chat
 * credentials on the returned User.
 */
package com.ixlevo.tingshuo.ui.user;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.Label;
import com.ixlevo.tingshuo.model.user.RegisterReturn;
import com.ixlevo.tingshuo.model.user.User;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.UserApi;
import unnamed.LabelAdapter;
import unnamed.GridItemClickListener;
import unnamed.GridItemSelectedListener;
import unnamed.MusicTypeRegisterCallback;
import unnamed.MusicTypeLoginCallback;
import unnamed.EMChatLoginCallback;
import unnamed.ToastUtil;
import unnamed.AccountManager;

/**
 * 音乐类型选择Activity
 *
 */
public class MusicTypeActivity extends BaseActivity implements View.OnClickListener {

    private GridView gridView;
    private View submit;// 完成按钮
    /**
     * Both are public; the Label objects in list carry the selected flags that onClick reads.
     */
    public LabelAdapter adapter;
    public List<Object> list;
    private String userId;
    /**
     * Fourteen drawables, one per label; index i here goes with the i-th Label added in initView.
     */
    private int[] id = {R.drawable.label_1, R.drawable.label_2, R.drawable.label_3, R.drawable.label_4, R.drawable.label_5, R.drawable.label_6, R.drawable.label_7, R.drawable.label_8, R.drawable.label_9, R.drawable.label_10,
            R.drawable.label_11, R.drawable.label_12, R.drawable.label_13, R.drawable.label_14};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_type);
        // Account id from the registration step; it is sent as user_id and again as the last
        // request argument on submit.
        userId = getIntent().getStringExtra("user_id");
        initView();
    }

    public void initView() {

        gridView = (GridView) this.findViewById(R.id.gridview);
        submit = this.findViewById(R.id.complete_btn);
        TextView title = (TextView) this.findViewById(R.id.title_bar_name);
        title.setText("选择喜欢的标签（3/3）");
        submit.setOnClickListener(this);

        list = new ArrayList<Object>();

        list.add(new Label("中国好声音", id[0]));
        list.add(new Label("网络热歌", id[1]));
        list.add(new Label("经典歌曲", id[2]));
        list.add(new Label("儿童歌曲", id[3]));
        list.add(new Label("轻音乐", id[4]));
        list.add(new Label("影视经典", id[5]));
        list.add(new Label("爱情歌曲", id[6]));
        list.add(new Label("韩剧歌曲", id[7]));

        list.add(new Label("HipHop", id[8]));
        list.add(new Label("话语经典", id[9]));
        list.add(new Label("欧美经典", id[10]));
        list.add(new Label("古典经典", id[11]));
        list.add(new Label("驾车歌曲", id[12]));
        list.add(new Label("旅行歌曲", id[13]));

        adapter = new LabelAdapter(this, list);

        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        gridView.setOnItemSelectedListener(new GridItemSelectedListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    /**
     * 登陆
     */
    public void login() {
        Map<String, Object> map = new HashMap<String, Object>();

        // Credentials come from LoginActivity's preferences file, with empty strings for missing
        // keys; unlike LoginActivity, this request sends no login_type, uuid or market_alias.
        SharedPreferences preferences = this.getSharedPreferences(LoginActivity.SHAREDPREFERENCES_NAME,
                MODE_PRIVATE);

        map.put("account", preferences.getString(LoginActivity.USER_ID, ""));// 账号
        map.put("password", preferences.getString(LoginActivity.USER_PSW, ""));// 密码
        UserApi api = new UserApi(this, true);

        api.requestWithDialog(map, new MusicTypeLoginCallback(this), User.class, "/sessions", 0, null);
    }


    public void loginEMChat(User user) {

        try {
            // Chat sign-in with the User's chat credentials; any exception is logged and shown as
            // a long toast.
            AccountManager.getInstance().login(user.getHuanxin_username(), user.getHuanxin_psw(),
                    new EMChatLoginCallback(this));
        } catch (Exception e1) {
            e1.printStackTrace();
            ToastUtil.makeText(this, "环信登陆异常", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onClick(View v) {

        if (v == submit) {
            // 关注标签
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("user_id", userId);
            // The password is read from the intent extra at click time, not from preferences.
            params.put("password", getIntent().getStringExtra("password"));
            params.put("update_type", "2");
            // Joins the selected names in list order; a comma follows each one except the entry at
            // the last list index, so picking labels 0 and 13 gives 中国好声音,旅行歌曲.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (((Label) list.get(i)).isSelected()) {
                    if (i == list.size() - 1) {
                        sb.append(((Label) list.get(i)).getName());
                    } else {
                        sb.append(((Label) list.get(i)).getName() + ",");
                    }
                }
            }
            // The StringBuffer itself is put into params, not a String.
            params.put("tags", sb);

            ApiClient apiClient = new ApiClient(this, true);
            // The reply is parsed as RegisterReturn and handled by MusicTypeRegisterCallback.
            apiClient.requestObjectWithSuffix("http://203.0.113.10:8100", params,
                    new MusicTypeRegisterCallback(this), RegisterReturn.class, "/reg_update",
                    3, userId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
