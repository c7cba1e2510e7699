/*
 * Fills a grid with the small picture of each wall photo and, in edit mode, a delete control for
 * it. The flag is read only in getView, so setEditMode shows its effect only once the grid is
 * redrawn. A tap on delete sends a request for that photo's wall id with the current user's id.
 * Only when the server answers success is the photo removed from the shared list and the grid
 * refreshed; a failure shows the message as a toast.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.center.UserWall;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A grid of wall photos. In edit mode each photo shows a delete mark that removes the photo from
 * the wall.
 */
public class PhotoWallAdapter extends BaseAdapter {
	private Context context;
	private List<UserWall> walls;
	private boolean editMode;

	public PhotoWallAdapter(Context context, List<UserWall> walls) {
		this.context = context;
		this.walls = walls;
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public int getCount() {
		return walls == null ? 0 : walls.size();
	}

	@Override
	public Object getItem(int position) {
		return walls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_wall, parent, false);
		}
		final UserWall wall = walls.get(position);
		ImageLoader.getInstance().displayImage(wall.getSmall_pic(),
				(ImageView) convertView.findViewById(R.id.photo));
		View delete = convertView.findViewById(R.id.photo_delete);
		((View) delete.getParent()).setVisibility(editMode ? View.VISIBLE : View.GONE);
		// A new listener is bound on each getView, so a recycled cell deletes the photo it now
		// shows, not the one it held before.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete(wall);
			}
		});
		return convertView;
	}

	/** Deletes the photo on the server, then from the grid. */
	private void delete(final UserWall wall) {
		Map<String, Object> params = new HashMap<String, Object>();
		// TSApplaction.currentUser must be set, since its id is read here.
		params.put("user_id", TSApplaction.currentUser.getId());
		new UserCenterApi(context).requestContents(2, "/photos_wall/" + wall.getWall_id(), params,
				new ResultCallback() {
					@Override
					public void onSuccess(Object result) {
						// Removes the UserWall captured when the cell was bound, matched by
						// equals, so a shift in positions while the request ran does not change
						// which photo goes.
						walls.remove(wall);
						notifyDataSetChanged();
					}

					@Override
					public void onFailure(String message) {
						ToastUtil.makeText(context, message, Toast.LENGTH_SHORT).show();
					}
				});
	}
}
