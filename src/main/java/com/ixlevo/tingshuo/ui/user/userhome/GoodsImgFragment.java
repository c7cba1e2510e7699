/*
 * Fragment showing a single product image: the URL is stored in the arguments bundle so that a
 * fragment recreated through the empty constructor still finds it, and the image is loaded once
 * the view exists.
 */
package com.ixlevo.tingshuo.ui.user.userhome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;

import unnamed.BaseFragment;

/**
 * 加载商品图片
 * */
@SuppressLint("ValidFragment")
public class GoodsImgFragment extends BaseFragment {
	private View view;

	public GoodsImgFragment() {
	}

	/**
	 * The non-default constructor is why ValidFragment is suppressed; since the URL lives only in
	 * the arguments, nothing is lost when the system rebuilds the fragment.
	 */
	public GoodsImgFragment(String url) {
		Bundle args = new Bundle();
		args.putString("url", url);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.item_gallery_image, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ImageView iv = (ImageView) view.findViewById(R.id.image);
		// ImageLoader fills the view asynchronously; a fragment built with the empty constructor
		// has no arguments, so getArguments() would be null here.
		ImageLoader.getInstance().displayImage(getArguments().getString("url"), iv);
	}
}
