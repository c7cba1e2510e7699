/*
 * Pages full-screen through the photo-wall list passed in the "photos" extra, starting at the
 * "current" index. It keeps a "current / total" counter in sync: onCreate sets it from the extras,
 * and onPageSelected updates it on each swipe. The HackyViewPager's lock flag is saved in
 * onSaveInstanceState and restored in onCreate when the activity is recreated.
 */
package com.ixlevo.tingshuo.ui.photo;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.center.UserWall;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.List;

import unnamed.PhotoPagerAdapter;

@SuppressLint("ResourceAsColor")
public class PhotoLookActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private MenuItem menuLockItem;
	private ViewPager mViewPager;
	private TextView currentNum;
	private TextView totalNum;
	private ObjectAnimator mProgressBarAnimator;
	/**
	 * Bundle key for the pager's lock flag across recreation.
	 */
	private static final String ISLOCKED_ARG = "isLocked";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		View backBtn = findViewById(R.id.title_bar_back);
		TextView textView = (TextView) findViewById(R.id.title_bar_name);
		textView.setText("查看照片");
		// 设置上面的按钮为返回
		backBtn.setOnClickListener(this);
		// The cast needs the layout's view_pager to be a HackyViewPager, or it throws
		// ClassCastException.
		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		currentNum = (TextView) findViewById(R.id.currentnum);
		totalNum = (TextView) findViewById(R.id.totalnum);
		// Both extras must be present: unboxing a missing "current" throws NullPointerException.
		int current = (Integer) getIntent().getExtras().get("current");
		@SuppressWarnings("unchecked")
		List<UserWall> photo = (List<UserWall>) getIntent().getExtras().get(
				"photos");
		// Positions count from 0, while the counter counts from 1: position 0 shows "1".
		currentNum.setText((current + 1) + "");
		totalNum.setText(photo.size() + "");
		mViewPager.setAdapter(new PhotoPagerAdapter(this, photo));
		mViewPager.setOnPageChangeListener(this);
		// Must follow setAdapter; the ViewPager ignores setCurrentItem when it has no adapter.
		mViewPager.setCurrentItem(current);
		// The lock is restored only on recreation; a fresh start leaves the pager's default, and a
		// missing key reads as false.
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG,
					false);
			((HackyViewPager) mViewPager).setLocked(isLocked);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Index 2 shows "3", matching onCreate's numbering.
		int num = position + 1;
		currentNum.setText(num + "");

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;

		}
	}

	/**
	 * Guards the HackyViewPager cast in onSaveInstanceState; false while the pager is unset or of
	 * another type.
	 */
	private boolean isViewPagerActive() {
		return (mViewPager != null && mViewPager instanceof HackyViewPager);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (isViewPagerActive()) {
			outState.putBoolean(ISLOCKED_ARG,
					((HackyViewPager) mViewPager).isLocked());
		}
		super.onSaveInstanceState(outState);
	}
}
