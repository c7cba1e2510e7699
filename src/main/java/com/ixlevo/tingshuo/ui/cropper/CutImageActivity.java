/*
 * Crops a picked image and hands it on. onCreate reads the path and type extras, plus playlist_id
 * for type "21" or group_id for type "31". It decodes the bitmap into a CropImageView locked to a
 * square frame and wires the buttons. Completing calls saveBitmap, which writes the crop as a JPEG
 * and then calls startUpload; that opens PublishImageActivity for type "31", otherwise starts
 * FileUploadService, and finishes.
 */
package com.ixlevo.tingshuo.ui.cropper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.service.FileUploadService;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.ui.group.PublishImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BitmapDecoder;
import unnamed.ToastUtil;

public class CutImageActivity extends BaseActivity implements
		View.OnClickListener {

	private static final int ROTATE_NINETY_DEGREES = 90;
	private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;

	private CropImageView cropImageView;

	private Bitmap bitmap;

	/**
	 * type is required: onCreate and startUpload call equals on it directly, and it picks which id
	 * extra is read and where the result goes.
	 */
	private String type, playlist_id, group_id;

	private ProgressDialog mProgress;

	private void configCropImage() {
		// Equal width and height values give a 1:1 crop frame, and setFixedAspectRatio keeps the
		// user from changing it.
		cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
		cropImageView.setFixedAspectRatio(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_image);

		String path = getIntent().getStringExtra("path");
		type = getIntent().getStringExtra("type");
		if (type.equals("21")) {
			playlist_id = getIntent().getStringExtra("playlist_id");
		} else if (type.equals("31")) {
			group_id = getIntent().getStringExtra("group_id");
		}

		bitmap = BitmapDecoder.loadBitmap(path);

		cropImageView = ((CropImageView) findViewById(R.id.CropImageView));
		cropImageView.setImageBitmap(bitmap);
		View titleBack = findViewById(R.id.title_bar_back);
		ImageView cropper = (ImageView) findViewById(R.id.cropper);
		ImageView roate = (ImageView) findViewById(R.id.roate);
		TextView titleName = (TextView) findViewById(R.id.title_bar_name);
		View selectedBtn = findViewById(R.id.complete_btn);
		titleBack.setOnClickListener(this);
		cropper.setOnClickListener(this);
		roate.setOnClickListener(this);
		selectedBtn.setOnClickListener(this);
		titleName.setText("裁剪图片");
		configCropImage();
	}

	private void showProgressBar(String text) {
		// The dialog is built and shown only on the first call; later calls leave the existing
		// dialog as it is.
		if (mProgress == null) {
			mProgress = new ProgressDialog(this);
			mProgress.setMessage(text);
			mProgress.setIndeterminate(false);
			mProgress.setCancelable(false);
			mProgress.show();
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();

		switch (viewId) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.cropper:
			cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES,
					DEFAULT_ASPECT_RATIO_VALUES);
			break;
		case R.id.roate:
			// Each tap turns the image another 90 degrees.
			cropImageView.rotateImage(ROTATE_NINETY_DEGREES);
			break;
		case R.id.complete_btn:
			saveBitmap("tingshuo_test");
			break;
		default:
			break;
		}

	}

	public void saveBitmap(String bitName) {

		showProgressBar("保存中...");
		FileOutputStream fileOutPutStream = null;
		String path = "/sdcard/tingshuo_test.jpg";
		File file = new File(path);
		try {
			// An error here is not reported; if the file cannot be used, opening the stream below
			// fails and the dialog is dismissed with a toast.
			file.createNewFile();
		} catch (IOException e1) {
		}
		try {
			fileOutPutStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			mProgress.dismiss();
			ToastUtil.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
			return;
		}

		Bitmap croppedBm = cropImageView.getCroppedImage();
		// Quality 90 out of 100, written straight into the open stream before it is flushed and
		// closed.
		croppedBm.compress(Bitmap.CompressFormat.JPEG, 90, fileOutPutStream);
		try {
			fileOutPutStream.flush();
			fileOutPutStream.close();
			// The upload starts only after flush and close succeed. On an IOException the dialog
			// is dismissed and nothing is sent.
			startUpload();
		} catch (IOException e) {
			e.printStackTrace();
			mProgress.dismiss();
			ToastUtil.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
		}

	}

	private void startUpload() {

		mProgress.dismiss();

		// Type "31" passes group_id to PublishImageActivity; every other type goes to
		// FileUploadService with the type, plus playlist_id when one was given.
		if (type.equals("31")) {
			Intent it = new Intent(this, PublishImageActivity.class);
			it.putExtra("group_id", group_id);
			startActivity(it);
		} else {
			Intent it = new Intent(this, FileUploadService.class);
			it.putExtra("type", type);
			if (playlist_id != null) {
				it.putExtra("playlist_id", playlist_id);
			}
			startService(it);
		}

		// The source bitmap is kept in TSApplaction.croppedBitmap, so it is still referenced after
		// this screen finishes.
		if (bitmap != null && !bitmap.isRecycled()) {
			TSApplaction.croppedBitmap = bitmap;
		}
		System.gc();
		// Finishing removes the crop screen from the back stack once the hand-off has started.
		finish();
	}
}
