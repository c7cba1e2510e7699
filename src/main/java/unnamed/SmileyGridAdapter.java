/*
 * Looks up each item string as a drawable name at display time and shows that image in a recycled
 * or new row_smiley_grid cell.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixlevo.tingshuo.R;

import java.util.List;

/**
 * One page of the smiley grid: each item is a drawable name (ee_1.., delete_expression) shown as
 * its picture.
 */
public class SmileyGridAdapter extends ArrayAdapter<String> {

	public SmileyGridAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(getContext(), R.layout.row_smiley_grid, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		// getIdentifier searches this package's drawables; an unknown name yields 0, and
		// setImageResource(0) leaves the cell without an image.
		int resId = getContext().getResources().getIdentifier(getItem(position), "drawable",
				getContext().getPackageName());
		imageView.setImageResource(resId);
		return convertView;
	}
}
