/*
 * Shows a paid ticket order. onCreate reads the order id from the launching intent and starts an
 * asynchronous fetch of that order. initView then fills the screen from the public orderDetails
 * field, but nothing in this class calls it, so orderDetails must be assigned before initView
 * runs. Event details and ticket codes come from the order's ticket_data, quantity and price from
 * goods_data, and the buyer name from the current user.
 */
package com.ixlevo.tingshuo.ui.tiket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ticket.GoodsData;
import com.ixlevo.tingshuo.model.ticket.OrderDetails;
import com.ixlevo.tingshuo.model.ticket.TicketData;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.DateParser;
import unnamed.OrderDetailCallback;
import unnamed.TicketCodeAdapter;

public class OrderDetailActivity extends SwipeBackActivity implements View.OnClickListener{

	private TextView title;
	private TextView concertTitle;
	private LinearLayout back;
	private ImageView cover;
	private TextView time;
	private TextView address;
	private TextView ticketNum;
	private TextView totalPrice;
	private ListView listview;
	private TextView buyer;
	private TextView orderNumber;
	
	private TextView transaction_sn;
	
	private TextView expiredTxt;
	
	/**
	 * Taken from the intent's order_id extra and passed to requestObjectWithSuffix as its final
	 * argument, separate from the parameter map.
	 */
	private String order_id;
	
	public OrderDetails orderDetails;
	
	
	/**
	 * Precondition: orderDetails, its contents, ticket_data, goods_data and
	 * TSApplaction.currentUser must all be non-null, because each is dereferenced without a check.
	 * The play time uses the long Chinese year-month-day hour-minute pattern and the code expiry
	 * uses yyyy-MM-dd. Both values go through DateParser.getMillis before formatting.
	 */
	public final void initView(){
		title = (TextView) findViewById(R.id.title_bar_name);
		title.setText("订单详情");
		back = (LinearLayout) findViewById(R.id.title_bar_back);
		back.setOnClickListener(this);
		
		
		concertTitle = (TextView) findViewById(R.id.title);
		time = (TextView) findViewById(R.id.play_time);
		address = (TextView) findViewById(R.id.address);
		ticketNum = (TextView) findViewById(R.id.ticket_num);
		totalPrice = (TextView) findViewById(R.id.total_price);
		cover = (ImageView) findViewById(R.id.cover);
		buyer = (TextView) findViewById(R.id.buyer);
		orderNumber = (TextView) findViewById(R.id.order_number);
		transaction_sn = (TextView) findViewById(R.id.transaction_sn);
		expiredTxt = (TextView) findViewById(R.id.tcodes_expired_at);
		listview = (ListView) findViewById(R.id.listview);
		
		TicketData ticket_data = orderDetails.getContents().getTicket_data();
		GoodsData goods_data = orderDetails.getContents().getGoods_data();
		
		concertTitle.setText(ticket_data.getTitle());
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
		time.setText(format.format(DateParser.getMillis(ticket_data.getPlay_at())));
		address.setText(ticket_data.getAddress());
		ticketNum.setText(goods_data.getQuantity());
		totalPrice.setText(goods_data.getMoney());
		ImageLoader.getInstance().displayImage(ticket_data.getCover(), cover);
		buyer.setText(TSApplaction.currentUser.getNick());
		orderNumber.setText(orderDetails.getContents().getOrder_sn());
		transaction_sn.setText(orderDetails.getContents().getTransaction_sn());
		
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
		expiredTxt.setText(format2.format(DateParser.getMillis(orderDetails.getContents().getTicket_data().getTcodes_expired_at())));
		
		
		
		// Each entry of ticket_data's tcodes becomes one row of the list view.
		TicketCodeAdapter adapter = new TicketCodeAdapter<>(this,orderDetails.getContents().getTicket_data().getTcodes());
		listview.setAdapter(adapter);
	}
	
	
	 private void loadData()
	 {
		 // Only the user's id and an integer order_type of 1 go in the map; the order id travels
		 // separately as the suffix argument.
		 Map<String, Object> map = new HashMap<String, Object>();
		 map.put("user_id", TSApplaction.currentUser.getId());
		 map.put("order_type", 1);
		 new ApiClient(OrderDetailActivity.this, true).requestObjectWithSuffix("http://203.0.113.10:8100",
				 map,
				 new OrderDetailCallback(OrderDetailActivity.this),
				 OrderDetails.class,
				 "/orders",
				 1,
				 order_id);
	 }


	@Override
	public void onClick(View v) {
		if(v == back){
			this.finish();
		}
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_order_detail);
		// A missing extra leaves order_id null, and loadData still runs with it.
		order_id = getIntent().getStringExtra("order_id");
		loadData();
	}
}
