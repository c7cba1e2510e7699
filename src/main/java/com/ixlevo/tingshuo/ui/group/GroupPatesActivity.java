/*
 * Shows one group's posts in a pull-to-refresh list with its members in a horizontal strip, and
 * drives image posting from a picked photo. initView loads page 1 of posts through PatesCallback
 * and the members through PateUsersCallback; refresh resets paging to 1 and load-more asks for the
 * next page. A photo returned for RESULT_GROUP_PHOTO is resolved to a file path and compressed to
 * a fixed file, and onFinished then opens CutImageActivity on that file. A location result opens
 * PublishLocationActivity, and an UPDATE_GROUPUSER result reloads the members.
 */
package com.ixlevo.tingshuo.ui.group;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.model.group.PateOfList;
import com.ixlevo.tingshuo.model.other.Loaction;
import com.ixlevo.tingshuo.model.user.GroupUser;
import com.ixlevo.tingshuo.ui.cropper.CutImageActivity;
import com.ixlevo.tingshuo.widget.dialog.MakePateMenuDialog;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;
import com.ixlevo.tingshuo.widget.listview.HorizontalListView;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PateAdapter;
import unnamed.GroupMemberAdapter;
import unnamed.GroupApiClient;
import unnamed.GuideLauncher;
import unnamed.HorizontalItemClickListener;
import unnamed.PatesCallback;
import unnamed.PateUsersCallback;
import unnamed.ImageSizeHelper;
import unnamed.ImageCompressor;
import unnamed.ImageCompressListener;
import unnamed.OnRefreshLoadMoreListener;

public class GroupPatesActivity extends SwipeBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ImageCompressListener,
		OnRefreshLoadMoreListener {
	/**
	 * headAdapter, groupUsers, adapter and pates are public and not assigned in this class; goPate
	 * reads adapter.items.
	 */
	public GroupMemberAdapter headAdapter;
	public ArrayList<GroupUser> groupUsers;

	public XListView listView;
	public PateAdapter adapter;
	public List<PateOfList> pates;
	public HorizontalListView hlistView;
	/**
	 * loadBitmap holds the decoded picked image between cutImage and onFinished, which recycles it
	 * and clears the field.
	 */
	private Bitmap loadBitmap;
	public Group group;
	private String imagePath;
	private static final String GROUP_PATE_IMAGE = "31";
	private static final int MAX_IMAGE_SIZE = 1024;
	private static final int RESULT_GROUP_PHOTO = 0;
	private static final int REQUEST_CODE_MAP = 2;
	private static final int UPDATE_GROUPUSER = 1;
	private static final int UPDATE_PATES=3;
	/**
	 * pageNext counts the highest page requested so far; onRefresh sets it back to 1.
	 */
	public int pageNext = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_pates);
		group = (Group) getIntent().getSerializableExtra("group");
		initView();
	}

	private void initView() {
		View backBtn = findViewById(R.id.title_bar_back);
		listView = (XListView) findViewById(R.id.listView);
		TextView title = (TextView) findViewById(R.id.title_bar_name);
		hlistView = (HorizontalListView) findViewById(R.id.hlistView);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		listView.setOnItemClickListener(this);
		View menu = findViewById(R.id.menu);
		menu.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		title.setText(group.getTitle());
		hlistView
				.setOnItemClickListener(new HorizontalItemClickListener(this));
		initPateData(false, 1);
		initUsersData();
		new GuideLauncher(this, 5).load();

	}

	/**
	 * isRefresh is passed unchanged to PatesCallback: false for the first load and for onRefresh,
	 * true for onLoadMore. The group id goes in the path, not in the parameters.
	 */
	private void initPateData(boolean isRefresh, int page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("page", page);
		params.put("last_id", "");
		GroupApiClient client = new GroupApiClient(this, false);
		client.requestTopics(1, "/groups/" + group.getGroup_id(), params,
				new PatesCallback(this, isRefresh));

	}

	private void initUsersData() {
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("user_id", TSApplaction.currentUser.getId());
		values.put("group_id", group.getGroup_id());
		values.put("page", 1);
		values.put("last_id", "");
		GroupApiClient client = new GroupApiClient(this, false);
		client.requestGroupUsers(1, "/group_users", values,
				new PateUsersCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.menu:
			MakePateMenuDialog dialog=new MakePateMenuDialog(this,R.style.Translucent_NoTitle,group);
			dialog.show();
			break;
		default:
			break;
		}
	}

	// 读取所选图片并压缩，完成后在 onFinished 中进入裁剪
	private void cutImage(Intent data, String type) {
		String[] proj = { MediaStore.Images.Media.DATA };

		// The path starts as the Uri's own path and is replaced by the MediaStore DATA column when
		// the content query succeeds; any exception from the query falls back to the Uri path.
		Uri uri = data.getData();
		imagePath = uri.getPath();

		try {
			Cursor cursor = this.getContentResolver().query(uri, proj, null,
					null, null);
			cursor.moveToFirst();
			imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
			cursor.close();
		} catch (Exception e) {
			imagePath = uri.getPath();
		}

		// If the file cannot be decoded, no compression starts and the crop screen does not open.
		loadBitmap = ImageCompressor.decodeFile(imagePath);
		if (loadBitmap == null)
			return;

		int widthOriginal = loadBitmap.getWidth();

		new ImageSizeHelper(this);
		// Width is capped at ImageSizeHelper.MAX_WIDTH, and the same value is given for both
		// bounds of the compression, so a picture narrower than the cap keeps its own width as the
		// bound.
		int maxWidth = widthOriginal;
		if (widthOriginal > ImageSizeHelper.MAX_WIDTH) {
			new ImageSizeHelper(this);
			maxWidth = ImageSizeHelper.MAX_WIDTH;
		}

		// Compression writes to a fixed file and reports back through onFinished, since this
		// activity is the ImageCompressListener.
		new ImageCompressor(this).compress(loadBitmap,
				"/sdcard/tingshuo_compress.jpg", MAX_IMAGE_SIZE,
				maxWidth, maxWidth, this);

	}

	private void goPate(int position) {

		Intent intent = new Intent(this, PateActivity.class);
		intent.putExtra("group", group);
		try {
			// Any exception from reading the post at position is caught and ignored, so nothing
			// opens; the result returns under UPDATE_PATES, which onActivityResult does not branch
			// on.
			intent.putExtra("pate", adapter.items.get(position));
			startActivityForResult(intent, UPDATE_PATES);
		} catch (Exception e) {
		}

	}

	@Override
	public void onFinished() {
		// Recycling assumes loadBitmap is still the bitmap set by cutImage; the crop screen then
		// reads the compressed file, not this bitmap.
		loadBitmap.recycle();
		loadBitmap = null;

		Intent intent = new Intent(this, CutImageActivity.class);
		intent.putExtra("type", GROUP_PATE_IMAGE);
		intent.putExtra("path", "/sdcard/tingshuo_compress.jpg");
		intent.putExtra("group_id", group.getGroup_id() + "");
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the photo pick needs RESULT_OK; the map and member branches
		// below check only requestCode.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case GroupPatesActivity.RESULT_GROUP_PHOTO:
				cutImage(data, GroupPatesActivity.GROUP_PATE_IMAGE);
				break;

			}

		}
		if (requestCode == REQUEST_CODE_MAP && data != null) {
			// The location returned under the "loaction" key is forwarded as is, together with the
			// group id as a string, to PublishLocationActivity.
			Loaction loaction = (Loaction) data.getSerializableExtra("loaction");
			Intent intent = new Intent(this, PublishLocationActivity.class);
			intent.putExtra("group_id", group.getGroup_id() + "");
			intent.putExtra("loaction", loaction);
			this.startActivity(intent);
		} else if (requestCode == UPDATE_GROUPUSER) {
			initUsersData();
		}

	}

	@Override
	public void onRefresh() {
		pageNext = 1;
		initPateData(false, 1);
	}

	@Override
	public void onLoadMore() {
		// Pre-increment means the first load-more after a refresh requests page 2, then 3, and so
		// on.
		initPateData(true, ++pageNext);
	}

	/**
	 * Stops both the refresh and load-more indicators together, whichever one is showing.
	 */
	public final void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions are offset by one from adapter.items, so position 1 opens the first post;
		// position 0 gives -1, and goPate's catch swallows any failure from that lookup.
		goPate(position-1);
	}
}
