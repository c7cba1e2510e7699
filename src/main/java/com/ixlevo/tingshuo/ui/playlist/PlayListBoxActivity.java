/*
 * Shows a two-page pager of a user's created and collected playlists, with the user id taken from
 * the intent's userId extra. onCreate inflates the layout and injects the annotated views before
 * building the pager, because configViewPaper uses the injected viewPager. Tab clicks in onClick
 * switch pages without animation and restyle both tabs.
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.base.BaseFragmentActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCollectionFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCreatFragment;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ChildFragmentPagerAdapter;
import unnamed.CreatePlaylistDialog;
import unnamed.OnSubmitListener;
import unnamed.ShimmerAnimator;

public class PlayListBoxActivity extends BaseFragmentActivity implements View.OnClickListener, OnSubmitListener {
	private ShimmerAnimator shimmer;
	@ViewInject(id = R.id.viewPager)
	ViewPager viewPager;
	@ViewInject(id = R.id.table_back)
	LinearLayout tableBack;
	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	View back;

	@ViewInject(id = R.id.title_bar_name)
	TextView titlebarName;
	@ViewInject(click = "onClick", id = R.id.table1)
	TextView table1;
	@ViewInject(click = "onClick", id = R.id.table2)
	TextView table2;
	private static final int UPDATE_PLAYLIST = 0;
	private List<PlaylistData> dataList;
	private CreatePlaylistDialog dialog;
	private String userId;
	private ArrayList<Fragment> fragmentList;
	private FragmentManager fragmentManager;

	private void configViewPaper() {

		fragmentManager = getSupportFragmentManager();// 得到Fragmentmanager实例
		fragmentList = new ArrayList<Fragment>();

		// Both fragments get this activity and userId. An offscreen limit of 2 keeps both pages
		// alive while switching.
		fragmentList.add(new PlayListCreatFragment(PlayListBoxActivity.this, userId));
		fragmentList.add(new PlayListCollectionFragment(PlayListBoxActivity.this, userId));

		viewPager.setOffscreenPageLimit(2);

		viewPager.setAdapter(new ChildFragmentPagerAdapter(fragmentList, fragmentManager));
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.table1:
			// Selecting the left page highlights table1 with the left drawable and clears table2
			// to transparent; the table2 case mirrors this with the right drawable.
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
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playlist_box);

		// Read before injection and pager setup. A missing extra leaves userId null, and null is
		// then passed to both fragments.
		userId = getIntent().getStringExtra("userId");
		FinalActivity.initInjectedView(this);
		configViewPaper();
	}

	@Override
	public void onSubmit(String... args) {

	}

}
