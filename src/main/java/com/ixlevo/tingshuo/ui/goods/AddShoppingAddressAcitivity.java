/*
 * Shows the signed-in user's saved shipping addresses and opens the address picker. title is used
 * right after setContentView, so the @ViewInject fields must already be bound by then. initView
 * builds the adapter from addressList, so it must run only after addressList is set. The list is
 * requested on create, on a new intent and on every activity result.
 */
package com.ixlevo.tingshuo.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import unnamed.AddressAdapter;
import unnamed.ApiClient;
import unnamed.AddressItemClickListener;
import unnamed.AddressListCallback;

public class AddShoppingAddressAcitivity extends BaseActivity implements View.OnClickListener{

	private static final int UPDATE_ADDRESS = 100;
	@ViewInject(click = "onClick", id = R.id.add_address_btn)
	View addAddress;
	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	View back;
	@ViewInject(id = R.id.title_bar_name)
	TextView	title;
	@ViewInject(id = R.id.listview)
	ListView listview;
	public List<AddressInfo> addressList;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_shopping_address);
		title.setText("收货地址");
		loadData();
	}

	public final void initView(){
		AddressAdapter adapter = new AddressAdapter(this, addressList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AddressItemClickListener(this));
	}
	
	public void loadData(){
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("user_id", TSApplaction.currentUser.getId());
		// Only page 1 of the address list is requested.
		parameters.put("page", 1);
		new ApiClient(this, true).requestObject("http://203.0.113.10:8100", parameters,new AddressListCallback(this), AddressInfos.class, "/address", 1);
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Reloads whenever the activity receives a new intent.
		super.onNewIntent(intent);
		loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads for every result, whatever the request or result code.
		loadData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.add_address_btn:
			// Started with startActivity rather than for a result, so this launch sends no result
			// back to onActivityResult.
			startActivity(new Intent(this,AddressChooseActivity.class));
			break;
		default:
			break;
		}
	}

}
