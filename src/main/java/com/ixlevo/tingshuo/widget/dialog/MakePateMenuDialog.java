/*
 * Builds a bottom menu in code: four post options and a cancel row, each a TextView that uses this
 * dialog as its click listener. A tap starts the matching screen from the activity passed in.
 * Topic and music are plain starts; photo and place use startActivityForResult, so their results
 * return to that activity with request codes 0 and 2. Every tap, cancel included, dismisses the
 * dialog afterwards.
 */
package com.ixlevo.tingshuo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.ui.group.PublishThemeActivity;
import com.ixlevo.tingshuo.ui.group.SharePlayListActivity;
import com.ixlevo.tingshuo.ui.other.LoactionListActivity;

/**
 * The menu of what to post in a group, shown at the bottom of the group's posts screen: a topic,
 * a photo (picked from the gallery, answered to the screen with request 0), music (one of the
 * user's playlists) or a place (answered to the screen with request 2).
 */
public class MakePateMenuDialog extends Dialog implements View.OnClickListener {

	private static final int REQUEST_PHOTO = 0;
	private static final int REQUEST_PLACE = 2;

	private final Activity activity;
	private final Group group;
	private TextView theme, photo, music, place;

	public MakePateMenuDialog(Activity activity, int theme, Group group) {
		// Here theme is the dialog's style resource, passed to Dialog; it is not the topic row,
		// which the field of the same name holds.
		super(activity, theme);
		this.activity = activity;
		this.group = group;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout menu = new LinearLayout(getContext());
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setBackgroundColor(Color.parseColor("#2B2A32"));
		theme = addItem(menu, "发话题");
		photo = addItem(menu, "发图片");
		music = addItem(menu, "分享音乐");
		place = addItem(menu, "分享位置");
		// The cancel row is not kept, so a tap on it matches no branch in onClick and only
		// dismisses.
		addItem(menu, "取消");
		setContentView(menu);
		Window window = getWindow();
		// Anchors the window to the bottom and makes it span the full width, with the height
		// following the rows.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private TextView addItem(LinearLayout menu, String text) {
		TextView item = new TextView(getContext());
		item.setText(text);
		item.setTextColor(Color.WHITE);
		item.setTextSize(16);
		item.setGravity(Gravity.CENTER);
		// The padding is 14dp in pixels; at density 3 that is 42 px on each side.
		int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
		item.setPadding(pad, pad, pad, pad);
		item.setOnClickListener(this);
		menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return item;
	}

	@Override
	public void onClick(View v) {
		if (v == theme) {
			Intent intent = new Intent(activity, PublishThemeActivity.class);
			// The group id is turned into a string by concatenation before it is sent.
			intent.putExtra("group_id", group.getGroup_id() + "");
			activity.startActivity(intent);
		} else if (v == photo) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, REQUEST_PHOTO);
		} else if (v == music) {
			Intent intent = new Intent(activity, SharePlayListActivity.class);
			intent.putExtra("group", group);
			activity.startActivity(intent);
		} else if (v == place) {
			activity.startActivityForResult(new Intent(activity, LoactionListActivity.class), REQUEST_PLACE);
		}
		dismiss();
	}
}
