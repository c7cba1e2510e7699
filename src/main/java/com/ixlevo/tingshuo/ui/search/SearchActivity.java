/*
 * Search screen that swaps one content area between three fragments: the search history shown
 * first, a ListViewFragment of results and a MapFragment of results. onCreate creates the history
 * fragment and the keyboard manager. initViews then registers SearchReceiver for three broadcast
 * actions and commits the history fragment, and setListeners wires the back, search and toggle
 * buttons. A search saves the trimmed text to history if it is new, shows a fresh list fragment
 * and sets pageIndex to 1, after which the toggle flips between map (0) and list (1). Static
 * accessors expose the list fragment, trigger button, transaction and search contents to code
 * outside the class.
 */
package com.ixlevo.tingshuo.ui.search;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.SearchHistory;
import com.ixlevo.tingshuo.model.playlist.SearchSongMenuBean;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.widget.textview.emailautocompletetextview.EmailAutoCompleteTextView;

import java.util.List;

import unnamed.BackgroundHolder;
import unnamed.SearchReceiver;

/**
 * 搜索页面
 */
public class SearchActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * 搜索记录
     */
    private SearchHistoryFragment historyFragment;
    /**
     * 搜索内容列表
     */
    private ListViewFragment listFragment;
    /**
     * 地图视图
     */
    private MapFragment mapFragment = new MapFragment();

    /**
     * A fresh transaction is begun for every swap, since a committed transaction cannot be
     * committed again.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * 键盘控制接口
     */
    private InputMethodManager inputMethodManager;
    private EmailAutoCompleteTextView searchEdit;
    /**
     * 搜索内容列表与地图切换
     */
    private Button triggerButton;
    /**
     * 页面位于地图/列表   0->map 1->list
     */
    public int pageIndex = 0;

    /**
     * 搜索的内容
     */
    private List<SearchSongMenuBean> searchContents;


    /**
     * 搜索按钮
     */
    private View searchButtonView;
    /**
     * 返回按钮
     */
    private View backView;
    /**
     * 搜索结果广播接收器
     */
    private BroadcastReceiver searchReceiver;

    //简单的get/set方法
    public static ListViewFragment getListFragment(SearchActivity activity) {
        return activity.listFragment;
    }

    public static void setTransaction(SearchActivity activity, FragmentTransaction fragmentTransaction) {
        activity.fragmentTransaction = fragmentTransaction;
    }

    /**
     * Accepts a raw List and stores it unchecked; its elements must be SearchSongMenuBean, or
     * reading them in MapFragment throws ClassCastException.
     */
    public static void setSearchContents(SearchActivity activity, List searchContents) {
        activity.searchContents = searchContents;
    }

    public static FragmentTransaction getTransaction(SearchActivity activity) {
        return activity.fragmentTransaction;
    }

    /**
     * Must run after setContentView and after historyFragment is created in onCreate, since it
     * looks up views and commits historyFragment.
     */
    private void initViews() {
        // Without this instance, toggling to the list before any search would pass null to
        // replace.
        listFragment = new ListViewFragment();
        IntentFilter intentFilter = new IntentFilter("com.example.search.list");
        intentFilter.addAction("com.example.search.refreshdata");
        intentFilter.addAction("com.example.search.song");
        searchReceiver = new SearchReceiver(this);
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        registerReceiver(searchReceiver, intentFilter);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();//首次默认是历史记录
        fragmentTransaction.replace(R.id.content, historyFragment);
        fragmentTransaction.commit();
        searchButtonView = findViewById(R.id.search_btn);
        triggerButton = (Button) findViewById(R.id.trigger);
        backView = findViewById(R.id.title_bar_back);
        searchEdit = (EmailAutoCompleteTextView) findViewById(R.id.search_edit);
        // Any exception from applying the shared background is printed and ignored, so the screen
        // still opens.
        if (BackgroundHolder.backgroundDrawable != null) {
            try {
                findViewById(R.id.main_bg).setBackgroundDrawable(BackgroundHolder.backgroundDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Button getTriggerButton(SearchActivity activity) {
        return activity.triggerButton;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 为view设置点击事件
     */
    public void setListeners() {
        backView.setOnClickListener(this);
        triggerButton.setOnClickListener(this);
        searchButtonView.setOnClickListener(this);

    }

    /**
     * Runs on every finish, including the back button, and needs MainActivity.mPlayersService to
     * be non-null by then.
     */
    @Override
    public void finish() {
        super.finish();
        //关闭播放铃声
        MainActivity.mPlayersService.stopRing();
    }


    /**
     * Views are matched by identity against the three stored references; any other view is
     * ignored.
     */
    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        if (view == searchButtonView) {
            // The text is trimmed first, so input of only spaces is rejected the same way as empty
            // input.
            if ("".equals(searchEdit.getText().toString().trim())) {
                searchEdit.setError(Html.fromHtml("<font color=#333333>" + "搜索得内容不能为空或空字符" + "</font>"));
            } else {
                //保存搜索历史记录

                if (TSApplaction.finalDb.findAllByWhere(SearchHistory.class, "content='" + searchEdit.getText().toString().trim().replace("'", "''") + "'").size() == 0) {
                    SearchHistory searchHistory = new SearchHistory();
                    searchHistory.setContent(searchEdit.getText().toString().trim());
                    TSApplaction.finalDb.save(searchHistory);
                }

                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // A new instance is created on each search so that setContent runs before its view
                // is created; the previous list fragment is replaced.
                listFragment = new ListViewFragment();
                listFragment.setContent(searchEdit.getText().toString().trim());
                fragmentTransaction.replace(R.id.content, listFragment, "list");
                fragmentTransaction.commit();
                pageIndex = 1;
                hideKeyboard();
            }


        } else if (view == triggerButton) {
            // searchContents is whatever the static setter last stored; while it is null, the map
            // shows no markers.
            if (pageIndex == 1) {

                pageIndex = 0;
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                mapFragment.setSearchContents(searchContents);
                fragmentTransaction.replace(R.id.content, mapFragment, "map");
                fragmentTransaction.commit();
                // The button shows the list drawable while the map is displayed and the map
                // drawable while the list is displayed.
                triggerButton.setBackground(getResources().getDrawable(R.drawable.selector_list_btn));

            } else if (pageIndex == 0) {
                pageIndex = 1;
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content, listFragment, "list");
                fragmentTransaction.commit();
                triggerButton.setBackground(getResources().getDrawable(R.drawable.map_btn));
            }
        } else if (view == backView) {
            finish();
        }
    }

    /**
     * The order matters: the window feature must be requested before setContentView, and
     * historyFragment and inputMethodManager must exist before initViews and hideKeyboard use
     * them.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        setContentView(R.layout.activity_search);
        historyFragment = new SearchHistoryFragment();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        setListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(searchReceiver);
    }
}
