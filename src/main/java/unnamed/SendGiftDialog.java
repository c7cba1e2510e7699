/*
 * A dialog that shows one gift and sends a chosen number of it to a user. The send button parses
 * the count, checks count times unit price against the wallet's coins, then posts to /gifts. On
 * success the shared Wallets object takes the returned coin balance, the dialog closes and the
 * caller's DataCallback gets the reply. A failure goes to the callback and leaves the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.gift.Gift;
import com.ixlevo.tingshuo.model.gift.Wallets;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a number of one gift to a user, paid from the wallet. A gift that costs more than the
 * wallet holds is not sent. After sending, the wallet holds what the server says is left.
 */
public class SendGiftDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private Gift gift;
	private Wallets wallets;
	private String toUserId;
	private String showUserId;
	private DataCallback callback;
	private EditText numEdit;

	public SendGiftDialog(Context context, int theme, Gift gift, Wallets wallets, String toUserId,
			String showUserId, DataCallback callback) {
		super(context, theme);
		this.context = context;
		this.gift = gift;
		this.wallets = wallets;
		this.toUserId = toUserId;
		this.showUserId = showUserId;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_send_gift);
		ImageLoader.getInstance().displayImage(gift.getPic_middle(), (ImageView) findViewById(R.id.gift_pic));
		((TextView) findViewById(R.id.gift_title)).setText(gift.getTitle());
		((TextView) findViewById(R.id.gift_price)).setText(gift.getPrice() + "金币");
		numEdit = (EditText) findViewById(R.id.gift_num);
		findViewById(R.id.gift_send).setOnClickListener(this);
		findViewById(R.id.gift_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gift_cancel:
			dismiss();
			break;
		case R.id.gift_send:
			int num;
			try {
				// Blank or non-numeric input becomes 0, which is then rejected with the same
				// prompt as zero or negative counts.
				num = Integer.parseInt(numEdit.getText().toString().trim());
			} catch (NumberFormatException e) {
				num = 0;
			}
			if (num < 1) {
				ToastUtil.makeText(context, "请输入赠送数量", Toast.LENGTH_SHORT).show();
				return;
			}
			// Without a wallet the balance is 0, so any gift with a positive price is refused. For
			// example, a price of 10 and a count of 3 need 30 coins: a wallet of 25 is refused and
			// a wallet of 30 passes.
			int coins = wallets == null ? 0 : Integer.parseInt(wallets.getCoin());
			if (Integer.parseInt(gift.getPrice()) * num > coins) {
				ToastUtil.makeText(context, "金币不足，请先充值", Toast.LENGTH_SHORT).show();
				return;
			}
			send(num);
			break;
		}
	}

	private void send(int num) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("to_user_id", toUserId);
		params.put("show_user_id", showUserId);
		params.put("gift_id", gift.getGift_id());
		params.put("num", num);
		new ApiClient(context, false).requestObject("http://203.0.113.10:8100", params, new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				// The Wallets object passed in is updated in place, so the caller holding it sees
				// the new balance.
				wallets.setCoin(((Wallets) result).getCoin());
				dismiss();
				callback.handleResult(result);
			}

			@Override
			public void onFailure(String message) {
				callback.handleError(message);
			}
		}, Wallets.class, "/gifts", 0);
	}
}
