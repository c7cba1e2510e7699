// Stand-in for the Alipay SDK sample's PayTicketActivity: pays for the order given as the extra "bean"
// (the app's Orders) through PayTask and shows whether it was paid ("resultStatus={9000}" only). A paid order
// is reported to the merchant's server as the payment service does: POST /alipay/notify on the host the
// setting server.host names (port 8100), out_trade_no being the order's body (the server puts the order
// number there) and total_fee its money; with no server.host set, nothing is reported.
package com.alipay.sdk.pay.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ixlevo.tingshuo.model.ticket.Orders;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PayTicketActivity extends Activity implements View.OnClickListener {
	private Orders order;
	private TextView statusText;
	private Button payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		order = (Orders) getIntent().getSerializableExtra("bean");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(24, 24, 24, 24);
		TextView orderText = new TextView(this);
		orderText.setText(order == null ? "" : order.getSubject() + "\n" + order.getBody() + "\n￥" + total());
		layout.addView(orderText);
		payButton = new Button(this);
		payButton.setText("支付宝支付");
		payButton.setOnClickListener(this);
		layout.addView(payButton);
		statusText = new TextView(this);
		layout.addView(statusText);
		setContentView(layout);
	}

	/** The order's money: the app's Orders carry the total (SubmitOrderActivity shows it as such). */
	private String total() {
		return order.getMoney();
	}

	private void notifyPaid() {
		final String host = System.getProperty("server.host");
		if (host == null)
			return;
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL("http://" + host + ":8100/alipay/notify")
							.openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					String form = "out_trade_no=" + URLEncoder.encode(String.valueOf(order.getBody()), "UTF-8")
							+ "&total_fee=" + URLEncoder.encode(String.valueOf(total()), "UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(form.getBytes("UTF-8"));
					out.close();
					conn.getResponseCode();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		if (order == null)
			return;
		payButton.setEnabled(false);
		final String payInfo = "subject=\"" + order.getSubject() + "\"&body=\"" + order.getBody()
				+ "\"&total_fee=\"" + total() + "\"";
		new Thread() {
			@Override
			public void run() {
				final String result = new PayTask(PayTicketActivity.this).pay(payInfo);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showResult(result);
					}
				});
			}
		}.start();
	}

	private void showResult(String result) {
		boolean paid = "9000".equals(resultStatus(result));
		String text = paid ? "支付成功" : "支付失败";
		statusText.setText(text);
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		if (paid) {
			notifyPaid();
			setResult(RESULT_OK);
			finish();
		} else {
			payButton.setEnabled(true);
		}
	}

	/** The code inside "resultStatus={...}", or null. */
	private static String resultStatus(String result) {
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}"))
				return part.substring("resultStatus={".length(), part.length() - 1);
		}
		return null;
	}
}
