/*
 * Reuses the recycled row when one is given and otherwise inflates item_signed_user, then fills it
 * from the list item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.actives.SignedUser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The other users who signed in today: avatar and nick.
 */
public class SignedUserAdapter<T> extends BaseListAdapter<T> {

	public SignedUserAdapter(Context context, List<T> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the list adds the row itself; passing parent still
			// applies the row's XML layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_signed_user, parent, false);
		}
		// Items are cast to SignedUser whatever T is, so the list must hold SignedUser objects or
		// this throws ClassCastException.
		SignedUser user = (SignedUser) list.get(position);
		ImageLoader.getInstance().displayImage(user.getAvatar_small(),
				(ImageView) convertView.findViewById(R.id.signed_avatar));
		((TextView) convertView.findViewById(R.id.signed_nick)).setText(user.getNick());
		return convertView;
	}
}
