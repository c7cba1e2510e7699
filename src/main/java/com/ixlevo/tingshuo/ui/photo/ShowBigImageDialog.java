/*
 * Dialog that loads one image from a URL with Universal Image Loader's shared instance and closes
 * when the image is tapped. Only the three-argument constructor stores the URL; after the
 * one-argument constructor, imageUrl stays null.
 */
package com.ixlevo.tingshuo.ui.photo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;

public class ShowBigImageDialog extends Dialog implements View.OnClickListener {
	
	private Context context;
	private ImageView imageView;
	private String imageUrl;

	public ShowBigImageDialog(Context context) {
		super(context);
	}

	public ShowBigImageDialog(Context context, int theme,String imageUrl) {
		super(context, theme);
		this.context = context;
		this.imageUrl=imageUrl;
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showimage);
		// Sets R.anim.alpha_in as the window's animation resource before the content is found.
		getWindow().setWindowAnimations(R.anim.alpha_in);
		imageView= (ImageView)findViewById(R.id.imageBtn);
		// The whole image acts as the close control, through onClick's dismiss.
		imageView.setOnClickListener(this);
		// The image loads only when TSApplaction.currentUser is set.
		if (TSApplaction.currentUser != null) {
			ImageLoader.getInstance().displayImage(imageUrl, imageView);
		}
	}

}
