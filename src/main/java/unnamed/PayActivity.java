package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixlevo.tingshuo.R;

/**
 * 支付页: pays the order given as the extra "payInfo" through PayTask. Only resultStatus 9000 is
 * paid; leaving asks first, and a confirmed leave marks the payment cancelled (6001).
 * Ends with RESULT_OK when paid, else RESULT_CANCELED; the extra "result" holds PayTask's answer.
 */
public class PayActivity extends Activity implements View.OnClickListener
{
	String payInfo;
	private Button payBtn;
	private TextView statusTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_pay);
		payInfo = getIntent().getStringExtra("payInfo");
		((TextView) findViewById(R.id.pay_info_txt)).setText(payInfo);
		statusTxt = (TextView) findViewById(R.id.pay_status_txt);
		payBtn = (Button) findViewById(R.id.pay_btn);
		payBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Stays disabled until an answer comes, so one tap starts one payment. Only a failure
		// enables it again.
		payBtn.setEnabled(false);
		// PayTask.pay blocks until it answers, so it runs off the main thread and its result
		// returns to the main thread for the views.
		new Thread()
		{
			@Override
			public void run()
			{
				final String result = new PayTask(PayActivity.this).pay(payInfo);
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						showResult(result);
					}
				});
			}
		}.start();
	}

	private void showResult(String result)
	{
		// Matched by prefix: 9000 is paid, 6001 cancelled.
		if (result.startsWith("resultStatus={9000}"))
		{
			statusTxt.setText("支付成功");
			setResult(RESULT_OK, new Intent().putExtra("result", result));
			finish();
		}
		else if (result.startsWith("resultStatus={6001}"))
		{
			statusTxt.setText("支付已取消");
			setResult(RESULT_CANCELED, new Intent().putExtra("result", result));
			finish();
		}
		else
		{
			// Any other status stays on the page so the user can try again.
			statusTxt.setText("支付失败");
			payBtn.setEnabled(true);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back doesn't leave by itself. Only the positive button, through PayCancelListener, acts;
		// "继续支付" just closes the dialog.
		new AlertDialog.Builder(this).setMessage("确定放弃支付？")
				.setPositiveButton("确定", new PayCancelListener(this))
				.setNegativeButton("继续支付", null).show();
	}
}
