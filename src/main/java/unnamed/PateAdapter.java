/*
 * Turns a group's posts into list rows: getView inflates or reuses a row, fills it through the
 * static bind and adds the like and comment counts. bind sets the avatar, nick, time and title and
 * renders emoticons in the text. It then shows at most one of the picture or the extra line,
 * depending on the post type and its sdata. addItems appends to the same list and refreshes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.group.PateOfList;
import com.ixlevo.tingshuo.model.group.Sdata;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A group's posts. Type 1 is a topic (title and text), 2 a picture, 3 music (a song or a playlist),
 * 4 a place; the last three carry their details in sdata.
 */
public class PateAdapter extends BaseAdapter {
	private final Context context;
	public List<PateOfList> items;

	public PateAdapter(Context context, List<PateOfList> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Appends to the list in place, so the list must not be null here; notifyDataSetChanged then
	 * redraws the rows.
	 */
	public void addItems(List<PateOfList> more) {
		items.addAll(more);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public PateOfList getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_group_pate, null);
		PateOfList pate = items.get(position);
		bind(context, convertView, pate);
		((TextView) convertView.findViewById(R.id.pate_counts)).setText(
				"赞 " + pate.getTotal_support() + "  评论 " + pate.getTotal_comment());
		return convertView;
	}

	/** Fills a post's views (pate_avatar, pate_nick, pate_time, pate_title, pate_content, pate_image, pate_extra). */
	public static void bind(Context context, View view, PateOfList pate) {
		ImageLoader.getInstance().displayImage(pate.getAvatar_small(), (ImageView) view.findViewById(R.id.pate_avatar));
		((TextView) view.findViewById(R.id.pate_nick)).setText(pate.getNick());
		((TextView) view.findViewById(R.id.pate_time)).setText(DateParser.format(pate.getCreated_at()));
		TextView title = (TextView) view.findViewById(R.id.pate_title);
		title.setText(pate.getTitle());
		// An empty or null title hides the view, so a post without a title leaves no gap.
		title.setVisibility(TextUtils.isEmpty(pate.getTitle()) ? View.GONE : View.VISIBLE);
		((TextView) view.findViewById(R.id.pate_content)).setText(
				SmileUtils.getSmiledText(context, pate.getContent() == null ? "" : pate.getContent()));
		ImageView image = (ImageView) view.findViewById(R.id.pate_image);
		TextView extra = (TextView) view.findViewById(R.id.pate_extra);
		// Both views are hidden first because rows are recycled; otherwise a row reused from a
		// picture post would keep its image.
		image.setVisibility(View.GONE);
		extra.setVisibility(View.GONE);
		Sdata sdata = pate.getSdata();
		// Without sdata, only the text parts are shown, whatever the type.
		if (sdata == null)
			return;
		// Types other than 2, 3 and 4, a topic among them, show neither extra view.
		switch (pate.getType()) {
		case 2:
			image.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(sdata.getPic_middle(), image);
			break;
		case 3:
			extra.setVisibility(View.VISIBLE);
			// An empty song_id marks a playlist: sdata with song_id "" shows "歌单：" plus the
			// playlist title; otherwise the line shows the title and singers joined by " - ".
			if (TextUtils.isEmpty(sdata.getSong_id()))
				extra.setText("歌单：" + sdata.getPlaylist_title());
			else
				extra.setText("歌曲：" + sdata.getTitle() + " - " + sdata.getSinger_names());
			break;
		case 4:
			extra.setVisibility(View.VISIBLE);
			// Province, city, district and street are joined with no separator, followed by a
			// space and the description; text turns each missing part into an empty string.
			extra.setText("位置：" + text(sdata.getProvince()) + text(sdata.getCity()) + text(sdata.getDistrict())
					+ text(sdata.getStreet()) + " " + text(sdata.getDescription()));
			break;
		default:
			break;
		}
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
