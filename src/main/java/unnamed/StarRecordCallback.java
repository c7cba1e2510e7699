/*
 * Copies a Singer reply's picture, name, English name, birth city and brief into
 * StarRecordActivity's views; a failure only toasts the message.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.Singer;
import com.ixlevo.tingshuo.ui.user.userhome.StarRecordActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fills the star's record card from /singers/{id}.
 */
public class StarRecordCallback implements ResultCallback {
	final StarRecordActivity activity;

	public StarRecordCallback(StarRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Singer singer = (Singer) result;
		// The picture loads asynchronously through ImageLoader, while the text fields are set
		// straight away.
		ImageLoader.getInstance().displayImage(singer.getSinger_pic(), activity.headicon);
		activity.starName.setText(singer.getSinger_name());
		activity.starOtherName.setText(singer.getSinger_en_name());
		activity.starHometown.setText(singer.getBirth_city());
		activity.starDetils.setText(singer.getBrief());
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
