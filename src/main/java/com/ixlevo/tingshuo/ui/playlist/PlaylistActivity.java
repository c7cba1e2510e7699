/*
 * Hosts one playlist's screen: onCreate reads the playlist id, registers two broadcast receivers
 * and asks for the playlist detail. The reply, parsed as SongListDetails, goes to
 * PlaylistDetailCallback. setViewData fills the header from playListMsg and then requests the
 * likers and collection lists. configViewPaper builds three pages (songs, details, comments) from
 * songListDeails. The tab labels and ViewPager swipes are kept in step by onCurrentFragment and
 * onPageSelected, which use the same indices 0 to 2. Bottom buttons create a like or a collection,
 * share through ShareDialog, or open the owner's home, a private chat or the playlist dynamic
 * screen. onNewIntent swaps the playlist id and reloads.
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.music.core.bean.Music;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.Remark;
import com.ixlevo.tingshuo.model.ShareContent;
import com.ixlevo.tingshuo.model.message.ChatJsonBean;
import com.ixlevo.tingshuo.model.playlist.PlaylistMsg;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.base.BaseFragmentActivity;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCommentFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListDetailFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;
import com.ixlevo.tingshuo.widget.image.CircularImageView;
import com.ixlevo.tingshuo.widget.image.RoundedImageView;
import com.ixlevo.tingshuo.widget.listview.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ApiClient;
import unnamed.BufferingReceiver;
import unnamed.CollectionStatusCallback;
import unnamed.CreateCollectionCallback;
import unnamed.CreateLikeCallback;
import unnamed.GuideLauncher;
import unnamed.HlistItemClickListener;
import unnamed.LikersCallback;
import unnamed.MusicChangeReceiver;
import unnamed.PlaylistDetailCallback;
import unnamed.PlaylistPagerAdapter;
import unnamed.ShareDialog;
import unnamed.ToastUtil;
import unnamed.UiUpdateListener;

/**
 * 歌单首页
 */
@SuppressLint("ResourceAsColor")
public class PlaylistActivity extends BaseFragmentActivity implements UiUpdateListener, OnPageChangeListener,
		View.OnClickListener, PlatformActionListener {
	/** table1 : 歌单 、table2 : 简介 、table3 : 评论 */
	@ViewInject(id = R.id.table1, click = "onCurrentFragment")
	TextView tableOne;
	@ViewInject(id = R.id.table2, click = "onCurrentFragment")
	TextView tableTwo;
	@ViewInject(id = R.id.table3, click = "onCurrentFragment")
	TextView tableThree;

	@ViewInject(id = R.id.tableLine1)
	View tableLine1;
	@ViewInject(id = R.id.tableLine2)
	View tableLine2;

	@ViewInject(id = R.id.title_bar_back, click = "onClick")
	View back;

	/** 头像 */
	@ViewInject(id = R.id.head_img, click = "onClick")
	CircularImageView headImg;
	@ViewInject(id = R.id.nick)
	TextView nick;
	@ViewInject(id = R.id.listen_txt)
	TextView listenTxt;
	@ViewInject(id = R.id.private_chat_txt, click = "onClick")
	TextView privateChatTxt;
	/** 顶部最喜欢的人的头像显示 */
	@ViewInject(id = R.id.hlistView)
	public HorizontalListView hlistView;

	/** 歌单封面 */
	@ViewInject(id = R.id.img, click = "onClick")
	ImageView img;
	@ViewInject(id = R.id.title_bar_name)
	TextView titleBarName;

	@ViewInject(id = R.id.like, click = "onClick")
	/** 底部喜欢 */
	public ImageView like;

	/** 底部收藏按钮 */
	@ViewInject(id = R.id.collection, click = "onClick")
	public ImageView collection;

	/** 底部用户头像 */
	@ViewInject(id = R.id.myheadIcon, click = "onClick")
	public RoundedImageView myheadIcon;

	/** 底部分享按钮 */
	@ViewInject(id = R.id.share, click = "onClick")
	View share;

	@ViewInject(id = R.id.user, click = "onClick")
	View userPanel;

	@ViewInject(id = R.id.playlist_dynamic, click = "onClick")
	View dynamic;

	private ViewPager viewPager;
	public FragmentManager fragmentManager;
	/**
	 * Parsed from total_support in setViewData.
	 */
	private int totalLiker;

	public List<Remark> userList;

	public ArrayList<Fragment> fragmentList;
	/**
	 * Parsed from total_comment in setViewData and raised by one on each updateUi call.
	 */
	private int commentCount;

	public List<Music> songList;

	/** 歌单返回对象 */
	public SongListDetails songListDeails;

	/** 歌单信息实体 */
	public PlaylistMsg playListMsg;

	/**
	 * Request code passed by loadCollection to requestCollectionStatus; createCollection passes 0
	 * instead.
	 */
	private static final int PLAYLIST_COLLECTINO = 1;
	private static final int PLAYLIST_LIKE = 2;
	/**
	 * Both receivers are registered in onCreate and unregistered in onDestroy, so those two calls
	 * must stay paired.
	 */
	private BroadcastReceiver musicChangReceiver;
	private BroadcastReceiver onBufferReceiver;
	/**
	 * Set from the intent in onCreate and replaced in onNewIntent; every request path and the
	 * dynamic screen use it.
	 */
	private String playlist_id;

	/**
	 * 设置ViewPager
	 */
	public final void configViewPaper() {
		// The three fragments get the current songListDeails, so this has to run after the detail
		// has been stored. Their list order is the tab order: song list 0, details 1, comments 2.
		fragmentManager = this.getSupportFragmentManager();
		fragmentList = new ArrayList<Fragment>();
		PlayListSongFragment playListSongFragment = new PlayListSongFragment(songListDeails);
		playListSongFragment.setPlaylist_id(playlist_id);
		fragmentList.add(playListSongFragment);// 加入歌单fragment
		fragmentList.add(new PlayListDetailFragment(songListDeails));// 加入歌单详情
		fragmentList.add(new PlayListCommentFragment(this, playlist_id));// 加入歌单评论
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 3 is at least the two neighbours any of the three pages can have, so all
		// three fragments stay alive while switching tabs.
		viewPager.setOffscreenPageLimit(3);// 预加载页面数目
		PlaylistPagerAdapter adapter = new PlaylistPagerAdapter(this, null);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 创建收藏
	 */
	private void createCollection() {
		// obj_type 1 marks a collection here, while createLike sends 2 for a like; both send an
		// empty uuid.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", TSApplaction.currentUser.getId());// 用户
		map.put("obj_type", 1);// 标记类型
		map.put("playlist_id", playlist_id);// 歌单id
		map.put("uuid", "");
		ApiClient httpClient = new ApiClient(this, false);
		httpClient.requestCollectionStatus(0, "/collections", map, new CreateCollectionCallback(this));
	}

	/**
	 * 创建喜欢
	 */
	private void createLike() {
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("user_id", TSApplaction.currentUser.getId());// 用户
		map.put("obj_type", 2);// 标记类型
		map.put("playlist_id", playlist_id);// 歌单id
		map.put("uuid", "");
		ApiClient httpClient = new ApiClient(this, false);
		httpClient.requestRemarkList(0, "/remarks", map, new CreateLikeCallback(this));
	}

	/**
	 * Shared by goUserHome and onClick; each path assigns a fresh Intent before use.
	 */
	private Intent intent;

	/**
	 * 进入用户个人主页
	 * 
	 * @param user_id
	 */
	public final void goUserHome(int user_id) {
		Bundle bundle = new Bundle();// 传用户id
		// The target screen receives the id as a String, e.g. user_id 42 becomes "42".
		bundle.putString("userId", user_id + "");
		intent = new Intent(this, UserHomeOthersActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 请求收藏列表
	 */
	private void loadCollection() {
		// Asks for the first page of the playlist's collection status, with an empty last_id, at
		// "/collections/" followed by playlist_id.
		Map params = new HashMap<String, String>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("type", 1);// type
		params.put("page", 1);
		params.put("last_id", "");// 第一个标识
		ApiClient httpClient = new ApiClient(this, false);
		String loadUrl = "/collections/" + playlist_id;
		httpClient.requestCollectionStatus(PLAYLIST_COLLECTINO, loadUrl, params, new CollectionStatusCallback(this));
	}
	
	

	/**
	 * 请求喜欢列表
	 */
	private void loadLikers() {
		
		// Same shape as loadCollection, but with type 2 and request code 1, sent to "/remarks/"
		// followed by playlist_id and handled by LikersCallback.
		Map params = new HashMap<String, String>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("type", 2);// type
		params.put("page", 1);
		params.put("last_id", "");// 第一个标识
		ApiClient httpClient = new ApiClient(this, false);
		String loadUrl = "/remarks/" + playlist_id;
		httpClient.requestRemarkList(1, loadUrl, params, new LikersCallback(this));
	}

	/**
	 * 加载完成刷新页面
	 */
	public final void setViewData() {
		// Needs playListMsg to be set; Integer.valueOf throws NumberFormatException if
		// total_support is not a plain integer.
		totalLiker = Integer.valueOf(playListMsg.getTotal_support());
		/** 点击头像进入用户详情 */
		hlistView.setOnItemClickListener(new HlistItemClickListener(this));
		// Default playlists always show the default-like image, whatever the cover. Others load
		// cover_middle, or show playlist_back when it is empty.
		if (playListMsg.getCover_middle().length() != 0) {// 如果歌单封面不为空
			if (playListMsg.getIs_default() == 1) {// 默认图片
				img.setImageResource(R.drawable.playlist_like_default_small);
			} else {
				ImageLoader.getInstance().displayImage(playListMsg.getCover_middle(), img);// 加载封面
			}
		} else {// 封面为空
			if (playListMsg.getIs_default() == 1) {
				img.setImageResource(R.drawable.playlist_like_default_small);
			} else {
				img.setImageResource(R.drawable.playlist_back);
			}
		}

		// A default playlist gets "我喜欢的" for its owner and nick + "喜欢的" for anyone else; any other
		// playlist shows its own title.
		if ((playListMsg.getIs_default() == 1)
				&& (TSApplaction.currentUser.getId() == Integer.valueOf(playListMsg.getUser_id()))) {// 并且是用户本人
			titleBarName.setText("我喜欢的");// 设置标题头
		} else if ((playListMsg.getIs_default() == 1)
				&& (TSApplaction.currentUser.getId() != Integer.valueOf(playListMsg.getUser_id()))) {// 非用户本人

			titleBarName.setText(playListMsg.getNick() + "喜欢的");// 设置标题头
		} else {
			titleBarName.setText(playListMsg.getTitle());// 设置标题头
		}

		nick.setText(playListMsg.getNick());// 用户名
		// trim lets padded values parse, e.g. " 12 " gives 12.
		commentCount = Integer.valueOf(playListMsg.getTotal_comment().trim());

		listenTxt.setText(playListMsg.getHits());// 听多少次
		ImageLoader.getInstance().displayImage(playListMsg.getAvatar_small(), headImg);// 用户头像
		ImageLoader.getInstance().displayImage(TSApplaction.currentUser.getAvatar_small(), myheadIcon);// 用户头像
		/**
		 * 读取喜欢列表和收藏列表
		 */
		loadLikers();
		// Both follow-up requests run only once the detail has been applied, so they never go out
		// before setViewData.
		loadCollection();

		// GuideLauncher is created with this activity and the value 2.
		GuideLauncher guideLauncher = new GuideLauncher(this, 2);
		guideLauncher.load();

	}

	/**
	 * 分享歌单
	 */
	private void sharePlaylist() {
		// The activity passes itself as the PlatformActionListener, so onComplete, onError and
		// onCancel report how the share ended.
		ShareContent shareContent = new ShareContent();
		shareContent.setImageUrl(playListMsg.getCover_middle());
		shareContent.setContent(playListMsg.getBrief());// 简介
		// The share page address is built from playlist_id, while setPlaylistId below uses the id
		// held in playListMsg.
		shareContent.setUrl("http://h5.playlist-share.example/play/plist/" + playlist_id + ".html");// 分享页面
		shareContent.setType("1");
		shareContent.setTitle("《" + playListMsg.getTitle() + "》");// 歌单名称
		shareContent.setPlaylistId(playListMsg.getPlaylist_id() + "");// 歌单id
		ShareDialog dialog = new ShareDialog(this, R.style.Translucent_NoTitle, shareContent, this);
		dialog.show();
	}

	/** 加载歌单详情 */

	public void loadData() {

		// Sends user_id to "/playlists" with playlist_id as the trailing argument; the reply is
		// parsed as SongListDetails.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		ApiClient httpClient = new ApiClient(this, false);
		int method = 1;
		httpClient.requestObjectWithSuffix("http://203.0.113.10:8100", params, new PlaylistDetailCallback(this),
				SongListDetails.class, "/playlists", method, playlist_id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playlist);
		// Binds the @ViewInject fields and their click handlers, so it must follow setContentView
		// and precede any use of those views.
		FinalActivity.initInjectedView(this);
		Intent intent = getIntent();
		playlist_id = intent.getStringExtra("playlist_id");
		musicChangReceiver = new MusicChangeReceiver(this);
		IntentFilter musicChangIntentFilter = new IntentFilter("com.ixlevo.music.music_change");
		registerReceiver(musicChangReceiver, musicChangIntentFilter);
		onBufferReceiver = new BufferingReceiver(this);
		IntentFilter onBufferingupdateFilter = new IntentFilter("com.ixlevo.music.music_onbuffering_update");
		registerReceiver(onBufferReceiver, onBufferingupdateFilter);
		// playlist_id is read before this call, so the detail request uses the id from the
		// launching intent.
		loadData();
	}

	/**
	 * 切换标签页
	 */
	@SuppressLint("ResourceAsColor")
	public void onCurrentFragment(View v) {

		// Selecting a tab moves the pager to the same index. Only the selected tab gets a drawable
		// background; "#00000000" is fully transparent for the rest, and every label stays white.
		// When the page changes, setCurrentItem also fires onPageSelected, which applies the same
		// styling.
		switch (v.getId()) {
		case R.id.table1:
			viewPager.setCurrentItem(0);
			tableOne.setBackgroundResource(R.drawable.table_selected_left);
			tableOne.setTextColor(Color.WHITE);

			tableTwo.setTextColor(Color.WHITE);
			tableTwo.setBackgroundColor(Color.parseColor("#00000000"));
			tableThree.setTextColor(Color.WHITE);
			tableThree.setBackgroundColor(Color.parseColor("#00000000"));

			break;
		case R.id.table2:
			viewPager.setCurrentItem(1);

			tableOne.setBackgroundColor(Color.parseColor("#00000000"));
			tableOne.setTextColor(Color.WHITE);

			tableTwo.setBackgroundResource(R.drawable.star_tab_center);
			tableTwo.setTextColor(Color.WHITE);
			tableThree.setTextColor(Color.WHITE);
			tableThree.setBackgroundColor(Color.parseColor("#00000000"));

			break;
		case R.id.table3:
			viewPager.setCurrentItem(2);

			tableOne.setBackgroundColor(Color.parseColor("#00000000"));
			tableOne.setTextColor(Color.WHITE);

			tableTwo.setTextColor(Color.WHITE);
			tableTwo.setBackgroundColor(Color.parseColor("#00000000"));
			tableThree.setBackgroundResource(R.drawable.table_selected_right);
			tableThree.setTextColor(Color.WHITE);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, which is why registration in onCreate matters.
		super.onDestroy();
		// 注销广播
		unregisterReceiver(musicChangReceiver);
		unregisterReceiver(onBufferReceiver);

	}

	/**
	 * 点击事件回调
	 */
	@Override
	public void onClick(View v) {
		// Chat, head_img, share and user all wait for the asynchronous detail; collection and like
		// need only playlist_id.
		switch (v.getId()) {
		case R.id.private_chat_txt:// 私信聊天
			if (songListDeails == null)// 歌单详情还没加载完
				return;
			// A missing owner id ends in the toast below instead of opening the chat.
			if (songListDeails.getPlaylistMsg().getUser_id() != null) {
				intent = new Intent(this, PrivateChatActivity.class);
				if (songListDeails != null) {// 挑出环信ID
					if (null != songListDeails.getPlaylistMsg().getHuanxin_username()) {
						intent.putExtra("hx_userId", songListDeails.getPlaylistMsg().getHuanxin_username());
					} else if (!songListDeails.getSongs().isEmpty()) {
						// When the owner's chat username is null, the username of the first song
						// in the playlist is used instead; with no song the chat screen says so.
						intent.putExtra("hx_userId", songListDeails.getSongs().get(0).getHuanxin_username());
					}
				}
				// The current user's vip, verification, gender and birth fields come first, then
				// the owner's; numeric fields are turned into strings with + "".
				ChatJsonBean chatJsonBean = new ChatJsonBean(TSApplaction.currentUser.getVip(),
						TSApplaction.currentUser.isWeibo_verified(), TSApplaction.currentUser.getWeibo_verified_type()
								+ "", TSApplaction.currentUser.getGender(), TSApplaction.currentUser.getBirth_at(),
						songListDeails.getPlaylistMsg().getUser_vip(), songListDeails.getPlaylistMsg()
								.isWeibo_verified(), songListDeails.getPlaylistMsg().getWeibo_verified_type() + "",
						songListDeails.getPlaylistMsg().getUser_gender() + "", songListDeails.getPlaylistMsg()
								.getUser_birth_at());
				intent.putExtra("gson", chatJsonBean);
				intent.putExtra("his_head_url", songListDeails.getPlaylistMsg().getAvatar_small());
				intent.putExtra("his_name", songListDeails.getPlaylistMsg().getNick());
				startActivity(intent);
			} else {
				ToastUtil.makeText(this, "没有找到聊天对象", Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.title_bar_back:
			finish();
			break;

		case R.id.head_img:
			if (playListMsg == null)// 歌单详情还没加载完
				return;
			goUserHome(Integer.valueOf(playListMsg.getUser_id()));
			break;

		case R.id.share:
			if (playListMsg == null)
				return;
			sharePlaylist();
			break;
		case R.id.user:
			if (playListMsg == null)
				return;
			goUserHome(Integer.valueOf(playListMsg.getUser_id()));
			break;

		case R.id.collection:
			createCollection();
			break;

		case R.id.playlist_dynamic:
			// Uses the same "playlist_id" extra key that PlayListDynicActivity reads.
			intent = new Intent(this, PlayListDynicActivity.class);
			intent.putExtra("playlist_id", playlist_id);
			startActivity(intent);
			break;

		case R.id.like:
			createLike();
			break;

		default:
			break;
		}
	}

	/**
	 * 监听评论
	 */

	@Override
	public void updateUi(Object obj) {
		// The argument is ignored; each call counts one more comment.
		commentCount = commentCount + 1;
	}

	/**
	 * Scroll callbacks are not needed; only onPageSelected reacts to swipes.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		// Gives swiped pages the same tab styling as onCurrentFragment. Calling setCurrentItem
		// with the page already showing does not move the pager.
		switch (pos) {
		case 0:
			viewPager.setCurrentItem(0);

			tableOne.setBackgroundResource(R.drawable.table_selected_left);
			tableOne.setTextColor(Color.WHITE);

			tableTwo.setTextColor(Color.WHITE);
			tableTwo.setBackgroundColor(Color.parseColor("#00000000"));
			tableThree.setTextColor(Color.WHITE);
			tableThree.setBackgroundColor(Color.parseColor("#00000000"));

			break;
		case 1:
			viewPager.setCurrentItem(1);

			tableOne.setBackgroundColor(Color.parseColor("#00000000"));
			tableOne.setTextColor(Color.WHITE);

			tableTwo.setBackgroundResource(R.drawable.star_tab_center);
			tableTwo.setTextColor(Color.WHITE);
			tableThree.setTextColor(Color.WHITE);
			tableThree.setBackgroundColor(Color.parseColor("#00000000"));

			break;

		case 2:
			viewPager.setCurrentItem(2);

			tableOne.setBackgroundColor(Color.parseColor("#00000000"));
			tableOne.setTextColor(Color.WHITE);

			tableTwo.setTextColor(Color.WHITE);
			tableTwo.setBackgroundColor(Color.parseColor("#00000000"));
			tableThree.setBackgroundResource(R.drawable.table_selected_right);
			tableThree.setTextColor(Color.WHITE);

			break;

		default:
			break;
		}
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		// The three ShareSDK callbacks only show a toast each; nothing else changes.
		ToastUtil.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		ToastUtil.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		ToastUtil.makeText(this, "分享错误！", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The activity is reused here: the receivers stay registered and only the id and the
		// detail are refreshed.
		super.onNewIntent(intent);

		playlist_id = intent.getStringExtra("playlist_id");

		loadData();
	}

}
