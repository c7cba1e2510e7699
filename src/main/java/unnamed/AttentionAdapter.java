/*
 * Lists AttentionUser entries in a ListView, filling the shared friend-row layout with each user's
 * nickname and avatar. The caller supplies the list, which the adapter keeps and grows in place
 * through appendUsers. The view reads rows through the BaseAdapter overrides, and getView reuses
 * rows through an AttentionViewHolder stored in each row's tag. The row's action button is hidden
 * on every bind, so these rows only display data.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.AttentionUser;
import com.ixlevo.tingshuo.model.user.User;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class AttentionAdapter extends BaseAdapter {
	private Context context;
	private List<AttentionUser> users;
	private String userId;
	private DisplayImageOptions imageOptions;

	private User currentUser;

	public AttentionAdapter(Context context, List<AttentionUser> users,
			String userId) {
		this.context = context;
		this.users = users;
		this.userId = userId;

		FinalDb.create(context);
		// Read once here, so a later change to TSApplaction.currentUser is not seen by this
		// instance.
		currentUser = TSApplaction.currentUser;

		// The default avatar is shown while loading, on failure and for an empty URI; RGB_565
		// drops alpha and takes half the memory of ARGB_8888 per pixel.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnLoading(R.drawable.default_avatar)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Adds entries to the end of the held list in order, keeping duplicates, then triggers one
	 * redraw; the held list must accept add, and a null argument throws at size().
	 */
	public void appendUsers(List<AttentionUser> users) {
		for (int i = 0; i < users.size(); i++) {
			this.users.add(users.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttentionViewHolder holder;
		// Only a new row is inflated and its views looked up; a recycled row brings its holder in
		// its tag.
		if (convertView == null) {
			holder = new AttentionViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myfriend_list, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.headpic);
			holder.username = (TextView) convertView
					.findViewById(R.id.username);
			holder.introduce = (TextView) convertView
					.findViewById(R.id.introduce);
			holder.friendButton = (ImageButton) convertView
					.findViewById(R.id.friend);
			convertView.setTag(holder);
		} else {
			holder = (AttentionViewHolder) convertView.getTag();
		}
		// Hidden on every bind, so a recycled row never shows the button.
		holder.friendButton.setVisibility(View.GONE);
		// Rows alternate between the two backgrounds: positions 0 and 2 get the first colour and
		// position 1 the second.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#2B2A32"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#12141F"));
		}
		holder.username.setText(users.get(position).getNick());
		ImageLoader.getInstance().displayImage(
				users.get(position).getAvatar_small(), holder.avatar,
				imageOptions);
		return convertView;
	}
}
