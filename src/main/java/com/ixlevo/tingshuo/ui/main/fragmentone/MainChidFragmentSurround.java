/*
 * Shows nearby playlists in a pull-to-refresh multi-column list with an ad pager in its header
 * row. Ads come from "/ads" for place 3 and playlists from "/playlists/nearby". The header is
 * inflated separately, and its pager and indicator are looked up by hand before it is added to the
 * list. Refresh resets pageNext to 1 and load-more increments it. Each playlist request carries
 * the page, the device location when known and the id of the last loaded playlist, and the
 * listener is told whether it was a load-more. onLoad ends both list indicators.
 */
package com.ixlevo.tingshuo.ui.main.fragmentone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ads.Advertise;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.utils.viewpaper.CirclePageIndicator;
import com.ixlevo.tingshuo.widget.listview.falls.MultiColumnPullToRefreshListView;
import com.ixlevo.tingshuo.widget.viewpaper.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.HotPlaylistAdapter;
import unnamed.AdsApiClient;
import unnamed.NetworkClient;
import unnamed.BaseFragment;
import unnamed.NearbyAdsListener;
import unnamed.NearbyPlaylistListener;
import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;

@SuppressLint("ValidFragment")
public class MainChidFragmentSurround extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private View view;
    private Context context;

    @ViewInject(id = R.id.scollView)
    ScrollView scollView;

    /**
     * Starts at 1, the same page postData asks for on the first load and on refresh.
     */
    public int pageNext = 1;

    @ViewInject(id = R.id.fallsView)
    public MultiColumnPullToRefreshListView fallsView;

    private View headerView;

    public HotPlaylistAdapter adapter;

    /**
     * Loaded playlists; once it is non-null, postData reads its last element to fill last_id.
     */
    public List<PlayListObject> list;

    @ViewInject(id = R.id.pager)
    public AutoScrollViewPager pagerImage;
    public ArrayList<Advertise> pagerList;

    @ViewInject(id = R.id.indicator)
    public CirclePageIndicator mIndicator;

    private boolean refresh;

    public MainChidFragmentSurround() {
    }

    public MainChidFragmentSurround(Context context, boolean refresh) {
        this.context = context;
        this.refresh = refresh;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_one_clild_hot, null);
        FinalActivity.initInjectedView(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.header_hot, null);
        // These lookups replace whatever injection put in pagerImage and mIndicator with the
        // header's own pager and indicator, the copies actually shown in the list.
        pagerImage = (AutoScrollViewPager) headerView.findViewById(R.id.pager);
        pagerImage.setScrollDurationFactor(10.0);
        pagerImage.setCycle(true);
        mIndicator = (CirclePageIndicator) headerView
                .findViewById(R.id.indicator);
        mIndicator.setFillColor(Color.parseColor("#FB1E54"));
        fallsView.addHeader(headerView);
        fallsView.setOnLoadMoreListener(this);
        fallsView.setOnRefreshListener(this);
        // Only when constructed with refresh true; with the no-argument constructor nothing loads
        // until the user pulls or scrolls.
        if (refresh) {
            postAdsData(false, 1);
            postData(false, false, 1);
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing starts again from page 1, so the next load-more asks for page 2.
        pageNext = 1;
        postData(false, false, 1);
    }

    @Override
    public void onLoadMore() {
        pageNext += 1;
        postData(true, false, pageNext);
    }

    /**
     * Stops both the pull-down refresh and the load-more indicator, so one call covers whichever
     * request just finished.
     */
    public final void onLoad() {
        fallsView.stopRefresh();
        fallsView.stopLoadMore();
    }

    private void postAdsData(boolean isLoadMore, int page) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("user_id", TSApplaction.currentUser.getId());
        postMap.put("ads_place", 3);
        new AdsApiClient(getActivity()).requestAds(1, "/ads",
                postMap, new NearbyAdsListener(this));
    }

    private void postData(boolean isLoadMore, boolean silent, int page) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("user_id", TSApplaction.currentUser.getId());
        // Coordinates are sent only when the application holds a location; without one the request
        // has just user_id, page and last_id.
        if (TSApplaction.location != null) {
            postMap.put("map_lng", TSApplaction.location.getLongitude());
            postMap.put("map_lat", TSApplaction.location.getLatitude());
        }
        postMap.put("page", page);
        // last_id is the playlist_id of the final loaded item, e.g. a list ending in playlist 42
        // sends last_id 42. It is left out while list is null.
        if (list != null) {
            postMap.put("last_id", list.get(list.size() - 1).getPlaylist_id());
        }
        // NearbyPlaylistListener gets isLoadMore so it knows whether this request came from
        // load-more or from a first load or refresh.
        new NetworkClient(getActivity()).loadPlaylistData(
                1, "/playlists/nearby", postMap,
                new NearbyPlaylistListener(this, isLoadMore));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
