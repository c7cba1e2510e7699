/*
 * Shows the songs of one playlist and drives the shared player from them. The details arrive
 * through the constructor, and onActivityCreated reads them back from the arguments bundle, builds
 * the adapter over that song list and starts the seek-bar loop. Pull-to-refresh and load-more
 * request pages from the server through a response listener that is given this fragment, and
 * public helpers such as onLoad, setPlayAllImgBg and the progress-bar toggles let outside code
 * update the view. The play-all button either controls the player, when its current song belongs
 * to this list, or starts the list from the top and saves the details as JSON in preferences.
 */
package com.ixlevo.tingshuo.ui.playlist.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ShareContent;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.model.playlist.Songlists;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.playlist.PlayActivity;
import com.ixlevo.tingshuo.widget.listview.slideexpland.ActionSlideExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.MusicNotification;
import unnamed.PlayPrefs;
import unnamed.PlayerManager;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ShareDialog;
import unnamed.ToastUtil;
import unnamed.SongAdapter;
import unnamed.SeekHandler;
import unnamed.SeekThread;
import unnamed.SeekBarChangeListener;
import unnamed.SongsResponseListener;
import unnamed.AddToPlaylistDialog;
import unnamed.SlideActionListener;

/**
 * Song list screen for one playlist, with paging, per-row share and add actions, a play-all button
 * and a seek bar that follows the shared player. Its details and playlist id are kept in its
 * arguments too, so a system re-creation through the empty constructor reads them back.
 */
@SuppressLint("ValidFragment")
public class PlayListSongFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SlideActionListener, OnRefreshLoadMoreListener, PlatformActionListener {


    /**
     * Preference file name and key under which the play-all button stores the whole details object
     * as JSON when it starts this list.
     */
    private static final String SHAREDPREFERENCES_NAME = "song_list";
    private static final String SONG_LIST = "song_list_details";
    private View view;
    @ViewInject(id = R.id.listView)
    public ActionSlideExpandableListView listView;
    @ViewInject(click = "onClick", id = R.id.play_all_normal)
    ImageView playAllImg;
    @ViewInject(id = R.id.progressBar)
    ProgressBar bar;
    /**
     * Page sent by loadData; onRefresh resets it to 1 and onLoadMore raises it before each
     * request.
     */
    private int currentPage = 1;
    private AddToPlaylistDialog dialog;

    public SongAdapter songAdapter;
    /**
     * Used for the song request and to match the player's current song; setPlaylist_id writes it
     * into the arguments, so onActivityCreated can read it back.
     */
    private String playlist_id;
    @ViewInject(id = R.id.lrc_seekbar_music)
    public SeekBar mSeekBarMusic;
    /**
     * Handler and thread both receive this fragment; initSeekBar posts the thread on the handler
     * and hooks the bar's change listener.
     */
    public SeekHandler mSeekHandle = new SeekHandler(this);
    public SeekThread mSeekThread = new SeekThread(this);

    public PlayerManager mPlayer = PlayerManager.getInstance();
    public List<Music> songList;
    public SongListDetails songListDeails;

    public PlayListSongFragment() {
    }

    /**
     * Keeps the details in the fields and also in a new arguments bundle under "songListDeails";
     * setPlaylist_id writes into this same bundle, so it relies on this constructor having run.
     */
    @SuppressLint("ValidFragment")
    public PlayListSongFragment(SongListDetails songListDeails) {
        this.songListDeails = songListDeails;
        songList = songListDeails.getSongs();
        Bundle args = new Bundle();
        args.putSerializable("songListDeails", songListDeails);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the injection call then fills the annotated fields from this
        // layout, so listView, playAllImg, bar and mSeekBarMusic are null until it runs.
        view = inflater.inflate(R.layout.fragment_playlist_song, null);
        FinalActivity.initInjectedView(this, view);
        return view;
    }

    private void initSeekBar() {
        mSeekHandle.post(mSeekThread);
        mSeekBarMusic.setOnSeekBarChangeListener(new SeekBarChangeListener(PlayListSongFragment.this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads from the arguments instead of the fields, so a fragment re-created through the
        // empty constructor ends in the same state; the arguments must be non-null here.
        songListDeails = (SongListDetails) getArguments().getSerializable("songListDeails");
        songList = songListDeails.getSongs();
        // Null when setPlaylist_id was never called, in which case the play-all icon is left as
        // the layout sets it.
        playlist_id = getArguments().getString("playlist_id");

        // The adapter reads the same list object that songList refers to.
        songAdapter = new SongAdapter(getActivity(), songListDeails.getSongs());
        listView.setAdapter(songAdapter);
        listView.setOnItemClickListener(this);
        listView.setPullLoadEnable(true);
        listView.setOnRefreshLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        // Share and add taps on a row's action views come back through onClick(View, View, int).
        listView.setItemActionListener(this, R.id.share, R.id.add);
        // Only when the player's current song belongs to this playlist does the button get the
        // icon chosen by getBtnPlayBg.
        if (playlist_id != null && playlist_id.equals(PlayerManager.getInstance().getCurrentMusic().getPlaylist_id())) {
            playAllImg.setImageResource(getBtnPlayBg());
        }
        // Started last, after the views are injected and the adapter exists.
        initSeekBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (songAdapter != null) {
            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PlayActivity.class);
        // The tapped position is lowered by one before it is passed on, so list position 1 opens
        // song index 0.
        intent.putExtra("position", position - 1);
        intent.putExtra("headurl", this.songListDeails.getPlaylistMsg().getAvatar_small());
        intent.putExtra("songListDetails", songListDeails);
        intent.putExtra("user_id", songListDeails.getPlaylistMsg().getUser_id());
        intent.putExtra("nick", songListDeails.getPlaylistMsg().getNick());
        getActivity().startActivity(intent);
    }

    /**
     * 网络请求数据
     *
     * @param page
     */
    private void loadData(int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("playlist_id", playlist_id);
        params.put("page", page);
        ApiClient apiClient = new ApiClient(getActivity(), false);
        // The reply is parsed as Songlists and handed to SongsResponseListener, which holds this
        // fragment.
        apiClient.requestObject("http://203.0.113.10:8100", params, new SongsResponseListener(this), Songlists.class, "/playlists/songs", 1);

    }

    @Override
    public void onRefresh() {
        // songList is the list the adapter reads, so clearing it and notifying empties the rows
        // before page 1 is fetched again.
        currentPage = 1;
        if (songList != null) {
            songList.clear();
            songAdapter.notifyDataSetChanged();
        }
        loadData(currentPage);
    }

    @Override
    public void onLoadMore() {
        // After a refresh the page is 1, so the first load-more asks for page 2, the next for page
        // 3.
        currentPage++;
        loadData(currentPage);
    }

    /**
     * Stops both the refresh and the load-more indicator, whichever one is running.
     */
    public final void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();

    }

    /**
     * Here position indexes the song list directly, with no shift by one as in onItemClick.
     */
    @Override
    public void onClick(View view, View v, final int position) {
        switch (v.getId()) {
            case R.id.share:
                shareSong(position);
                break;
            case R.id.add:

                // The dialog gets the song id of the tapped row.
                dialog = new AddToPlaylistDialog(getActivity(), R.style.Translucent_NoTitle, songListDeails.getSongs().get(position).getSong_id());
                dialog.show();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.play_all_normal:
                PlayerManager playerManager = PlayerManager.getInstance();
                // this playlist is the one currently loaded in the player
                if (songList.size() > 0 && songList.get(0).getPlaylist_id().equals(PlayerManager.getInstance().getCurrentMusic().getPlaylist_id())) {
                    // Play state 0 writes loop mode 2 and resumes play, state 2 pauses and shows
                    // the notification, and any other state replays.
                    if (playerManager.getPlayState() == 0) {
                        PlayPrefs.putInt(getActivity(), "loop_mode_file", "loop_mode_key", 2);
                        MainActivity.mPlayersService.play();
                    } else if (playerManager.getPlayState() == 2) {
                        MainActivity.mPlayersService.pause();
                        MusicNotification.create(getActivity(), MainActivity.mPlayersService).show();
                    } else {
                        MainActivity.mPlayersService.replay();
                    }
                } else {
                    // Another list is playing: start this one at index 0, show the progress bar,
                    // and commit the details as JSON under SONG_LIST.
                    if (songListDeails.getSongs().size() != 0) {
                        PlayPrefs.putInt(getActivity(), "loop_mode_file", "loop_mode_key", 2);
                        bar.setVisibility(View.VISIBLE);
                        MainActivity.mPlayersService.play(songList, 0);
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(SHAREDPREFERENCES_NAME, getActivity().MODE_PRIVATE).edit();
                        Gson gson = new Gson();
                        editor.putString(SONG_LIST, gson.toJson(songListDeails));
                        editor.commit();
                    } else {
                        ToastUtil.makeText(getActivity(), "此歌单没歌曲", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    /**
     * Returns a drawable id for the play-all button, chosen by play state 2, or 0 when this list
     * is not the one loaded in the player.
     */
    public int getBtnPlayBg() {
        if (songList != null && songList.size() > 0 && songList.get(0).getPlaylist_id().equals(PlayerManager.getInstance().getCurrentMusic().getPlaylist_id())) {
            if (PlayerManager.getInstance().getPlayState() == 2) {
                return (R.drawable.selector_play_purse_all);
            } else {
                return (R.drawable.selector_play_all);
            }
        } else {
            return 0;
        }
    }

    /**
     * Builds the share message from the row's song: cover image, singer names, a web page address
     * made from the playlist and song ids, type "2", and the title in book-title brackets.
     */
    private void shareSong(int position) {
        ShareContent msg = new ShareContent();
        msg.setImageUrl(this.songListDeails.getSongs().get(position).getPic());
        msg.setContent(this.songListDeails.getSongs().get(position).getSinger_names());


        String uri = "http://h5.musicapp.example/play/plist/" + this.songListDeails.getSongs().get(position).getPlaylist_id() + "/song/" + this.songListDeails.getSongs().get(position).getSong_id() + ".html";

        msg.setUrl(uri);
        msg.setType("2");
        msg.setTitle("《" + this.songListDeails.getSongs().get(position).getTitle() + "》");
        msg.setPlaylistId(this.songListDeails.getSongs().get(position).getPlaylist_id()+"");
        msg.setSongId(this.songListDeails.getSongs().get(position).getSong_id());
        new ShareDialog(getActivity(), R.style.Translucent_NoTitle, msg, this).show();
    }

    /**
     * Share results from the dialog are received but not acted on.
     */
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
     * Needs the arguments bundle set by the details constructor, and must run before
     * onActivityCreated so the id is read back there.
     */
    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
        getArguments().putString("playlist_id", playlist_id);
    }

    /**
     * Redraws the rows and resets the play-all icon from the current play state.
     */
    public void setPlayAllImgBg() {
        if (songAdapter != null) {
            songAdapter.notifyDataSetChanged();
        }
        playAllImg.setImageResource(getBtnPlayBg());
    }

    public SongAdapter getSongAdapter() {
        return songAdapter;
    }

    /**
     * Shows the progress bar that play-all makes visible when it starts a new list; setBarGone
     * hides it again.
     */
    public void setBarVisible() {
        bar.setVisibility(View.VISIBLE);
    }

    public void setBarGone() {
        bar.setVisibility(View.GONE);
    }
}
