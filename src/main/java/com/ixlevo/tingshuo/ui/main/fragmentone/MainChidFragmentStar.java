/*
 * Shows an auto-scrolling image pager with a circle indicator and a grid inside a scroll view. It
 * fills them from two requests: "/ads" for ad place 1 and "/stars" for the first page. afinal's
 * annotation injection binds the views in onCreateView, which lets onViewCreated configure them.
 * The refresh flag sets when loading starts: at view creation if it was constructed true,
 * otherwise on the first onRefresh. onFragmentRefresh reloads on every call, and responses go to
 * listener objects built with this fragment.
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
import com.ixlevo.tingshuo.utils.viewpaper.CirclePageIndicator;
import com.ixlevo.tingshuo.widget.listview.GridViewInScroll;
import com.ixlevo.tingshuo.widget.viewpaper.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.AdsApiClient;
import unnamed.PlaylistApi;
import unnamed.BaseFragment;
import unnamed.StarAdsListener;
import unnamed.StarPlaylistListener;
import unnamed.LoadingDialog;

@SuppressLint("ValidFragment")
public class MainChidFragmentStar extends BaseFragment {

    private View view;

    @ViewInject(id = R.id.pager)
    public AutoScrollViewPager pagerImage;

    @ViewInject(id = R.id.indicator)
    public CirclePageIndicator mIndicator;

    public ArrayList<Advertise> pagerList;

    @ViewInject(id = R.id.gridView)
    public GridViewInScroll gridView;

    @ViewInject(id = R.id.scollView)
    ScrollView scollView;

    public LoadingDialog progressDialog;

    private Context context;

    /**
     * If true when the view is created, both requests start at once. onRefresh requests only while
     * it is false and then sets it, so repeated onRefresh calls load once.
     */
    private boolean refresh;

    public MainChidFragmentStar() {
    }

    public MainChidFragmentStar(Context context, boolean refresh) {
        this.context = context;
        this.refresh = refresh;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_one_clild_star, null);
        // Fills the @ViewInject fields from the inflated view. Without it, pagerImage, mIndicator
        // and gridView would still be null when onViewCreated uses them.
        FinalActivity.initInjectedView(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, before postData can run, because postData shows this dialog on every ads
        // request.
        progressDialog = new LoadingDialog(getActivity(),R.style.Translucent_NoTitle,"加载中...");
        pagerImage.setScrollDurationFactor(10.0);
        pagerImage.setCycle(true);
        pagerImage.setDirection(1);
        mIndicator.setAlpha(150);
        mIndicator.setPageColor(Color.WHITE);
        mIndicator.setFillColor(Color.WHITE);
        gridView.setFocusable(false);
        if (refresh) {
            postData(false, 1);
            postStarPlayList();
        }
    }


    public void onRefresh() {
        if (!refresh) {
            postData(false,1);
            postStarPlayList();
            refresh = true;
        }
    }

    /**
     * Unlike onRefresh, ignores and leaves the refresh flag, so each call sends both requests
     * again.
     */
    public void onFragmentRefresh() {
        postData(false,1);
        postStarPlayList();
    }

    public void onLoadMore() {
    }

    private void postData(boolean isLoadMore,int page) {
        // Shows the dialog before posting the current user's id and ad place 1; StarAdsListener
        // receives the response along with this fragment.
        progressDialog.show();
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("user_id", TSApplaction.currentUser.getId());
        postMap.put("ads_place", 1);
        new AdsApiClient(getActivity()).requestAds(1, "/ads", postMap, new StarAdsListener(this));
    }

    private void postStarPlayList(){
        Map<String, Object> postMap = new HashMap<String,Object>();
        postMap.put("user_id", TSApplaction.currentUser.getId());
        postMap.put("page", 1);
        // Page 1 with an empty last_id, so each call asks for the list from its start.
        postMap.put("last_id","");
        new PlaylistApi(getActivity()).requestPlaylist(1, "/stars", postMap, new StarPlaylistListener(MainChidFragmentStar.this));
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
