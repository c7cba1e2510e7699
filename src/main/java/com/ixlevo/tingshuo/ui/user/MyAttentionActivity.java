/*
 * Shows a paged list of the people a given user follows and opens a user's home page on tap.
 * initData asks GroupApiClient for a page of /friends/follow and hands the result to
 * AttentionListCallback, telling it whether the page is appended. Pull-to-refresh requests page 1,
 * and load-more requests the next page through pageNext. onLoad stops both XListView indicators,
 * and the list, adapter and panel fields are public, so code outside this class can reach them.
 */
package com.ixlevo.tingshuo.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.AttentionUser;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AttentionAdapter;
import unnamed.GroupApiClient;
import unnamed.AttentionListCallback;
import unnamed.OnRefreshLoadMoreListener;

/**
 * 我关注的人的列表界面
 *
 *
 */
public class MyAttentionActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {

    public XListView listView;
    public AttentionAdapter adapter;
    public String userID;
    public List<AttentionUser> attentionList;
    public View importPanel_noData, importPanel_fail;
    /**
     * Last page requested by load-more; it is pre-incremented, so the first load-more asks for
     * page 2.
     */
    public int pageNext = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        try {
            // Id of the user whose follow list is shown; null if the intent has no user_id extra.
            userID = getIntent().getStringExtra("user_id");
        } catch (Exception e) {

        }
        initView();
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
        // Every request sends an empty last_id, so only page changes between calls.
        params.put("last_id", "");


        GroupApiClient client = new GroupApiClient(this, false);
        // isLoadingMore tells AttentionListCallback whether this is a first page (false) or a
        // further page (true).
        client.requestAttentions(1, "/friends/follow", params,
                new AttentionListCallback(this,isLoadingMore));
    }

    public final void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();

    }

    private void initView() {

        ((TextView)findViewById(R.id.title_bar_name)).setText("关注");
        listView = (XListView) findViewById(R.id.listView);

        listView.setOnItemClickListener(this);
        // Enables the load-more footer so onLoadMore can fire.
        listView.setPullLoadEnable(true);
        listView.setOnRefreshLoadMoreListener(this);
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
        // Position 0 is skipped and later rows are shifted down by one, so list row 3 opens
        // adapter item 2.
        if (position > 0) {
            position--;
            // The followed user's id comes from getFans_id and is passed as a string extra named
            // userId.
            int user_id = ((AttentionUser) adapter.getItem(position)).getFans_id();
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(user_id));
            Intent intent = new Intent(this, UserHomeOthersActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            // A tap on the import panel hides it and reloads page 1.
            case R.id.panel_import:
                v.setVisibility(View.INVISIBLE);
                onRefresh();
                break;

            default:
                break;
        }
    }
}
