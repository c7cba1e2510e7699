/*
 * Fills each cell of a concert's singer grid from a ConcertSingers item, reusing a recycled view
 * or inflating item_shop_singer without attaching it to the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ticket.ConcertSingers;
import com.ixlevo.tingshuo.ui.tiket.ConcertDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 演唱会的歌手: 头像和名字
 */
public class StarGridAdapter extends BaseListAdapter<ConcertSingers> {

	public StarGridAdapter(ConcertDetailActivity activity, List<ConcertSingers> list) {
		super(activity, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent lets the cell's XML layout params apply, while the grid adds the view
			// itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_singer, parent, false);
		}
		ConcertSingers singer = list.get(position);
		// ImageLoader fetches the picture asynchronously into the cell's image view.
		ImageLoader.getInstance().displayImage(singer.getSinger_pic(),
				(ImageView) convertView.findViewById(R.id.singer_pic));
		((TextView) convertView.findViewById(R.id.singer_name)).setText(singer.getSinger_name());
		return convertView;
	}
}
