/*
 * Shows the signed-in user's own playlists and collected playlists as two pages of a ViewPager,
 * with two tab views that switch pages and restyle themselves when clicked. onCreate must inflate
 * the layout and run view injection before initView and configViewPaper, because both use injected
 * views. The shimmering button opens a naming dialog, and that dialog calls back into onSubmit.
 * onSubmit checks the name and posts a create request with the user id, the title and the current
 * location.
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.base.BaseFragmentActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.MyPlayListCreatFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCollectionFragment;
import com.ixlevo.tingshuo.widget.textview.shimmer.ShimmerButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ChildFragmentPagerAdapter;
import unnamed.OnSubmitListener;
import unnamed.NetworkClient;
import unnamed.CreatePlaylistCallback;
import unnamed.CreatePlaylistDialog;
import unnamed.ShimmerAnimator;
import unnamed.ToastUtil;

public class MyPlayListBoxActivity extends BaseFragmentActivity implements
		OnSubmitListener, View.OnClickListener {

	@ViewInject(id = R.id.title_bar_name)
	TextView titlebarName;
	@ViewInject(id = R.id.viewPager)
	ViewPager viewPager;
	@ViewInject(id = R.id.table_back)
	LinearLayout tableBack;
	@ViewInject(id = R.id.table1, click = "onClick")
	TextView table1;
	@ViewInject(id = R.id.table2, click = "onClick")
	TextView table2;
	@ViewInject(id = R.id.title_bar_back, click = "onClick")
	View back;
	@ViewInject(id = R.id.complete_btn, click = "onClick")
	ShimmerButton addBtn;
	/**
	 * Created and started on the button when initView runs from onCreate, since the field is still
	 * null then; a later call while it runs would cancel it instead.
	 */
	private ShimmerAnimator shimmer;

	/**
	 * 维护的fragment的集合
	 */
	public ArrayList<Fragment> fragmentList;
	/**
	 * 所有fragment的管理器
	 */
	private FragmentManager fragmentManager;

	/**
	 * 创建歌单的对话框
	 */

	public CreatePlaylistDialog dialog;

	/**
	 * Request code that onActivityResult compares against.
	 */
	private static final int UPDATE_PLAYLIST = 0;

	/**
	 * 添加viewpaper的所有Fragment
	 */
	private void configViewPaper() {
		// 获取管理器
		fragmentManager = getSupportFragmentManager();
		// 装fragment的集合
		fragmentList = new ArrayList<Fragment>();
		// Both pages get the same current user id, turned into text by string concatenation.
		fragmentList.add(new MyPlayListCreatFragment(this, TSApplaction.currentUser
				.getId() + ""));
		fragmentList.add(new PlayListCollectionFragment(this, TSApplaction.currentUser
				.getId() + ""));
		// There are only two pages, so a limit of 2 keeps both fragments attached and switching
		// tabs does not rebuild either page.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new ChildFragmentPagerAdapter(fragmentList,
				fragmentManager));
	}

	private void initView() {
		addBtn.setText("创建");
		dialog = new CreatePlaylistDialog(this, R.style.Translucent_NoTitle,
				this);
		if (shimmer != null && shimmer.isRunning()) {
			shimmer.cancel();
		} else {
			shimmer = new ShimmerAnimator();
			shimmer.start(addBtn);
		}
	}

	private List<PlaylistData> dataList;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for request code 0 whatever the resultCode; the null check covers the case where no
		// list has been set.
		if (requestCode == UPDATE_PLAYLIST) {
			if (dataList != null) {
				dataList.clear();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// A tab click jumps to its page without animation. The chosen tab gets its selected
		// drawable and the other gets a fully transparent background; both texts stay white.
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.table1:
			viewPager.setCurrentItem(0, false);
			table1.setBackgroundResource(R.drawable.table_selected_left);
			table2.setBackgroundColor(Color.parseColor("#00000000"));
			table1.setTextColor(Color.WHITE);
			table2.setTextColor(Color.WHITE);
			tableBack.setBackgroundResource(R.drawable.table_message);
			break;

		case R.id.table2:
			viewPager.setCurrentItem(1, false);
			table1.setBackgroundColor(Color.parseColor("#00000000"));
			table2.setBackgroundResource(R.drawable.table_selected_right);
			tableBack.setBackgroundResource(R.drawable.table_message);
			table1.setTextColor(Color.WHITE);
			table2.setTextColor(Color.WHITE);
			break;

		case R.id.complete_btn:
			// The dialog is built in initView, so this relies on onCreate having run first.
			dialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myplaylist_box);
		FinalActivity.initInjectedView(this);
		initView();
		configViewPaper();
	}

	@Override
	public void onSubmit(String... input) {
		// Only the first input is read, so at least one value must be passed. A name of only
		// spaces, such as "   ", trims to length 0 and just shows a toast with no request.
		if (input[0].trim().length() == 0) {
			ToastUtil.makeText(MyPlayListBoxActivity.this, "取个名字吧~", Toast.LENGTH_SHORT).show();
		} else {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("user_id", TSApplaction.currentUser.getId());
			map.put("title", input[0].trim());
			// TSApplaction.location must already be set, because its latitude and longitude are
			// sent with the title.
			map.put("map_lat", TSApplaction.location.getLatitude());
			map.put("map_lng", TSApplaction.location.getLongitude());

			// Sent with request code 0 to the "/playlists" path; the reply goes to
			// CreatePlaylistCallback, which is bound to this activity.
			new NetworkClient(MyPlayListBoxActivity.this).loadPlayLists(
					0,
					"/playlists", map, new CreatePlaylistCallback(
							MyPlayListBoxActivity.this));
		}
	}

	@Override
	public void onCancel() {

	}
}
