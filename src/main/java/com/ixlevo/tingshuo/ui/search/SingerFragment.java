/*
 * Singer page of the search results. getResult receives the search text, loadData posts the search
 * request with a page number and an optional location, and SearchResultCallback is handed this
 * fragment for the response. currentPage and searchText hold the paging state: a new search or a
 * pull-to-refresh resets to page 1 and clears the list, while load-more increments the page and
 * reuses the stored text. onLoad stops both the refresh and load-more indicators, and a click on
 * the import panel hides it and refreshes.
 */
package com.ixlevo.tingshuo.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.SearchContentsBean;
import com.ixlevo.tingshuo.model.playlist.SearchSongMenuBean;
import com.ixlevo.tingshuo.widget.listview.jazzylistview.JazzyListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.SearchResultCallback;
import unnamed.SearchResultListener;
import unnamed.SingerAdapter;
import unnamed.SongItemClickListener;

/**
 * 搜索列表显示——歌手显示
 **/
public class SingerFragment extends BaseFragment implements SearchResultListener, View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Static, so every instance shares it, and the view created most recently replaces it.
     */
    public static JazzyListView listView;
    /**
     * Code here treats adapter as non-null whenever list is non-null, since it clears the list and
     * then notifies the adapter.
     */
    public List<SearchSongMenuBean> list;
    public SingerAdapter adapter;
    /**
     * Null until getResult first runs; refresh and load-more send whatever it holds.
     */
    private String searchText;//请求参数中的text

    /**
     * Pages are numbered from 1.
     */
    private int currentPage = 1;//当前页码
    public FinalBitmap FB;
    //加载失败/无数据提示面板
    public View importPanel_noData;
    public View importPanel_fail;

    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_pageview_item, null);
        FB = FinalBitmap.create(getActivity());
        return view;
    }


    /**
     * 搜索歌手后，获取值
     *
     * @param text
     */
    @Override
    public void getResult(String text) {
        // Reset before either branch, so a repeated text also restarts paging at 1.
        currentPage = 1;
        // The list cached for the same text is rebroadcast instead of fetched again; a new text
        // empties it and fetches. The text is stored for later refresh and paging.
        if (list != null && TextUtils.equals(text, searchText)) {
            Intent intent = new Intent("com.example.search.refreshdata");
            intent.putExtra("bean", (Serializable) list);
            getActivity().sendBroadcast(intent);
        } else {
            if (list != null) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            loadData(text, currentPage);
        }

        // Stored after the request starts, so the equality check above compares against the
        // previous search.
        searchText = text;
    }


    /**
     * 请求歌手搜索结果
     *
     * @param text
     * @param page
     */
    public void loadData(String text, int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        // Needs TSApplaction.currentUser to be non-null, otherwise the request throws before
        // being sent; the place is sent only when the device has reported one.
        if (TSApplaction.location != null) {
            params.put("map_lng", TSApplaction.location.getLongitude());
            params.put("map_lat", TSApplaction.location.getLatitude());
            params.put("province", TSApplaction.location.getProvince());
            params.put("city", TSApplaction.location.getCity());
            params.put("district", TSApplaction.location.getDistrict());
            params.put("street", TSApplaction.location.getStreet());
        }
        params.put("text", text);
        params.put("type", 12);
        params.put("page", page);
        ApiClient client = new ApiClient(getActivity(), true);
        String url = "http://203.0.113.10:8100";
        String uri = "/searchs";
        // The request is asynchronous; results arrive through the callback, not as a return value.
        client.requestObject(url, params, new SearchResultCallback(this), SearchContentsBean.class, uri, 1);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        listView = (JazzyListView) view.findViewById(R.id.listview);
        listView.setTransitionEffect(14);
        listView.setTransitionEffect(14);
        // Turns on pull-up loading, which leads to onLoadMore, alongside pull-down refresh through
        // onRefresh.
        listView.setPullLoadEnable(true);
        listView.setOnRefreshLoadMoreListener(this);
        listView.setOnItemClickListener(new SongItemClickListener(this));
    }

    /**
     * 加载下一页
     */
    @Override
    public void onLoadMore() {
        // Each pull moves the page from 1 to 2 to 3 and so on; no upper limit is checked here.
        currentPage++;
        loadData(searchText, currentPage);
    }

    @Override
    public void onRefresh() {
        // Unlike getResult, this always requests again, even for the same text.
        currentPage = 1;
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        loadData(searchText, currentPage);
    }

    /**
     * Stops both indicators together, whichever one is running.
     */
    public final void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.panel_import: {
                // The panel is hidden before reloading page 1, so it disappears while the new
                // request runs.
                view.setVisibility(View.INVISIBLE);
                onRefresh();
            }
            break;
            default:
                break;
        }
    }
}
