/*
 * Fragment that lists a user's playlists in an XListView and opens PlaylistActivity for a tapped
 * row. The one-argument constructor sets the "userId" argument, and initData sends it to
 * "/users/playlists" through NetworkClient with PlaylistFragmentCallback. onViewCreated asks for
 * page 1, onLoadMore asks for the next page, and onRefresh clears dataList and restarts at 1.
 */
package com.ixlevo.tingshuo.ui.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PlaylistAdapter;
import unnamed.NetworkClient;
import unnamed.BaseFragment;
import unnamed.PlaylistFragmentCallback;
import unnamed.OnRefreshLoadMoreListener;

/**
 * 明星专辑
 */
@SuppressLint("ValidFragment")
public class StarHomePlaylistFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {
    public XListView listview;
    private int currentPage = 1;
    /**
     * Read by onItemClick and cleared on refresh; not assigned in this class.
     */
    public List<PlaylistData> dataList;
    public PlaylistAdapter adapter;
    public View view;
    public View importPanel_noData;
    public View importPanel_fail;

    /**
     * Sets no arguments, so getArguments() in initData would be null unless arguments are supplied
     * elsewhere.
     */
    public StarHomePlaylistFragment() {
    }

    public StarHomePlaylistFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    private void initData(final int currenPage) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Unlike the goods and feed screens, the argument id is sent as user_id rather than
        // star_id, and the logged-in user is not sent.
        params.put("user_id", getArguments().getString("userId"));
        params.put("page", currenPage);
        // last_id is always 0; only page changes between requests.
        params.put("last_id", 0);
        NetworkClient client = new NetworkClient(getActivity());
        client.loadPlayLists(1, "/users/playlists", params,
                new PlaylistFragmentCallback(this));

    }

    public final void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.panel_import:
                v.setVisibility(View.INVISIBLE);
                this.onRefresh();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so layout_ attributes on the root are ignored.
        view = inflater.inflate(R.layout.fragment_starhome_playlist, null);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Valid taps are 1 to dataList.size(). With 5 playlists, positions 1 to 5 open indices 0
        // to 4, while positions 0 and 6 return.
        if (dataList == null || position < 1 || position > dataList.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), PlaylistActivity.class);
        // XListView counts its pull-refresh header as position 0, so data index position-1 is
        // used; a tap on the header or footer, or before the list loaded, returned above.
        intent.putExtra("playlist_id", dataList.get(position - 1)
                .getPlaylist_id() + "");
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; nothing here moves it back.
        currentPage++;
        initData(currentPage);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        if (dataList != null) {
            dataList.clear();
        }
        initData(currentPage);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listview = (XListView) view.findViewById(R.id.listview);
        listview.setOnItemClickListener(this);
        listview.setPullRefreshEnable(true);
        listview.setOnRefreshLoadMoreListener(this);
        // Sent once both listeners are attached; currentPage starts at 1.
        initData(currentPage);
    }
}
