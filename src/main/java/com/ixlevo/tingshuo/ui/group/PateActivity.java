/*
 * Shows one group post with its likes and comments and lets the user like it, comment with
 * smileys, play a music post or delete it. onCreate reads the "group" and "pate" extras, puts the
 * post into the comment list as a header, builds three smiley pages, then starts three requests:
 * remarks, comments and the song list. Each reply goes to a callback object built with this
 * activity, which can reach the public fields and methods such as hideKeyboard and goUserHome.
 * TSApplaction.currentUser must be set, because its id goes into every request.
 */
package com.ixlevo.tingshuo.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.widget.ExpandGridView;
import com.easemob.chatuidemo.widget.PasteEditText;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.Remark;
import com.ixlevo.tingshuo.model.group.Comment;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.model.group.PateOfList;
import com.ixlevo.tingshuo.model.group.Sdata;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;
import com.ixlevo.tingshuo.widget.listview.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ConfirmDialog;
import unnamed.ExpressionPagerAdapter;
import unnamed.GroupApiClient;
import unnamed.OnSubmitListener;
import unnamed.PateAdapter;
import unnamed.PateCommentAdapter;
import unnamed.PateCommentSentCallback;
import unnamed.PateCommentsLoadCallback;
import unnamed.PateDeleteCallback;
import unnamed.PateHeadAdapter;
import unnamed.PateLikeToggleCallback;
import unnamed.PateRemarkClickListener;
import unnamed.PateRemarksCallback;
import unnamed.PateSmileyClickListener;
import unnamed.PateSongListCallback;
import unnamed.SmileyGridAdapter;
import unnamed.ToastUtil;

/**
 * One group post ("pate" extra, of the group in "group"): the post, who likes it (the user's own
 * head first, when liked), its comments, a box to comment with smileys, and delete for its
 * writer or the group's creator. A music post plays its songs.
 */
public class PateActivity extends BaseActivity implements View.OnClickListener, OnSubmitListener {
	/** comments, remarks: type 3 is a group post */
	private static final int TYPE_TOPIC = 3;

	/**
	 * Public, so the callback and listener objects that receive this activity can reach the list,
	 * adapters and header views.
	 */
	public ListView listView;
	public PateCommentAdapter commentAdapter;
	public HorizontalListView hlistView;
	public PateHeadAdapter headAdapter;
	public List<Remark> remarks;
	public ImageView likeBtn;
	public ImageView myheadIcon;
	public PasteEditText mEditTextContent;
	public ConfirmDialog confirmDialog;
	/**
	 * Holds the music post's playlist. This class never assigns it, and play() refuses while it is
	 * null.
	 */
	public SongListDetails songListDeails;
	private ImageView iv_emoticons_normal;
	private ImageView iv_emoticons_checked;
	private View expressionContainer;
	/**
	 * Both come from the Intent and must be present, because onCreate reads them at once.
	 */
	private Group group;
	private PateOfList pate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pate);
		group = (Group) getIntent().getSerializableExtra("group");
		pate = (PateOfList) getIntent().getSerializableExtra("pate");
		((TextView) findViewById(R.id.title_bar_name)).setText(group.getTitle());
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		View delete = findViewById(R.id.pate_delete);
		int me = TSApplaction.currentUser.getId();
		// Delete is made visible only for the post's writer or the group's creator; otherwise it
		// keeps the layout's visibility. Its listener is set either way.
		if (pate.getCreated_user_id() == me || group.getCreated_user_id() == me)
			delete.setVisibility(View.VISIBLE);
		delete.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.pate_comments);
		// The post is a list header, so it scrolls with the comments. On older Android versions
		// addHeaderView after setAdapter throws, so it comes first.
		View header = View.inflate(this, R.layout.header_pate, null);
		PateAdapter.bind(this, header, pate);
		header.findViewById(R.id.pate_extra).setOnClickListener(this);
		likeBtn = (ImageView) header.findViewById(R.id.pate_like);
		likeBtn.setOnClickListener(this);
		myheadIcon = (ImageView) header.findViewById(R.id.pate_my_head);
		// The header shows the signed-in user's own small avatar.
		ImageLoader.getInstance().displayImage(TSApplaction.currentUser.getAvatar_small(), myheadIcon);
		hlistView = (HorizontalListView) header.findViewById(R.id.pate_likers);
		hlistView.setOnItemClickListener(new PateRemarkClickListener(this));
		listView.addHeaderView(header);
		// Comments start as an empty list that fills in once loadComments gets its reply.
		listView.setAdapter(new PateCommentAdapter(this, new ArrayList<Comment>()));

		iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
		iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
		expressionContainer = findViewById(R.id.ll_face_container);
		mEditTextContent = (PasteEditText) findViewById(R.id.et_sendmessage);
		iv_emoticons_normal.setOnClickListener(this);
		iv_emoticons_checked.setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		// Builds ee_1 to ee_48. Because subList's end is exclusive, the three pages get ee_1 to
		// ee_20, ee_21 to ee_40 and ee_41 to ee_48, for 20, 20 and 8 faces.
		List<String> reslist = new ArrayList<String>();
		for (int i = 1; i <= 48; i++)
			reslist.add("ee_" + i);
		List<View> views = new ArrayList<View>();
		views.add(gridPage(reslist.subList(0, 20)));
		views.add(gridPage(reslist.subList(20, 40)));
		views.add(gridPage(reslist.subList(40, 48)));
		((ViewPager) findViewById(R.id.vPager)).setAdapter(new ExpressionPagerAdapter(views));

		// The three requests run separately, and nothing here orders their replies.
		loadRemarks();
		loadComments();
		loadSongList();
	}

	private View gridPage(List<String> faces) {
		View view = View.inflate(this, R.layout.chat_expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		// The subList is copied before adding, because adding to a subList view would also insert
		// into reslist and break the other pages. With delete_expression appended as the last
		// cell, the pages show 21, 21 and 9 cells.
		List<String> list = new ArrayList<String>(faces);
		list.add("delete_expression");
		SmileyGridAdapter gridAdapter = new SmileyGridAdapter(this, 1, list);
		gv.setAdapter(gridAdapter);
		gv.setOnItemClickListener(new PateSmileyClickListener(this, gridAdapter));
		return view;
	}

	/**
	 * Every request starts from a fresh map that holds only user_id, so keys one call adds never
	 * reach another.
	 */
	private Map<String, Object> params() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		return params;
	}

	private void loadRemarks() {
		Map<String, Object> params = params();
		// Type 3 with page 1 and an empty last_id; only the first page is ever asked for here.
		params.put("type", TYPE_TOPIC);
		params.put("page", 1);
		params.put("last_id", "");
		new GroupApiClient(this, false).requestGroupRemarks(1, "/remarks/" + pate.getTopic_id(), params,
				new PateRemarksCallback(this));
	}

	private void loadComments() {
		Map<String, Object> params = params();
		// Uses the same first-page parameters as loadRemarks, but the reply goes to the comments
		// callback.
		params.put("type", TYPE_TOPIC);
		params.put("page", 1);
		params.put("last_id", "");
		new GroupApiClient(this, false).requestComments(1, "/comments/" + pate.getTopic_id(), params,
				new PateCommentsLoadCallback(this));
	}

	// a music post shared from a playlist: its songs are fetched for playing
	private void loadSongList() {
		Sdata sdata = pate.getSdata();
		// Only posts whose own type is 3 and that have a playlist_id fetch songs. This post type
		// is a different field from TYPE_TOPIC, which happens to share the value 3.
		if (pate.getType() != 3 || sdata == null || TextUtils.isEmpty(sdata.getPlaylist_id()))
			return;
		new ApiClient(this, false).requestObjectWithSuffix("http://203.0.113.10:8100", params(),
				new PateSongListCallback(this), SongListDetails.class, "/playlists", 1, sdata.getPlaylist_id());
	}

	/**
	 * Nothing here checks whether the post is already liked; the same request goes out each time,
	 * and PateLikeToggleCallback handles the reply.
	 */
	private void like() {
		Map<String, Object> params = params();
		params.put("obj_type", TYPE_TOPIC);
		params.put("topic_id", pate.getTopic_id());
		params.put("uuid", "");
		new GroupApiClient(this, false).requestLike(0, "/remarks", params, new PateLikeToggleCallback(this));
	}

	private void sendComment() {
		String content = mEditTextContent.getText().toString();
		// Text of only spaces counts as empty: "  " trims to length 0 and only shows a toast. Any
		// other text is sent as typed, untrimmed.
		if (content.trim().length() == 0) {
			ToastUtil.makeText(this, "写点东西吧~", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, Object> params = params();
		params.put("type", TYPE_TOPIC);
		params.put("topic_id", pate.getTopic_id());
		params.put("title", "");
		params.put("content", content);
		new GroupApiClient(this, false).requestCommentSend(0, "/comments", params, new PateCommentSentCallback(this));
		// The smiley panel closes as soon as the request is sent, before any reply. The text box
		// is not cleared here.
		expressionContainer.setVisibility(View.GONE);
	}

	private void play() {
		Sdata sdata = pate.getSdata();
		// Without the song list or with MainActivity.mPlayersService null, a toast is shown
		// instead of playing.
		if (songListDeails == null || MainActivity.mPlayersService == null) {
			ToastUtil.makeText(this, "暂时无法播放", Toast.LENGTH_SHORT).show();
			return;
		}
		// With no song_id, playback starts at index 0; otherwise the song_id is passed in place of
		// an index.
		if (TextUtils.isEmpty(sdata.getSong_id()))
			MainActivity.mPlayersService.play(songListDeails.getSongs(), 0);
		else
			MainActivity.mPlayersService.play(songListDeails.getSongs(), sdata.getSong_id());
	}

	public final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The text box belongs to this screen's window, so its token reaches the keyboard open on
		// it.
		imm.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
	}

	public final void goUserHome(int user_id) {
		Intent intent = new Intent(this, UserHomeOthersActivity.class);
		// The id goes as a String extra, e.g. 42 becomes "42".
		intent.putExtra("userId", user_id + "");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.pate_delete:
			// The dialog gets this activity as its OnSubmitListener, so confirming calls onSubmit
			// below.
			confirmDialog = new ConfirmDialog(this, R.style.Translucent_NoTitle, "您确认要删除这条话题?", this);
			confirmDialog.show();
			break;
		case R.id.pate_like:
			like();
			break;
		case R.id.pate_extra:
			// Only music posts (type 3) react to a tap on the extra area.
			if (pate.getType() == 3)
				play();
			break;
		case R.id.iv_emoticons_normal:
			// Opening the panel swaps the two icons and hides the keyboard, so the smileys and the
			// keyboard never show together.
			iv_emoticons_normal.setVisibility(View.INVISIBLE);
			iv_emoticons_checked.setVisibility(View.VISIBLE);
			expressionContainer.setVisibility(View.VISIBLE);
			hideKeyboard();
			break;
		case R.id.iv_emoticons_checked:
			// Closing restores the normal icon and hides the panel without reopening the keyboard.
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.INVISIBLE);
			expressionContainer.setVisibility(View.GONE);
			break;
		case R.id.btn_send:
			sendComment();
			break;
		default:
			break;
		}
	}

	/** the delete confirmed */
	@Override
	public void onSubmit(String... args) {
		// Sends the delete as a parameter, _method=delete, together with the group id.
		Map<String, Object> params = params();
		params.put("group_id", group.getGroup_id());
		params.put("_method", "delete");
		new GroupApiClient(this, false).requestTopicDelete(2, "/topics/" + pate.getTopic_id(), params,
				new PateDeleteCallback(this));
	}

	/**
	 * Cancelling the dialog leaves the post as it is.
	 */
	@Override
	public void onCancel() {
	}
}
