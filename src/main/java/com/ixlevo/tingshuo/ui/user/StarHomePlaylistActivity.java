/*
 * Lists playlists in an XListView and opens one in MyPlaylistActivity when it is tapped. initData
 * posts a page request to "/users/playlists" through NetworkClient with PlaylistResponseCallback.
 * initView requests page 1, onLoadMore requests the next page, and onRefresh clears lists and
 * restarts at 1, all sharing currentPage.
 */
package com.ixlevo.tingshuo.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PlaylistAdapter;
import unnamed.NetworkClient;
import unnamed.PlaylistResponseCallback;
import unnamed.OnRefreshLoadMoreListener;

/**
 * 明星专辑
 */
public class StarHomePlaylistActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {
    private View titleBar, back;
    private TextView title;
    public XListView listview;
    private int currentPage = 1;
    /**
     * Read by onItemClick and cleared on refresh; it is not assigned in this class, so it is null
     * until filled elsewhere.
     */
    public List<PlaylistData> lists;
    public PlaylistAdapter adapter;
    public View importPanel_noData;
    public View importPanel_fail;

    private void initData(final int currenPage) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The logged-in user's id is sent as user_id and no star id is added, so the request
        // depends only on the current user and the page.
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("page", currenPage);
        // last_id is always sent as 0; only page varies between requests.
        params.put("last_id", 0);
        NetworkClient client = new NetworkClient(this);
        client.loadPlayLists(1, "/users/playlists", params, new PlaylistResponseCallback(this));

    }

    @SuppressLint("NewApi")
    private void initView() {

        title = (TextView) findViewById(R.id.title_bar_name);
        back = findViewById(R.id.title_bar_back);
        back.setOnClickListener(this);
        title.setTextColor(Color.WHITE);
        title.setText("专辑");
        listview = (XListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(this);
        listview.setPullRefreshEnable(true);
        listview.setOnRefreshLoadMoreListener(this);
        // The first request is sent only after both listeners are attached.
        initData(currentPage);

    }

    /**
     * Ends both the refresh and load-more indicators in one call.
     */
    public final void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.panel_import:
                v.setVisibility(View.INVISIBLE);
                this.onRefresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_home_playlist);
        initView();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Valid taps are 1 to lists.size(). With 10 playlists, position 1 opens index 0 and
        // position 10 opens index 9, while positions 0 and 11 return.
        if (lists == null || position < 1 || position > lists.size()) {
            return;
        }
        Intent intent = new Intent(this, MyPlaylistActivity.class);
        // XListView counts its pull-refresh header as position 0, so data index position-1 is
        // used; a tap on the header or footer, or before the list loaded, returned above.
        intent.putExtra("playlist_id", lists.get(position - 1).getPlaylist_id() + "");
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; nothing in this class moves it back.
        currentPage++;
        initData(currentPage);
    }

    @Override
    public void onRefresh() {

        currentPage = 1;

        if (lists != null) {
            lists.clear();
        }

        initData(currentPage);

    }
}
