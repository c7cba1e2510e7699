/*
 * Lets the user pick a background from images bundled under assets/bkgs, shown in a grid. The
 * images are decoded once into the static BgCache.bgList, and later openings reuse that list.
 * Picking one saves its file name through BgPrefs, updates mDefaultBgPath, broadcasts the name and
 * closes the screen. mDefaultBgPath is public, and BgAdapter is given this activity.
 */
package com.ixlevo.tingshuo.ui.other;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ui.BgEntity;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.BgAdapter;
import unnamed.BgCache;
import unnamed.BgPrefs;

public class ChangeBackActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ImageView mBackBtn;
	
	private BgAdapter mAdapter;
	private GridView mGridView;
	private BgPrefs mSp;
	public String mDefaultBgPath;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changeback);
		mSp = new BgPrefs(this);
		// Read before getData builds the adapter.
		mDefaultBgPath = mSp.getBgPath();
		initView();
		// getData uses mGridView, so initView must run first.
		getData();
	}
	
	
	private void getData() {
		String[] fileNames=null;
		AssetManager  assetManager = getAssets();
		try {
			fileNames = assetManager.list("bkgs");
			// Only the first call decodes the images; later calls, even from new activities, reuse
			// the cached list for as long as the process lives.
			if(BgCache.bgList==null){
				BgCache.bgList = new ArrayList<BgEntity>();
				InputStream is = null;
				for (String str : fileNames) {
					BgEntity mBgEntity = new BgEntity();
					is = assetManager.open("bkgs/"+str);
					// Stores the bare file name, without the "bkgs/" prefix used to open it.
					mBgEntity.setPath(str);
					mBgEntity.setBitmap(BitmapFactory.decodeStream(is));
					BgCache.bgList.add(mBgEntity);
					is.close();
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		mAdapter = new BgAdapter(this, BgCache.bgList);
		mGridView.setOnItemClickListener(this);
		mGridView.setAdapter(mAdapter);

	}
	
	
	private void initView() {
		mBackBtn = (ImageView) findViewById(R.id.backBtn);
		mBackBtn.setOnClickListener(this);
		mGridView = (GridView) findViewById(R.id.grid_content);
		
	}
	
	@Override
	public void onClick(View v) {
		if(v == mBackBtn)
			finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entity's name is saved, copied to mDefaultBgPath and sent as the broadcast's "path"
		// extra. notifyDataSetChanged asks the grid to redraw before the activity finishes.
		String path = mAdapter.getEntity(position).getPath();
		mSp.setBgPath(path);
		mDefaultBgPath = path;
		mAdapter.notifyDataSetChanged();
		Intent intent = new Intent("com.yidin.music.changebg");
		intent.putExtra("path", path);
		ChangeBackActivity.this.sendBroadcast(intent);//更换他皮肤
		finish();
	}

	
}
