/*
 * Builds one ImageView per page for a pager and loads the wall photo's large picture into it.
 * instantiateItem adds the view to the container and returns the view itself as the page key. That
 * is why isViewFromObject compares by identity and destroyItem removes the key as a view.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlevo.tingshuo.model.user.center.UserWall;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One full-size page per wall photo.
 */
public class PhotoPagerAdapter extends PagerAdapter {
	private Context context;
	private List<UserWall> photos;

	public PhotoPagerAdapter(Context context, List<UserWall> photos) {
		this.context = context;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		ImageLoader.getInstance().displayImage(photos.get(position).getLarge_pic(), image);
		// The image fills the page in both directions.
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
