/*
 * Handles the reply to a ringtone order. Status 9990000 shows a success toast, calls stopRing on
 * MainActivity's player service when that service is set, and closes the dialog. Any other status
 * shows the reply's message, and an error shows a fixed failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.ring.Ring;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.playlist.ring.RingDialog;

/**
 * The reply to ordering the ringtone: on success the preview stops and the dialog closes.
 */
public class OrderRingListener implements ResultCallback {
	final RingDialog dialog;

	public OrderRingListener(RingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onData(Object data) {
		Ring ring = (Ring) data;
		if (ring.getStatus() == 9990000) {
			ToastUtil.makeText(RingDialog.getHostContext(dialog), "彩铃订购成功", Toast.LENGTH_SHORT).show();
			if (MainActivity.mPlayersService != null)
				MainActivity.mPlayersService.stopRing();
			dialog.dismiss();
		} else {
			ToastUtil.makeText(RingDialog.getHostContext(dialog), ring.getResMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(String message) {
		ToastUtil.makeText(RingDialog.getHostContext(dialog), "彩铃订购失败", Toast.LENGTH_SHORT).show();
	}
}
