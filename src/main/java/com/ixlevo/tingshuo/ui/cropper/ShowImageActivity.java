/*
 * Shows the photos of one album, passed in as an AlbumInfo extra, through PhotoGridAdapter.
 * Tapping a photo opens CutImageActivity with that photo's path, forwards type and playlist_id,
 * and finishes this screen.
 */
package com.ixlevo.tingshuo.ui.cropper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.photo.AlbumInfo;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import unnamed.PhotoGridAdapter;

public class ShowImageActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private GridView mGridView;
	private PhotoGridAdapter adapter;
	private String type, playlist_id;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);
		mGridView = (GridView) findViewById(R.id.child_grid);
		Intent it = getIntent();
		type = it.getStringExtra("type");
		if (type.equals("21")) {
			playlist_id = it.getStringExtra("playlist_id");
		}
		// The albumInfo extra is required; ImageGroupActivity puts it in as a Serializable.
		AlbumInfo albumInfo = (AlbumInfo) it.getExtras().getSerializable(
				"albumInfo");
		adapter = new PhotoGridAdapter(this, albumInfo);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		View imageView = view.findViewById(R.id.child_image);

		// The path comes from the tag on the item's child_image view, so that tag must hold the
		// image path as a String.
		String imagePath = (String) imageView.getTag();
		Intent it = new Intent(this, CutImageActivity.class);
		it.putExtra("type", type);
		it.putExtra("path", imagePath);
		if (playlist_id != null) {
			it.putExtra("playlist_id", playlist_id);
		}
		startActivity(it);
		this.finish();
	}

}
