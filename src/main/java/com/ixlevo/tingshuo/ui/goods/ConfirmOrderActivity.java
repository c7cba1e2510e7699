/*
 * Shows a goods item being ordered, lets the user pick a quantity and a delivery address, then
 * hands an order to the submit screen. onCreate reads the GoodsDetail extra and requests the
 * user's address list, passing a needInitAddress flag to AddressLoadCallback. initView fills the
 * goods and address views from goodsDetail and addressList, and opens the address chooser when the
 * list is empty. Later address changes arrive through onNewIntent. The next-step button builds an
 * Orders object from num, temp and goods_id.
 */
package com.ixlevo.tingshuo.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.goods.AddressInfo;
import com.ixlevo.tingshuo.model.goods.AddressInfos;
import com.ixlevo.tingshuo.model.goods.GoodsDetail;
import com.ixlevo.tingshuo.model.ticket.Orders;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.ui.tiket.SubmitOrderActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.AddressLoadCallback;
import unnamed.ApiClient;
import unnamed.QuantityDecreaseListener;
import unnamed.QuantityIncreaseListener;
import unnamed.ToastUtil;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.title_bar_name)
	TextView title;
	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	View titleBarBack;

	@ViewInject(id = R.id.goods_cover)
	ImageView goodsCover;
	@ViewInject(id = R.id.goods_name_txt)
	TextView goodsTitleTxt;
	@ViewInject(id = R.id.goods_price_txt)
	TextView goodsPriceTxt;
	@ViewInject(id = R.id.consignee_txt)
	public TextView consigneeTxt;
	@ViewInject(id = R.id.mobile_txt)
	public TextView mobileTxt;
	@ViewInject(id = R.id.address_txt)
	public TextView addressTxt;
	@ViewInject(id = R.id.next_step_btn)
	Button netStep;
	private GoodsDetail goodsDetail;

	@ViewInject(click = "onClick", id = R.id.address_relative)
	View addressRelative;
	private LinearLayout llAdd, llCut;
	public TextView tvPrice, tvNum;

	public int tempStock = 10;
	/**
	 * Selected quantity, starting at 1; the next-step button builds an order only while this is
	 * above zero.
	 */
	public int num = 1;
	/**
	 * Unit price parsed from goodsDetail in initView; it stays 0 when goodsDetail is null, so the
	 * shown total is 0.
	 */
	public double temp = 0;
	/**
	 * Address sent with the order, taken from the first loaded address or from an address
	 * delivered to onNewIntent.
	 */
	public String address_id;
	private String goods_id;

	public List<AddressInfo> addressList;
	public static final String FIRST_INIT = "com.ixlevo.tingshuo.address.firstinit";

	/**
	 * addressList must be non-null before this runs; goodsDetail may be null, in which case the
	 * goods views and unit price are left untouched.
	 */
	public final void initView() {
		tvPrice = (TextView) findViewById(R.id.tv_total_price);
		tvNum = (TextView) findViewById(R.id.tv_select_num);
		llCut = (LinearLayout) findViewById(R.id.cut_linear);
		llAdd = (LinearLayout) findViewById(R.id.add_linear);
		netStep = (Button) findViewById(R.id.next_step_btn);

		if (goodsDetail != null) {
			temp = Double.parseDouble(goodsDetail.getPrice());
			goodsTitleTxt.setText(goodsDetail.getTitle());
			ImageLoader.getInstance().displayImage(goodsDetail.getSmall_pic(),
					goodsCover);
			goodsPriceTxt.setText("￥：  " + goodsDetail.getPrice());

		}

		// The first address in the list is used as the default. With none, the chooser is opened
		// tagged FIRST_INIT, the same action onNewIntent checks to trigger a fresh load.
		if (addressList.size() > 0) {
			consigneeTxt.setText(addressList.get(0).getContacts());
			mobileTxt.setText(addressList.get(0).getMobile());
			addressTxt.setText(addressList.get(0).getFull_address());
			address_id = addressList.get(0).getAddress_id();
		} else {
			Intent intent = new Intent(ConfirmOrderActivity.this,
					AddressChooseActivity.class);
			intent.setAction(FIRST_INIT);
			startActivity(intent);
		}

		tvNum.setText(num + "");
		// The shown total is the unrounded product temp * num; rounding happens only when the
		// order is built.
		tvPrice.setText(temp * num + "");
		netStep.setOnClickListener(this);
		llCut.setOnClickListener(new QuantityDecreaseListener(this));
		llAdd.setOnClickListener(new QuantityIncreaseListener(this));

	}

	/**
	 * Requests page 1 of the current user's addresses and passes needInitAddress to
	 * AddressLoadCallback, which handles the response; TSApplaction.currentUser must be set.
	 */
	public void loadData(boolean needInitAddress) {
		Map<String, Object> params = new HashMap<String, Object>();// 请求参数
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("page", 1);
		new ApiClient(this, true)
				.requestObject("http://203.0.113.10:8100", params, new AddressLoadCallback(this, needInitAddress),
						AddressInfos.class, "/address",
						1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;

		case R.id.address_relative:
			Intent addressIntent = new Intent(this,
					ManagerTakenGoodsAddressActivity.class);
			startActivityNoAnimal(addressIntent);
			break;

		case R.id.next_step_btn:
			if (num > 0) {
				Orders bean = new Orders();
				bean.setQuantity(num + "");
				// Rounds half up to two decimals through BigDecimal: a price of 9.9 with num 3
				// gives the double 29.700000000000003, which becomes 29.7 in the money field.
				double e = new BigDecimal(temp * num).setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				bean.setMoney(e + "");
				bean.setPrice_id(goods_id);
				Intent intent = new Intent(this, SubmitOrderActivity.class);
				intent.putExtra("order_type", "3");
				intent.putExtra("bean", bean);
				intent.putExtra("address_id", address_id);
				startActivity(intent);
			} else {
				ToastUtil.makeText(this, "选择的商品数大于零才可以下单", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_confirm_order);
		title.setText("确认订单");
		// The "bean" extra is required, because goods_id is read from it straight away.
		goodsDetail = (GoodsDetail) getIntent().getSerializableExtra("bean");
		goods_id = goodsDetail.getGoods_id();

		loadData(false);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent carrying FIRST_INIT reloads the address list with needInitAddress set. Any
		// other intent may carry a chosen AddressInfo as "bean"; without one, the current address
		// stays.
		if (FIRST_INIT.equals(intent.getAction())) {
			loadData(true);
		} else {
			AddressInfo addressInfo = (AddressInfo) intent
					.getSerializableExtra("bean");
			if (addressInfo != null) {
				consigneeTxt.setText(addressInfo.getContacts());
				mobileTxt.setText(addressInfo.getMobile());
				addressTxt.setText(addressInfo.getFull_address());
				address_id = addressInfo.getAddress_id();
			}
		}
	}
}
