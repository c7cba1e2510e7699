/*
 * Shows one playlist's detail screen and lets the user like it, collect it, share it, chat with
 * its owner or open the owner's home page. onCreate reads the playlist id from the launching
 * intent, registers two broadcast receivers, and calls loadData, which hands the details reply to
 * PlaylistDetailsResponseCallback. None of the methods here assign playListMsg or songListDeails,
 * so they must be filled before configViewPaper and setViewData run. setViewData then fills the
 * header and starts the likers, collections and guide requests. A three-tab strip and a ViewPager
 * share the page indices 0, 1 and 2, and both handlers style the tabs the same way so they stay in
 * step.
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
import com.ixlevo.tingshuo.ui.user.userhome.StarHomeOhersActivity;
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
import unnamed.GuideLauncher;
import unnamed.BufferingUpdateReceiver;
import unnamed.HorizontalListItemClickListener;
import unnamed.CollectionsResponseCallback;
import unnamed.CreateLikeResponseCallback;
import unnamed.CreateCollectionResponseCallback;
import unnamed.PlaylistDetailsResponseCallback;
import unnamed.PlaylistStarPagerAdapter;
import unnamed.ShareDialog;
import unnamed.ToastUtil;

/**
 * The activity is its own click listener, page-change listener, comment-count updater
 * (UiUpdateListener) and share-result listener. Views are bound by ViewInject annotations once
 * FinalActivity.initInjectedView runs, and a "click" attribute names the method that receives that
 * view's clicks.
 */
@SuppressLint("ResourceAsColor")
public class PlaylistStarActivity extends BaseFragmentActivity implements UiUpdateListener,OnPageChangeListener,View.OnClickListener,PlatformActionListener {
    /**
     * Public so other classes can reach it; its item-click listener is attached in setViewData,
     * not in onCreate.
     */
    @ViewInject(id = R.id.hlistView)
    public HorizontalListView hlistView;
    /**
     * The three tab labels all route clicks to onCurrentFragment; table1, table2 and table3 map to
     * pager pages 0, 1 and 2.
     */
    @ViewInject(click="onCurrentFragment",id=R.id.table1)
    TextView tableOne;
    @ViewInject(click="onCurrentFragment",id=R.id.table2)
    TextView tableTwo;
    @ViewInject(id=R.id.tableLine1)
    View tableLine1;
    @ViewInject(id=R.id.tableLine2)
    View tableLine2;
    @ViewInject(click="onCurrentFragment",id=R.id.table3)
    TextView tableThree;
    private ViewPager viewPager;
    public ArrayList<Fragment> fragmentList;
    public FragmentManager fragmentManager;
    /**
     * Type codes sent with requests: 1 is used for collecting (obj_type in createCollection, type
     * in loadCollection), 2 for liking.
     */
    private final static int PLAYLIST_COLLECTINO=1;
    private final static int PLAYLIST_LIKE=2;
    /**
     * Shared by the navigation and chat code and replaced on every use, so it only ever holds the
     * last intent started.
     */
    private Intent intent;
    @ViewInject(click="onClick",id=R.id.head_img)
    CircularImageView headImg;
    @ViewInject(click="onClick",id=R.id.img)
    ImageView img;
    @ViewInject(click="onClick",id=R.id.myheadIcon)
    public RoundedImageView myheadIcon;
    @ViewInject(id=R.id.listen_txt)
    TextView listenTxt;
    @ViewInject(id=R.id.nick)
    TextView nick;
    @ViewInject(id=R.id.title_bar_name)
    TextView titleBarName;
    /**
     * Stays null until the details arrive; onClick returns early for the head image, user panel
     * and share while it is null.
     */
    public PlaylistMsg playListMsg;
    private String playlist_id;
    /**
     * Passed to the song and detail fragments in configViewPaper and read by the private-chat
     * branch of onClick.
     */
    public SongListDetails songListDeails;
    @ViewInject(click="onClick",id=R.id.private_chat_txt)
    TextView privateChatTxt;
    /**
     * 歌单里的歌曲
     */
    public List<Music> songList;
    /**
     * 喜欢列表中的用户
     */
    public List<Remark> userList;
    /**
     * 评论数量
     */
    private int commentCount;

    /**
     * Only bumps the counter and touches no view. setViewData later reseeds commentCount from the
     * server total, so an increment made before setViewData runs is lost.
     */
    @Override
    public void updateUi(Object response) {
        commentCount ++;

    }
    /**
     * Parsed from the playlist's total_support in setViewData.
     */
    private int totalLiker;
    @ViewInject(click="onClick",id=R.id.like)
    public ImageView like;
    @ViewInject(click="onClick",id=R.id.collection)
    public ImageView collection;
    @ViewInject(click="onClick",id=R.id.share)
    View share;
    @ViewInject(click = "onClick",id = R.id.title_bar_back)
    View back;
    @ViewInject(click="onClick",id = R.id.user)
    View userPanel;

    /**
     * Builds the pages in a fixed order (songs, details, comments) that must match the tab indices
     * used by onCurrentFragment and onPageSelected. It reads songListDeails and playlist_id, so
     * both must be set before it is called.
     */
    public final void configViewPaper() {
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        PlayListSongFragment mFragmentSong = new PlayListSongFragment(songListDeails);
        mFragmentSong.setPlaylist_id(playlist_id);
        fragmentList.add(mFragmentSong);
        PlayListDetailFragment mFragmentDetail = new PlayListDetailFragment(songListDeails);
        fragmentList.add(mFragmentDetail);
        PlayListCommentFragment mFragmentComment = new PlayListCommentFragment(this,playlist_id);
        fragmentList.add(mFragmentComment);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 3 covers all three pages, so the pager keeps every fragment alive instead of
        // rebuilding the song or comment list on a tab switch.
        viewPager.setOffscreenPageLimit(3);
        PlaylistStarPagerAdapter mAdapter = new PlaylistStarPagerAdapter(this,null);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 歌单收藏
     */
    private void createCollection() {
        // Sends the collect request with obj_type 1 for this playlist. It uses request code 0,
        // where loadCollection uses 1, and CreateCollectionResponseCallback handles the reply.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Every request in this class dereferences TSApplaction.currentUser, so a signed-in user
        // is a precondition for opening this screen.
        paramsMap.put("user_id", TSApplaction.currentUser.getId());
        paramsMap.put("obj_type", PLAYLIST_COLLECTINO);
        paramsMap.put("playlist_id", playlist_id);
        paramsMap.put("uuid", "");
        ApiClient xClient = new ApiClient(this, false);
        xClient.requestCollectionList(0, "/collections", paramsMap, new CreateCollectionResponseCallback(this));
    }

    /**
     * 歌单喜欢
     */
    private void createLike() {
        // Same shape as createCollection, but it uses obj_type 2, the remarks endpoint and
        // CreateLikeResponseCallback.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("user_id", TSApplaction.currentUser.getId());
        paramsMap.put("obj_type", PLAYLIST_LIKE);
        paramsMap.put("playlist_id", playlist_id);
        paramsMap.put("uuid", "");
        ApiClient xClient = new ApiClient(this, false);
        xClient.requestRemarkList(0, "/remarks", paramsMap, new CreateLikeResponseCallback(this));
    }

    /**
     * 跳向普通用户主页
     *
     * @param userId
     */
    public final void goNormalUserHome(int userId) {
        // The user id travels as a String extra under "userId"; goStarUserHome uses the same key,
        // so both home activities read it the same way.
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(userId));
        intent = new Intent(this, UserHomeOthersActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳向明星用户主页
     *
     * @param userId
     */
    private void goStarUserHome(int userId) {
        // Used for both the head image and the user panel clicks; the id comes from parsing the
        // playlist's user_id.
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(userId));
        intent = new Intent(this, StarHomeOhersActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 收藏列表
     */
    private void loadCollection() {
        // Fetches only the first page (page 1) of collectors, with the playlist id appended to the
        // path.
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", TSApplaction.currentUser.getId());
        paramsMap.put("type", PLAYLIST_COLLECTINO);
        paramsMap.put("page", 1);
        paramsMap.put("last_id", "");
        ApiClient xClient = new ApiClient(this, false);
        xClient.requestCollectionList(1, "/collections/" + playlist_id, paramsMap, new CollectionsResponseCallback(
                this));
    }

    /**
     * 喜欢列表
     */
    private void loadLikers() {
        // The literal type 2 equals PLAYLIST_LIKE. Like loadCollection it asks only for page 1,
        // and it reuses CreateLikeResponseCallback for the reply.
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", TSApplaction.currentUser.getId());
        paramsMap.put("type", 2);
        paramsMap.put("page", 1);
        paramsMap.put("last_id", "");
        ApiClient xClient = new ApiClient(this, false);
        xClient.requestRemarkList(1, "/remarks/" + playlist_id, paramsMap, new CreateLikeResponseCallback(this));
    }

    /**
     * 设置显示数据
     */
    public final void setViewData() {
        // Integer.valueOf throws NumberFormatException when total_support is null or not a plain
        // integer, so that text must be numeric.
        totalLiker = Integer.valueOf(playListMsg.getTotal_support());
        hlistView.setOnItemClickListener(new HorizontalListItemClickListener(this));
        // The cover is chosen as follows: a default playlist (is_default == 1) always shows the
        // like-default drawable; otherwise a non-empty cover URL is loaded and an empty one falls
        // back to playlist_back. length() is called on the cover, so it must not be null.
        if (playListMsg.getCover_middle().length()!=0){
            if (playListMsg.getIs_default() == 1) {
                img.setImageResource(R.drawable.playlist_like_default_small);
            }else {
                ImageLoader.getInstance().displayImage(playListMsg.getCover_middle(), img);
            }
        }else{
            if (playListMsg.getIs_default() == 1) {
                img.setImageResource(R.drawable.playlist_like_default_small);
            } else {
                img.setImageResource(R.drawable.playlist_back);
            }
        }
        // The title also depends on is_default. A default playlist owned by the current user gets
        // a fixed title, and one owned by someone else gets the owner's nick plus a suffix. Any
        // other playlist shows its own title.
        if (playListMsg.getIs_default() == 1 && TSApplaction.currentUser.getId() == Integer.valueOf(playListMsg.getUser_id())) {
            titleBarName.setText("我喜欢的");
        } else if (playListMsg.getIs_default() == 1 && TSApplaction.currentUser.getId() != Integer.valueOf(playListMsg.getUser_id())) {
            titleBarName.setText(playListMsg.getNick() + "喜欢的");
        } else {
            titleBarName.setText(playListMsg.getTitle());
        }
        nick.setText(playListMsg.getNick());
        // The trim lets a total like " 12 " parse as 12; without it, Integer.valueOf would throw.
        commentCount = Integer.valueOf(playListMsg.getTotal_comment().trim());
        listenTxt.setText(playListMsg.getHits());
        ImageLoader.getInstance().displayImage(playListMsg.getAvatar_small(), headImg);
        // The current user's own avatar goes in myheadIcon, while headImg shows the playlist
        // owner's.
        ImageLoader.getInstance().displayImage(TSApplaction.currentUser.getAvatar_small(),myheadIcon);
        // The likers, collections and the guide (GuideLauncher) are started only after the playlist
        // message has been shown, so they run once per successful detail load.
        loadLikers();
        loadCollection();
        new GuideLauncher(this, 2).load();
    }

    @Override
    public void onClick(View view) {
        // The like and collection cases have no null guard because they need only playlist_id,
        // which is set in onCreate. The other cases that read playListMsg or songListDeails return
        // early until the details have loaded.
        switch (view.getId()) {
            case R.id.head_img:
                if (playListMsg == null)// 歌单详情还没加载完
                    return;
                this.goStarUserHome(Integer.valueOf(playListMsg.getUser_id()));
                break;
            case R.id.like:
                this.createLike();
                break;
            case R.id.collection:
                this.createCollection();
                break;
            case R.id.share:
                if (playListMsg == null)
                    return;
                this.sharePlaylist();
                break;
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.user:
                if (playListMsg == null)
                    return;
                this.goStarUserHome(Integer.valueOf(playListMsg.getUser_id()));
                break;
            case R.id.private_chat_txt:
                // A chat opens only when the details exist and carry an owner user_id; otherwise a
                // toast is shown. If neither chat username source is present, the intent starts
                // without an hx_userId extra.
                if (songListDeails == null)
                    return;
                if (songListDeails.getPlaylistMsg().getUser_id()!=null) {
                    intent = new Intent(this, PrivateChatActivity.class);
                    if(songListDeails!=null){
                        // The chat target prefers the owner's chat username from the playlist
                        // message and otherwise falls back to the chat username on the first song
                        // in the list, when there is one.
                        if(songListDeails.getPlaylistMsg().getHuanxin_username()!=null){
                            intent.putExtra("hx_userId",songListDeails.getPlaylistMsg().getHuanxin_username());
                        }else if(!songListDeails.getSongs().isEmpty()){
                            intent.putExtra("hx_userId",songListDeails.getSongs().get(0).getHuanxin_username());
                        }
                    }

                    // The arguments are the current user's vip, verified flag, verified type,
                    // gender and birth date, then the owner's same five fields in the same order.
                    // Numeric values are turned into Strings by appending "".
                    ChatJsonBean chatJsonBean = new ChatJsonBean(
                            TSApplaction.currentUser.getVip(),
                            TSApplaction.currentUser.isWeibo_verified(),
                            TSApplaction.currentUser.getWeibo_verified_type() + "",
                            TSApplaction.currentUser.getGender(),
                            TSApplaction.currentUser.getBirth_at(),
                            songListDeails.getPlaylistMsg().getUser_vip(),
                            songListDeails.getPlaylistMsg().isWeibo_verified(),
                            songListDeails.getPlaylistMsg().getWeibo_verified_type() + "",
                            songListDeails.getPlaylistMsg().getUser_gender() + "",
                            songListDeails.getPlaylistMsg().getUser_birth_at());
                    // The chat activity receives the profile bean under "gson", plus the owner's
                    // small avatar URL and nick.
                    intent.putExtra("gson", chatJsonBean);
                    intent.putExtra("his_head_url", songListDeails.getPlaylistMsg().getAvatar_small());
                    intent.putExtra("his_name", songListDeails.getPlaylistMsg().getNick());
                    startActivity(intent);
                } else {
                    ToastUtil.makeText(this, "没有找到聊天对象", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // setContentView must come before initInjectedView so the annotated ids resolve.
        // playlist_id is read before loadData because the request path ends with it.
        super.onCreate(arg0);
        setContentView(R.layout.activity_playlist);
        FinalActivity.initInjectedView(this);
        playlist_id = getIntent().getStringExtra("playlist_id");
        // Both receivers are BufferingUpdateReceiver instances bound to this activity and differ
        // only in the action they filter on. Each one registered here is unregistered in
        // onDestroy.
        musicChangReceiver = new BufferingUpdateReceiver(this);
        IntentFilter filter = new IntentFilter("com.ixlevo.music.music_change");
        registerReceiver(musicChangReceiver, filter);
        //注册接收器监听音乐时候正在缓冲
        onBufferReceiver = new BufferingUpdateReceiver(this);
        IntentFilter onBufferFilter = new IntentFilter("com.ixlevo.music.music_onbuffering_update");
        registerReceiver(onBufferReceiver, onBufferFilter);
        loadData();
    }

    /**
     * 切歌广播
     */
    private BroadcastReceiver musicChangReceiver;

    /**
     * 当前音乐正在缓冲广播
     */
    private BroadcastReceiver onBufferReceiver;

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * 点击table切换
     */
    @SuppressLint("ResourceAsColor")
    public void onCurrentFragment(View v) {
        // Each case selects the page and restyles all three tabs. Because setCurrentItem fires
        // onPageSelected when the page changes, the same styling is then applied a second time
        // there.
        switch (v.getId()) {
            case R.id.table1:
                viewPager.setCurrentItem(0);
                tableOne.setBackgroundResource(R.drawable.table_selected_left);
                tableOne.setTextColor(Color.WHITE);
                tableTwo.setTextColor(Color.WHITE);
                // The fully transparent ARGB value clears the background of an unselected tab.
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
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Both were registered in onCreate, which is what keeps this pairing valid.
        super.onDestroy();
        unregisterReceiver(musicChangReceiver);
        unregisterReceiver(onBufferReceiver);
    }

    @Override
    public void onPageSelected(int arg0) {
        // Mirrors onCurrentFragment case for case so that swiping and tapping give identical tab
        // styling; a style change must be made in both places.
        switch (arg0) {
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
        }
    }

    /**
     * ShareSDK
     */
    private void sharePlaylist() {
        // Builds the share payload from playListMsg (nick, cover, title) and a share page URL
        // ending in playlist_id + ".html", with type "1".
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(playListMsg.getNick()+"分享了歌单");
        shareContent.setImageUrl(playListMsg.getCover_middle());
        shareContent.setContent("《"+playListMsg.getTitle()+"》");
        shareContent.setUrl("http://h5.music-share.example/play/plist/"+playlist_id+".html");
        shareContent.setType("1");
        shareContent.setTitle(playListMsg.getTitle());
        shareContent.setPlaylistId(playListMsg.getPlaylist_id()+"");
        //分享面板
        ShareDialog dialog = new ShareDialog(this, R.style.Translucent_NoTitle,shareContent,this);
        dialog.show();
    }
    public void loadData(){
        // Requests the SongListDetails for playlist_id under the "/playlists" suffix, sending the
        // current user's id; PlaylistDetailsResponseCallback receives this activity to act on the
        // reply.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        ApiClient client = new ApiClient(this, false);
        client.requestObjectWithSuffix("http://203.0.113.10:8100", params, new PlaylistDetailsResponseCallback(this), SongListDetails.class, "/playlists", 1, playlist_id);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled share shows the same failure message as a failed one would, and it differs
        // from the onError text.
        ToastUtil.makeText(this,"分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectMap) {
        // Only a toast is shown; nothing is counted or stored on success.
        ToastUtil.makeText(this,"分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.makeText(this,"分享错误！", Toast.LENGTH_SHORT).show();
    }
}
