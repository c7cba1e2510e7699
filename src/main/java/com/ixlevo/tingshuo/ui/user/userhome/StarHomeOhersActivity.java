/*
 * Profile screen for another user, with three tabs held in a ViewPager. onCreate injects the
 * annotated views, builds the tab fragments for userId and then requests that user's data, passing
 * this activity to a StarHomeLoadCallback. setData sets the follow icon from
 * userData.getRelation(), and the follow button uses the same code to choose between add and
 * remove requests. Tab clicks and page swipes both keep the tab backgrounds in line with the
 * current page.
 */
package com.ixlevo.tingshuo.ui.user.userhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.center.StatData;
import com.ixlevo.tingshuo.model.user.center.UserData;
import com.ixlevo.tingshuo.ui.base.BaseFragmentActivity;
import com.ixlevo.tingshuo.ui.photo.ShowBigImageDialog;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomeDynicFragment;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomeGoodsFragment;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomePlaylistFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.AddAttentionCallback;
import unnamed.ChildFragmentPagerAdapter;
import unnamed.RemoveAttentionCallback;
import unnamed.StarHomeLoadCallback;
import unnamed.UserCenterApi;

public class StarHomeOhersActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener {
	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	View titleBarBack;
	@ViewInject(id = R.id.title_bar_name)
	public TextView titleBarName;
	@ViewInject(id = R.id.attentionCount)
	public TextView attentionCount;
	@ViewInject(click = "onClick", id = R.id.imageBack)
	public ImageView imageBack;
	@ViewInject(id = R.id.attention)
	public ImageView attention;
	@ViewInject(click = "onClick", id = R.id.attentionView)
	View attentionView;
	@ViewInject(click = "onClick", id = R.id.record)
	View record;

	@ViewInject(click = "onClick", id = R.id.table1)
	TextView table1;
	@ViewInject(click = "onClick", id = R.id.table2)
	TextView table2;
	@ViewInject(click = "onClick", id = R.id.table3)
	TextView table3;
	@ViewInject(id = R.id.viewPager)
	ViewPager viewPager;

	private String userId;
	/**
	 * Set outside this class once loading finishes; the click handlers that need it skip their
	 * work while it is still null.
	 */
	public UserData userData;
	public StatData statData;

	private void configFragment() {
		FragmentManager manager = getSupportFragmentManager();
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		// Order here is the page order: table1 maps to index 0, table2 to index 1 and table3 to
		// index 2.
		list.add(new StarHomePlaylistFragment(userId));
		list.add(new StarHomeDynicFragment(userId));
		list.add(new StarHomeGoodsFragment(userId));
		// A limit of 3 with only three pages keeps every tab fragment alive, so swiping never
		// recreates one.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new ChildFragmentPagerAdapter(list, manager));
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starhome_others);
		// Must come after setContentView and before configFragment, because viewPager and the tabs
		// are only assigned by this injection.
		FinalActivity.initInjectedView(this);
		userId = getIntent().getStringExtra("userId");
		configFragment();
		loadData();
	}

	private void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The viewer's id goes in the parameters, while the viewed user's id is in the path.
		params.put("user_id", TSApplaction.currentUser.getId());
		new UserCenterApi(this).requestUserCenter(1,
				"/users/" + userId, params,
				new StarHomeLoadCallback(this));
	}

	public final void setData() {
		// Codes 2, 3 and 4 all show the same "on" icon and 1 shows "none"; any other value leaves
		// the icon unchanged.
		int relation = userData.getRelation();
		switch (relation) {
		case 1:
			attention.setImageResource(R.drawable.star_attention_none);
			break;
		case 2:
			attention.setImageResource(R.drawable.star_attention_on);
			break;
		case 3:
			attention.setImageResource(R.drawable.star_attention_on);
			break;
		case 4:
			attention.setImageResource(R.drawable.star_attention_on);
			break;
		default:
			break;
		}
	}

	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.headicon:
			new ShowBigImageDialog(this, R.style.Translucent_NoTitle,
					userData.getAvatar_origin()).show();
			break;
		// Each tab case sets the inactive tabs to white_glass_bg and moves the pager; when the
		// page actually changes, onPageSelected then runs and resets the inactive tabs to glass.
		case R.id.table1:
			table1.setBackgroundResource(R.drawable.star_tab_left);
			table2.setBackgroundResource(R.drawable.white_glass_bg);
			table3.setBackgroundResource(R.drawable.white_glass_bg);
			viewPager.setCurrentItem(0);
			break;
		case R.id.table3:
			table1.setBackgroundResource(R.drawable.white_glass_bg);
			table2.setBackgroundResource(R.drawable.white_glass_bg);
			table3.setBackgroundResource(R.drawable.star_tab_right);
			viewPager.setCurrentItem(2);
			break;
		case R.id.table2:
			table1.setBackgroundResource(R.drawable.white_glass_bg);
			table2.setBackgroundResource(R.drawable.star_tab_center);
			table3.setBackgroundResource(R.drawable.white_glass_bg);
			viewPager.setCurrentItem(1);
			break;
		case R.id.record:
			if (userData == null)
				break;
			intent = new Intent(StarHomeOhersActivity.this,
					StarRecordActivity.class);
			// The numeric id becomes a string extra, which StarRecordActivity reads back as
			// "userId".
			intent.putExtra("userId", userData.getId() + "");
			startActivity(intent);
			break;
		case R.id.attentionView:
			if (userData == null)
				break;
			int relation = userData.getRelation();
			// Codes 1 and 3 send an add request; 2, 4 and any other value send a remove request.
			if (relation == 1 || relation == 3)
				addAttention();
			else
				// 2 4
				removeAttention();
			break;

		default:
			break;
		}
	}

	private void removeAttention() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		// The delete is carried as a "_method" parameter rather than as a separate call.
		params.put("_method", "delete");
		new UserCenterApi(this).requestRelation(2,
				"/friends/" + userData.getId(),
				params, new RemoveAttentionCallback(this));
	}

	private void addAttention() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("friend_user_id", userData.getId());
		// An empty note is sent with every add request.
		params.put("note", "");
		new UserCenterApi(this).requestRelation(0,
				"/friends", params,
				new AddAttentionCallback(this));
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// Mirrors the tab click cases so that swiping and tapping leave the same tab highlighted;
		// index values other than 0 to 2 change nothing.
		switch (index) {
		case 0:
			table1.setBackgroundResource(R.drawable.star_tab_left);
			table2.setBackgroundResource(R.drawable.glass);
			table3.setBackgroundResource(R.drawable.glass);
			break;
		case 1:
			table1.setBackgroundResource(R.drawable.glass);
			table2.setBackgroundResource(R.drawable.star_tab_center);
			table3.setBackgroundResource(R.drawable.glass);
			break;
		case 2:
			table1.setBackgroundResource(R.drawable.glass);
			table2.setBackgroundResource(R.drawable.glass);
			table3.setBackgroundResource(R.drawable.star_tab_right);
			break;
		default:
			break;
		}
	}
}
