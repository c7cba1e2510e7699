/*
 * Base list screen with no title bar and no row dividers. Subclasses call createAdapter to get a
 * MusicAdapter over their list; FastPlayListActivity overrides nothing but calls it from onCreate.
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Window;

import com.music.core.bean.Music;

import java.util.ArrayList;

import unnamed.MusicAdapter;
import unnamed.MusicBaseAdapter;

public class MyListActivity extends ListActivity {
	protected MusicBaseAdapter<Music> createAdapter(ArrayList<Music> list) {
		return new MusicAdapter(this, list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before any content is set; getListView on the next line
		// creates ListActivity's default content if none exists, so these two calls cannot swap.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置list view的分割线
		getListView().setDivider(null);
	}

}
