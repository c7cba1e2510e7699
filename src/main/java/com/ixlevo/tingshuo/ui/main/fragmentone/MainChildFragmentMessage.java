/*
 * Shows paged notices from "/notices" in an XListView with pull-to-refresh and load-more,
 * requesting page 1 as soon as the view is created. currentPage tracks the last requested page:
 * refresh and getResult reset it to 1 and clear list, and load-more advances it. Responses go to a
 * NoticeListListener holding this fragment. onLoad stops both list indicators.
 */
package com.ixlevo.tingshuo.ui.main.fragmentone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.message.NoticeList;
import com.ixlevo.tingshuo.model.message.Notices;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NoticeAdapter;
import unnamed.SearchResultListener;
import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.NoticeListListener;
import unnamed.OnRefreshLoadMoreListener;

public class MainChildFragmentMessage extends BaseFragment implements SearchResultListener, View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {

    public View view;

    private TextView noDataTxt;

    public XListView listView;

    public View importPanel_fail;

    public View importPanel_noData;

    public NoticeAdapter adapter;

    public List<Notices> list;

    public MainChildFragmentMessage() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message_notification, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataTxt = (TextView) view.findViewById(R.id.no_data);
        listView = (XListView) view.findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setOnRefreshLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        // getResult does the same reset-and-load as onRefresh, so the first display starts at page
        // 1.
        getResult(null);
    }

    public final void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Page of the latest request: 1 after a reset, then 2, 3 and so on as onLoadMore is called.
     */
    private int currentPage = 1;

    private void loadData(int page) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("user_id", TSApplaction.currentUser.getId());
        postMap.put("page", page);
        // Each request sends only user_id and page to "/notices"; the listener receives this
        // fragment.
        new ApiClient(getActivity(), false).requestObject(
                "http://203.0.113.10:8100", postMap, new NoticeListListener(this),
                NoticeList.class, "/notices", 1);
    }

    @Override
    public void getResult(String s) {
        currentPage = 1;
        // list stays null until it is assigned, so the first load skips the clear.
        if (list != null) {
            list.clear();
        }
        loadData(currentPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.panel_import:
                v.setVisibility(View.INVISIBLE);
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position == 0) {
            list.clear();
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        if (list != null) {
            list.clear();
        }
        loadData(currentPage);
    }

    @Override
    public void onLoadMore() {
        // After a reset currentPage is 1, so the first load-more asks for page 2.
        currentPage += 1;
        loadData(currentPage);
    }
}
