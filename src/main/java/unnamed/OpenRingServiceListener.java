package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ring.Ring;
import com.ixlevo.tingshuo.ui.playlist.ring.RingDialog;

/**
 * The reply to opening the ringtone service: once open, the ring counts as free to order and the
 * order is sent (as a tap on submit would).
 */
public class OpenRingServiceListener implements ResultCallback {
	final RingDialog dialog;

	public OpenRingServiceListener(RingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onData(Object data) {
		Ring reply = (Ring) data;
		// Only status 9990000 counts as opened; any other status shows the server's message.
		if (reply.getStatus() == 9990000) {
			// The check code is set before the click, so the submit handler sends the order with
			// it.
			RingDialog.getRing(dialog).setCheckCode("000000");
			dialog.findViewById(R.id.submit).performClick();
		} else {
			ToastUtil.makeText(RingDialog.getHostContext(dialog), reply.getResMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(String message) {
		ToastUtil.makeText(RingDialog.getHostContext(dialog), "开通彩铃服务失败", Toast.LENGTH_SHORT).show();
	}
}
