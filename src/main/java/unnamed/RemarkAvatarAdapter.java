package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.Remark;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The avatars of the users who like a playlist, for the row at the top of a playlist's page.
 */
class RemarkAvatarAdapter extends BaseAdapter {
	private final Context context;
	private final List<Remark> users;

	RemarkAvatarAdapter(Context context, List<Remark> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		// users must not be null; show() builds this adapter only when it isn't.
		return users.size();
	}

	@Override
	public Remark getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_playlist_liker, null);
		ImageLoader.getInstance().displayImage(users.get(position).getAvatar_small(),
				(ImageView) convertView.findViewById(R.id.liker_avatar));
		return convertView;
	}

	/** Shows the likers and whether the current user is one of them ("1"). */
	static void show(Context context, com.ixlevo.tingshuo.widget.listview.HorizontalListView list, ImageView like,
			List<Remark> users, String isRemark) {
		// A null list leaves the current adapter and its avatars in place.
		if (users != null)
			list.setAdapter(new RemarkAvatarAdapter(context, users));
		// A null flag leaves the like button as it is; any value but "1" draws it as not liked.
		if (isRemark != null)
			like.setImageResource("1".equals(isRemark) ? R.drawable.orange_btn_like_selected
					: R.drawable.orange_btn_like_normal);
	}

	/** Shows whether the current user has collected the playlist ("1"). */
	static void showCollected(ImageView collection, String isCollection) {
		// Unlike show(), a null flag here is drawn as not collected.
		collection.setImageResource("1".equals(isCollection) ? R.drawable.playlist_collection_on
				: R.drawable.playlist_collection_off);
	}
}
