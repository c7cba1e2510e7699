/*
 * Lists a star's goods in an XListView with pull-to-refresh and paging. onCreate reads the star
 * id, then initView binds the views and requests page 1. onLoadMore and onRefresh change
 * currentPage and call loadData. The reply goes to GoodsListCallback and item taps go to
 * StarHomeGoodsItemClickListener, and both are given this activity.
 */
package com.ixlevo.tingshuo.ui.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.goods.Goods;
import com.ixlevo.tingshuo.model.goods.GoodsList;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.GoodsAdapter;
import unnamed.ApiClient;
import unnamed.StarHomeGoodsItemClickListener;
import unnamed.GoodsListCallback;
import unnamed.OnRefreshLoadMoreListener;

/**
 * 明星商品
 */
public class StarHomeGoodsActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private View titleBar, back;
    private TextView title;
    /**
     * Only cleared here, on refresh; it stays null until assigned outside this class.
     */
    public ArrayList<Goods> list;
    public XListView listview;
    public GoodsAdapter<Goods> adapter;
    private int currentPage = 1;
    private String userId;
    public View importPanel_noData;
    public View importPanel_fail;

    @SuppressLint("NewApi")
    private void initView() {

        titleBar = findViewById(R.id.title_bar);
        title = (TextView) findViewById(R.id.title_bar_name);
        back = findViewById(R.id.title_bar_back);
        back.setOnClickListener(this);
        title.setTextColor(Color.WHITE);
        title.setText("商品");
        listview = (XListView) findViewById(R.id.listview);
        listview.setPullRefreshEnable(true);
        listview.setOnRefreshLoadMoreListener(this);
        listview.setOnItemClickListener(new StarHomeGoodsItemClickListener(this));
        // Runs last, so the refresh and load-more listeners are already in place when the first
        // page is requested.
        loadData(currentPage);

    }

    public final void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    /**
     * The currentPage parameter hides the field of the same name; the page sent is always the
     * argument.
     */
    public void loadData(final int currentPage) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        // userId is null if the activity was started without a "userId" extra.
        params.put("star_id", userId);
        params.put("page", currentPage);
        ApiClient client = new ApiClient(this, true);
        String url = "http://203.0.113.10:8100";
        String path = "/goods";
        client.requestObject(url, params, new GoodsListCallback(this), GoodsList.class, path,
                1);

    }

    @Override
    public void onClick(View v) {
        // Only the back button and the retry panel are handled; other views are ignored, and list
        // item taps go through the item listener instead.
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;

            case R.id.panel_import:
                // The panel is hidden before page 1 is requested again.
                v.setVisibility(View.INVISIBLE);
                this.onRefresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_home_goods);

        // Must be read before initView, which sends the first request.
        userId = getIntent().getStringExtra("userId");

        initView();

    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadData(currentPage);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        if (list != null)
            list.clear();
        loadData(currentPage);
    }

}
