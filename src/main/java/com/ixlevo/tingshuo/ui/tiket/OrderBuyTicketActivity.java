/*
 * Lets the user choose a ticket price and count for one concert and passes the order on. onCreate
 * reads the TicketDetails sent as "bean", initView preselects the first price and shows its total,
 * and the next-step click builds an Orders object and opens SubmitOrderActivity. The current
 * choice lives in public fields (num, temp, price_id, tempStock), and the price grid and the plus
 * and minus listeners are each given this activity. Both the shown total and the ordered money are
 * temp * num rounded half up to two places.
 */
package com.ixlevo.tingshuo.ui.tiket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ticket.ConcertPrices;
import com.ixlevo.tingshuo.model.ticket.Orders;
import com.ixlevo.tingshuo.model.ticket.TicketDetails;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.AddClickListener;
import unnamed.CutClickListener;
import unnamed.DateParser;
import unnamed.PriceAdapter;
import unnamed.PriceItemClickListener;
import unnamed.ToastUtil;

/**
 * 订票（有座位）
 *
 */
public class OrderBuyTicketActivity<T> extends SwipeBackActivity implements View.OnClickListener {
	private LinearLayout back;
	private Button nextStep;// 点击下一步
	public TextView tvNum;// 默认1 input
	public TextView tvPrice;// 默认价格
	/**
	 * Starts at 1; onClick places an order only while it is above 0.
	 */
	public int num = 1;// 选的几张票
	/**
	 * Unit price of the selected entry, parsed from its string; each total is this times num.
	 */
	public double temp;// temp先选择的价格
	private LinearLayout llCut;// 点击做-
	private LinearLayout llAdd;// 点击右+
	private TextView title;// 标题
	private TicketDetails ticketDetails;
	public List<ConcertPrices> listPrices;
	private GridView gv = null;
	public String price_id;
	/**
	 * Stock of the selected price, parsed from the first entry at start.
	 */
	public int tempStock;// 默认的库存

	private void initView() {
		nextStep = (Button) findViewById(R.id.next_step_btn);
		nextStep.setOnClickListener(this);
		back = (LinearLayout) findViewById(R.id.title_bar_back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title_bar_name);
		title.setText("预约购票");
		gv = (GridView) findViewById(R.id.gv_select_price);
		// Only the first price is marked selected, and only when the list is non-empty; listPrices
		// itself must not be null.
		if (listPrices.size() > 0) {
			listPrices.get(0).setSelected(true);
		}
		gv.setAdapter(new PriceAdapter(OrderBuyTicketActivity.this, listPrices));
		tvPrice = (TextView) findViewById(R.id.tv_total_price);
		tvNum = (TextView) findViewById(R.id.tv_select_num);
		
		if (ticketDetails.getPrices().size() > 0) {
			// A non-numeric price or stock string throws NumberFormatException. With no prices,
			// temp, tempStock and price_id keep 0.0, 0 and null, and neither text is set.
			temp = Double.parseDouble(ticketDetails.getPrices().get(0).getPrice());
			tempStock = Integer.parseInt(listPrices.get(0).getStock());
			price_id = ticketDetails.getPrices().get(0).getPrice_id();
			tvNum.setText(num + "");
			// Example: temp 99.9 and num 3 give the double 299.70000000000005, which rounds half
			// up to 299.7, shown as "299.7", not "299.70".
			double d = new BigDecimal(temp * num).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
			tvPrice.setText(d + "");
		}
		
		((TextView) findViewById(R.id.title)).setText(ticketDetails
				.getContents().getTitle());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		((TextView) findViewById(R.id.time)).setText(sdf.format(DateParser
				.parseDate(ticketDetails.getContents().getPlay_at())));
		((TextView) findViewById(R.id.address)).setText(ticketDetails
				.getContents().getAddress());
		ImageView cover = (ImageView) findViewById(R.id.cover);
		ImageLoader.getInstance().displayImage(
				ticketDetails.getContents().getCover(), cover);
		
		llCut = (LinearLayout) findViewById(R.id.cut_linear);
		llAdd = (LinearLayout) findViewById(R.id.add_linear);
		
		// Each listener gets this activity, the holder of num, temp and price_id.
		gv.setOnItemClickListener(new PriceItemClickListener(this));	
		llCut.setOnClickListener(new CutClickListener(OrderBuyTicketActivity.this));
		llAdd.setOnClickListener(new AddClickListener(OrderBuyTicketActivity.this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_order_buy);

		// The same object ConcertDetailActivity put under "bean"; with no such extra it is null
		// and the next line throws.
		ticketDetails = (TicketDetails) getIntent().getSerializableExtra("bean");
		listPrices = ticketDetails.getPrices();
		initView();
		
	}

	@Override
	public void onClick(View v) {
		if (v == nextStep) {
			if (num > 0) {
				Orders order = new Orders();
				order.setQuantity(num + "");
				// Recomputed from the current temp and num, with the same rounding as the total
				// shown in initView.
				double d =  new BigDecimal(temp * num).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				order.setMoney(d + "");
				order.setPrice_id(price_id);
				Intent intent = new Intent(OrderBuyTicketActivity.this,SubmitOrderActivity.class);
				// The order type is sent as the string "2", and the ticket id comes from the
				// details, not from this order.
				intent.putExtra("order_type", "2");
				intent.putExtra("bean", order);
				intent.putExtra("ticket_id", ticketDetails.getContents().getTicket_id());
				startActivity(intent);
			}else {
				ToastUtil.makeText(OrderBuyTicketActivity.this, "选择的票数大于零才可以下单",Toast.LENGTH_SHORT).show();
			}
		}else if(v == back){
			finish();
		}
	}

}
