package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.ring.Ring;
import com.ixlevo.tingshuo.ui.playlist.ring.RingDialog;

/**
 * The ringtone's offer for this song and phone: price, end date and phone number go on the
 * dialog, and the ring is kept for ordering.
 */
public class RingQueryListener implements ResultCallback {
	final RingDialog dialog;

	public RingQueryListener(RingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Object result) {
		Ring ring = (Ring) result;
		// 9990000 is the only status taken as success; any other shows the server's message and
		// keeps no ring.
		if (ring.getStatus() != 9990000) {
			ToastUtil.makeText(RingDialog.getHostContext(dialog), ring.getResMsg(), Toast.LENGTH_SHORT).show();
			return;
		}
		// Kept on the dialog for the order step.
		RingDialog.setRing(dialog, ring);
		RingDialog.getPriceText(dialog).setText("价格：" + ring.getPrice());
		RingDialog.getInvalidDateText(dialog).setText("有效期：" + ring.getInvalid_date());
		RingDialog.getPhoneNumText(dialog).setText("手机号：" + ring.getMobile());
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(RingDialog.getHostContext(dialog), "铃音信息获取错误。", Toast.LENGTH_SHORT).show();
	}
}
