/*
 * Lists playlists related to the song now playing and offers actions on that song and on the owner
 * of the playlist passed in. The paged similar-playlist request and the like, share and add
 * actions read the player's current music, while the passed details supply the owner's id, profile
 * and chat name. The view is built and the first page requested in onCreateView, the action texts
 * are wired in onViewCreated, and replies go to listener objects that are given this fragment.
 * Tapping a related playlist closes the current activity and opens that playlist.
 */
package com.ixlevo.tingshuo.ui.playlist.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ShareContent;
import com.ixlevo.tingshuo.model.message.ChatJsonBean;
import com.ixlevo.tingshuo.model.playlist.RelatedPlayList;
import com.ixlevo.tingshuo.model.playlist.RelatedPlaylists;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.gift.GiftActivity;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.AddToPlaylistDialog;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ShareDialog;
import unnamed.ToastUtil;
import unnamed.PlayerManager;
import unnamed.BaseListAdapter;
import unnamed.RelatedCollectionListener;
import unnamed.RelatedPlaylistsResponseListener;

@SuppressLint("ValidFragment")
public class RelatedPlaylistFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadMoreListener, PlatformActionListener {

    @ViewInject(id = R.id.listview)
    public XListView listview;

    /**
     * Sent as obj_type with the collection request made by the like action.
     */
    private static final int SONG_COLLECTINO = 2;
    public View view;
    public BaseListAdapter<RelatedPlayList> adapter;
    /**
     * Rows behind the list; onRefresh clears it and onItemClick indexes it.
     */
    public ArrayList<RelatedPlayList> lists;
    /**
     * Page sent by loadData; reset to 1 on refresh and raised before each load-more.
     */
    private int currentPage = 1;
    private SongListDetails songListDetails;
    private List<Music> songList;
    public View importPanel_fail, importPanel_noData;
    /**
     * 喜欢
     */
    private TextView likeTxt;
    /**
     * 礼物
     */
    private TextView giftTxt;
    /**
     * 私信
     */
    private TextView privateChatTxt;
    /**
     * 分享
     */
    private TextView shareTxt;
    /**
     * 添加到歌单
     */
    private TextView addPlaylistTxt;

    /**
     * Keeps the passed details and their song list in fields only.
     */
    @SuppressLint("ValidFragment")
    public RelatedPlaylistFragment(SongListDetails songListDetails) {
        this.songListDetails = songListDetails;
        songList = songListDetails.getSongs();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates, injects the list view and wires its listeners, then requests the page in
        // currentPage, which is 1 for a new fragment.
        view = inflater.inflate(R.layout.fragment_related_playlist, null);
        FinalActivity.initInjectedView(this, view);
        listview.setOnItemClickListener(this);
        listview.setPullLoadEnable(true);
        listview.setOnRefreshLoadMoreListener(this);
        loadData(currentPage);
        return view;
    }


    /**
     * 收藏歌曲
     */
    private void createSongCollection() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("obj_type", SONG_COLLECTINO);
        // Playlist and song come from the player's current music, not from the passed details.
        params.put("playlist_id", PlayerManager.getInstance().getCurrentMusic().getPlaylist_id());
        params.put("song_id", PlayerManager.getInstance().getCurrentMusic().getSong_id());
        params.put("uuid", "");
        ApiClient apiClient = new ApiClient(getActivity(), false);
        // The reply is handled by RelatedCollectionListener, which holds this fragment.
        apiClient.requestCollectionStatus(0, "/collections", params, new RelatedCollectionListener(this));
    }


    /**
     * 刷新加载接口
     */
    public final void onLoad() {
        // Stops both the refresh and the load-more indicator, whichever one is running.
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // finish only schedules the close, so getActivity still serves for the intent and for
        // startActivity below.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), PlaylistActivity.class);
        // The tapped position is lowered by one, so list position 1 opens lists index 0; the id is
        // turned into a string for the extra.
        intent.putExtra("playlist_id", lists.get(position - 1).getPlaylist_id() + "");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Empties the rows and asks for page 1 again.
        currentPage = 1;
        if (lists != null) {
            lists.clear();
        }
        loadData(currentPage);
    }

    @Override
    public void onLoadMore() {
        // After a refresh the page is 1, so the first load-more asks for page 2.
        currentPage++;
        loadData(currentPage);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The action texts are looked up in the created view, and each of the five sends its
        // clicks to onClick below.
        likeTxt = (TextView) view.findViewById(R.id.like_txt);
        giftTxt = (TextView) view.findViewById(R.id.gift_txt);
        privateChatTxt = (TextView) view.findViewById(R.id.private_chat_txt);
        shareTxt = (TextView) view.findViewById(R.id.share_txt);
        addPlaylistTxt = (TextView) view.findViewById(R.id.add_to_playlist_txt);
        likeTxt.setOnClickListener(this);
        giftTxt.setOnClickListener(this);
        privateChatTxt.setOnClickListener(this);
        shareTxt.setOnClickListener(this);
        addPlaylistTxt.setOnClickListener(this);
    }

    /**
     * 分享歌曲给好友
     */
    private void shareSong() {
        // Every share field comes from the current music: title in book-title brackets, singer
        // names, a page address from playlist and song ids, cover image and type "2".
        Music music = PlayerManager.getInstance().getCurrentMusic();
        ShareContent msg = new ShareContent();
        msg.setTitle("《" + music.getTitle() + "》");
        msg.setContent(music.getSinger_names());
        String uri = "http://h5.musicapp.example/play/plist/" + music.getPlaylist_id() + "/song/" + music.getSong_id() + ".html";
        msg.setUrl(uri);
        msg.setImageUrl(music.getPic());
        msg.setType("2");
        msg.setPlaylistId(music.getPlaylist_id()+"");
        msg.setSongId(music.getSong_id());
        new ShareDialog(getActivity(), R.style.Translucent_NoTitle, msg, this).show();
    }

    @Override
    public void onClick(View v) {
        // The owner's id is read before the switch; gift and private chat need it non-null and
        // show a toast when it is null.
        String user_id = songListDetails.getPlaylistMsg().getUser_id();
        switch (v.getId()) {
            // A click on the import panel reloads from page 1 through onRefresh.
            case R.id.panel_import:
                onRefresh();
                break;
            /**
             * 喜欢当前歌曲
             */
            case R.id.like_txt:
                createSongCollection();
                break;
            /**
             * 送礼物
             */
            case R.id.gift_txt:
                if (user_id != null) {
                    Intent intent_gift = new Intent(getActivity(), GiftActivity.class);
                    intent_gift.putExtra("user_id", user_id);
                    // The gift is tied to the playlist of the current song, while the receiver is
                    // the owner of the passed playlist.
                    intent_gift.putExtra("playlist_id", PlayerManager.getInstance().getCurrentMusic().getPlaylist_id());
                    startActivity(intent_gift);
                } else {
                    ToastUtil.makeText(getActivity(), "不知道要送给谁,请选择歌单进行送礼物", Toast.LENGTH_SHORT).show();
                }
                break;
            /**
             * 发送私聊
             */
            case R.id.private_chat_txt:
                if (user_id != null) {
                    Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
                    // The chat id comes from the playlist owner, or from the first song when the
                    // owner has none; with neither, no hx_userId extra is put.
                    if (songListDetails != null) {
                        // Falls back to the first song's chat username; with no song the chat
                        // screen says so.
                        if (songListDetails.getPlaylistMsg().getHuanxin_username() != null) {
                            intent.putExtra("hx_userId", songListDetails.getPlaylistMsg().getHuanxin_username());
                        } else if (!songListDetails.getSongs().isEmpty()) {
                            intent.putExtra("hx_userId", songListDetails.getSongs().get(0).getHuanxin_username());
                        }
                    }
                    // Current user's VIP, verification, verification type, gender and birth date
                    // come first, then the same five for the playlist owner, with the types and
                    // gender turned into strings.
                    ChatJsonBean chatJsonBean = new ChatJsonBean(TSApplaction.currentUser.getVip(), TSApplaction.currentUser.isWeibo_verified(), TSApplaction.currentUser.getWeibo_verified_type() + "", TSApplaction.currentUser.getGender(), TSApplaction.currentUser.getBirth_at(), songListDetails.getPlaylistMsg().getUser_vip(), songListDetails.getPlaylistMsg().isWeibo_verified(), songListDetails.getPlaylistMsg().getWeibo_verified_type() + "", songListDetails.getPlaylistMsg().getUser_gender() + "", songListDetails.getPlaylistMsg().getUser_birth_at());
                    intent.putExtra("gson", chatJsonBean);
                    intent.putExtra("his_head_url", songListDetails.getPlaylistMsg().getAvatar_small());
                    intent.putExtra("his_name", songListDetails.getPlaylistMsg().getNick());
                    startActivity(intent);
                } else {
                    ToastUtil.makeText(getActivity(), "没有找到聊天对象", Toast.LENGTH_SHORT).show();
                }
                break;
            /**
             * 分享
             */
            case R.id.share_txt:
                shareSong();
                break;
            /**
             * 添加到歌单
             */
            case R.id.add_to_playlist_txt:
                // Adds the song now playing, not a song of the passed list.
                new AddToPlaylistDialog(getActivity(), R.style.Translucent_NoTitle, PlayerManager.getInstance().getCurrentMusic().getSong_id()).show();
                break;
        }
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> stringObjectHashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Asks for similar playlists to the current song, page by page; the reply is parsed as
     * RelatedPlaylists and handed to RelatedPlaylistsResponseListener.
     */
    public void loadData(int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("playlist_id", PlayerManager.getInstance().getCurrentMusic().getPlaylist_id());
        params.put("song_id", PlayerManager.getInstance().getCurrentMusic().getSong_id());
        params.put("page", page);
        ApiClient apiClient = new ApiClient(getActivity(), true);
        apiClient.requestObject("http://203.0.113.10:8100", params, new RelatedPlaylistsResponseListener(this), RelatedPlaylists.class, "/playlists/similar", 1);
    }
}
