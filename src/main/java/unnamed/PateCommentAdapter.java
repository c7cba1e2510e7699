/*
 * Feeds a list view with one row per comment: avatar, nick, content with smileys and a formatted
 * creation time. The adapter holds the caller's list rather than a copy, so addComment's insert
 * changes that same list and notifyDataSetChanged redraws the rows. getView inflates a row only
 * when no recycled view is passed in, then refills every field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.group.Comment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The comments on a group post, newest first, with their smileys.
 */
public class PateCommentAdapter extends BaseAdapter {
	private final Context context;
	private final List<Comment> comments;

	public PateCommentAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
	}

	public void addComment(Comment comment) {
		// Inserting at index 0 puts the new comment above all others, so the list stays newest
		// first.
		comments.add(0, comment);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Comment getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_pate_comment, null);
		Comment comment = comments.get(position);
		ImageLoader.getInstance().displayImage(comment.getAvatar_small(),
				(ImageView) convertView.findViewById(R.id.pate_comment_avatar));
		((TextView) convertView.findViewById(R.id.pate_comment_nick)).setText(comment.getNick());
		((TextView) convertView.findViewById(R.id.pate_comment_content)).setText(
				SmileUtils.getSmiledText(context, comment.getContent() == null ? "" : comment.getContent()));
		((TextView) convertView.findViewById(R.id.pate_comment_time)).setText(DateParser.format(comment.getCreated_at()));
		return convertView;
	}
}
