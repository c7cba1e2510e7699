/*
 * Fragment that lists a star's goods in an XListView with pull-to-refresh and paging. The
 * one-argument constructor stores the star id in the arguments Bundle, and loadData reads it from
 * there. loadData requests a page from "/goods" with GoodsFragmentCallback. onViewCreated requests
 * page 1, onLoadMore requests the next page, and onRefresh clears list and starts again from 1.
 */
package com.ixlevo.tingshuo.ui.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.goods.Goods;
import com.ixlevo.tingshuo.model.goods.GoodsList;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.GoodsAdapter;
import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.GoodsFragmentItemClickListener;
import unnamed.GoodsFragmentCallback;
import unnamed.OnRefreshLoadMoreListener;

/**
 * 明星商品
 */
@SuppressLint("ValidFragment")
public class StarHomeGoodsFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    public View view;
    public ArrayList<Goods> list;
    public XListView listview;
    public GoodsAdapter<Goods> adapter;
    private int currentPage = 1;
    public View importPanel_noData;
    public View importPanel_fail;

    /**
     * Sets no arguments, so getArguments() in loadData would be null unless arguments are supplied
     * elsewhere.
     */
    public StarHomeGoodsFragment() {
    }

    public StarHomeGoodsFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    public final void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    /**
     * The star's userId is sent as star_id.
     */
    public void loadData(final int currentPage) {
        // The parameter currentPage hides the field of that name; the value sent is the argument.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("star_id", getArguments().getString("userId"));
        params.put("page", currentPage);
        ApiClient client = new ApiClient(getActivity(), true);
        String url = "http://203.0.113.10:8100";
        String path = "/goods";
        client.requestObject(url, params, new GoodsFragmentCallback(this), GoodsList.class, path,
                1);

    }

    @Override
    public void onClick(View v) {
        // Only the retry panel is handled; item taps go to GoodsFragmentItemClickListener.
        switch (v.getId()) {
            case R.id.panel_import:
                // The panel is hidden before page 1 is requested again.
                v.setVisibility(View.INVISIBLE);
                this.onRefresh();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so layout_ attributes on the root are ignored.
        view = inflater.inflate(R.layout.fragment_starhome_goods, null);

        return view;
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; nothing here moves it back.
        currentPage++;
        loadData(currentPage);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // list stays null until assigned outside this class, hence the check.
        if (list != null)
            list.clear();
        loadData(currentPage);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listview = (XListView) view.findViewById(R.id.listview);
        listview.setPullRefreshEnable(true);
        listview.setOnRefreshLoadMoreListener(this);
        listview.setOnItemClickListener(new GoodsFragmentItemClickListener(this));
        // Sent after both listeners are attached, using currentPage, which is 1 at first.
        loadData(currentPage);
    }

}
