/*
 * Shows notice rows with an avatar, gender icon, verification badge, name, message and time. Rows
 * come from BaseListAdapter's list and are cast to Notices, and the context must be an Activity to
 * inflate. Tapping an avatar goes through a NoticeClickListener holding the row position, which
 * opens that user's home screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.message.Notices;
import com.ixlevo.tingshuo.widget.image.CircularImageView;

import java.util.List;

public class NoticeAdapter extends BaseListAdapter{
	
	public NoticeAdapter(Context context, List<Notices> noticesList) {
		super(context, noticesList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		if (convertView == null) {
			holder = new NoticeViewHolder();
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.item_message_notification, null);
			holder.avatar = (CircularImageView) convertView
					.findViewById(R.id.avatar);
			holder.gender = (ImageView) convertView.findViewById(R.id.gender);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.vip = (ImageView) convertView.findViewById(R.id.xinlang_vip);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}
		// A new listener is attached on each bind so a recycled avatar opens the user of its
		// current row.
		holder.avatar.setOnClickListener(new NoticeClickListener(this, position));
		
		// Rows alternate between the two backgrounds by even or odd position.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#2B2A32"));
		}else{
			convertView.setBackgroundColor(Color.parseColor("#12141F"));
		}

		ImageLoader.getInstance().displayImage(
				((Notices) list.get(position)).getAvatar_small(), holder.avatar);
		// Made visible first so a row hidden on an earlier bind can show again. Gender "1" picks
		// the boy icon, "2" the girl icon, and any other string hides it. Both branches of the
		// birth check choose the same way. getUser_gender() must not return null.
		holder.gender.setVisibility(View.VISIBLE);
		if (((Notices) list.get(position)).getUser_birth_at() == 0) {
			if (((Notices) list.get(position)).getUser_gender().equals("1")) {
				holder.gender.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.boy));
			} else if (((Notices) list.get(position)).getUser_gender().equals(
					"2")) {
				holder.gender.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.girl));
			} else {
				holder.gender.setVisibility(View.GONE);
			}
		} else {
			if (((Notices) list.get(position)).getUser_gender().equals("1")) {
				holder.gender.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.boy));
			} else if (((Notices) list.get(position)).getUser_gender().equals(
					"2")) {
				holder.gender.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.girl));
			} else {
				holder.gender.setVisibility(View.GONE);
			}
		}
		int weibo_verified_type = ((Notices) list.get(position))
				.getWeibo_verified_type();
		// The vip icon is set only for verified users; a recycled row's icon is cleared first.
		holder.vip.setImageDrawable(null);
		if (((Notices) list.get(position)).isWeibo_verified()) {
			// For verified users, type 0 gets the yellow badge; -1, 200 and 220 get none; any
			// other type, such as 3, gets the blue badge. Unverified users get no badge.
			if (weibo_verified_type == 0) {
				holder.vip.setImageResource(R.drawable.weibo_yellow_vip);
			} else if (weibo_verified_type == -1 || weibo_verified_type == 200
					|| weibo_verified_type == 220 || weibo_verified_type == 0) {

			} else {
				holder.vip.setImageResource(R.drawable.weibo_blue_vip);
			}
		}
		
		holder.name.setText(((Notices) list.get(position)).getUser_nick());
		holder.message.setText(((Notices) list.get(position)).getContent());
		// created_at goes through DateParser and then DateFormatter to produce the displayed time.
		holder.time.setText(DateFormatter.format(DateParser
				.parseDate(((Notices) list.get(position)).getCreated_at())));

		return convertView;
	}
}
