/*
 * Shows the saved search history as a list and loads hot-search tags from the server. onCreateView
 * inflates the layout, and onViewCreated runs initView. initView reads every SearchHistory row in
 * descending id order, starts the tag request with a TagsCallback for this fragment and binds the
 * rows to SearchHistoryAdapter. addViewTagBtn appends one animated button per tag name to a given
 * FlowLayout, and the delete button, history rows and tag buttons each get a listener that holds
 * this fragment.
 */
package com.ixlevo.tingshuo.ui.search;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.SearchHistory;
import com.ixlevo.tingshuo.model.Tags;
import com.ixlevo.tingshuo.widget.viewgroup.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.DensityUtil;
import unnamed.DeleteHistoryListener;
import unnamed.HistoryItemClickListener;
import unnamed.SearchHistoryAdapter;
import unnamed.TagClickListener;
import unnamed.TagsCallback;

/**
 * 含有热搜的搜索记录Fragment
 **/
public class SearchHistoryFragment extends BaseFragment {
    private View view;
    public FlowLayout hotSearchlinear;
    private ListView listview;
    public SearchHistoryAdapter adapter;
    private ImageButton deleteAllHistoryBtn;

    public List<SearchHistory> list;

    private void initView() {
        deleteAllHistoryBtn = (ImageButton) view.findViewById(R.id.delete_all_history);
        deleteAllHistoryBtn.setOnClickListener(new DeleteHistoryListener(this));
        // Rows come back in descending id order, so when ids grow as rows are saved, the latest
        // search is on top.
        list = TSApplaction.finalDb.findAll(SearchHistory.class, "id DESC");

        hotSearchlinear = (FlowLayout) view.findViewById(R.id.hot_search_linear);//热搜布局
        listview = (ListView) view.findViewById(R.id.listview);//搜索历史列表

        /**
         * 搜索标签——网络请求
         */
        Map<String, Object> tagParams = new HashMap<String, Object>();
        ApiClient tagApiClient = new ApiClient(getActivity(), false);
        String tagURL = "http://203.0.113.10:8100";
        String tagURI = "/tags";
        // The request is asynchronous; the history adapter below is bound whether or not the tags
        // arrive.
        tagApiClient.requestObject(tagURL, tagParams, new TagsCallback(this), Tags.class, tagURI, 1);//标签文本查询

        // The adapter is given the same list instance held in the field, not a separate one.
        adapter = new SearchHistoryAdapter(getActivity(), list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new HistoryItemClickListener(this));
    }


    /**
     * Each call adds one more button and resets the flow's bottom padding to 10 dp. The button
     * starts at horizontal scale 0 and grows to full width over 700 ms; setScaleX and animate need
     * API 11 or later, which TargetApi(14) covers.
     */
    @SuppressLint("NewApi")
    @TargetApi(14)
    public void addViewTagBtn(final FlowLayout flow_search_tag,String btn_name)
    {
        //初始化所有tag按钮
        Button btn = new Button(getActivity());
        btn.setText(btn_name);

        //为按钮设置点击事件
        btn.setOnClickListener(new TagClickListener(this));

        //按钮样式
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(Color.parseColor("#ffffff"));
        btn.setPadding(new DensityUtil().dpToPx(5.0, getActivity()), 0, new DensityUtil().dpToPx(5.0, getActivity()), 0);
        btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_hot_search));
        FlowLayout.LayoutParams btn_params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        btn_params.leftMargin = new DensityUtil().dpToPx(10.0, getActivity());
        btn_params.topMargin = new DensityUtil().dpToPx(10.0, getActivity());

        //动画
        btn.setScaleX(0);
        btn.animate().scaleX(1).setDuration(700).start();
        flow_search_tag.addView(btn, btn_params);
        flow_search_tag.setPadding(0, 0, 0, new DensityUtil().dpToPx(10.0, getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_show_history, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
