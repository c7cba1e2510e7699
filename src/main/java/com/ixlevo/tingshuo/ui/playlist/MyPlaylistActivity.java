/*
 * Shows one playlist: its cover, owner, title, play count, likers and three pages (songs, detail,
 * comments). From here the user can like, share, edit, open the owner's home, open the playlist's
 * activity feed or start a private chat. onCreate reads "playlist_id" from the intent, registers
 * two receivers for music-change and buffering broadcasts, and starts loadData, whose reply goes
 * to PlaylistDetailCallback. setViewData fills the views from playListMsg and then requests the
 * likers. Tab clicks and ViewPager swipes keep each other in step through onCurrentFragment and
 * onPageSelected, returning from the edit screen reloads the detail, and onDestroy unregisters
 * both receivers.
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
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

import unnamed.UiUpdateListener;
import unnamed.ApiClient;
import unnamed.MusicBufferReceiver;
import unnamed.PlaylistLikerClickListener;
import unnamed.LikersCallback;
import unnamed.LikeCallback;
import unnamed.PlaylistDetailCallback;
import unnamed.PlaylistPagerAdapter;
import unnamed.SeekHandler;
import unnamed.SeekThread;
import unnamed.ShareDialog;
import unnamed.ToastUtil;
import unnamed.PlayerManager;

public class MyPlaylistActivity extends BaseFragmentActivity implements UiUpdateListener,OnPageChangeListener,View.OnClickListener,PlatformActionListener{
	
	/**
	 * Tab clicks go to onCurrentFragment, not onClick.
	 */
	@ViewInject(id=R.id.table1,click="onCurrentFragment")
	TextView  tableOne;
	@ViewInject(id=R.id.table2,click="onCurrentFragment")
	TextView  tableTwo;
	
	@ViewInject(id=R.id.table3, click="onCurrentFragment")
	TextView tableThree ;
	@ViewInject(id=R.id.tableLine1)
	View tableLine1;
	@ViewInject(id=R.id.tableLine2)
	View tableLine2;
	
	/*是否修改过数据*/
	private static final int UPDATE_PLAYLIST=0;
	/**
	 * Shared by every navigation branch; each branch replaces it before starting an activity.
	 */
	private Intent intent;
	
	/**
	 * Parsed from total_support in setViewData.
	 */
	private int  totalLiker;
	
	
	/**
	 * Request code sent with the likers request in loadLikers.
	 */
	private static final int PLAYLIST_COLLECTINO=1; 
	
	private static final int PLAYLIST_LIKE=2;
	
	
	/**
	 * Starts from total_comment in setViewData and goes up by one on each updateUi call.
	 */
	private int commentCount;
	
	/**
	 * Shared player singleton. The seek handler and seek thread are built with this activity when
	 * the object is created, before onCreate runs.
	 */
	public PlayerManager mPlayer = PlayerManager.getInstance();
	public SeekHandler mSeekHandle = new SeekHandler(this);
	public SeekThread mSeekThread = new SeekThread(this);
	
	@ViewInject(id=R.id.progressBar)
	ProgressBar bar;
	
	@ViewInject(id=R.id.img,click="onClick")
	ImageView img;
	
	@ViewInject(id = R.id.hlistView)
	public HorizontalListView hlistView;
	
	@ViewInject(id = R.id.myheadIcon,click="onClick")
	public RoundedImageView myheadIcon;
	
	@ViewInject(id = R.id.like,click="onClick")
	public ImageView like;
	
	@ViewInject(id = R.id.nick)
	TextView nick;
	
	@ViewInject(id=R.id.head_img,click="onClick")
	CircularImageView headImg;
	
	@ViewInject(id = R.id.lrc_seekbar_music)
	public SeekBar mSeekBarMusic;
	
	/**
	 * Stays null until the detail request completes; the click handlers check it before using it.
	 */
	public PlaylistMsg playListMsg;
	
	public SongListDetails songListDeails;
	
	public List<Music> songList;
	
	public List<Remark> userList;
	
	public int percent;
	
	public ArrayList<Fragment> fragmentList;
	public FragmentManager fragmentManager;
	
	private ViewPager viewPager;
	
	@ViewInject(id = R.id.title_bar_name)
	TextView titleBarName;
	
	@ViewInject(id=R.id.title_bar_back,click="onClick")
	View back;
	
	@ViewInject(id = R.id.user,click="onClick")
	View userPanel;
	
	@ViewInject(id=R.id.edit,click="onClick")
	ImageView edit;
	
	/*加载歌单id到fragment*/
	private String playlist_id;
	
	@ViewInject(id=R.id.share,click="onClick")
	View share;
	
	@ViewInject(id = R.id.listen_txt)
	TextView listenTxt;

	@ViewInject(id = R.id.playlist_dynamic, click = "onClick")
	View dynamic;
	
	private AnimationDrawable animationDrawable;
	/**
	 * 配置viewPager    的data数据
	 */
	public final void configViewPaper() {
		fragmentManager = getSupportFragmentManager();
		fragmentList = new ArrayList<Fragment>();
		PlayListSongFragment  playListSongFragment = new PlayListSongFragment(songListDeails);
		playListSongFragment.setPlaylist_id(playlist_id);
		fragmentList.add(playListSongFragment);
		fragmentList.add(new PlayListDetailFragment(songListDeails));
		fragmentList.add(new PlayListCommentFragment(this,playlist_id));

		viewPager=(ViewPager) findViewById(R.id.viewpager);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new PlaylistPagerAdapter(this, null));
		viewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * 点赞的请求
	 */
	private void createLike(){
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("user_id", TSApplaction.currentUser.getId());
		map.put("obj_type", 2);
		map.put("playlist_id", playlist_id);
		map.put("uuid","");
	
		ApiClient client =new ApiClient(this,false);
		client.requestRemarkList(0, "/remarks", map, new LikeCallback(this));	
	}
	
	/**
	 * 跳转用户主页
	 * @param user_id
	 */
	public final void goUserHome(int user_id){
		Bundle bundle=new Bundle();
		bundle.putString("userId", user_id+"");
		intent=new Intent(this,UserHomeOthersActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		}
	
	/**
	 * 加载喜欢该歌单的用户
	 */
	private void loadLikers() {
		Map<String,Object> map=new HashMap<String,Object>();
		
		map.put("user_id", TSApplaction.currentUser.getId());
		map.put("type", 2);
		map.put("page", 1);
		map.put("last_id", "");
		
		ApiClient client =new ApiClient(this,false);
		client.requestRemarkList(PLAYLIST_COLLECTINO, "/remarks/"+playlist_id, map, new LikersCallback(this));
		
	}

	/**
	 * 
	 * 请求到歌单数据后填充界面
	 */
	public final void setViewData(){
		if(playListMsg.getIs_default()==1){
			((View) edit.getParent()).setVisibility(View.GONE);
		}
		
		totalLiker=Integer.valueOf(playListMsg.getTotal_support());
		hlistView.setOnItemClickListener(new PlaylistLikerClickListener(this));
		
		if(playListMsg.getCover_middle().length()!=0){
			if (playListMsg.getIs_default()==1) {
				img.setImageResource(R.drawable.playlist_like_default_small);
			} else {
				ImageLoader.getInstance().displayImage(
						playListMsg.getCover_middle(), img);
			}

		}else {
			if (playListMsg.getIs_default() == 1) {
				img.setImageResource(R.drawable.playlist_like_default_small);
			} else {
				img.setImageResource(R.drawable.playlist_back);
			}
		}

		// A default list owned by the current user gets a fixed label. A default list owned by
		// someone else shows their nick plus a suffix; for example, user_id "42" with current id 7
		// takes the second branch. Any other list shows its own title.
		if (playListMsg.getIs_default() == 1 && TSApplaction.currentUser.getId()==Integer.valueOf(playListMsg.getUser_id())) {
			titleBarName.setText("我喜欢的");
		} else if (playListMsg.getIs_default() == 1 && TSApplaction.currentUser.getId()!=Integer.valueOf(playListMsg.getUser_id())){
			titleBarName.setText(playListMsg.getNick()+"喜欢的");
		}else {
			titleBarName.setText(playListMsg.getTitle());
		}
		
		
		nick.setText(playListMsg.getNick());

		commentCount=Integer.valueOf(playListMsg.getTotal_comment().trim());
		
		listenTxt.setText(playListMsg.getHits());

		ImageLoader.getInstance().displayImage(playListMsg.getAvatar_small(),
				headImg);
		ImageLoader.getInstance().displayImage(
				TSApplaction.currentUser.getAvatar_small(), myheadIcon);

		// Likers are requested only after the views are filled, so each detail load, including the
		// reload after editing, fetches them again.
		loadLikers();
	
	}

	/**
	 * 分享播放列表
	 */
	private void sharePlaylist() {
		ShareContent shareContent=new  ShareContent();
		shareContent.setImageUrl(playListMsg.getCover_middle());
		shareContent.setContent(playListMsg.getBrief());
		shareContent.setUrl("http://h5.playlist-share.example/play/plist/"+playlist_id+".html");
		shareContent.setType("1");
		shareContent.setTitle("《"+playListMsg.getTitle()+"》");
		shareContent.setPlaylistId(playListMsg.getPlaylist_id()+"");
		ShareDialog shareDialog=new ShareDialog(MyPlaylistActivity.this, R.style.Translucent_NoTitle, shareContent, this);
		shareDialog.show();
	}
	
	private BroadcastReceiver onBufferReceiver;

	private BroadcastReceiver musicChangReceiver;
	

	
	
	
	/**
	 * Requests the detail as a SongListDetails object under the "/playlists" suffix with the
	 * playlist id, and PlaylistDetailCallback gets the reply. Called from onCreate and again after
	 * editing.
	 */
	public void loadData(){
	
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("user_id", TSApplaction.currentUser.getId());
		
		ApiClient client =new ApiClient(this,false);
		client.requestObjectWithSuffix("http://203.0.113.10:8100",map, new PlaylistDetailCallback(this), SongListDetails.class,"/playlists",1,playlist_id);
	
	}
	

	
	/**
	 * 编辑返回的调用结果
	 */
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the edit screen reloads the detail whatever the resultCode, so edits
		// appear without checking whether they were saved.
		if(requestCode==UPDATE_PLAYLIST){
		  loadData();
		}
	}



	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		animationDrawable = (AnimationDrawable) getResources().getDrawable(
				R.anim.play_music_icon);
		setContentView(R.layout.activity_myplaylist);
		FinalActivity.initInjectedView(this);
		// The caller must supply this extra, because every request and the comment page use it.
		playlist_id=getIntent().getStringExtra("playlist_id");
		
	  // Both receivers are MusicBufferReceiver instances bound to this activity, one for each
	  // broadcast action. Both must be unregistered in onDestroy, or they stay registered after
	  // the activity is gone.
	  musicChangReceiver = new MusicBufferReceiver(this);
	  IntentFilter musicFilter=new IntentFilter("com.ixlevo.music.music_change");
	  registerReceiver(musicChangReceiver, musicFilter);
		onBufferReceiver = new MusicBufferReceiver(this);
		IntentFilter intentOnBufFilter = new IntentFilter("com.ixlevo.music.music_onbuffering_update");
		registerReceiver(onBufferReceiver, intentOnBufFilter);
		  
		
		loadData();
	}
	
	  
	  
	  
	
	@SuppressLint("ResourceAsColor")
	public void onCurrentFragment(View view) {
		switch (view.getId()) {
		case R.id.table1:
			viewPager.setCurrentItem(0);
			tableOne.setBackgroundResource(R.drawable.table_selected_left);
			tableOne.setTextColor(Color.WHITE);
			tableTwo.setTextColor(Color.WHITE);
			tableTwo.setBackgroundColor(Color.parseColor("#00000000"));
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
		case R.id.table2:
			viewPager.setCurrentItem(1);
		    tableOne.setBackgroundColor(Color.parseColor("#00000000"));
			tableOne.setTextColor(Color.WHITE);
			tableTwo.setBackgroundResource(R.drawable.star_tab_center);
			tableTwo.setTextColor(Color.WHITE);
			tableThree.setTextColor(Color.WHITE);
			tableThree.setBackgroundColor(Color.parseColor("#00000000"));
			
			break;
			
			
		default:
			break;
		}	

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(musicChangReceiver);
		unregisterReceiver(onBufferReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
           
			/*跳转用户首页*/
		case R.id.head_img:
			// Back needs no data. The other branches, except dynamic and like, return early while
			// playListMsg is null, which means the detail request has not finished.
			if(playListMsg==null)//歌单详情还没加载完
				return;
			goUserHome(Integer.valueOf(playListMsg.getUser_id()));
			break;
		
		/*分享歌单的步骤*/
		case R.id.share:
			if(playListMsg==null)
				return;
			sharePlaylist();
		
		    break;
		    
		    /*编辑歌单*/
		case R.id.edit:
			if(playListMsg==null)
				return;
			intent=new Intent(this,EditPlayListActivity.class);
			intent.putExtra("playlist", playListMsg);
			intent.putExtra("songListDeails", songListDeails);
			// The result comes back with UPDATE_PLAYLIST, which makes onActivityResult reload the
			// detail.
			startActivityForResult(intent, UPDATE_PLAYLIST);
			
	       
		       break;
		
			//进入歌单主人的主页面
		case R.id.user:
			if(playListMsg==null)
				return;
		     goUserHome(Integer.valueOf(playListMsg.getUser_id()));
			break;

		case R.id.playlist_dynamic:
			// Needs only playlist_id, so this works before the detail has loaded.
			intent = new Intent(this, PlayListDynicActivity.class);
			intent.putExtra("playlist_id", playlist_id);
			startActivity(intent);
			break;
			
			/*执行点赞*/
		case R.id.like:
			createLike();
			
			break;
			
			/*发起私信*/
		case R.id.private_chat_txt:
			//兼容歌单是空数据的情况
			if(songListDeails.getPlaylistMsg().getUser_id()!=null){
				intent = new Intent(this,PrivateChatActivity.class);
				
				
				if(songListDeails!=null){
					// The chat target is the owner's chat username when it is present, otherwise
					// the first song's, so in that case the song list must not be empty.
					if(songListDeails.getPlaylistMsg().getHuanxin_username()!=null){
					intent.putExtra("hx_userId", songListDeails.getPlaylistMsg().getHuanxin_username());
					}else{
					intent.putExtra("hx_userId", songListDeails.getSongs().get(0).getHuanxin_username());	
					}
				}
				
				
				intent.putExtra("his_head_url", songListDeails.getPlaylistMsg().getAvatar_small());
				intent.putExtra("his_name", songListDeails.getPlaylistMsg().getNick());
				startActivity(intent);
			}else{
				// Shown when the owner id is null, in place of opening the chat.
				ToastUtil.makeText(MyPlaylistActivity.this, "没有找到聊天对象", Toast.LENGTH_SHORT).show();
			}
			
			break;

		default:
			break;
		}
		
	}



	@Override
	public void onPageScrollStateChanged(int state) {
		
	}



	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}



	@Override
	public void onPageSelected(int index) {
		// Restyles the tabs the same way onCurrentFragment does, so a swipe and a tab click look
		// alike. Each setCurrentItem call names the page already shown, so it does not select a
		// new page.
		switch (index) {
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
	public void updateUi(Object obj) {
		// Only counts here; nothing in this class displays the value.
		commentCount++;
		
	}

	
	//分享的监听器
	@Override
	public void onCancel(Platform arg0, int arg1) {
		
	}

	/**
	 * Share results leave the screen unchanged, and onError does the same.
	 */
	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		
	}

}
