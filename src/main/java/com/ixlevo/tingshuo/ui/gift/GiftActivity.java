/*
 * Hosts a two-page gift screen. A ViewPager holds a gift-sending page and a page of gifts a user
 * has received, with a tab label above each page. Both page fragments get the same "user_id" and
 * "playlist_id" from the launching intent before the pager adapter is built. Tapping a tab swaps
 * the tab backgrounds and moves the pager. Page swipes go to a GiftPageChangeListener that is
 * given this activity, and currIndex and the tab views are public fields. onMyCoins opens the coin
 * screen.
 */
package com.ixlevo.tingshuo.ui.gift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.base.BaseFragmentActivity;

import java.util.ArrayList;

import unnamed.SearchResultListener;
import unnamed.GiftPagerAdapter;
import unnamed.GiftPageChangeListener;

/**
 * 赠送礼物界面
 */
public class GiftActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Index of the page shown first. It matches the order fragments are added to list: 0 is the
	 * send page and 1 is the received page.
	 */
	public int currIndex = 0;// 当前页卡编号
	public TextView tableGiftSend;
	public TextView tableGiftGet;
	private ViewPager viewPager;
	private ArrayList<Fragment> list;
	private GiftPagerAdapter adapter;
	private FragmentManager fm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift);
		initView();
	}

	private void initView() {
		// The list is built only once, in a fixed order that the tab handlers rely on.
		if (list == null) {
			list = new ArrayList<Fragment>();
			list.add(new SendGiftsFragment());
			list.add(new HisGiftsFragment());
		}
		
		for(int i=0;i<list.size();i++){
			// Each fragment gets its own Bundle. The received page later reads "user_id" from it,
			// with "" as the fallback.
			Bundle args = new Bundle();
			args.putString("user_id", getIntent().getStringExtra("user_id"));
			args.putString("playlist_id", getIntent().getStringExtra("playlist_id"));
			list.get(i).setArguments(args);
		}

		fm = getSupportFragmentManager();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(new GiftPageChangeListener(this));
		adapter = new GiftPagerAdapter(this, fm, list);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currIndex);

		View back = findViewById(R.id.back);
		tableGiftSend = (TextView) findViewById(R.id.table_gift_send);
		tableGiftGet = (TextView) findViewById(R.id.table_gift_get);

		tableGiftSend.setOnClickListener(this);
		tableGiftGet.setOnClickListener(this);
		// After the listeners are set, the fragment at currIndex is cast to SearchResultListener
		// and asked to load with a null title. Both fragments in list implement that interface, so
		// the cast holds for index 0 or 1.
		back.setOnClickListener(this);
		((SearchResultListener)list.get(currIndex)).getResult(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// The setCurrentItem index in each tab case must match the fragment order in list.
		case R.id.table_gift_send:
			tableGiftSend.setBackgroundResource(R.drawable.table_gift_send_normal);
			tableGiftGet.setBackgroundResource(Color.parseColor("#00000000"));
			viewPager.setCurrentItem(0);
			break;
		case R.id.table_gift_get:
			tableGiftSend.setBackgroundResource(Color.parseColor("#00000000"));
			tableGiftGet.setBackgroundResource(R.drawable.table_gift_get_normal);
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * 打开我的金币界面
	 * 
	 * @param v
	 */
	public void onMyCoins(View v) {
		Intent mIntent = new Intent(GiftActivity.this, MyCoinsActivity.class);
		startActivity(mIntent);
	}

}
