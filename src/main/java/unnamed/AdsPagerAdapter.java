/*
 * A banner pager that makes an ImageView for each ad, loads its picture, and opens the web page
 * screen on tap when the ad has a link.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ads.Advertise;
import com.ixlevo.tingshuo.ui.other.WebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The banner of advertisements on the home tabs: one picture a page; a tap opens the ad's page.
 */
class AdsPagerAdapter extends PagerAdapter {
	private final Context context;
	private final List<Advertise> ads;

	AdsPagerAdapter(Context context, List<Advertise> ads) {
		this.context = context;
		this.ads = ads;
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The ImageView itself is the page key returned by instantiateItem.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Advertise ad = ads.get(position);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A gray picture shows until the ad image has loaded.
		image.setImageResource(R.drawable.bg_gray_playlist);
		ImageLoader.getInstance().displayImage(ad.getImage_url(), image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An ad with no link does nothing on tap.
				if (TextUtils.isEmpty(ad.getLink_url())) {
					return;
				}
				Intent intent = new Intent(context, WebViewActivity.class);
				// The whole ad goes to the web page screen, so Advertise must be serializable or
				// parcelable.
				intent.putExtra("advertise", ad);
				context.startActivity(intent);
			}
		});
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view added in instantiateItem, so pages the pager drops don't stay in the
		// container.
		container.removeView((View) object);
	}
}
