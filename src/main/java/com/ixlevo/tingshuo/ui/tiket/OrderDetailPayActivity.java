/*
 * Shows an unpaid ticket order and lets the user pay for it or cancel it. onCreate keeps the order
 * id and order sn from the intent and requests the order. initView is not called in this class and
 * must run once orderDetails has been assigned. The pay button copies goods_data into an Orders
 * bean and opens PayTicketActivity, unless the concert has ended. The cancel button shows a
 * ConfirmDialog whose callback is given this activity, and cancleOrder sends the cancel request
 * with order_sn and a supplied order id.
 */
package com.ixlevo.tingshuo.ui.tiket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.ticket.PayTicketActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ticket.GoodsData;
import com.ixlevo.tingshuo.model.ticket.OrderDetails;
import com.ixlevo.tingshuo.model.ticket.Orders;
import com.ixlevo.tingshuo.model.ticket.TicketData;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CancelConfirmCallback;
import unnamed.CancelOrderCallback;
import unnamed.ConfirmDialog;
import unnamed.DateParser;
import unnamed.OrderDetailPayCallback;
import unnamed.ToastUtil;

public class OrderDetailPayActivity extends SwipeBackActivity implements View.OnClickListener{
	private TextView title;
	private Button cancleBtn;
	private Button sumbitBtn;
	
	private TextView concertTitle;
	private LinearLayout back;
	private ImageView cover;
	private TextView time;
	private TextView address;
	private TextView ticketNum;
	private TextView totalPrice;
	private ImageView stubImg;
	/**
	 * Used as the suffix of the detail request. cancleOrder takes its own order_id argument
	 * instead of reading this field.
	 */
	public String order_id;
	/**
	 * Read only by cancleOrder, which sends it as the order_sn parameter.
	 */
	private String order_sn;
	
	public OrderDetails orderDetails;
	
	/**
	 * Must run at most once: ViewStub.inflate replaces the stub in the hierarchy, so a second call
	 * would find no stub to inflate. The tip text is the payment deadline from paid_end_at,
	 * formatted with the long Chinese date pattern and wrapped in a fixed prefix and suffix.
	 */
	public final void initView(){
		View stub_pay_tips = ((ViewStub)findViewById(R.id.stub_import_pay)).inflate();
		TextView view_stub_title = (TextView) stub_pay_tips.findViewById(R.id.view_stub_title);
		stubImg = (ImageView) stub_pay_tips.findViewById(R.id.view_stub_img);
		stubImg.setBackgroundResource(R.drawable.hint_wait_pay_icon);
		view_stub_title.setText("等待付款");
		// Looked up on the activity rather than on stub_pay_tips. It resolves because the inflated
		// layout is now part of the activity's view hierarchy.
		TextView view_stub_content = (TextView) findViewById(R.id.view_stub_content);
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
		view_stub_content.setText("支付截至时间"+ format.format(DateParser.getMillis(orderDetails.getContents().getPaid_end_at()))+"别错过哦！");
		title = (TextView) findViewById(R.id.title_bar_name);
		title.setText("订单详情");
		cancleBtn = (Button) findViewById(R.id.cancle_btn);
		sumbitBtn = (Button) findViewById(R.id.submit_btn);
		back = (LinearLayout) findViewById(R.id.title_bar_back);
		back.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
		sumbitBtn.setOnClickListener(this);
		
		
		
		cover = (ImageView) findViewById(R.id.cover);
		concertTitle = (TextView) findViewById(R.id.title);
		time = (TextView) findViewById(R.id.time);
		address = (TextView) findViewById(R.id.address);
		ticketNum = (TextView) findViewById(R.id.ticket_num);
		totalPrice = (TextView) findViewById(R.id.total_price);
		
		
		
		
		
		// Runs after the default waiting-for-payment texts are set, so an ended concert ("1")
		// overwrites them and hides the bottom bar. getIs_play_end must not be null here.
		if(orderDetails.getContents().getTicket_data().getIs_play_end().equals("1")){		
			findViewById(R.id.bottom_bar).setVisibility(View.GONE);
			view_stub_title.setText("演唱会已结束");
			view_stub_content.setText("未付款！");
		}
		
		TicketData ticket_data = orderDetails.getContents().getTicket_data();
		GoodsData goods_data = orderDetails.getContents().getGoods_data();
		
		concertTitle.setText(ticket_data.getTitle());
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
		time.setText(format2.format(DateParser.getMillis(ticket_data.getPlay_at())));
		address.setText(ticket_data.getAddress());
		ticketNum.setText(goods_data.getQuantity());
		totalPrice.setText(goods_data.getMoney());
		ImageLoader.getInstance().displayImage(ticket_data.getCover(), cover);
	}
	
	
	private void loadData()
	 {
		 // Same parameters as the paid-order screen: the user's id and an integer order_type of 1,
		 // with order_id as the suffix argument.
		 Map<String, Object> map = new HashMap<String, Object>();
		 map.put("user_id", TSApplaction.currentUser.getId());
		 map.put("order_type", 1);
		 new ApiClient(OrderDetailPayActivity.this, true).requestObjectWithSuffix("http://203.0.113.10:8100",
				 map,
				 new OrderDetailPayCallback(OrderDetailPayActivity.this),
				 OrderDetails.class,
				 "/orders",
				 1,
				 order_id);
	 }

	@Override
	public void onClick(View v) {
		if(v == cancleBtn){
			// This branch only shows the dialog; what happens on confirmation is left to the
			// CancelConfirmCallback built with this activity.
			ConfirmDialog dialog = new ConfirmDialog(this, R.style.Translucent_NoTitle,"你确定要取消该订单吗？",new CancelConfirmCallback(this));
			dialog.show();
		}else if(v == sumbitBtn){
			// The ended flag is checked again at click time. Payment starts only when is_play_end
			// is not "1".
			if(orderDetails.getContents().getTicket_data().getIs_play_end().equals("1")){
				ToastUtil.makeText(this, "演唱会已结束", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(this,PayTicketActivity.class);
				// The bean copies quantity, subject, money and body from goods_data and is passed
				// under the "bean" extra.
				Orders bean = new Orders();
				bean.setQuantity(orderDetails.getContents().getGoods_data().getQuantity());
				bean.setSubject(orderDetails.getContents().getGoods_data().getSubject());
				bean.setMoney(orderDetails.getContents().getGoods_data().getMoney());
				bean.setBody(orderDetails.getContents().getGoods_data().getBody());
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		}else if(v == back){
			this.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_order_detail_pay);
		
		order_id = getIntent().getStringExtra("order_id");
		order_sn = getIntent().getStringExtra("order_sn");
		loadData();
	}
	
	 /**
	  * Sends user_id, the order_sn from the intent, and order_type as the string "1" (loadData
	  * sends the integer 1). The given order_id is the suffix, and the response is parsed as
	  * ReturnResult and handed to CancelOrderCallback.
	  */
	 public final void cancleOrder(String order_id){
		 Map<String, Object> map = new HashMap<String, Object>();
		 map.put("user_id", TSApplaction.currentUser.getId());
		 map.put("order_sn", order_sn);
		 map.put("order_type", "1");
		 new ApiClient(OrderDetailPayActivity.this, true).requestObjectWithSuffix("http://203.0.113.10:8100",
				 map,
				 new CancelOrderCallback(OrderDetailPayActivity.this),
				 ReturnResult.class,
				 "/orders",
				 2,
				 order_id);
	 }
	 
	
	 

}
