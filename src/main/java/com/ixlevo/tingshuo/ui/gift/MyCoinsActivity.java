/*
 * Shows the signed-in user's coin packages, wallet balance and profile header. onCreate looks up
 * the count view and starts two independent requests, one for the coin map and one for the wallet.
 * It does not build the grid. initView builds the grid adapter from listCoin, so it must run only
 * after listCoin is set. Grid taps go to CoinItemClickListener. orderGenerated posts an order for
 * a chosen package, and OrderCallback handles the reply. Because count is found before either
 * request is sent, it is ready whichever reply comes first.
 */
package com.ixlevo.tingshuo.ui.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.gift.Coin;
import com.ixlevo.tingshuo.model.gift.Coins;
import com.ixlevo.tingshuo.model.gift.Wallets;
import com.ixlevo.tingshuo.model.ticket.Orders;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CoinAdapter;
import unnamed.ApiClient;
import unnamed.CoinItemClickListener;
import unnamed.CoinsCallback;
import unnamed.MyCoinsWalletCallback;
import unnamed.OrderCallback;

/**
 * 我的金币界面
 */
public class MyCoinsActivity extends BaseActivity implements View.OnClickListener {

	private GridView gridView;
	/**
	 * Passed directly to CoinAdapter in initView, so it must be set before initView runs.
	 */
	public List<Coin> listCoin;
	private TextView	title;
	public TextView count;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coins);
		count = (TextView) this.findViewById(R.id.count);
		loadData();
		loadWalletData();
	}

	/**
	 * Precondition: setContentView has run and listCoin is set. It also reads the avatar and nick
	 * of TSApplaction.currentUser, so a current user must exist.
	 */
	public final void initView(){
		title = (TextView) findViewById(R.id.title_bar_name);
		View back = findViewById(R.id.title_bar_back);
		gridView = (GridView) findViewById(R.id.gv_select_price);
		gridView.setAdapter(new CoinAdapter(this,listCoin));
		gridView.setOnItemClickListener(new CoinItemClickListener(this));
		
		//用户头像
		ImageView headIcon = (ImageView) findViewById(R.id.headicon);
		//用户名
		TextView username = (TextView) findViewById(R.id.username);
		
		findViewById(R.id.alipay_relativelayout).setOnClickListener(this);
		
		title.setText("我的金币");
		// 点击“返回”
		back.setOnClickListener(this);
		ImageLoader.getInstance().displayImage(TSApplaction.currentUser.getAvatar_small(),headIcon);
		username.setText(TSApplaction.currentUser.getNick());
	}
	
	public final void orderGenerated(String id) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("user_id", TSApplaction.currentUser.getId());
		// "map_id" carries the id passed in, and "order_type" is always 1 for these orders.
		parameters.put("order_type",1);
		parameters.put("map_id", id);
		new ApiClient(this, true).requestObject("http://203.0.113.10:8100", parameters,
				new OrderCallback(this), Orders.class, "/orders",
				0);
	}
	
	public void loadData(){
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("user_id", TSApplaction.currentUser.getId());
		new ApiClient(this, true).requestObject("http://203.0.113.10:8100", parameters, new CoinsCallback(this), Coins.class, "/coins/map", 1);
	}
	
	public void loadWalletData(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The user id goes into the path suffix instead of the parameters, so params is sent
        // empty. Appending "" turns the id into a String.
        new ApiClient(this, true).requestObjectWithSuffix("http://203.0.113.10:8100", params, new MyCoinsWalletCallback(this), Wallets.class, "/wallets", 1,TSApplaction.currentUser.getId()+"");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		default:
			break;
		}

	}

	
}
