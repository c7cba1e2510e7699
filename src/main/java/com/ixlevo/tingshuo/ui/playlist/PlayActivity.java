/*
 * Drives the full-screen player for a song list. onCreate takes the list either from the JSON that
 * onPause wrote to preferences (when the intent's full_play extra is 5) or from the intent's
 * serialized SongListDetails, falling back to saved instance state, then asks
 * MainActivity.mPlayersService to play it and builds the UI. initView registers three broadcast
 * receivers and binds the widgets, and setView then calls configViewPaper to hang the
 * related-playlist and comment pages off songListDetails. Playback state is shared through the
 * PlayerManager singleton; once finish() clears mPlayer, onClick and initLrcView return early.
 * onDestroy releases the receivers and the service binding.
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.music.core.bean.Music;
import com.music.core.service.DownMusicInfo;
import com.music.core.service.DownMusicLrc;
import com.music.core.widget.LrcView;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.model.user.center.UserWall;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.base.BaseFragmentActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.RelatedPlaylistFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.SongCommentFragment;
import com.ixlevo.tingshuo.utils.viewpaper.CirclePageIndicator;
import com.ixlevo.tingshuo.widget.viewpaper.autoscrollviewpager.AutoScrollViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.BufferReceiver;
import unnamed.DownloadActionReceiver;
import unnamed.LoopModeIcons;
import unnamed.LyricHelper;
import unnamed.MusicChangeReceiver;
import unnamed.MusicNotification;
import unnamed.PlayHandler;
import unnamed.PlayPagerAdapter;
import unnamed.PlayPrefs;
import unnamed.PlayerManager;
import unnamed.PlayerServiceConnection;
import unnamed.SeekBarChangeListener;
import unnamed.PlaySeekHandler;
import unnamed.SeekProgressRunnable;
import unnamed.ToastUtil;
import unnamed.UiUpdateListener;
import unnamed.UserCenterApi;
import unnamed.WallResponseCallback;

@SuppressLint("NewApi")
public class PlayActivity extends BaseFragmentActivity implements OnPageChangeListener, UiUpdateListener, View.OnClickListener {

	/**
	 * Shared player singleton. finish() sets this to null, so callbacks that run after finish
	 * return when it is null.
	 */
	public PlayerManager mPlayer = PlayerManager.getInstance();
	public SeekBar mSeekBarMusic;
	private BroadcastReceiver onBufferReceiver;

	private ImageView mImgPlay;
	private ImageView mImgPrevious;
	private ImageView mImgNext;
	private ImageView mImgLoop;

	private ImageView fastPlaylist;

	private TextView title;
	private View backBtn;

	public TextView mTextProg;
	public TextView mTextTotal;
	public CirclePageIndicator mIndicator;
	public AutoScrollViewPager pagerImage;
	public int percent;
	public LrcView lrcView;
	public ProgressBar bar;
	public DownMusicLrc mDownService;
	private BroadcastReceiver musicChangReceiver;
	private ViewPager viewPager;
	/**
	 * Index into songList of the track to play; it comes from the intent, then from saved state,
	 * and is replaced by the position returned from the fast playlist screen.
	 */
	private int position;
	public ArrayList<Fragment> fragmentList;
	/**
	 * The player's current track, captured at the end of onCreate after play was requested.
	 */
	public Music flagMusic;

	/**
	 * Indexed by the stored loop mode, so it needs exactly one entry for each value 0 to 3 that
	 * the loop button cycles through.
	 */
	private String[] loopModeStr = { "列表播放", "单曲循环", "列表循环", "随机播放" };
	private List<Music> songList;
	private LyricHelper lyricHelper = new LyricHelper();
	public PlaySeekHandler mSeekHandle = new PlaySeekHandler(this);
	public SeekProgressRunnable mSeekThread = new SeekProgressRunnable(this);
	private Intent intent;
	private String user_id;
	private String nick;
	private DownloadActionReceiver receiver = new DownloadActionReceiver(this);
	/**
	 * Bound to the lyric download service in onCreate and unbound in onDestroy.
	 */
	private PlayerServiceConnection conn = new PlayerServiceConnection(this);
	private SongListDetails songListDetails;
	public FragmentManager fragmentManager;
	public List<UserWall> listWall = new ArrayList<UserWall>();
	Handler playHandler = new PlayHandler(this);
	/**
	 * Preference file and key shared by onPause, which writes the list, and onCreate, which reads
	 * it back when full_play is 5.
	 */
	private static final String SHAREDPREFERENCES_NAME = "song_list";
	private static final String SONG_LIST = "song_list_details";
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;

	@ViewInject(id = R.id.player_control1)
	LinearLayout player_control_linear1;

	@ViewInject(click = "onClick", id = R.id.player_control)
	RelativeLayout player_control_linear; // 收缩大布局
	@ViewInject(click = "onClick", id = R.id.table_back)
	View tableBack;
	@ViewInject(click = "onCurrentFragment", id = R.id.table1)
	TextView tableOne;
	@ViewInject(click = "onCurrentFragment", id = R.id.table2)
	TextView tableTwo;

	/**
	 * Needs songListDetails to be non-null, which onCreate ensures by finishing first. The
	 * playlist id from its PlaylistMsg goes to the comment page, and an offscreen limit of 3
	 * covers both pages.
	 */
	private void configViewPaper() {

		fragmentManager = getSupportFragmentManager();
		fragmentList = new ArrayList<Fragment>();

		fragmentList.add(new RelatedPlaylistFragment(songListDetails));
		fragmentList.add(new SongCommentFragment(PlayActivity.this, songListDetails.getPlaylistMsg().getPlaylist_id()));

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		viewPager.setOffscreenPageLimit(3);

		viewPager.setAdapter(new PlayPagerAdapter(this, null));
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 动态设置播放按钮的bg
	 */
	public static int getBtnPlayBg() {
		// Reads the singleton directly rather than mPlayer, so it still works after finish()
		// cleared that field. State 2 selects the pause selector and every other state selects the
		// play selector.
		int status = PlayerManager.getInstance().getPlayState();
		return status == 2 ? R.drawable.selector_playpage_purse : R.drawable.selector_playpage_play;

	}

	private void initData(int page) {
		// Requests one page of the user's photo wall with last_id 0, and WallResponseCallback
		// handles the reply; initView asks for page 1.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("last_id", 0);
		params.put("page", page);
		new UserCenterApi(PlayActivity.this).requestUserWall(1, "/photos_wall", params, new WallResponseCallback(PlayActivity.this));
	}

	/**
	 * 初始化歌词控件
	 */
	@SuppressLint("NewApi")
	public final void initLrcView() {
		if (mPlayer == null)// 已经finish
			return;
		lrcView = (LrcView) findViewById(R.id.lyric_pager_lrcView);
		lrcView.setOnClickListener(this);
		lrcView.setLyric(lyricHelper.loadLyric(mPlayer.getCurrentMusic(), mDownService));
		lrcView.setMode(2);

	}

	/**
	 * 初始化SeekBar
	 */
	private void initSeekBar() {
		// Posts the progress runnable to the seek handler before attaching the listener.
		// mSeekBarMusic must already be set, which onCreate does just before calling initView.
		mSeekHandle.post(mSeekThread);
		mSeekBarMusic.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
	}

	private void initView() {

		title = (TextView) findViewById(R.id.title_bar_name);
		title.setText(mPlayer.getCurrentMusic().getTitle());

		initData(1);

		// 缓冲进度广播监听
		onBufferReceiver = new BufferReceiver(this);
		// All three receivers registered here are released together in onDestroy, which takes a
		// non-null onBufferReceiver as the sign that this block ran.
		IntentFilter intentFilter = new IntentFilter("com.ixlevo.music.music_onbuffering_update");
		registerReceiver(onBufferReceiver, intentFilter);

		// 音乐切换广播监听
		musicChangReceiver = new MusicChangeReceiver(this);
		IntentFilter changeFilter = new IntentFilter("com.ixlevo.music.music_change");
		registerReceiver(musicChangReceiver, changeFilter);

		// 下载歌词广播监听
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yidin.music.download.xml");
		filter.addAction("com.yidin.music.download.lyric");
		registerReceiver(receiver, filter);

		// 控件设置
		pagerImage = (AutoScrollViewPager) this.findViewById(R.id.pager); // 图片自动翻页
		// The photo pager advances every 5000 ms, with its scroll animation stretched by a factor
		// of 10.
		pagerImage.setScrollDurationFactor(10.0);
		pagerImage.setScrollEnabled(true);
		pagerImage.setInterval(5000L);
		pagerImage.startAutoScroll();
		mIndicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
		backBtn = findViewById(R.id.title_bar_back); // 后退按钮
		mImgPlay = (ImageView) this.findViewById(R.id.lrc_btn_play);
		mImgPlay.setImageResource(getBtnPlayBg());
		mTextProg = (TextView) this.findViewById(R.id.mTextProg);
		mTextTotal = (TextView) this.findViewById(R.id.mTextTotal);
		mImgPrevious = (ImageView) this.findViewById(R.id.lrc_btn_prev);
		mImgNext = (ImageView) this.findViewById(R.id.lrc_btn_next);
		mImgLoop = (ImageView) this.findViewById(R.id.lrc_btn_loop);

		fastPlaylist = (ImageView) this.findViewById(R.id.fast_playlist);
		// The icon reflects the stored loop mode; the loop case in onClick writes the same
		// preference and refreshes this icon.
		mImgLoop.setImageResource(LoopModeIcons.getIcon(this));
		mImgLoop.setOnClickListener(this);
		fastPlaylist.setOnClickListener(this);
		// Order matters: initSeekBar needs mSeekBarMusic, and setView attaches click listeners to
		// the image views found above.
		initLrcView();
		initSeekBar();
		setView();

	}

	/**
	 * Index of the photo shown by pagerImage, advanced by nextFragment.
	 */
	private int current = 0;

	public final void nextFragment() {

		// Wraps by the wall size. With 3 photos, current 2 becomes 3 and wraps to 0; with an empty
		// wall, current always returns to 0.
		int count = listWall.size();
		current++;
		if (current >= count) {
			current = 0;
		}

		pagerImage.setCurrentItem(current);

	}

	/**
	 * 设置事件绑定
	 */
	private void setView() {
		configViewPaper();

		backBtn.setOnClickListener(this);
		mImgPlay.setOnClickListener(this);
		mImgPrevious.setOnClickListener(this);
		mImgNext.setOnClickListener(this);

	}

	@Override
	public void finish() {
		super.finish();
		mPlayer = null;
	}

	public void hideWidget(View v1, View v2) {
		// Only v1 slides down by its own height over 500 ms. Both views are set GONE at once, so
		// v2 disappears without animation.
		TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, +1.0f);
		mHiddenAction.setDuration(500);
		v1.startAnimation(mHiddenAction);
		v1.setVisibility(View.GONE);
		v2.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only a result code of 0 that carries data. The fast playlist screen is started
		// with request code 0, and the position it returns is kept so the next fast-playlist open
		// starts there.
		if (null != data && 0 == resultCode) {
			position = data.getIntExtra("position", 0);
			bar.setVisibility(View.VISIBLE);
			MainActivity.mPlayersService.play(songList, position);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (mPlayer == null)// 已经finish
			return;
		// Read before the switch; the prev and next cases query the player again after the service
		// call because the track changes.
		Music music = mPlayer.getCurrentMusic();
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.lyric_pager_lrcView:
			// Acts only while the lyric view shows its not-found hint. With a lyric URL the lyric
			// is downloaded directly; otherwise the DownMusicInfo service fetches the song info
			// first. In every other case a tap does nothing.
			if ("歌词未找到".equals(lrcView.getHintText())) {
				if (music.getLrcUrl() != null && !music.getLrcUrl().equals("")) { // 已有歌词地址，直接下载歌词
					mDownService.downLrc(music);
					return;
				} else { // 没有歌词地址，先获取歌曲信息
					Intent intent = new Intent(PlayActivity.this, DownMusicInfo.class);
					intent.putExtra("music", music);
					startService(intent);
				}
			}
			break;
		case R.id.lrc_btn_loop:
			// Cycles the stored mode through 0 to 3. An unset preference defaults to 1, so the
			// first tap stores 2, and 3 wraps to 0.
			int loop = PlayPrefs.getInt(PlayActivity.this, "loop_mode_file", "loop_mode_key", 1);
			loop = (loop + 1) % 4;
			PlayPrefs.putInt(PlayActivity.this, "loop_mode_file", "loop_mode_key", loop);
			mImgLoop.setImageResource(LoopModeIcons.getIcon(this));
			ToastUtil.makeText(PlayActivity.this, loopModeStr[loop], Toast.LENGTH_SHORT).show();
			break;
		case R.id.lrc_btn_prev:
			// Shows the progress bar and reloads lyrics from whatever track the player reports
			// right after the switch.
			bar.setVisibility(View.VISIBLE);
			MainActivity.mPlayersService.previous();
			lrcView.setLyric(lyricHelper.loadLyric(mPlayer.getCurrentMusic(), mDownService));
			break;
		case R.id.lrc_btn_play:
			// State 0 starts playback, state 2 pauses and posts the notification, and any other
			// state calls replay.
			if (mPlayer.getPlayState() == 0) {
				MainActivity.mPlayersService.play();
			} else if (mPlayer.getPlayState() == 2) {
				MainActivity.mPlayersService.pause();
				new MusicNotification(PlayActivity.this, MainActivity.mPlayersService).show();
			} else {
				MainActivity.mPlayersService.replay();
			}
			break;
		case R.id.lrc_btn_next:
			bar.setVisibility(View.VISIBLE);
			MainActivity.mPlayersService.next();
			lrcView.setLyric(lyricHelper.loadLyric(mPlayer.getCurrentMusic(), mDownService));
			break;

		case R.id.fast_playlist:
			intent = new Intent(PlayActivity.this, FastPlayListActivity.class);
			intent.putExtra("position", position);
			// The cast needs songList to be a Serializable list. The chosen position comes back
			// through onActivityResult.
			intent.putExtra("list", (Serializable) songList);
			startActivityForResult(intent, 0);
			break;
		case R.id.player_control:

			// Toggles the control panel: a GONE panel slides in together with the lyric view, and
			// a VISIBLE one slides out. An INVISIBLE panel is left as it is.
			if (player_control_linear1.getVisibility() == View.GONE) {
				showWidget(player_control_linear1, lrcView);
				player_control_linear.setBackground(getResources().getDrawable(R.drawable.main_msgpanl_small));
			} else if (player_control_linear1.getVisibility() == View.VISIBLE) {
				player_control_linear.setBackground(getResources().getDrawable(R.color.glass));
				hideWidget(player_control_linear1, lrcView);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plays);
		// Injection must run before anything touches the annotated tab and panel fields.
		FinalActivity.initInjectedView(this);
		// Bound before any early return, so onDestroy's unbindService always has a binding to
		// release.
		bindService(new Intent(PlayActivity.this, DownMusicLrc.class), conn, Context.BIND_AUTO_CREATE);
		bar = (ProgressBar) findViewById(R.id.progressBar);
		try {
			position = getIntent().getIntExtra("position", 0);
			user_id = getIntent().getStringExtra("user_id");
			nick = getIntent().getStringExtra("nick");
			// When saved state is present, it overrides the intent extras for position, user_id
			// and nick.
			if (savedInstanceState != null) {
				position = savedInstanceState.getInt("position", 0);
				user_id = savedInstanceState.getString("user_id");
				nick = savedInstanceState.getString("nick");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (savedInstanceState != null) {
				position = savedInstanceState.getInt("position", 0);
				user_id = savedInstanceState.getString("user_id");
				nick = savedInstanceState.getString("nick");
			}
		}

		// A full_play extra of 5 restores the list that onPause last stored as JSON and takes
		// user_id and nick from it. Any other value takes SongListDetails from the intent.
		if (getIntent().getIntExtra("full_play", -1) == 5) {
			SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
			String json = preferences.getString(SONG_LIST, "");
			Gson gson = new Gson();
			if (!TextUtils.isEmpty(json)) {
				try {
					songListDetails = gson.fromJson(json, SongListDetails.class);
					songList = songListDetails.getSongs();
					user_id = songListDetails.getPlaylistMsg().getUser_id();
					nick = songListDetails.getPlaylistMsg().getNick();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else {

			try {
				songListDetails = (SongListDetails) getIntent().getSerializableExtra("songListDetails");
				songList = songListDetails.getSongs();
				// A missing intent extra throws at getSongs, and the catch then falls back to the
				// list saved by onSaveInstanceState.
				if (songList == null && savedInstanceState != null) {
					songList = (List<Music>) savedInstanceState.getSerializable("list");
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (savedInstanceState != null) {
					songList = (List<Music>) savedInstanceState.getSerializable("list");
				}
			}
		}
		// Finishing here skips initView, so no receivers are registered, and onDestroy's null
		// check on onBufferReceiver skips unregistering them.
		if (songListDetails == null) {// 存的歌单为空或读不出
			ToastUtil.makeText(this, "没有歌单记录", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		try {
			if (getIntent().getIntExtra("full_play", -1) == 5) {
				// For a restored list, the player is only started in state 0. States 1 and 2 keep
				// the current playback and hide the progress bar.
				if (mPlayer.getPlayState() == 2) {
					bar.setVisibility(View.GONE);
					((TextView) findViewById(R.id.title_bar_name)).setText(mPlayer.getCurrentMusic().getTitle());
				} else if (mPlayer.getPlayState() == 1) {
					bar.setVisibility(View.GONE);
					mPlayer.refreshState();
				} else if (mPlayer.getPlayState() == 0) {
					MainActivity.mPlayersService.play(songList, position);
				}
			} else {
				// The bar stays hidden when the requested song already matches the player's
				// current one by song_id; play is called either way. Any exception in this block
				// is discarded, so setup goes on.
				if (PlayerManager.getInstance().getMusicCount() > 0
						&& songList.get(position).getSong_id().equals(PlayerManager.getInstance().getCurrentMusic().getSong_id())) {
					bar.setVisibility(View.GONE);
				} else {
					bar.setVisibility(View.VISIBLE);
				}
				MainActivity.mPlayersService.play(songList, position);
			}
		} catch (Exception e) {

		}
		// The seek bar is handed to the player and must be assigned before initView, whose
		// initSeekBar attaches the listener.
		mSeekBarMusic = (SeekBar) this.findViewById(R.id.lrc_seekbar_music);
		mPlayer.setSeekBar(mSeekBarMusic);

		initView();
		flagMusic = PlayerManager.getInstance().getCurrentMusic();
	}

	@SuppressLint("ResourceAsColor")
	public void onCurrentFragment(View v) {
		// Tab clicks switch the pager and restyle both tabs. onPageSelected applies the same
		// styling, so swipes and taps leave the same look.
		switch (v.getId()) {

		case R.id.table1:
			viewPager.setCurrentItem(0);
			tableOne.setBackgroundResource(R.drawable.table_selected_left);
			tableTwo.setBackgroundColor(Color.parseColor("#00000000"));
			tableOne.setTextColor(Color.WHITE);
			tableTwo.setTextColor(Color.WHITE);
			tableBack.setBackgroundResource(R.drawable.table_message);
			break;
		case R.id.table2:
			viewPager.setCurrentItem(1);
			tableOne.setBackgroundColor(Color.parseColor("#00000000"));
			tableTwo.setBackgroundResource(R.drawable.table_selected_right);
			tableBack.setBackgroundResource(R.drawable.table_message);
			tableOne.setTextColor(Color.WHITE);
			tableTwo.setTextColor(Color.WHITE);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Unregister in reverse of the setup done in initView and onCreate. Each receiver was
		// registered exactly once, there, unless onCreate finished before initView.
		if (onBufferReceiver != null) {
			unregisterReceiver(receiver);
			unregisterReceiver(musicChangReceiver);
			unregisterReceiver(onBufferReceiver);
		}
		unbindService(conn);
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Index 0 marks the left tab with its selected drawable and index 1 marks the right one;
		// the other tab's background is cleared to transparent.
		switch (arg0) {
		case 0:
			viewPager.setCurrentItem(0);
			tableOne.setBackgroundResource(R.drawable.table_selected_left);
			tableTwo.setBackgroundColor(Color.parseColor("#00000000"));
			tableOne.setTextColor(Color.WHITE);
			tableTwo.setTextColor(Color.WHITE);
			tableBack.setBackgroundResource(R.drawable.table_message);
			break;
		case 1:
			viewPager.setCurrentItem(1);
			tableOne.setBackgroundColor(Color.parseColor("#00000000"));
			tableTwo.setBackgroundResource(R.drawable.table_selected_right);
			tableBack.setBackgroundResource(R.drawable.table_message);
			tableOne.setTextColor(Color.WHITE);
			tableTwo.setTextColor(Color.WHITE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Persists songListDetails as JSON with a synchronous commit. If it is null, Gson writes
		// the text null, which reads back as null and makes onCreate finish with its toast.
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		Gson gson = new Gson();
		String json = gson.toJson(songListDetails);
		editor.putString(SONG_LIST, json);
		editor.commit();

	}

	@Override
	public void onRestoreInstanceState(Bundle bundle) { // 相当于 Bundle savedInstanceState
		super.onRestoreInstanceState(bundle);
		bundle.getInt("IntTest"); // 取出存储内容
		bundle.getString("StrTest");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These four keys are the ones onCreate reads from savedInstanceState; the cast needs a
		// Serializable list.
		outState.putInt("position", position);
		outState.putSerializable("list", (Serializable) songList);
		outState.putString("user_id", user_id);
		outState.putString("nick", nick);

		super.onSaveInstanceState(outState);
	}

	public void refreshLrcView() {
		// When a list is loaded and the current track has no lyric URL, DownMusicInfo is started
		// to fetch the song info. The play icon, title and lyrics are then refreshed, and any
		// exception is printed rather than thrown.
		if (songList != null && (mPlayer.getCurrentMusic().getLrcUrl() == null || mPlayer.getCurrentMusic().getLrcUrl().equals(""))) {
			if (songList != null) {
				// 歌词地址为空，先获取歌曲信息
				Intent intent = new Intent(PlayActivity.this, DownMusicInfo.class);
				intent.putExtra("music", mPlayer.getCurrentMusic());
				startService(intent);
			}
		}

		try {
			mImgPlay.setImageResource(getBtnPlayBg());
			title.setText(mPlayer.getCurrentMusic().getTitle());
			lrcView.setLyric(lyricHelper.loadLyric(mPlayer.getCurrentMusic(), mDownService));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showWidget(final View... v) {
		// Each view slides up over 500 ms from an absolute offset equal to the first view's
		// height, and all of them share one animation. At least one view must be passed.
		TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE,
				v[0].getHeight(), Animation.RELATIVE_TO_SELF, 0.0f);

		mShowAction.setDuration(500);
		for (int i = 0; i < v.length; i++) {
			v[i].startAnimation(mShowAction);
			v[i].setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void updateUi(Object object) {

	}

}
