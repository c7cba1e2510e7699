/*
 * Shows the signed-in user's photo wall in a grid and lets them open, add or edit its photos.
 * onCreate builds the views and asks UserCenterApi for page 1 of the wall, with a
 * PhotoWallCallback built on this activity. Adding a photo does three things in turn: it starts
 * UpdateWallRunnable on a new thread, opens the gallery picker, and passes the picked image to
 * cutImage. cutImage finds the image's file, decodes it and hands it to ImageCompressor. When
 * compression ends, onFinished opens CutImageActivity on the compressed file. Tapping a cell opens
 * PhotoLookActivity with the whole list and the tapped position.
 */
package com.ixlevo.tingshuo.ui.photo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.center.UserWall;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.ui.cropper.CutImageActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import unnamed.ImageCompressListener;
import unnamed.ImageCompressor;
import unnamed.ImageSizeHelper;
import unnamed.PhotoWallAdapter;
import unnamed.PhotoWallCallback;
import unnamed.UpdateWallRunnable;
import unnamed.UserCenterApi;

public class MyPhotoWallActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,ImageCompressListener {
	/**
	 * Public, with adapter and listWall; onClick's edit branch and onItemClick read adapter and
	 * listWall without null checks.
	 */
	public GridView gridView;
	public PhotoWallAdapter adapter;
	public List<UserWall> listWall;
	private View addBtn;
	private ImageView editImg;
	/**
	 * Holds the decoded picture from cutImage until onFinished recycles it and clears it, so
	 * onFinished must only follow a cutImage call.
	 */
	private Bitmap loadBitmap;
	private String imagePath;
	public  FinalBitmap FB;
	/**
	 * Passed to ImageCompressor.compress as its size limit.
	 */
	private static final int  MAX_IMAGE_SIZE = 1024;  
	/**
	 * Type tag handed to cutImage and sent as the "type" extra to CutImageActivity.
	 */
	private static final String WALL = "13";
	/**
	 * Request code for the gallery pick; it is the only code onActivityResult acts on.
	 */
	private static final int RESULT_WALL = 0;
	/**
	 * Request code for the cropper; onActivityResult has no case for it, so its result is dropped
	 * here.
	 */
	private static final int UPDATE_WALL = 1;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick comes back without OK or without data; returning here keeps cutImage
		// from calling getData on a null Intent.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}

		switch (requestCode) {
		case RESULT_WALL:
			cutImage(data, WALL);
			break;

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.add:
			// The wall-update thread starts before the picker opens and runs alongside it; nothing
			// here waits for it.
			updateTherd();
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, RESULT_WALL);
			break;
		case R.id.edit:
			// Edit mode hides the add button's parent and shows the confirm icon; leaving it
			// restores both, and the adapter redraw applies the new mode to every cell.
			if (adapter.isEditMode()) {
				((View) addBtn.getParent()).setVisibility(View.VISIBLE);
				editImg.setImageResource(R.drawable.selector_edit);
				adapter.setEditMode(false);
			} else {
				((View) addBtn.getParent()).setVisibility(View.GONE);
				editImg.setImageResource(R.drawable.selector_sure);
				adapter.setEditMode(true);
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myphotowall);
		FB= FinalBitmap.create(this);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// PhotoLookActivity reads back the same "photos" and "current" keys.
		Intent intent = new Intent(MyPhotoWallActivity.this,
				PhotoLookActivity.class);
		Bundle bundle = new Bundle();
		// The cast needs listWall's concrete list class to implement Serializable, as ArrayList
		// does, or it throws ClassCastException.
		bundle.putSerializable("photos", (Serializable) listWall);
		bundle.putInt("current", position);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Resolves the picked Uri to a file path. It first asks the content resolver for the DATA
	 * column. If the query or cursor throws, it falls back to the Uri's own path.
	 */
	private void cutImage(Intent data,String type) {
		Uri originalUri = data.getData();
		imagePath = originalUri.getPath();
		String[] proj = { MediaStore.Images.Media.DATA };
		try {
			Cursor cursor = getContentResolver().query(originalUri, proj, null,
					null, null);
			cursor.moveToFirst();
			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			imagePath = cursor.getString(column_index);
			cursor.close();
		} catch (Exception e) {
			imagePath = originalUri.getPath();
		}
		// The width is capped at ImageSizeHelper.MAX_WIDTH and then passed as both the width and
		// the height, so the target is square; a picture narrower than the cap keeps its own
		// width.
		loadBitmap = ImageCompressor.decodeFile(imagePath);
		int width = loadBitmap.getWidth();
		new ImageSizeHelper(this);
		if (width > ImageSizeHelper.MAX_WIDTH) {
			new ImageSizeHelper(this);
			width = ImageSizeHelper.MAX_WIDTH;
		}
		// This activity is the listener, so onFinished runs when compression completes.
		new ImageCompressor(this).compress(loadBitmap,
				"/sdcard/tingshuo_compress.jpg", MAX_IMAGE_SIZE, width, width, this);
	}

	/**
	 * TSApplaction.currentUser must be set. last_id is always 0, so only page selects which slice
	 * of the wall is fetched.
	 */
	public final void initData(int page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("last_id", 0);
		params.put("page", page);
		UserCenterApi userCenterApi = new UserCenterApi(this);
		userCenterApi.requestUserWall(1, "/photos_wall", params,
				new PhotoWallCallback(this));
	}

	private void initView() {
		View backBtn = findViewById(R.id.title_bar_back);
		TextView textView = (TextView) findViewById(R.id.title_bar_name);
		editImg = (ImageView) findViewById(R.id.edit);
		addBtn = findViewById(R.id.add);
		editImg.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		textView.setText("我的照片墙");
		// The wall is requested only after every view and listener is wired, so the callback finds
		// a ready grid.
		initData(1);
	}
	
	private void updateTherd(){
		Thread updateWallThread=new Thread(new UpdateWallRunnable(this));
		updateWallThread.start();
	}

	@Override
	public void onFinished() {
		// Frees the decoded pixels; the cropper gets the output path that was given to compress,
		// not this bitmap.
		loadBitmap.recycle();
		loadBitmap = null;
		Intent intent = new Intent(this, CutImageActivity.class);
		intent.putExtra("type", WALL);
		intent.putExtra("path", "/sdcard/tingshuo_compress.jpg");
		startActivityForResult(intent, UPDATE_WALL);
	}

}
