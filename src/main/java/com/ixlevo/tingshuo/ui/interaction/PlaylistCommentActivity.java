/*
 * Shows and adds comments on one playlist. onCreate wires the list for refresh and load-more,
 * builds three smiley pages from the names "ee_1" to "ee_48" and loads page 1. loadData posts to
 * "/comments/" plus the playlist id and passes an append flag to PlaylistCommentsLoadCallback. The
 * flag is true only for load-more pages and false for page 1 and refresh. Send posts the box's
 * text to "/comments" with PlaylistCommentSentCallback and hides the smiley panel. The view fields
 * are public for the listener and callback classes, which receive this activity.
 */
package com.ixlevo.tingshuo.ui.interaction;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.widget.ExpandGridView;
import com.easemob.chatuidemo.widget.PasteEditText;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ExpressionPagerAdapter;
import unnamed.NetworkClient;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.PlaylistCommentAdapter;
import unnamed.PlaylistCommentEmoticonToggleListener;
import unnamed.PlaylistCommentSentCallback;
import unnamed.PlaylistCommentSmileyClickListener;
import unnamed.PlaylistCommentsLoadCallback;
import unnamed.SmileyGridAdapter;
import unnamed.ToastUtil;

/**
 * The comments on one playlist ("playlist_id" extra), page by page, with a box to write one and
 * a smiley panel.
 */
public class PlaylistCommentActivity extends BaseActivity implements View.OnClickListener,
		OnRefreshLoadMoreListener {
	public XListView listView;
	public PlaylistCommentAdapter adapter;
	public PasteEditText mEditTextContent;
	public ImageView iv_emoticons_normal;
	public ImageView iv_emoticons_checked;
	public View expressionContainer;
	public View importPanel_noData;
	private String playlist_id;
	/**
	 * The last page requested: refresh resets it to 1, and load-more increments it before the
	 * request goes out.
	 */
	private int currentPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playlist_comment);
		playlist_id = getIntent().getStringExtra("playlist_id");
		((TextView) findViewById(R.id.title_bar_name)).setText("歌单评论");
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
		iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
		mEditTextContent = (PasteEditText) findViewById(R.id.et_sendmessage);
		expressionContainer = findViewById(R.id.ll_face_container);
		iv_emoticons_normal.setOnClickListener(this);
		// The checked icon has its own listener class, while the normal icon goes through onClick
		// below, which opens the panel.
		iv_emoticons_checked.setOnClickListener(new PlaylistCommentEmoticonToggleListener(this));
		findViewById(R.id.btn_send).setOnClickListener(this);

		List<String> reslist = new ArrayList<String>();
		// Makes 48 names; the slices 0-20, 20-40 and 40-48 below give pages of 20, 20 and 8, and
		// because a subList end index is exclusive no smiley repeats.
		for (int i = 1; i <= 48; i++)
			reslist.add("ee_" + i);
		List<View> views = new ArrayList<View>();
		views.add(gridPage(reslist.subList(0, 20)));
		views.add(gridPage(reslist.subList(20, 40)));
		views.add(gridPage(reslist.subList(40, 48)));
		((ViewPager) findViewById(R.id.vPager)).setAdapter(new ExpressionPagerAdapter(views));
		loadData(1, false);
	}

	/**
	 * Builds one smiley page; each page ends with a delete key, so a page holds at most 21 cells.
	 */
	private View gridPage(List<String> faces) {
		View view = View.inflate(this, R.layout.chat_expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		// The slice is copied before "delete_expression" is added, because a subList is a view of
		// reslist and adding to it would insert into reslist and shift the later slices.
		List<String> list = new ArrayList<String>(faces);
		list.add("delete_expression");
		SmileyGridAdapter gridAdapter = new SmileyGridAdapter(this, 1, list);
		gv.setAdapter(gridAdapter);
		// The listener gets the grid's adapter so it can look up which name was tapped.
		gv.setOnItemClickListener(new PlaylistCommentSmileyClickListener(this, gridAdapter));
		return view;
	}

	private void loadData(int page, boolean append) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("last_id", "");
		param.put("page", page);
		param.put("type", 1);
		param.put("user_id", TSApplaction.currentUser.getId());
		// Here the playlist id goes in the path, but when a comment is sent it goes in the body
		// instead.
		new NetworkClient(this).loadComments(1, "/comments/" + playlist_id, param,
				new PlaylistCommentsLoadCallback(this, append));
	}

	public final void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onClick(View v) {
		// There is no default case, so taps on other views do nothing here.
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.iv_emoticons_normal:
			iv_emoticons_normal.setVisibility(View.INVISIBLE);
			iv_emoticons_checked.setVisibility(View.VISIBLE);
			expressionContainer.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_send:
			// The text is not trimmed, so only a completely empty box shows the hint.
			String content = mEditTextContent.getText().toString();
			if (content.length() == 0) {
				ToastUtil.makeText(this, "写点东西吧~", Toast.LENGTH_SHORT).show();
				break;
			}
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("type", 1);
			param.put("playlist_id", playlist_id);
			param.put("user_id", TSApplaction.currentUser.getId());
			param.put("title", "");
			param.put("content", content);
			// The box is not cleared here, and the panel is hidden as soon as the request starts,
			// without waiting for the reply.
			new NetworkClient(this).loadComment(0, "/comments", param, new PlaylistCommentSentCallback(this));
			expressionContainer.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		loadData(currentPage, false);
	}

	@Override
	public void onLoadMore() {
		currentPage++;
		// From page 1, a load-more asks for page 2 with append set to true.
		loadData(currentPage, true);
	}
}
