/*
 * Shows search results as three pages in a ViewPager, holding a SongFragment, a SingerFragment and
 * a TagFragment in that order, with three clickable headers and a cursor image. onCreateView
 * builds the page list and looks up every view. onViewCreated then wires the header clicks, builds
 * the adapter over the child fragment manager and selects the page stored in the static currIndex.
 * setContent has to run before the view is created for the song page to receive the search text,
 * and onDetach clears the child manager by reflection.
 */
package com.ixlevo.tingshuo.ui.search;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.ListPagerAdapter;
import unnamed.PageChangeListener;
import unnamed.SearchResultListener;
import unnamed.TabClickListener;

/**
 * 搜索结果列表，包含歌曲、歌手、标签三个分页
 */
@TargetApi(16)
@SuppressLint("NewApi")
public class ListViewFragment extends BaseFragment {
    /**
     * ViewPager中的查询结果分类
     */
    public ArrayList<Fragment> list;
    private ViewPager mPager;
    public ViewPager viewPager;

    private LinearLayout sub_search_linear;
    /**
     * searchResult 搜索结果显示的分类——歌曲、歌手、标签
     */
    private LinearLayout linear_searchByMusic, linear_searchBySinger, linear_searchByLabel;
    public ImageView searchByMusic_img, searchBySinger_img, searchBylabel_img;
    public TextView searchByMusic_txt, searchBySinger_txt, searchBylabel_txt;

    ListPagerAdapter adapter;
    private View view;
    private FragmentManager fm;
    private TextView t1, t2, t3;


    //初始化滚动游标
    public ImageView cursor;
    /**
     * 游标图片宽度
     */
    public int bmpW;
    /**
     * 偏移量
     */
    public int offset = 0;
    /**
     * 当前页卡编号
     */
    public static int currIndex = 0;
    /**
     * Search text set through setContent; it stays null until then, and onViewCreated forwards it
     * only when it is non-null.
     */
    public String content;

    /**
     * Centers the cursor within one third of the screen width: for a 1080 px screen and a 60 px
     * cursor, offset is (360 - 60) / 2 = 150. Called from onCreateView before layout, when
     * getWidth still returns 0, so the offset then works out to 360 / 2 = 180.
     */
    private void initImageView() {
        cursor = (ImageView) view.findViewById(R.id.cursor);
        bmpW = cursor.getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        offset = (dm.widthPixels / 3 - bmpW) / 2; // 初始滚动偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, currIndex);
        cursor.setImageMatrix(matrix);// 设置初始偏移

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of adds fixes the page indexes used in onViewCreated: 0 is songs, 1 is singers
        // and 2 is tags, matching the indexes given to each TabClickListener.
        list = new ArrayList<Fragment>();
        SongFragment song = new SongFragment();
        SingerFragment singer = new SingerFragment();
        TagFragment tag = new TagFragment();
        list.add(song);
        list.add(singer);
        list.add(tag);

        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        view = inflater.inflate(R.layout.fragment_search_listview, null);
        // Must follow the inflate, since initImageView searches the inflated view for the cursor.
        initImageView();
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        fm = getChildFragmentManager();

        linear_searchByMusic = (LinearLayout) view.findViewById(R.id.search_by_music_linear);
        linear_searchBySinger = (LinearLayout) view.findViewById(R.id.search_by_singer_linear);
        linear_searchByLabel = (LinearLayout) view.findViewById(R.id.search_by_label_linear);


        searchByMusic_img = (ImageView) view.findViewById(R.id.search_by_music_img);
        searchBySinger_img = (ImageView) view.findViewById(R.id.search_by_singer_img);
        searchBylabel_img = (ImageView) view.findViewById(R.id.search_by_label_img);


        searchByMusic_txt = (TextView) view.findViewById(R.id.search_by_music_txt);
        searchBySinger_txt = (TextView) view.findViewById(R.id.search_by_singer_txt);
        searchBylabel_txt = (TextView) view.findViewById(R.id.search_by_label_txt);


        sub_search_linear = (LinearLayout) view.findViewById(R.id.sub_search_linearlayout);

        return view;
    }

    /**
     * 通过反射清空子FragmentManager
     */
    @Override
    public void onDetach() {
        // Clears the private support-library child manager field after detach so a later attach
        // starts without the old one; a library version without the field has nothing to clear.
        super.onDetach();

        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // no child manager in this support library
        } catch (IllegalAccessException e) {
            // An access failure after setAccessible(true) is rethrown unchecked rather than
            // ignored, unlike a missing field.
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs after onCreateView, so the header layouts, viewPager and page list used below are
     * already set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //歌曲、歌手、标签点击事件
        linear_searchByMusic.setOnClickListener(new TabClickListener(this, 0));
        linear_searchBySinger.setOnClickListener(new TabClickListener(this, 1));
        linear_searchByLabel.setOnClickListener(new TabClickListener(this, 2));
        // The adapter uses the child fragment manager, so the three pages are nested under this
        // fragment and go away with it.
        adapter = new ListPagerAdapter(getChildFragmentManager(), viewPager, list);

        adapter.setPageChangeListener(new PageChangeListener(this));

        viewPager.setAdapter(adapter);
        /**
         * 当前页卡设置
         * 默认第0项，歌曲信息
         */
        viewPager.setCurrentItem(currIndex);

        // Only the song page is fed here, and only its header text is colored. When currIndex is 1
        // or 2 from an earlier visit, no page receives the content at this point. The page at
        // index 0 must implement SearchResultListener, or the cast throws.
        if (content != null && currIndex == 0) {
            searchByMusic_txt.setTextColor(Color.parseColor("#f52057"));
            ((SearchResultListener) list.get(currIndex)).getResult(content);
        }
    }

    /**
     * 设置搜索内容
     *
     * @param string
     */
    public void setContent(String string) {
        // Stores the text only; SearchActivity calls this right after constructing the fragment
        // and before committing it, so the value is in place when onViewCreated reads it.
        content = string;
    }
}
