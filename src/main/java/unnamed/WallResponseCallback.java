/*
 * Replaces the play screen's wall photo list with the loaded one and gives its pager a fresh
 * adapter. The adapter shows each photo's large picture, center-cropped. The page indicator is
 * then bound to that pager. Errors only toast.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.model.user.center.UserWall;
import com.ixlevo.tingshuo.ui.playlist.PlayActivity;

import java.util.List;

/**
 * Puts the playlist owner's photo wall (/photos_wall) into the play screen's photo pager.
 */
public class WallResponseCallback implements ResultCallback {
	final PlayActivity activity;

	public WallResponseCallback(PlayActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onData(Object data) {
		activity.listWall.clear();
		// The data must be a List of UserWall. The unchecked cast is not verified at runtime, so a
		// wrong element type fails only when an item is read.
		activity.listWall.addAll((List<UserWall>) data);
		activity.pagerImage.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return activity.listWall.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is the ImageView returned by instantiateItem, so identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(activity);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(activity.listWall.get(position).getLarge_pic(), image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removing the view on destroy keeps only the pages the pager still holds inside
				// the container.
				container.removeView((View) object);
			}
		});
		// Bound after setAdapter, so the indicator attaches to the pager with its new adapter
		// already in place.
		activity.mIndicator.setViewPager(activity.pagerImage);
	}

	@Override
	public void onError(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
