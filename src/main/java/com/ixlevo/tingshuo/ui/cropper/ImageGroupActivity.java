/*
 * Shows photo albums in a grid and lets the user pick one. onCreate reads the type extra, and
 * playlist_id for type "21", then starts LoadAlbumTask with this activity. A tap sends the chosen
 * AlbumInfo, type and playlist_id to ShowImageActivity and finishes this screen.
 */
package com.ixlevo.tingshuo.ui.cropper;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.photo.AlbumInfo;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AlbumGridAdapter;
import unnamed.LoadAlbumTask;

public class ImageGroupActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	public GridView mGroupGridView;

	private static final int SCAN_OK = 1;
	private Dialog mProgressDialog;

	private HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();
	/**
	 * onItemClick indexes this by the tapped grid position, so its order must match the order the
	 * grid shows.
	 */
	public List<AlbumInfo> listImageInfo = new ArrayList<AlbumInfo>();

	public ContentResolver cr;
	private AlbumGridAdapter adapter;
	private String type, playlist_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_group);
		mGroupGridView = (GridView) findViewById(R.id.gridView);
		Intent it = getIntent();
		type = it.getStringExtra("type");
		if (type.equals("21")) {
			playlist_id = it.getStringExtra("playlist_id");
		}
		cr = this.getContentResolver();
		mGroupGridView.setOnItemClickListener(this);
		new LoadAlbumTask(ImageGroupActivity.this, null).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(this, ShowImageActivity.class);
		it.putExtra("type", type);
		if (playlist_id != null) {
			it.putExtra("playlist_id", playlist_id);
		}
		AlbumInfo info = listImageInfo.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("albumInfo", info);
		it.putExtras(bundle);
		startActivity(it);
		// Because this screen finishes, Back from the photo list does not return to the album
		// list.
		this.finish();
	}
}
