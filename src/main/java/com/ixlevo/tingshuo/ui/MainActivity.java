/*
 * Hosts the four-page tab screen and the center play button, and relays player, chat and
 * notification-control broadcasts into the UI. onCreate injects views, starts push, binds
 * PlayerService and registers receivers, then builds the pager and fills the header; onDestroy
 * unregisters the same four receivers and unbinds. The pager pages, the tab-4 refresh and the
 * header all read TSApplaction.currentUser, which must be set before this activity starts. The
 * static instance and mPlayersService fields let receivers reach the activity and the player
 * service; mPlayersService must be non-null before the center button or a control broadcast is
 * handled.
 */
package com.ixlevo.tingshuo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.music.core.service.PlayerService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.base.BaseFragmentActivity;
import com.ixlevo.tingshuo.ui.main.MainFragmentOne;
import com.ixlevo.tingshuo.ui.main.MainFragmentThree;
import com.ixlevo.tingshuo.ui.main.MainFragmentTwo;
import com.ixlevo.tingshuo.ui.main.MainFragmentUserCenterNormal;
import com.ixlevo.tingshuo.ui.main.MainFragmentUserCenterStar;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentDynic;
import com.ixlevo.tingshuo.widget.image.CircularImageView;

import java.util.ArrayList;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ChildFragmentPagerAdapter;
import unnamed.AccountListener;
import unnamed.AppMetaUtils;
import unnamed.MainHandler;
import unnamed.AckMessageReceiver;
import unnamed.CoverImageListener;
import unnamed.PlayerServiceConnection;
import unnamed.MessageReceiver;
import unnamed.GuideLauncher;
import unnamed.ErrorNotifier;
import unnamed.MusicNotification;
import unnamed.HomeInitializer;
import unnamed.StartupChecker;
import unnamed.ToastUtil;
import unnamed.ConnectionMonitor;
import unnamed.AccountManager;
import unnamed.PlayerManager;

/**
 * 主Activity
 * 
 */
public class MainActivity extends BaseFragmentActivity implements
		OnPageChangeListener, OnClickListener {
	@ViewInject(id = R.id.viewpager)
	ViewPager viewPager;
	/**
	 * Filled by FinalActivity.initInjectedView in onCreate. The click attribute routes taps on the
	 * four tabs to currentFragment by name.
	 */
	@ViewInject(click = "currentFragment", id = R.id.tab1)
	View tab1;
	@ViewInject(click = "currentFragment", id = R.id.tab2)
	View tab2;
	@ViewInject(click = "currentFragment", id = R.id.tab3)
	View tab3;
	@ViewInject(click = "currentFragment", id = R.id.tab4)
	public View tab4;
	@ViewInject(id = R.id.taboneImage)
	ImageView taboneImage;
	@ViewInject(id = R.id.tableoneText)
	TextView tableoneText;
	@ViewInject(id = R.id.tabtwoImage)
	ImageView tabtwoImage;
	@ViewInject(id = R.id.tabletwoText)
	TextView tablettwoText;
	@ViewInject(id = R.id.tabthreeImage)
	ImageView tabthreeImage;
	@ViewInject(id = R.id.tablethreeText)
	TextView tablethreeText;
	@ViewInject(id = R.id.headIcon)
	CircularImageView headIcon;
	@ViewInject(id = R.id.vipIcon)
	ImageView vipIcon;
	@ViewInject(id = R.id.msgcount)
	TextView msgcount;
	/**
	 * Pages in pager order: 0 MainFragmentOne, 1 MainFragmentTwo, 2 MainFragmentThree, 3 one
	 * user-center fragment. The receivers and updateUnreadLabel cast by these indices, so the add
	 * order in configViewPaper must not change.
	 */
	ArrayList<Fragment> fragmentList;
	private FragmentManager fragmentManager;
	private MainFragmentThree mainFragmentThree;
	/**
	 * Only one of these two is created, chosen by currentUser.getIs_star(); the other stays null,
	 * so tab4 handling must test the same flag.
	 */
	private MainFragmentUserCenterStar mainFragmentUserCenterStar = null;
	private MainFragmentUserCenterNormal mainFragmentUserCenterNormal = null; 
	/**
	 * Time of the last Back press that showed the exit toast; it is 0 until the first press.
	 */
	private long exitTime;
	private MusicChangeReceiver changeReceiver;
	private static final int UPDATE_NOTIFICATION = 111;
	public static MainActivity instance;
	public static PlayerService mPlayersService;
	@ViewInject(click = "onClick", id = R.id.tabcenterImage)
	ImageView tabcenterImage;
	/**
	 * Bitmap handed to the notification when ControlBroadcast handles FLAG 1.
	 */
	public Bitmap cacheBtimap;
	public Handler handler = new MainHandler(this);
	private MessageReceiver msgReceiver;
	private BroadcastReceiver ackMessageReceiver = new AckMessageReceiver(this);
	private ControlBroadcast mConrolBroadcast;
	private PlayerServiceConnection conn;

	/**
	 * 配置ViewPaper
	 */
	private void configViewPaper() {
		fragmentManager = getSupportFragmentManager();
		fragmentList = new ArrayList<Fragment>();
		mainFragmentThree = new MainFragmentThree(this, false);
		fragmentList.add(new MainFragmentOne(this,true)); 
		fragmentList.add(new MainFragmentTwo(this,false));
		fragmentList.add(mainFragmentThree);
		// currentUser must be non-null here. An is_star of 1 selects the star user center; any
		// other value selects the normal one.
		if(TSApplaction.currentUser.getIs_star() == 1) {
			mainFragmentUserCenterStar = new MainFragmentUserCenterStar(this,false);
			fragmentList.add(mainFragmentUserCenterStar);
		} else {
			mainFragmentUserCenterNormal = new MainFragmentUserCenterNormal(this,false);
			fragmentList.add(mainFragmentUserCenterNormal);
		}
		// With four pages, a limit of 4 keeps every other page (at most 3) attached, so the held
		// fragment references stay live while the user switches tabs.
		viewPager.setOffscreenPageLimit(4);
		ChildFragmentPagerAdapter adapter = new ChildFragmentPagerAdapter(
				fragmentList, fragmentManager);
		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(this);

		new GuideLauncher(this,1).load();
	}

	/**
	 * Maps the player state to the center-button drawable. State 2 gives maintab_center_purse; any
	 * other value, such as 0 or 1, gives maintab_center_play.
	 */
	public static int getBtnMusicPlayBg() {

		int imgId = 0;
		int playState = PlayerManager.getInstance().getPlayState();
		switch (playState) {
			case 2:
				imgId = R.drawable.maintab_center_purse;
				break;
			default:
				imgId =  R.drawable.maintab_center_play;
				break;
		}
		return imgId;
	}

	private void initBaiduPush() {
		// 百度推送
		PushManager.startWork(getApplicationContext(),
				0,
				AppMetaUtils.getMetaData(this, "api_key"));
	}

	/**
	 * 更新底部栏
	 */
	final void refreshBottomBar() {
		// States 0 and 1 only reset the icon. State 2 also shows the notification with the current
		// title and artist and starts an async cover load that reports to CoverImageListener. In
		// state 2 getCurrentMusic() must be non-null. Any other state leaves the bar unchanged.
		int state = PlayerManager.getInstance().getPlayState();
		switch (state) {
			case 0:
				
				tabcenterImage.setImageResource(R.drawable.maintab_center_play);
				break;
			case 1:
				tabcenterImage.setImageResource(R.drawable.maintab_center_play);
				break;
			case 2:
				tabcenterImage
						.setImageResource(R.drawable.maintab_center_purse);
				MusicNotification.create(this, mPlayersService).show(null,
						PlayerManager.getInstance().getCurrentMusic().getTitle(),
						PlayerManager.getInstance().getCurrentMusic().getArtist());
				
				ImageLoader.getInstance().loadImage(PlayerManager.getInstance().getCurrentMusic().getPic(), new CoverImageListener(this));
				break;
		}
	}

	private void setData() {
		ImageLoader.getInstance().displayImage(
				TSApplaction.currentUser.getAvatar_small(), headIcon);
		// A badge is set only when isWeibo_verified is true. Type 0 gives the yellow badge; any
		// other type except -1, 200 and 220 gives the blue one. Those three leave vipIcon as the
		// layout set it.
		int verifiedType = TSApplaction.currentUser.getWeibo_verified_type();
		if(TSApplaction.currentUser.isWeibo_verified()) {
		if (verifiedType == 0) {
			vipIcon.setImageResource(R.drawable.weibo_yellow_vip);
		} else if (verifiedType != -1 && verifiedType != 200
				&& verifiedType != 220 && verifiedType != 0) {
			vipIcon.setImageResource(R.drawable.weibo_blue_vip);
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Views must be injected before configViewPaper and setData touch them later in this
		// method.
		FinalActivity.initInjectedView(this);
		
		initBaiduPush();
		instance = this;

		conn = new PlayerServiceConnection(this);
		// BIND_AUTO_CREATE creates PlayerService if it isn't running; conn receives the binding
		// asynchronously.
		bindService(new Intent(this, PlayerService.class), conn,
				BIND_AUTO_CREATE);
		changeReceiver = new MusicChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The two actions use different prefixes, and MusicChangeReceiver compares against the
		// same strings.
		filter.addAction("com.ixlevo.music.music_change");
		filter.addAction("com.yidin.music.error");
		registerReceiver(changeReceiver, filter);
		regiserBroadcast();
		
		configViewPaper();
		setData();
		// initHuanXin registers two more receivers. Together with changeReceiver and
		// mConrolBroadcast these are the four that onDestroy unregisters.
		initHuanXin();	
		new HomeInitializer(this).start();
		new StartupChecker(this).start();
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * 底部导航条个点击切换效果
	 * 
	 * @param v
	 */
	public void currentFragment(View v) {
		// Switches page without animation and recolors the three tab label pairs, giving the
		// chosen one #FB21F3 and the others white. tab4 has no pair of its own, so selecting it
		// turns all three white.
		switch (v.getId()) {
		case R.id.tab1:
			viewPager.setCurrentItem(0, false);
			taboneImage.setImageResource(R.drawable.maintab_one_press);
			tableoneText.setTextColor(Color.parseColor("#FB21F3"));
			tabtwoImage.setImageResource(R.drawable.maintab_two_normal);
			tablettwoText.setTextColor(Color.WHITE);
			tabthreeImage.setImageResource(R.drawable.maintab_four_normal);
			tablethreeText.setTextColor(Color.WHITE);
			break;
		case R.id.tab2:
			viewPager.setCurrentItem(1, false);
			tabtwoImage.setImageResource(R.drawable.maintab_two_press);
			tablettwoText.setTextColor(Color.parseColor("#FB21F3"));
			taboneImage.setImageResource(R.drawable.maintab_one_normal);
			tableoneText.setTextColor(Color.WHITE);
			tabthreeImage.setImageResource(R.drawable.maintab_four_normal);
			tablethreeText.setTextColor(Color.WHITE);
			break;
		case R.id.tab3:
			// The refresh runs before the switch, so page 2 reloads on every tap of tab3.
			mainFragmentThree.onRefresh();
			viewPager.setCurrentItem(2, false);
			tabthreeImage.setImageResource(R.drawable.maintab_four_press);
			tablethreeText.setTextColor(Color.parseColor("#FB21F3"));
			tabtwoImage.setImageResource(R.drawable.maintab_two_normal);
			tablettwoText.setTextColor(Color.WHITE);
			taboneImage.setImageResource(R.drawable.maintab_one_normal);
			tableoneText.setTextColor(Color.WHITE);
			break;
		case R.id.tab4:
			// Must test the same flag as configViewPaper, because only the matching fragment was
			// created.
			if(TSApplaction.currentUser.getIs_star() == 1) {
				mainFragmentUserCenterStar.onRefesh();
			} else {
				mainFragmentUserCenterNormal.onRefesh();
			}
			viewPager.setCurrentItem(3, false);
			tabtwoImage.setImageResource(R.drawable.maintab_two_normal);
			tablettwoText.setTextColor(Color.WHITE);
			taboneImage.setImageResource(R.drawable.maintab_one_normal);
			tableoneText.setTextColor(Color.WHITE);
			tabthreeImage.setImageResource(R.drawable.maintab_four_normal);
			tablethreeText.setTextColor(Color.WHITE);
			break;
		}
	}

	/**
	 * 返回键监听事件
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the Back key-down is consumed here and does not reach super. The matching key-up
		// and every other key still go to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			exitApp();
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp() {
		// 判断2次点击事件时间
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastUtil.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	public int getUnreadMsgCountTotal() {
		return AccountManager.getInstance().getUnreadCount();
	}

	/**
	 * 初始化环信信息
	 */
	public void initHuanXin() {
		// Both chat receivers listen on actions supplied by AccountManager, with priority 3 for
		// ordered delivery.
		msgReceiver = new MessageReceiver(this, null);
		IntentFilter intentFilter = new IntentFilter(AccountManager.getInstance().getReceiveAction());
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);

		IntentFilter ackMessageIntentFilter = new IntentFilter(AccountManager.getInstance().getAckAction());
		ackMessageIntentFilter.setPriority(3);
		registerReceiver(ackMessageReceiver, ackMessageIntentFilter);

		AccountManager.getInstance().setListener(new AccountListener(this));

		ConnectionMonitor.getInstance().start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tabcenterImage:
			// State 2 pauses and removes the notification, state 1 calls replay, and anything else
			// calls play. The icon is then recomputed from the state after that call.
			int state = PlayerManager.getInstance().getPlayState();
			if (state == 2) {
				mPlayersService.pause();
				MusicNotification.create(this, mPlayersService).dismiss();
			} else if (state == 1) {
				mPlayersService.replay();
			} else {
				mPlayersService.play();
			}

			((ImageView) v).setImageResource(getBtnMusicPlayBg());
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every receiver passed here must have been registered in onCreate, or unregisterReceiver
		// throws IllegalArgumentException.
		unregisterReceiver(changeReceiver);
		unregisterReceiver(ackMessageReceiver);
		unregisterReceiver(msgReceiver);
		unregisterReceiver(mConrolBroadcast);
		unbindService(conn);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The unread badge is refreshed each time the activity comes back to the front.
		updateUnreadLabel();
	}

	public void regiserBroadcast() {
		mConrolBroadcast = new ControlBroadcast(this);
		IntentFilter flagFilter = new IntentFilter();
		flagFilter.addAction("com.yidin.music.pause.broadcast");
		flagFilter.addAction("com.yidin.music.next.broadcast");
		flagFilter.addAction("com.yidin.music.pre.broadcast");
		flagFilter.addAction("com.yidin.music.stop.broadcase");
		registerReceiver(mConrolBroadcast, flagFilter);
	}

	public void setCount(int count) {
		// A count of zero or less hides the badge but keeps its layout space, because INVISIBLE is
		// used rather than GONE.
		if (count > 0) {
			msgcount.setText(String.valueOf(count));
			msgcount.setVisibility(View.VISIBLE);
		} else {
			msgcount.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Pushes one count to the header badge and to page 2, which relies on index 2 being
	 * MainFragmentThree.
	 */
	public void updateUnreadLabel() {
		int count = getUnreadMsgCountTotal();
		setCount(count);
		((MainFragmentThree) fragmentList.get(2)).setCount(count);
	};

	/**
	 * 广播用于更新歌曲切换
	 */
	public static class MusicChangeReceiver extends BroadcastReceiver{
		final MainActivity activity;
		public MusicChangeReceiver(MainActivity activity){
			this.activity = activity;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			// getBtnPlayBg on page 0 runs for every action this receiver gets, before the action
			// is checked.
			MainFragmentOne mainFragmentOne = (MainFragmentOne)activity.fragmentList.get(0);
			mainFragmentOne.getBtnPlayBg();
			if ("com.ixlevo.music.music_change".equals(intent.getAction())) {
				// State 0 returns early, leaving the bottom bar and the dynamic list unchanged.
				if(PlayerManager.getInstance().getPlayState() == 0) {
					return;
				}
				activity.refreshBottomBar();
				//广播刷新动态
				BaseAdapter baseAdapter = ((MainChildFragmentDynic)((MainFragmentThree)activity.fragmentList.get(2)).getFragmentList().get(0)).adapter;
				// The adapter of page 2's first child may still be null if that child hasn't built
				// it yet.
				if(baseAdapter != null) {
					baseAdapter.notifyDataSetChanged();
				}

			} else if (("com.yidin.music.error").endsWith(intent.getAction())) {
				ErrorNotifier.show(context,intent.getStringExtra("error"));

			}
		}

	}

	public static class ControlBroadcast extends BroadcastReceiver {

		final MainActivity activity;

		public ControlBroadcast(MainActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing FLAG reads as -1 and matches no case, so nothing happens. FLAG 1 toggles
			// between pause and play and reshows the notification with cacheBtimap. FLAG 4
			// dismisses, then pauses. FLAGs 2 and 3 move to the next or previous track and reshow
			// the notification without a bitmap.
			int flag  = intent.getIntExtra("FLAG", -1);
			PlayerManager playerManager = PlayerManager.getInstance();
			switch(flag){
				case 1:
					new RemoteViews(context.getPackageName(), R.layout.music_notification);
					if(playerManager.getPlayState()==2){
						MainActivity.mPlayersService.pause();
					}else{
						MainActivity.mPlayersService.play();
					}
					//根据状态更新按钮(播放或是暂停)，图标
					MusicNotification.create(activity, MainActivity.mPlayersService).show(activity.cacheBtimap,
							playerManager.getCurrentMusic().getTitle(), playerManager.getCurrentMusic().getArtist());
					break;
				case 4:
					MusicNotification.create(activity, MainActivity.mPlayersService).dismiss();
					MainActivity.mPlayersService.pause();
					break;
				case 2:
					MainActivity.mPlayersService.next();
					MusicNotification.create(activity, MainActivity.mPlayersService).show(null,
							playerManager.getCurrentMusic().getTitle(), playerManager.getCurrentMusic().getArtist());
					break;
				case 3:
					MainActivity.mPlayersService.previous();
					MusicNotification.create(activity, MainActivity.mPlayersService).show(null,
							playerManager.getCurrentMusic().getTitle(), playerManager.getCurrentMusic().getArtist());
					break;
			}
		}
	}
}
