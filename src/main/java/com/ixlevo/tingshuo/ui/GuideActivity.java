/*
 * Shows the first-start pages as a swipeable ViewPager of plain TextViews built in code, one per
 * PAGES entry, on the COLORS entry of the same index. The start button opens the sign-in screen
 * and finishes this activity, so Back from sign-in does not return here.
 */
package com.ixlevo.tingshuo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.user.LoginActivity;

/**
 * The pages shown on the first start; the start button opens the sign-in screen.
 */
public class GuideActivity extends Activity implements View.OnClickListener {
	/**
	 * PAGES and COLORS are read with the same index while getCount uses PAGES.length, so a fourth
	 * text without a fourth colour throws ArrayIndexOutOfBoundsException on that page.
	 */
	private static final String[] PAGES = { "听歌单，找到身边的好音乐", "和明星、好友分享你的歌单", "在群组里聊音乐" };
	private static final int[] COLORS = { Color.rgb(0x3F, 0x51, 0xB5), Color.rgb(0x00, 0x96, 0x88),
			Color.rgb(0xE9, 0x1E, 0x63) };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which throws otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		((ViewPager) findViewById(R.id.guide_pager)).setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so comparing the view
				// with the key is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(GuideActivity.this);
				page.setText(PAGES[position]);
				page.setTextColor(Color.WHITE);
				page.setTextSize(22);
				page.setGravity(Gravity.CENTER);
				page.setBackgroundColor(COLORS[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the same view instantiateItem added; the pager builds a fresh one if the
				// position comes back.
				container.removeView((View) object);
			}
		});
		findViewById(R.id.guide_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, LoginActivity.class));
		// Removing the guide from the back stack keeps Back on the sign-in screen from reopening
		// it.
		finish();
	}
}
