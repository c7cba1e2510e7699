/*
 * Shows the comments on the song now playing within a playlist and lets the user post one, through
 * a pull-to-refresh list and an input bar with an emoticon panel. The view has to be inflated in
 * onCreateView before onActivityCreated runs, because initView and initCommentView look up every
 * widget through the stored view. loadData asks for a page of comments for the current song and
 * hands the reply to a CommentsLoadCallback that holds this fragment and the isMore flag. The send
 * button posts the typed text through commentPlaylsit. The two emoticon icons, the panel and the
 * soft keyboard are switched together so that only one input surface shows at a time.
 */
package com.ixlevo.tingshuo.ui.playlist.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chatuidemo.widget.ExpandGridView;
import com.easemob.chatuidemo.widget.PasteEditText;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalActivity;

import unnamed.PlaylistCommentAdapter;
import unnamed.UiUpdateListener;
import unnamed.NetworkClient;
import unnamed.BaseFragment;
import unnamed.CommentsLoadCallback;
import unnamed.CommentSubmitCallback;
import unnamed.ExpressionItemClickListener;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ToastUtil;
import unnamed.SmileyGridAdapter;
import unnamed.ExpressionPagerAdapter;
import unnamed.PlayerManager;

/**
 * Kept for the listener-and-id constructor; the playlist_id is kept in its arguments too, so a
 * fragment the system recreates through the no-arg constructor reads it back.
 */
@SuppressLint("ValidFragment")
public class SongCommentFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {
    public View view;
    public XListView listView;
    public PlaylistCommentAdapter adapter;

    private String playlist_id;
    /**
     * The page counter starts at 1; onRefresh sets it back to 1 and onLoadMore raises it before
     * asking, so two load-mores after a refresh request page 3.
     */
    private int currentPage = 1;

    /**
     * One-shot flag: onFragmentRefresh reloads page 1 only on its first call and then clears it.
     */
    private boolean refesh = true;
    @SuppressLint("ValidFragment")
    public UiUpdateListener onUpdateListener;
    public View importPanel_noData;
    /**
     * Device id, read once in onActivityCreated and sent with each new comment.
     */
    private String uuid;

    /*
* 表情分页
*
*/
    private List<String> reslist;
    private ViewPager expressionViewpager;

    private ImageView iv_emoticons_normal;
    private ImageView iv_emoticons_checked;

    private View expressionContainer;
    public PasteEditText mEditTextContent;
    private InputMethodManager manager;
    private Button buttonSend;

    public SongCommentFragment() {
    }

    public SongCommentFragment(UiUpdateListener onUpdateListener, String playlist_id) {
        this.playlist_id = playlist_id;
        this.onUpdateListener = onUpdateListener;
        Bundle args = new Bundle();
        args.putString("playlist_id", playlist_id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not applied; the root is
        // kept in the field for the later findViewById calls.
        view = inflater.inflate(R.layout.fragment_playlist_comment, null);
        FinalActivity.initInjectedView(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read back from the arguments so that a fragment the system rebuilds has the id before
        // the first load.
        playlist_id = getArguments().getString("playlist_id");
        // Fetched once here and reused by every call to commentPlaylsit.
        uuid = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        initView();
    }

    private void initView() {
        listView = (XListView) view.findViewById(R.id.listView);
        // Enables the footer load-more; this fragment receives both the pull-to-refresh and the
        // load-more events.
        listView.setPullLoadEnable(true);
        listView.setOnRefreshLoadMoreListener(this);

        initCommentView();

        // The first page replaces the list content (isMore false).
        loadData(1, false);
    }

    private void loadData(final int page, final boolean isMore) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("last_id", "");
        params.put("page", page);
        params.put("type", 2);
        params.put("playlist_id", playlist_id);
        params.put("user_id", TSApplaction.currentUser.getId());

        NetworkClient client = new NetworkClient(getActivity());
        // The path uses the song id of whatever PlayerManager is playing when the call is made, so
        // the list follows the player; a current music must exist by then.
        client.loadComments(1, "/comments/" + PlayerManager.getInstance().getCurrentMusic().getSong_id(), params, new CommentsLoadCallback(this, isMore));
    }

    private void initCommentView() {
        iv_emoticons_normal =
                (ImageView) view.findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked =
                (ImageView) view.findViewById(R.id.iv_emoticons_checked);
        mEditTextContent = (PasteEditText) view.findViewById(R.id.et_sendmessage);
        buttonSend = (Button) view.findViewById(R.id.btn_send);
        buttonSend.setOnClickListener(this);
        mEditTextContent.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        iv_emoticons_normal.setOnClickListener(this);
        expressionViewpager = (ViewPager)view.findViewById(R.id.vPager);
        expressionContainer = view.findViewById(R.id.ll_face_container);

        // Builds the names ee_1 to ee_48; getGridChildView cuts them 20/20/8 over three pages and
        // needs at least 40 names, or subList throws.
        reslist = getExpressionRes(48);
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView( 1);
        View gv2 = getGridChildView( 2);
        View gv3 = getGridChildView( 3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        // Three pages are fixed; a fourth page would need its own range in getGridChildView.
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden when the window gains focus, so the comment screen opens
        // without it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 构建第 i 页表情的 GridView
     *
     */
    private View getGridChildView(int i) {
        View view = View.inflate(getActivity(), R.layout.chat_expression_gridview, null);
        ExpandGridView gv = (ExpandGridView)view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        // Page 1 takes indices 0–19, page 2 takes 20–39 and page 3 takes 40 to the end; any other
        // page number gets only the delete cell.
        if (i == 1) {
            list.addAll(reslist.subList(0, 20));
        } else if (i == 2) {
            list.addAll(reslist.subList(20, 40));
        } else if (i == 3) {
            list.addAll(reslist.subList(40, reslist.size()));
        }
        // Each page ends with a delete cell, so with 48 names page 1 shows 21 cells and page 3
        // shows 9.
        list.add("delete_expression");
        final SmileyGridAdapter expressionAdapter = new SmileyGridAdapter(getActivity(), 1, list);
        gv.setAdapter(expressionAdapter);
        // The listener receives the fragment and this page's adapter.
        gv.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));
        return view;
    }

    /**
     * Returns ee_1 through ee_getSum in order; a getSum of 0 or less gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);

        }
        return reslist;

    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the text field closes the emoticon panel and shows the normal icon again.
            case R.id.et_sendmessage:
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                expressionContainer.setVisibility(View.GONE);
                break;
            case R.id.iv_emoticons_normal:// 点击显示表情框
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.VISIBLE);
                expressionContainer.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.iv_emoticons_checked: // 点击隐藏表情框
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                expressionContainer.setVisibility(View.GONE);
                mEditTextContent.clearFocus();
                break;
            case R.id.btn_send:

                String s = mEditTextContent.getText().toString();
                // Only zero-length text is rejected; any other text, spaces included, is
                // submitted.
                if (s.length() != 0) {
                    commentPlaylsit(s);
                } else {
                    ToastUtil.makeText(getActivity(), "写点东西吧~", Toast.LENGTH_SHORT).show();
                }
                // The panel and keyboard close whether or not anything was sent; the typed text is
                // left in the field.
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                expressionContainer.setVisibility(View.GONE);
                hideKeyboard();
                break;
            default:
                break;
        }
    }

    private void hideKeyboard() {
        // The keyboard is hidden only when the window's soft-input mode is not STATE_HIDDEN and
        // some view holds focus; the field's focus is cleared in every case.
        if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
            if(getActivity().getCurrentFocus()!=null)
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mEditTextContent.clearFocus();
    }

    /**
     * 点击输入光标，点击列表
     *
     * @param v
     */
    public void editClick(View v) {
        // Jumps to the last list position and shows the normal emoticon icon.
        listView.setSelection(listView.getCount() - 1);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        iv_emoticons_checked.setVisibility(View.INVISIBLE);
    }

    /**
     * Not called by the framework itself; it always returns false, so the back press is never
     * consumed here and only an open emoticon panel is closed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (expressionContainer.getVisibility() == View.VISIBLE) {
                expressionContainer.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadData(currentPage, false);
    }

    @Override
    public void onLoadMore() {
        currentPage += 1;
        loadData(currentPage, true);
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one was running.
     */
    public final void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public void onFragmentRefresh() {
        if (refesh) {
            loadData(1, false);
            refesh = false;

        }
    }

    /**
     * Posts the text with the playlist, the current song's id and title, the user and the device
     * id.
     */
    private void commentPlaylsit(String content) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 2);
        params.put("playlist_id", playlist_id);
        params.put("song_id", PlayerManager.getInstance().getCurrentMusic().getSong_id());
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("uuid", uuid);
        params.put("title", PlayerManager.getInstance().getCurrentMusic().getTitle());
        params.put("content", content);
        params.put("last_id", "");
        NetworkClient client = new NetworkClient(getActivity());
        client.loadComment(0, "/comments", params, new CommentSubmitCallback(this));
    }
}
