/*
 * Shows a paged list of a user's fans and opens a fan's home page on tap, unless the fan is the
 * signed-in user. initData posts user_id and page to /friends/fans through ApiClient, with the
 * result parsed as FansList and handed to FansListCallback. Refresh asks for page 1, and load-more
 * asks for the next value of pageNext. onLoad stops the XListView refresh and load-more
 * indicators.
 */
package com.ixlevo.tingshuo.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Fans;
import com.ixlevo.tingshuo.model.group.FansList;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FansAdapter;
import unnamed.ApiClient;
import unnamed.FansListCallback;
import unnamed.OnRefreshLoadMoreListener;

/**
 * 我的粉丝列表界面
 *
 *
 */
public class MyFansActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {

    public XListView listView;
    private TextView title;
    public FansAdapter<Fans> adapter;
    public String userID;
    public ArrayList<Fans> fansList;
    public View importPanel_noData, importPanel_fail;
    /**
     * Pre-incremented by onLoadMore, so the first load-more asks for page 2.
     */
    public int pageNext = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        try {
            // Null when the intent carries no user_id extra.
            userID = getIntent().getStringExtra("user_id");
        } catch (Exception e) {

        }
        initView();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            // Tapping the import panel hides it and reloads page 1.
            case R.id.panel_import:
                v.setVisibility(View.INVISIBLE);
                onRefresh();
                break;

            default:
                break;
        }
    }

    /**
     * 请求数据
     *
     * @param isLoadingMore
     *            是否加载更多
     * @param page
     *            页数
     */
    private void initData(boolean isLoadingMore, int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userID);
        params.put("page", page);
        // last_id is always sent empty, so only page varies between requests.
        params.put("last_id", "");

        ApiClient api = new ApiClient(this, true);
        // Unlike the attention and friend lists, this goes through ApiClient with true as its
        // second constructor argument and parses the reply as FansList.
        api.requestObject("http://203.0.113.10:8100", params,new FansListCallback(this,isLoadingMore), FansList.class, "/friends/fans", 1);
    }

    public final void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();

    }

    private void initView() {

        title = (TextView)findViewById(R.id.title_bar_name);
        title.setText("粉丝");
        listView = (XListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(this);
        listView.setOnRefreshLoadMoreListener(this);
        // Enables the load-more footer so onLoadMore can fire.
        listView.setPullLoadEnable(true);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        initData(false, 1);
    }

    @Override
    public void onRefresh() {
        initData(false, 1);

    }

    @Override
    public void onLoadMore() {
        initData(true, ++pageNext);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is skipped and the rest are shifted down by one to index the adapter, so row 1
        // maps to item 0.
        if (position > 0) {
            position--;
            // This local variable shadows the userID field, so the field keeps the list owner's
            // id.
            String userID = ((Fans) adapter.getItem(position)).getFans_id();

            // The fan id is a string that must parse as an int, or parseInt throws
            // NumberFormatException; a tap on the signed-in user's own row does nothing, and
            // currentUser must be set.
            if (Integer.parseInt(userID) == TSApplaction.currentUser.getId()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("userId", userID);
            Intent intent = new Intent(this, UserHomeOthersActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
