/*
 * Shows the play queue as a small window pinned to the screen's bottom-right corner. onCreate
 * takes the "list" and "position" extras, wraps the base adapter from MyListActivity in a
 * MusicListAdapter, and scrolls to the given row. Rows are handled by PlayListItemClickListener.
 * onAttachedToWindow resizes and places the window once its decor view is attached.
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;

import java.util.ArrayList;

import unnamed.MusicBaseAdapter;
import unnamed.MusicListAdapter;
import unnamed.PlayListItemClickListener;

public class FastPlayListActivity extends MyListActivity {

	private ArrayList<Music> musicList;
	/**
	 * Public; read from the "position" extra, and 0, the first row, when the extra is absent.
	 */
	public int position = 0;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Dialog Style
		View decorView = getWindow().getDecorView();
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView
				.getLayoutParams();
		// With RIGHT|BOTTOM gravity, x and y are offsets from the right and bottom edges, not from
		// the top-left.
		lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		lp.x = getResources().getDimensionPixelSize(
				R.dimen.playqueue_dialog_marginright);
		lp.y = getResources().getDimensionPixelSize(
				R.dimen.playqueue_dialog_marginbottom);
		lp.width = getResources().getDimensionPixelSize(
				R.dimen.playqueue_dialog_width);
		lp.height = getResources().getDimensionPixelSize(
				R.dimen.playqueue_dialog_height);
		// Applies the new parameters to a decor view that is already attached, which is why this
		// runs in onAttachedToWindow.
		getWindowManager().updateViewLayout(decorView, lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fastlist);
		position = this.getIntent().getIntExtra("position", 0);
		MusicBaseAdapter<Music> adapter ;
		// The extra must hold an ArrayList of Music; another type throws ClassCastException.
		musicList = (ArrayList<Music>) this.getIntent().getSerializableExtra(
				"list");
		adapter = this.createAdapter(musicList);
		MusicListAdapter showAdapter = new MusicListAdapter(adapter);
		// The wrapper is attached to the list view before it becomes that view's adapter.
		showAdapter.attachListView(getListView());
		getListView().setAdapter(showAdapter);
		getListView().setOnItemClickListener(new PlayListItemClickListener(this));
		getListView().setSelection(position);
	}
}
