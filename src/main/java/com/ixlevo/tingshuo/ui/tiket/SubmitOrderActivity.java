/*
 * Confirms an order before it is created. onCreate reads order_type and, for tickets ("2") or
 * goods ("3"), the matching id and an Orders bean from the intent. initView then shows the
 * quantity and total price. Pressing the order payment button builds the parameters for that type,
 * and orderGenerated posts them to /orders, with OrderGeneratedCallback handling the Orders
 * result. The flag fields are compared before each request to turn away a repeat order.
 */
package com.ixlevo.tingshuo.ui.tiket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ticket.Orders;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.OrderGeneratedCallback;
import unnamed.ToastUtil;

public class SubmitOrderActivity extends SwipeBackActivity implements View.OnClickListener{

	private TextView totalPrice;
	private TextView bottomTotalPrice;
	private TextView goodsNum;
	
	/**
	 * Set only for order types 2 and 3. Any other type leaves it null, and initView then fails
	 * reading its quantity, so callers must pass one of those types.
	 */
	public Orders orders;
	public String ticket_id;
	private String address_id;
	public String order_type;
	
	/**
	 * 记录请求ID，用来屏蔽重复的下单
	 */
	public String flagTicket_ID = "";
	/**
	 * Compared with the bean's price_id for goods orders, as flagTicket_ID is compared with
	 * ticket_id for tickets. This class never writes either field after initialization.
	 */
	public String flagGoods_ID = "";
	
	private void initView(){
		// Goods orders count in pieces, so the unit label is changed; ticket orders keep the
		// layout's unit text.
		if("3".equals(order_type)){
			TextView unitText = (TextView) findViewById(R.id.unit_txt);
			unitText.setText("件");
		}
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		TextView title_bar_name = (TextView) findViewById(R.id.title_bar_name);
		title_bar_name.setText("提交订单");
		
		findViewById(R.id.rl_sub_alipay).setOnClickListener(this);
		findViewById(R.id.order_payment).setOnClickListener(this);
		
		totalPrice = (TextView) findViewById(R.id.total_price);
		bottomTotalPrice = (TextView) findViewById(R.id.tv_total_price);
		goodsNum = (TextView) findViewById(R.id.goods_num);
		goodsNum.setText(orders.getQuantity());
		bottomTotalPrice.setText(orders.getMoney());
		totalPrice.setText(orders.getMoney());
		
	}
	
	private void orderGenerated(Map<String, Object> map){
		// The final argument here is 0, whereas the order list and detail screens pass 1 or 2 for
		// the same /orders path.
		new ApiClient(SubmitOrderActivity.this, true).requestObject("http://203.0.113.10:8100",
				 map,
				 new OrderGeneratedCallback(SubmitOrderActivity.this),
				 Orders.class,
				 "/orders",
				 0);
	}
	
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			this.finish();
			break;
		case R.id.order_payment:
			//2 表示门票   3表示商品
			if("2".equals(order_type)){
				// A match means this ticket was already ordered, so a toast is shown and no
				// request is sent.
				if(flagTicket_ID.equals(ticket_id)){
					ToastUtil.makeText(this, "你以下单，不能重复下单", Toast.LENGTH_SHORT).show();
					return ;
				}
				Map<String, Object> map = new HashMap<String, Object>();
				 map.put("user_id", TSApplaction.currentUser.getId());
				 map.put("order_type",order_type);
				 map.put("ticket_id", ticket_id);
				 map.put("price_id", orders.getPrice_id());
				 map.put("quantity", orders.getQuantity());
				 orderGenerated(map);
			}else if("3".equals(order_type)){
				if(flagGoods_ID.equals(orders.getPrice_id())){
					ToastUtil.makeText(this, "你以下单，不能重复下单", Toast.LENGTH_SHORT).show();
					return ;
				}
				// Goods orders send goods_id and the address_id from the intent instead of
				// ticket_id and price_id.
				Map<String, Object> map = new HashMap<String, Object>();
				 map.put("user_id", TSApplaction.currentUser.getId());
				 map.put("order_type",order_type);
				 map.put("goods_id", orders.getPrice_id());//对应列表中的price_id
				 map.put("address_id", address_id);
				 map.put("quantity", orders.getQuantity());
				 orderGenerated(map);
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_submit);
		
		// If order_type is missing or is neither 2 nor 3, neither branch runs and the payment
		// button sends nothing.
		order_type = getIntent().getStringExtra("order_type");
		if("2".equals(order_type)){
			ticket_id = getIntent().getStringExtra("ticket_id");
			orders = (Orders) getIntent().getSerializableExtra("bean");
		}else if("3".equals(order_type)){
			address_id = getIntent().getStringExtra("address_id");
			orders = (Orders) getIntent().getSerializableExtra("bean");
		}
		
		initView();
	}
}
