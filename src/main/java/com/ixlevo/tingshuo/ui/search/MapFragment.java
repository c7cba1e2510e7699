/*
 * Shows search results as markers on a Baidu map. The results are handed in through
 * setSearchContents before the view exists. onViewCreated then turns each result's latitude and
 * longitude strings into points and calls initView, which rebuilds the points, clears the map and
 * starts one cover-image load per point through loadData. setMark turns a point, a cover bitmap
 * and a playlist id into one marker, and onPause, onResume and onDestroy are forwarded to the map
 * view.
 */
package com.ixlevo.tingshuo.ui.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.SearchSongMenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.CoverLoadListener;
import unnamed.DensityUtil;
import unnamed.MapHandler;
import unnamed.MarkerClickListener;
import unnamed.ViewBitmapUtil;

/**
 * 地图展示页面
 */
public class MapFragment extends BaseFragment {
    public MapView mMapView;
    public List<SearchSongMenuBean> contents;
    private BaiduMap mBaiduMap;
    /**
     * Points kept in the same order as contents, so index i refers to the same result in both
     * lists.
     */
    public List<LatLng> list =
            new ArrayList<LatLng>();

    private View view;

    private SupportMapFragment map;

    private double centerX;
    private double centerY;

    //获取搜索内容
    public List<SearchSongMenuBean> getSearchContents() {
        return contents;
    }

    /**
     * 将封面图片绘制为地图标记位图
     *
     * @param bitmap
     * @return
     */
    public Bitmap getViewFromLayout(Bitmap bitmap) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.item_map_playlist, null);
        ImageView playlist_img = (ImageView) v.findViewById(R.id.playlist_img);
        playlist_img.setImageBitmap(bitmap);
        return ViewBitmapUtil.convertViewToBitmap(v, new DensityUtil().dpToPx(70.0, getActivity()), new DensityUtil().dpToPx(75.0, getActivity()));
    }

    /**
     * 初始化地图坐标点
     */
    public void initView() {
        // initView rebuilds the points itself, so the points that onViewCreated added just before
        // are cleared here and added again rather than duplicated.
        if (list != null) {
            list.clear();
        }
        // contents must be non-null. A coordinate string that is not a number throws
        // NumberFormatException and stops the loop, and values parsed as float keep only about
        // seven significant digits before being widened to double.
        for (int i = 0; i < contents.size(); ++i) {
            LatLng latLng = new LatLng(Float.parseFloat(contents.get(i).getMap_lat()), Float.parseFloat(contents.get(i).getMap_lng()));
            list.add(latLng);
        }
        // Removes every existing overlay, so a new result set replaces the old markers instead of
        // adding to them.
        mBaiduMap.clear();
        for (int i = 0; i < list.size(); i++) {
            loadData(i);
        }
    }

    /**
     * 加载封面图片，完成后添加地图标记
     *
     * @param i
     */
    public void loadData(int i) {
        // The image load runs asynchronously; the listener is given this fragment and index i,
        // which ties the finished load to contents and list at that index.
        String use_img = contents.get(i).getCover_middle();
        //图片加载开源库
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.loadImage(use_img, new CoverLoadListener(this, i));
    }

    private int[] kuangId = new int[]{
            R.drawable.kuang1,
    };

    //地图handler
    public Handler hander = new MapHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_mapview, null);
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        MapStatus mapStatus = new MapStatus.Builder()
                .overlook(-20)
                .zoom(15)
                .build();
        BaiduMapOptions bm_option = new BaiduMapOptions().mapStatus(mapStatus)
                .compassEnabled(false)
                .zoomControlsEnabled(false);

        mMapView.showZoomControls(false);
        // Without a known location, the map does not recenter; its markers open their playlists
        // either way.
        mBaiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        if (TSApplaction.location != null) {
            /**
             * 地图初始化更新位置
             */
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(TSApplaction.location.getLatitude(), TSApplaction.location.getLongitude()));
            // Animates to the application-wide location rather than jumping there, on top of the
            // zoom and tilt set above.
            mBaiduMap.animateMapStatus(u);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * MapView has to receive the hosting fragment's lifecycle calls; pause, resume and destroy are
     * each forwarded after the fragment's own super call.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Runs each time the view is recreated, as when switching back from the list, so markers are
     * rebuilt from the current contents; with null contents the map stays empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (list != null) {
            list.clear();
        }

        if (contents != null) {
            for (int i = 0; i < contents.size(); ++i) {
                LatLng latLng = new LatLng(Float.parseFloat(contents.get(i).getMap_lat()), Float.parseFloat(contents.get(i).getMap_lng()));
                list.add(latLng);
            }
            initView();
        }
    }

    /**
     * Stores the reference only; a call made after the view exists does not redraw anything until
     * initView runs again.
     */
    public void setSearchContents(List<SearchSongMenuBean> contents) {
        this.contents = contents;
    }


    /**
     * A null cover falls back to the default avatar decoded with inSampleSize 4, which cuts each
     * side to a quarter, so a 400 px image becomes 100 px. The marker is centered on its point at
     * z-index 7, and its bundle carries the playlist id under the key playlist_id.
     */
    public void setMark(LatLng latLng, Bitmap cover, String id) {
        //为该items添加地图marker
        BitmapDescriptor bitmap;
        Bitmap bitmap_img;

        if (cover == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            bitmap_img = BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar, options);
        } else {
            bitmap_img = cover;
        }
        bitmap = BitmapDescriptorFactory
                .fromBitmap(getViewFromLayout(bitmap_img));
        MarkerOptions mOverlayOptions = new MarkerOptions().position(latLng).icon(bitmap).perspective(false)
                .anchor(0.5f, 0.5f)
                .zIndex(7);
        Marker marker = (Marker) mBaiduMap.addOverlay(mOverlayOptions);
        Bundle bundle = new Bundle();
        bundle.putString("playlist_id", id);
        marker.setExtraInfo(bundle);
    }
}
