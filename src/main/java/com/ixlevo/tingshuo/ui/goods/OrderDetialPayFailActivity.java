/*
 * Shows one order that is still waiting for payment and lets the user cancel it or pay again.
 * onCreate reads the order id from the launching intent and calls loadData, which requests the
 * order details and hands the response to a callback that is given this activity. initView then
 * fills every view from orderDetail, so orderDetail must be set before it runs. The cancel button
 * opens a confirmation dialog whose callback is also given this activity, and cancleOrder sends
 * the cancel request keyed by the order's sn. The pay button copies the goods data into an Orders
 * object and starts the payment screen.
 */
package com.ixlevo.tingshuo.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.pay.ticket.PayTicketActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ticket.OrderDetail;
import com.ixlevo.tingshuo.model.ticket.OrderDetails;
import com.ixlevo.tingshuo.model.ticket.Orders;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ApiClient;
import unnamed.CancelOrderCallback;
import unnamed.ConfirmDialog;
import unnamed.CancelConfirmCallback;
import unnamed.DateParser;
import unnamed.OrderDetailsCallback;

/**
 * 待支付的界面
 */
public class OrderDetialPayFailActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Fields marked click = "onClick" send their clicks to onClick below; the other injected views
   * are only written by onCreate and initView.
   */
  @ViewInject(id = R.id.title_bar_back, click = "onClick") View back;
  @ViewInject(id = R.id.title_bar_name) TextView titleBarName;
  @ViewInject(id = R.id.order_time_txt) TextView orderTimeTxt;
  @ViewInject(id = R.id.order_id_txt) TextView orderIdTxt;
  @ViewInject(id = R.id.name_txt) TextView nameTxt;
  @ViewInject(id = R.id.mobile_txt) TextView mobileTxt;
  @ViewInject(id = R.id.full_address_txt) TextView fullAddressTxt;
  @ViewInject(id = R.id.star_headicon) ImageView starHeadIcon;
  @ViewInject(id = R.id.star_name) TextView starName;
  @ViewInject(id = R.id.goods_cover) ImageView goodsCoverImg;
  @ViewInject(id = R.id.goods_name) TextView goodsNameTxt;
  @ViewInject(id = R.id.goods_price) TextView goodsPriceTxt;
  @ViewInject(id = R.id.goods_num_txt) TextView goodsNumTxt;
  @ViewInject(id = R.id.goods_num_txt1) TextView goodsNmuTxt1;
  @ViewInject(id = R.id.goods_total_price) TextView goodsTotalPrice;
  @ViewInject(id= R.id.cancle_order_btn,click = "onClick") Button cancleOrderBtn;
  @ViewInject(id= R.id.pay_btn,click = "onClick") Button payBtn;
  /**
   * Taken from the "order_id" extra and used as the URL suffix for both the load and the cancel
   * request; it is null if the extra is missing.
   */
  private String order_id;
  /**
   * Null until the details response arrives, so both action buttons in onClick check it first. It
   * is public, so classes holding this activity can set it.
   */
  public OrderDetail orderDetail;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_detail_cancle);
    // The injected title view is used straight after setContentView, so it must already be bound
    // by then.
    titleBarName.setText("订单详情");
    order_id = getIntent().getStringExtra("order_id");

    loadData();
  }
  //返回、取消订单和再次支付按钮
  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.title_bar_back:
        finish();
        break;
      case R.id.cancle_order_btn:
        // A tap before the details have loaded does nothing, because cancleOrder would read the
        // order sn from a null orderDetail.
        if (orderDetail == null)
          break;
        //点击取消订单
        ConfirmDialog dialog = new ConfirmDialog(this,R.style.Translucent_NoTitle,"你确定要删除该订单吗？",new CancelConfirmCallback(this));
        dialog.show();
        break;
      case R.id.pay_btn:
        if (orderDetail == null)
          break;
        //再次支付
        Intent intent = new Intent(this, PayTicketActivity.class);
        // Paying again uses goods_data, not the goods_info shown in initView. Quantity, subject,
        // money and body are copied into a fresh Orders.
        Orders goods = new Orders();
        goods.setQuantity(orderDetail.getGoods_data().getQuantity());
        goods.setSubject(orderDetail.getGoods_data().getSubject());
        goods.setMoney(orderDetail.getGoods_data().getMoney());
        goods.setBody(orderDetail.getGoods_data().getBody());
        // Because putExtra takes the object here, Orders must be Serializable or Parcelable. The
        // payment screen reads it back under the key "bean".
        intent.putExtra("bean", goods);
        startActivity(intent);
        break;
    }

  }
  //请求订单详情
  public void loadData(){
    Map<String, Object> params = new HashMap<>();
    // Assumes a logged-in user, because currentUser is dereferenced without a null check.
    params.put("user_id", TSApplaction.currentUser.getId());
    params.put("order_type", "5");
    ApiClient client = new ApiClient(OrderDetialPayFailActivity.this, true);
    OrderDetailsCallback callback = new OrderDetailsCallback(OrderDetialPayFailActivity.this);
    // The response is parsed as OrderDetails. The integer 1 and the "/orders" path are the same as
    // in the finished-order screen's load, and cancleOrder passes 2.
    client.requestObjectWithSuffix("http://203.0.113.10:8100", params, callback, OrderDetails.class, "/orders", 1, order_id);
  }
  /**
   * 初始化
   */
  public final void initView(){
    //订单创建的时间
    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // created_at is parsed by DateParser and printed as year-month-day with a 24-hour clock. MM is
    // the month and mm is the minutes, so swapping them would print the wrong fields.
    orderTimeTxt.setText(ft.format(DateParser.parseDate(orderDetail.getCreated_at())));
    orderIdTxt.setText(orderDetail.getOrder_id());
    //买主昵称
    nameTxt.setText(orderDetail.getAddress_info().getContacts());
    //买主手机
    mobileTxt.setText(orderDetail.getAddress_info().getMobile());
    //买主地址
    fullAddressTxt.setText(orderDetail.getAddress_info().getFull_address());
    //商户头像
    ImageLoader.getInstance().displayImage(orderDetail.getGoods_info().getSeller_data().getAvatar(),starHeadIcon);
    //商家昵称
    starName.setText(orderDetail.getGoods_info().getSeller_data().getNick());
    //活动海报
    ImageLoader.getInstance().displayImage(orderDetail.getGoods_info().getPic(),goodsCoverImg);
    //活动名称
    goodsNameTxt.setText(orderDetail.getGoods_info().getTitle());
       //活动价格
    goodsPriceTxt.setText("￥:"+orderDetail.getGoods_info().getPrice());
  //活动数量
    goodsNumTxt.setText("x "+orderDetail.getGoods_info().getQuantity());
    // Appending "" turns the quantity into a String. TextView.setText(int) would treat a bare
    // number as a resource id.
    goodsNmuTxt1.setText(orderDetail.getGoods_info().getQuantity()+"");
    //活动总进
    goodsTotalPrice.setText("￥:"+orderDetail.getGoods_info().getMoney());
  }

  public final void cancleOrder() {
    Map<String, Object> params = new HashMap<>();
    params.put("user_id",TSApplaction.currentUser.getId());
    // The cancel request is keyed by the order sn from the loaded details, and by order_id in the
    // URL suffix, so it needs both.
    params.put("order_sn",orderDetail.getOrder_sn());
    params.put("order_type", "5");
    ApiClient client = new ApiClient(OrderDetialPayFailActivity.this, true);
    CancelOrderCallback callback = new CancelOrderCallback(OrderDetialPayFailActivity.this);
    // The reply is parsed only as a ReturnResult, and CancelOrderCallback, which is given this
    // activity, handles the outcome.
    client.requestObjectWithSuffix("http://203.0.113.10:8100", params, callback, ReturnResult.class, "/orders", 2, order_id);
    
  }
}
