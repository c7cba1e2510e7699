/*
 * Shows the comments of one playlist in a pull-to-refresh list and lets the user post a new
 * comment, with an emoticon panel next to the text box. The view is inflated first;
 * onActivityCreated then reads the playlist id from the arguments and the device id, and initView
 * wires the list, builds the three emoticon pages and loads page 1. Paging is driven by
 * currentPage: refresh sets it to 1 and load-more increments it. Each request passes this fragment
 * to a callback object. The send button, the two emoticon icons and the back key keep the panel,
 * the icons and the keyboard in step.
 */
package com.ixlevo.tingshuo.ui.playlist.fragment;

import android.annotation.SuppressLint;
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
import unnamed.CommentLoadCallback;
import unnamed.CommentSubmitCallback;
import unnamed.SmileyGridAdapter;
import unnamed.ExpressionClickListener;
import unnamed.ExpressionPagerAdapter;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ToastUtil;

@SuppressLint("ValidFragment")
public class PlayListCommentFragment extends BaseFragment implements View.OnClickListener,OnRefreshLoadMoreListener{
	
	
	
	public View view;
	
	
	public XListView listView;
	
	/**
	 * Starts true, so onFragmentRefresh reloads page 1 only on its first call; every later call
	 * does nothing.
	 */
	private boolean refesh = true;
	
	public PlaylistCommentAdapter adapter;
	
	
	/**
	 * Page last requested: 1 after a refresh, and incremented before each load-more request, so
	 * after two load-mores it is 3.
	 */
	private int currentPage = 1;
	
	private InputMethodManager manager;
    private List<String> reslist;
    private Button buttonSend;
	private ImageView iv_emoticons_normal;
	private ImageView iv_emoticons_checked;
    
	//上传信息所需要的属性
	public PasteEditText mEditTextContent;
    private ViewPager expressionViewpager;
    private View expressionContainer;
    public View importPanel_noData;
	
    public UiUpdateListener onUpdateListener;

	/**
	 * Set by the two-argument constructor and read again from the arguments in onActivityCreated,
	 * so it is also filled when the framework recreates the fragment through the empty
	 * constructor.
	 */
	private String playlist_id;
	
	/**
	 * Device id taken from TelephonyManager in onActivityCreated and sent with every new comment.
	 */
	private String uuid;
	
	public PlayListCommentFragment() {
	}
	@SuppressLint("ValidFragment")
	public PlayListCommentFragment(UiUpdateListener onUpdateListener, String playlist_id) {
		super();
		this.playlist_id = playlist_id;
		this.onUpdateListener = onUpdateListener;
		// The framework keeps the arguments bundle when it rebuilds the fragment, and
		// onActivityCreated reads the id back from it.
		Bundle args = new Bundle();
		args.putString("playlist_id", playlist_id);
		setArguments(args);
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_playlist_comment,null);
		FinalActivity.initInjectedView(this, view);
		return view;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		playlist_id = getArguments().getString("playlist_id");
		TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
		uuid = telephonyManager.getDeviceId();
		initView();
	}
	
	private void initView(){
		
		listView = (XListView)view.findViewById(R.id.listView);
		
		listView.setPullLoadEnable(true);
		
		listView.setOnRefreshLoadMoreListener(this);
		
		initCommentView();
        
        // The first load always asks for page 1 as a fresh list, which matches currentPage's
        // starting value.
        loadData(1, false);
        
	}
	
	public void editClick(View v){
		// Jumps the list to its last position and sets the emoticon icons to their closed state,
		// without hiding the panel itself.
		listView.setSelection(listView.getCount() - 1);
		iv_emoticons_normal.setVisibility(View.VISIBLE);
		iv_emoticons_checked.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Requests one page of this playlist's comments from /comments/<playlist_id> with type 1 and
	 * the current user's id. last_id is always empty, so paging depends on the page number alone;
	 * isLoadMore is only passed on to the callback.
	 */
	private void loadData(int page, final boolean isLoadMore){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("last_id", "");
		param.put("page", page);
		param.put("type", 1);
		param.put("user_id", TSApplaction.currentUser.getId());
		new NetworkClient(getActivity()).loadComments(1, "/comments/" + playlist_id, param, new CommentLoadCallback(this, isLoadMore));
	}
	
	
	
	/**
	 * Stops both the pull-down refresh indicator and the load-more footer, whichever one is
	 * running.
	 */
	public final void onLoad() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}
    
    public List<String> getExpressionRes(int getSum) {  
		// Builds the resource names ee_1 through ee_<getSum>: 48 gives 48 names, and a getSum of 0
		// or less gives an empty list.
		List<String> reslist = new ArrayList<String>();  
		for (int i = 1; i <= getSum; i++) {  
			String filename = "ee_" + i;  
			reslist.add(filename);  
		}  
		return reslist;  

	} 
    
    
	/**
	 * 初始化表情布局
	 */
	private void initCommentView() {
		iv_emoticons_normal = (ImageView) view.findViewById(R.id.iv_emoticons_normal);
		iv_emoticons_checked = (ImageView) view.findViewById(R.id.iv_emoticons_checked);
		mEditTextContent = (PasteEditText) view.findViewById(R.id.et_sendmessage);
		buttonSend = (Button) view.findViewById(R.id.btn_send);
		buttonSend.setOnClickListener(this);
		mEditTextContent.setOnClickListener(this);
		iv_emoticons_checked.setOnClickListener(this);
		iv_emoticons_normal.setOnClickListener(this);
		expressionViewpager = (ViewPager) view.findViewById(R.id.vPager);
		expressionContainer = view.findViewById(R.id.ll_face_container);
		
		// 表情list
        reslist = getExpressionRes(48);
        // 初始化表情viewpager
        List<View> views = new ArrayList<View>();
        // reslist is filled just above, and getGridChildView slices it, so it must be built before
        // these pages.
        View view1 = getGridChildView(1);
        View view2 = getGridChildView(2);
        View view3 = getGridChildView(3);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        
        
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

        manager = (InputMethodManager) getActivity().getSystemService(
				getActivity().INPUT_METHOD_SERVICE);
		// Keeps the soft keyboard hidden when the window opens, so the keyboard and the emoticon
		// panel both start closed.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	
	/**
	 * 获取表情的gridview的子view
	 * @param i 第几个pager
	 */
	 
	private View getGridChildView(int i) {
        // Slices reslist by page: 1 takes indices 0–19, 2 takes 20–39 and 3 takes 40 to the end,
        // which is 8 names for a list of 48. Any other i gives a grid holding only the delete
        // item. reslist needs at least 40 names, or subList throws.
        View view = View.inflate(getActivity(), R.layout.chat_expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            list.addAll(reslist.subList(0, 20));
        } else if (i == 2) {
            list.addAll(reslist.subList(20, 40));
        } else if (i == 3) {
            list.addAll(reslist.subList(40, reslist.size()));
        }
        // Every page ends with a delete item after its emoticons.
        list.add("delete_expression");
        final SmileyGridAdapter expressionAdapter = new SmileyGridAdapter(getActivity(), 1, list);
        gv.setAdapter(expressionAdapter);
        // Each page has its own adapter, which is passed to the listener together with this
        // fragment.
        gv.setOnItemClickListener(new ExpressionClickListener(this, expressionAdapter));
        return view;
    }
	
	@Override
	public void onClick(View v) {
		// Every branch keeps the two emoticon icons in opposite states: the normal icon shows
		// while the panel is hidden, and the checked icon shows while it is open.
		switch (v.getId()) {
        case R.id.et_sendmessage:
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.INVISIBLE);
			expressionContainer.setVisibility(View.GONE);
			break;

		case R.id.iv_emoticons_normal: // 显示表情框
			iv_emoticons_normal.setVisibility(View.INVISIBLE);
			iv_emoticons_checked.setVisibility(View.VISIBLE);
			expressionContainer.setVisibility(View.VISIBLE);
			// Hides the keyboard so that it and the emoticon panel are never open at the same
			// time.
			hideKeyboard();
			break;

		case R.id.iv_emoticons_checked: // 隐藏表情框
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.INVISIBLE);
			expressionContainer.setVisibility(View.GONE);
			mEditTextContent.clearFocus();
			break;

		case R.id.btn_send: // 发送消息
			String content = mEditTextContent.getText().toString();
			// Only a zero-length string is rejected; text made only of spaces is still sent.
			if(content.length() == 0){
				ToastUtil.makeText(getActivity(), "写点东西吧~", Toast.LENGTH_SHORT).show();
			} else {
				
				commentPlaylsit(content);
				
			}
			// The panel and the keyboard close after either outcome, including when the text was
			// empty.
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
		// Hides the keyboard only when the window is not already in the hidden soft-input state
		// and some view has focus, because the window token comes from that view. Focus is cleared
		// from the text box in either case.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		if (lp.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getActivity().getCurrentFocus() != null)
			manager.hideSoftInputFromWindow(
					getActivity().getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		mEditTextContent.clearFocus();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closing the panel does not consume the event, since false is always returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && expressionContainer.getVisibility() == View.VISIBLE) {
            expressionContainer.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.INVISIBLE);
        }
        return false;
    }
	
	
	private void commentPlaylsit(String content){
		// Posts the text to /comments with the playlist, user and device ids; title and last_id
		// are sent empty.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("type", 1);
		param.put("playlist_id", playlist_id);
		param.put("user_id", TSApplaction.currentUser.getId());
		param.put("uuid", uuid);
		param.put("title", "");
		param.put("content", content);
		param.put("last_id", "");
		new NetworkClient(getActivity()).loadComment(0, "/comments", param, new CommentSubmitCallback(this));
	}
	
	
	public void onFragmentRefresh() {
		// Does not change currentPage; it always requests page 1.
		if(refesh){
			loadData(1, false);
			refesh = false;
		}
	}
	@Override
	public void onLoadMore() {
		// Advances the page before requesting it, so the first load-more asks for page 2.
		currentPage = currentPage + 1;
		loadData(currentPage, true);
	}
	@Override
	public void onRefresh() {
		// Resets paging and reloads page 1 as a fresh list.
		currentPage = 1;
		loadData(currentPage, false);
	}

}
