/*
 * Stores the loaded wall photos on the activity and replaces the grid's adapter with a new
 * PhotoWallAdapter over them. A failure shows the message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.center.UserWall;
import com.ixlevo.tingshuo.ui.photo.MyPhotoWallActivity;

import java.util.List;

/**
 * Shows the photos of the current user's wall.
 */
public class PhotoWallCallback implements ResultCallback {
	final MyPhotoWallActivity activity;

	public PhotoWallCallback(MyPhotoWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.listWall = (List<UserWall>) result;
		// Edit mode is read from the old adapter before it is replaced and carried over, so a
		// reload keeps the user in editing. With no old adapter, edit mode starts off.
		boolean editMode = activity.adapter != null && activity.adapter.isEditMode();
		activity.adapter = new PhotoWallAdapter(activity, activity.listWall);
		activity.adapter.setEditMode(editMode);
		activity.gridView.setAdapter(activity.adapter);
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
