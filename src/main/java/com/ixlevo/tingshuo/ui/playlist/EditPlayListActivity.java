/*
 * Edits an existing playlist's name, description, tags and cover. Views are bound with afinal
 * @ViewInject, and clicks go to onClick. onCreate reads the "playlist" and "songListDeails"
 * extras, and later steps use both without null checks. Cover flow: picker, then cutImage
 * (resolve, decode, compress), then onFinished, which opens CutImageActivity with the playlist id;
 * the result is read from TSApplaction.croppedBitmap. Tags flow: selectTag opens
 * SelectLabelActivity, and the returned list is kept in tagList and redrawn as buttons. submitData
 * sends title, brief and tags to "/playlists/<id>" through NetworkClient.
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.PlaylistMsg;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.ui.cropper.CutImageActivity;
import com.ixlevo.tingshuo.widget.textview.shimmer.ShimmerButton;
import com.ixlevo.tingshuo.widget.viewgroup.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ImageCompressListener;
import unnamed.DensityUtil;
import unnamed.ImageCompressor;
import unnamed.ImageSizeHelper;
import unnamed.LimitTextWatcher;
import unnamed.NetworkClient;
import unnamed.PlaylistUpdateCallback;
import unnamed.ShimmerAnimator;

public class EditPlayListActivity extends BaseActivity implements
		View.OnClickListener, ImageCompressListener {

	/**
	 * click = "onClick" names this activity's onClick as the handler for the bound view.
	 */
	@ViewInject(click = "onClick", id = R.id.cover)
	RelativeLayout updateCover;

	@ViewInject(click = "onClick", id = R.id.coverimage)
	ImageView playlistCover;

	// 编辑创建页面标题
	@ViewInject(id = R.id.title_bar_name)
	TextView titleBarName;

	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	LinearLayout titleBarBack;

	@ViewInject(click = "onClick", id = R.id.clear_playlist_name)
	LinearLayout clear_playlist_name;

	// 歌单名称输入框
	@ViewInject(click = "onClick", id = R.id.song_menu_name_edt)
	EditText songMenuEdt;

	@ViewInject(click = "onClick", id = R.id.clear_song_menu_btn)
	TextView clearSongMenuBtn;

	@ViewInject(click = "onClick", id = R.id.clear_playlist_msg)
	LinearLayout clear_playlist_msg;

	@ViewInject(click = "onClick", id = R.id.description_edt)
	EditText descriptionEdt;

	@ViewInject(click = "onClick", id = R.id.clear_description_btn)
	TextView clearDescriptionBtn;

	@ViewInject(click = "onClick", id = R.id.tags)
	FlowLayout flowLayout;
	@ViewInject(click = "onClick", id = R.id.complete_btn)
	ShimmerButton completeBtn;

	@ViewInject(click = "onClick", id = R.id.addtag)
	LinearLayout addTag;

	@ViewInject(click = "onClick", id = R.id.finish)
	Button finishBtn;

	private Intent intent;
	private PlaylistMsg playlist;

	private SongListDetails songListDeails;
	private ShimmerAnimator shimmer;
	/**
	 * Character limits given to the LimitTextWatcher on the name and description boxes.
	 */
	private static final int PLAYLIST_NAME_SIZE = 20;
	private static final int PLAYLIST_DETAL_SIZE = 500;
	/**
	 * Handled only when the result is OK and carries data; UPDATE_PLAYLIST_COVER below is handled
	 * for any result.
	 */
	private static final int RESULT_PLAYCOVER = 0;
	private static final int UPDATE_PLAYLIST_COVER = 2;
	private static final int RESULT_TAGS = 1;
	private static final int MAX_IMAGE_SIZE = 1024;
	private static final String PLAYLIST_COVER = "21";
	/**
	 * Stays null until the tag picker returns. submitData and selectTag both treat null as "tags
	 * unchanged since loading".
	 */
	private ArrayList<String> tagList;
	/**
	 * Starts empty, so the button loop in initView does nothing when the playlist has no tags.
	 */
	private String[] tags = {};
	private Bitmap loadBitmap;
	private String imagePath;
	private String playlistTitle;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case RESULT_PLAYCOVER:
				cutImage(data, PLAYLIST_COVER);
				break;
			case RESULT_TAGS:
				tagList = data.getStringArrayListExtra("tag_list");
				notifiDataChanged();
				break;
			}
		}
		// The cover refresh runs for any result code and reads the cropped bitmap from
		// TSApplaction.croppedBitmap instead of the returned Intent.
		if (requestCode == UPDATE_PLAYLIST_COVER) {
			// A cancelled or failed crop leaves the shared bitmap null, and the current cover
			// stays.
			if (TSApplaction.croppedBitmap != null) {
				playlistCover.setImageBitmap(TSApplaction.croppedBitmap);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.cover:
			intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, RESULT_PLAYCOVER);

			break;
		case R.id.clear_playlist_name:
			songMenuEdt.setText("");
			break;
		case R.id.clear_playlist_msg:
			descriptionEdt.setText("");
			break;
		case R.id.addtag:
			// 打开标签选择页面
			selectTag();
			break;
		// The finish button and the shimmering complete button submit the same way.
		case R.id.finish:
			submitData();
			break;
		case R.id.complete_btn:
			submitData();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editplaylist);

		// Needed later by initView, onFinished and submitData; a missing extra surfaces there as
		// NullPointerException.
		playlist = (PlaylistMsg) this.getIntent()
				.getSerializableExtra("playlist");

		songListDeails = (SongListDetails) this.getIntent().getSerializableExtra("songListDeails");
		
		initView();
	}

	@Override
	public void onFinished() {
		// Must follow cutImage, which set loadBitmap; the cropper reads the compressed file at the
		// given path.
		loadBitmap.recycle();
		loadBitmap = null;
		Intent intent = new Intent(this, CutImageActivity.class);
		intent.putExtra("type", PLAYLIST_COVER);
		intent.putExtra("path", "/sdcard/tingshuo_compress.jpg");
		// The playlist id goes as a String, since + "" converts it.
		intent.putExtra("playlist_id", playlist.getPlaylist_id() + "");
		startActivityForResult(intent, UPDATE_PLAYLIST_COVER);
	}

	// 获得select裁切图片路径。
	private void cutImage(Intent data, String type) {
		Uri originalUri = data.getData();
		imagePath = originalUri.getPath();
		String[] proj = { MediaColumns.DATA };
		try {
			Cursor cursor = getContentResolver().query(originalUri, proj, null,
					null, null);
			cursor.moveToFirst();
			int column_index = cursor.getColumnIndex(MediaColumns.DATA);
			imagePath = cursor.getString(column_index);
			cursor.close();
		} catch (Exception e) {
			imagePath = originalUri.getPath();
		}
		// As in the photo wall, the width is capped at ImageSizeHelper.MAX_WIDTH and used for both
		// output sides, so the target is square.
		loadBitmap = ImageCompressor.decodeFile( imagePath);
		int width = loadBitmap.getWidth();
		int height = loadBitmap.getHeight();
		new ImageSizeHelper(this);
		if (width > ImageSizeHelper.MAX_WIDTH) {
			new ImageSizeHelper(this);
			width = ImageSizeHelper.MAX_WIDTH;
		}
		new ImageCompressor(this).compress(loadBitmap,
				"/sdcard/tingshuo_compress.jpg", MAX_IMAGE_SIZE, width, width, this);
	}

	@SuppressLint("NewApi")
	private void initView() {
		// "rock,pop" splits into ["rock", "pop"]; an empty or null tag string keeps the empty
		// default array.
		if (!TextUtils.isEmpty(songListDeails.getPlaylistMsg().getTags())) {
			tags = songListDeails.getPlaylistMsg().getTags().split(",");
		}
		// shimmer is null on the first call, so this always takes the else branch and starts the
		// shimmer on completeBtn.
		if (shimmer != null && shimmer.isRunning()) {
			shimmer.cancel();
		} else {
			shimmer = new ShimmerAnimator();
			shimmer.start(completeBtn);
		}
		titleBarName.setText("编辑歌单");
		// The description is filled before its watcher is attached; the title is set at the end,
		// after the name box's watcher exists, so only the title's initial text passes through a
		// watcher.
		descriptionEdt.setText(songListDeails.getPlaylistMsg().getBrief());

		songMenuEdt.addTextChangedListener(new LimitTextWatcher(songMenuEdt,
				clearSongMenuBtn, PLAYLIST_NAME_SIZE));
		descriptionEdt
				.addTextChangedListener(new LimitTextWatcher(descriptionEdt,
						clearDescriptionBtn, PLAYLIST_DETAL_SIZE));
		for (int i = 0; i < tags.length; i++) {
			Button button = new Button(this);
			button.setText(tags[i]);
			button.setGravity(Gravity.CENTER);
			button.setTextColor(Color.BLACK);
			// 这里可以设置一些比如margin，textsize，padding...
			button.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.add_tag_bg));
			int margin = (int) (Math.random() * 400);
			int padding_in_dp = this.getResources().getDimensionPixelSize(
					R.dimen.activity_horizontal_margin);
			FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
					FlowLayout.LayoutParams.WRAP_CONTENT,
					FlowLayout.LayoutParams.WRAP_CONTENT);
			// 5 dp left and top gaps between tag buttons; the 0-to-1 scaleX animation then grows
			// each button in over 700 ms.
			params.leftMargin = new DensityUtil().dpToPx(5, this);
			params.topMargin = new DensityUtil().dpToPx(5, this);
			button.setScaleX(0f);
			button.animate().scaleX(1).setDuration(700).start();
			flowLayout.addView(button, params);
		}
		ImageLoader.getInstance()
				.displayImage(playlist.getCover_small(), playlistCover);
		// The title comes from the "playlist" extra; the description and tags come from
		// "songListDeails".
		songMenuEdt.setText(playlist.getTitle());
	}

	private void submitData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		// Title and brief are read from each EditText's view tag, not its text, so both tags must
		// be set before submitting, or toString() throws NullPointerException.
		params.put("title", songMenuEdt.getTag().toString().trim());
		params.put("brief", descriptionEdt.getTag().toString());
		StringBuffer stringBuffer = new StringBuffer();
		// Joins with commas and no trailing separator: ["a", "b", "c"] gives "a,b,c", and an empty
		// list gives "".
		if (tagList != null) {
			for (int i = 0; i < tagList.size(); i++) {
				if (i == (tagList.size() - 1)) {
					stringBuffer.append(tagList.get(i));
				} else {
					stringBuffer.append(tagList.get(i) + ",");
				}
			}
			params.put("tags", stringBuffer);
		} else {
			// With no picker result, the tags loaded with the playlist are sent back unchanged.
			params.put("tags", songListDeails.getPlaylistMsg().getTags());
		}
		new NetworkClient(this).updateVersion(3, "/playlists/"
				+ playlist.getPlaylist_id(), params, new PlaylistUpdateCallback(this));
	}

	// 根据tagList重新生成标签按钮
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void notifiDataChanged() {
		// Clearing first means each picker return replaces the buttons rather than adding to them.
		flowLayout.removeAllViews();
		for (int i = 0; i < tagList.size(); i++) {
			Button button = new Button(this);
			button.setText(tagList.get(i));
			button.setGravity(Gravity.CENTER);
			button.setTextColor(Color.BLACK);
			// 这里可以设置一些比如margin，textsize，padding...
			button.setPadding(new DensityUtil().dpToPx(5, this), 0,
					new DensityUtil().dpToPx(5, this), 0);
			button.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.add_tag_bg));
			FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
					FlowLayout.LayoutParams.WRAP_CONTENT,
					FlowLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = new DensityUtil().dpToPx(5, this);
			params.topMargin = new DensityUtil().dpToPx(5, this);
			button.setScaleX(0f);
			button.animate().scaleX(1).setDuration(700).start();
			flowLayout.addView(button, params);
			// Set inside the loop, so an empty tagList leaves the layout's padding as it was.
			flowLayout.setPadding(0, 0, 0, new DensityUtil().dpToPx(5, this));
		}
	}

	/**
	 * The picker is given the tags chosen since, or else the ones parsed in initView.
	 */
	private void selectTag() {
		intent = new Intent(this, SelectLabelActivity.class);
		ArrayList<String> arrayList = new ArrayList<String>();
		// Copies the parsed tags so they can go as an ArrayList extra when no picker result exists
		// yet.
		for (int i = 0; i < tags.length; i++) {
			arrayList.add(tags[i]);
		}
		intent.putStringArrayListExtra("tags", tagList != null ? tagList : arrayList);
		startActivityForResult(intent, RESULT_TAGS);
	}

}
