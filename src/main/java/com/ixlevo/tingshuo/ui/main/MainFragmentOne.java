/*
 * Builds a two-page tab screen whose pager lives inside this fragment. onCreateView inflates the
 * layout and loads the play animation, then lets afinal fill the annotated views and send their
 * clicks to onClick. onViewCreated then builds the child pager. The two tab labels jump between
 * pages and restyle themselves, and the Star tab refreshes its page first. getBtnPlayBg ties the
 * play icon to the player state, and the play icon opens the player only when a saved song list
 * exists.
 */
package com.ixlevo.tingshuo.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChidFragmentStar;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChidFragmentSurround;
import com.ixlevo.tingshuo.ui.playlist.PlayActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.BaseFragment;
import unnamed.ChildFragmentPagerAdapter;
import unnamed.PlayerManager;
import unnamed.ToastUtil;

/**
 * ValidFragment is suppressed because of the two-argument constructor; a fragment recreated by the
 * system goes through the empty constructor, leaving context null and refresh false.
 */
@SuppressLint("ValidFragment")
public class MainFragmentOne extends BaseFragment implements
		OnPageChangeListener{
	private View view;
	@ViewInject(id=R.id.viewpager)
	ViewPager viewPager;
	@ViewInject(id=R.id.table1,click="onClick")
	TextView table1;
	@ViewInject(id=R.id.table2,click="onClick")
	TextView table2;
	@ViewInject(id=R.id.table_back,click="onClick")
	View tableBack;
	@ViewInject(id=R.id.play_dynamic,click="onClick")
	ImageView playDynamic;
	private FragmentManager fragmentManager;
	private ArrayList<Fragment>  fragmentList;
	private Context context;
	private MainChidFragmentStar mainChidFragmentStar;
	private AnimationDrawable animationDrawable;
	public boolean refresh;
	/**
	 * Key under which a song list is stored in the "song_list" preferences file; only whether its
	 * value is empty is checked here.
	 */
	private static final String SONG_LIST = "song_list_details";
	public MainFragmentOne(){
	}
	public MainFragmentOne(Context context,boolean refresh){
		this.context=context;
		this.refresh=refresh;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		configViewPaper();
	}
	/**
	 * 配置ViewPaper
	 */
	private void configViewPaper() {
		// The child manager makes the pages belong to this fragment rather than to the activity.
		fragmentManager = getChildFragmentManager();
		fragmentList = new ArrayList<Fragment>();
		// Page order fixes the indices used by onClick: index 0 is the surround page and index 1
		// the star page.
		Fragment fragmentMainSurround = new MainChidFragmentSurround(getActivity(),true);
		fragmentList.add(fragmentMainSurround);
		mainChidFragmentStar = new MainChidFragmentStar(getActivity(), false);
		fragmentList.add(mainChidFragmentStar);
		// A limit of 2 covers the other page, so the pager does not tear down either page's view
		// while the other is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new ChildFragmentPagerAdapter(fragmentList,fragmentManager));
		// All the page callbacks below are empty, so swiping does not restyle the tabs; only tab
		// clicks do.
		viewPager.setOnPageChangeListener(this);
	}

	public int getBtnPlayBg() {
		// 如果当前播放状态为播放时，播放暂停按钮，否则播放按钮
		int btnBg = R.drawable.selector_play_purse_all;
		// Only state 2 shows and starts the animation; any other state stops it and returns the
		// plain play selector. This needs animationDrawable, so it must not run before
		// onCreateView.
		if (PlayerManager.getInstance().getPlayState() == 2) {
			playDynamic.setBackgroundDrawable(animationDrawable);
			if (!animationDrawable.isRunning()) {
				animationDrawable.start();
			}
		} else {
			if (animationDrawable.isRunning()) {
				animationDrawable.stop();
			}
			btnBg = R.drawable.selector_play_all;
		}
		return btnBg;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root's layout params from the XML are not applied against the
		// container.
		view = inflater.inflate(R.layout.fragment_main_one, null);
		// Loaded before injection so it already exists when getBtnPlayBg first reads it.
		animationDrawable = (AnimationDrawable)this.getResources().getDrawable(R.anim.play_music_icon);
		// Fills the @ViewInject fields from the inflated view and wires their click attributes to
		// onClick; the fields are null until this runs.
		FinalActivity.initInjectedView(this, view);
		return view;
	}
	@Override
	public void onPageSelected(int arg0) {
		
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.table1:
			// Passing false jumps straight to the page without a smooth scroll.
			viewPager.setCurrentItem(0,false);
			table1.setBackgroundResource(R.drawable.table_selected_left);
			// Fully transparent, which clears the selected background from the other tab.
			table2.setBackgroundColor(Color.parseColor("#00000000"));
			table1.setTextColor(Color.WHITE);
			table2.setTextColor(Color.WHITE);
			tableBack.setBackgroundResource(R.drawable.table_message);
			break;
		case R.id.table2:
			// The star page is refreshed on every click of its tab, even when it is already
			// showing.
			mainChidFragmentStar.onRefresh(); //刷新明星
			viewPager.setCurrentItem(1,false);
			table1.setBackgroundColor(Color.parseColor("#00000000"));
			table2.setBackgroundResource(R.drawable.table_selected_right);
			tableBack.setBackgroundResource(R.drawable.table_message);
			table1.setTextColor(Color.WHITE);
			table2.setTextColor(Color.WHITE);
			break;
		case R.id.play_dynamic:
			// An empty string is the default, so a missing key and an empty saved list both end in
			// the toast.
			String songListStr = getActivity().getSharedPreferences("song_list", Context.MODE_PRIVATE).getString(SONG_LIST, "");
			if(TextUtils.isEmpty(songListStr)){
				ToastUtil.makeText(getActivity(), "没有歌单记录", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(getActivity(), PlayActivity.class);
				intent.putExtra("full_play", 5);
				startActivity(intent);
			}
			break;
		}
	}
}
