package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.widget.image.CircularImageView;

/**
 * Caches the views of a notification row.
 */
class NoticeViewHolder {
	CircularImageView avatar;
	ImageView gender;
	TextView name;
	TextView message;
	TextView time;
	ImageView vip;
}
