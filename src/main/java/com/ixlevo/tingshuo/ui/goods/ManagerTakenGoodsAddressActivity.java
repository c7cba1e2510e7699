/*
 * Shows the current user's shipping addresses in a list and links to the screen that adds a new
 * one. onCreate requests page 1 of the addresses, and ManagerAddressLoadCallback handles the
 * response. initView wraps addressList in an AddressListAdapter and routes item taps to
 * AddressPickListener, so addressList has to be set before initView is called.
 */
package com.ixlevo.tingshuo.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.goods.AddressInfo;
import com.ixlevo.tingshuo.model.goods.AddressInfos;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.AddressListAdapter;
import unnamed.AddressPickListener;
import unnamed.ApiClient;
import unnamed.ManagerAddressLoadCallback;

/**
 * 管理 收货地址 界面
 * 
 */
public class ManagerTakenGoodsAddressActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.title_bar_name)
	TextView title;
	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	View back;
	@ViewInject(click = "onClick", id = R.id.manager_address_btn)
	Button managerAddress;
	
	@ViewInject(id = R.id.listview)
	ListView listview;
	
	public List<AddressInfo> addressList;

	public final void initView() {
		AddressListAdapter adapter = new AddressListAdapter(this, addressList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AddressPickListener(this));

	}

	/**
	 * Only page 1 is requested; the user id comes from TSApplaction.currentUser, which must be
	 * set.
	 */
	public void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();// 请求参数
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("page", 1);
		new ApiClient(this, true).requestObject("http://203.0.113.10:8100", params,
				new ManagerAddressLoadCallback(this), AddressInfos.class, "/address",
				1);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.manager_address_btn:
			Intent intent = new Intent(this, AddShoppingAddressAcitivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_taken_goods_address);
		title.setText("收货地址");
		loadData();
		
	}

}
