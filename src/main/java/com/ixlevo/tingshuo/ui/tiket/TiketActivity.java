/*
 * Lists the current user's ticket orders page by page and routes each tapped order to the matching
 * screen. loadData asks /orders for one page, and TicketOrdersCallback receives the
 * TicketOrderLists result. The public setData appends a page to the list and stops the XListView
 * indicators. Unpaid orders are opened for a result, and a RESULT_NO_PAYMENT reply reloads the
 * whole list from page 1.
 */
package com.ixlevo.tingshuo.ui.tiket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ticket.TicketOrderLists;
import com.ixlevo.tingshuo.model.ticket.TicketOrders;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.TicketOrderAdapter;
import unnamed.TicketOrdersCallback;
import unnamed.ToastUtil;

public class TiketActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,OnRefreshLoadMoreListener{

	/**
	 * Request code used when opening OrderDetailPayActivity; onActivityResult reacts only to this
	 * code.
	 */
	public static final int REQUEST_NO_PAYMENT = 1;
	/**
	 * When returned for REQUEST_NO_PAYMENT, this result code triggers onRefresh.
	 */
	public static final int RESULT_NO_PAYMENT = 11;
	
	/**
	 * Null until the first setData. After that it stays the same object, cleared on refresh and
	 * extended with each page.
	 */
	private List<TicketOrders> list;
	public XListView listView;
	private TicketOrderAdapter adapter;
	private View importPanel_noData;
	public View importPanel_fail;
	private void initView(){
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title_bar_name);
		title.setText("我的门票");
		listView = (XListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		
		// Called after the listeners are attached, so the first page is requested as soon as the
		// views are set up.
		loadData(currentPage);
	}

	
	
	private int currentPage = 1;
	 private void loadData(int page){
		 Map<String, Object> map = new HashMap<String, Object>();
		 // currentUser must be set, because unlike the sale list this request always sends
		 // user_id.
		 map.put("user_id", TSApplaction.currentUser.getId());
		 map.put("page", page);
		 map.put("order_type", 1);
		 new ApiClient(this, true).requestObject("http://203.0.113.10:8100",
				 map,
				 new TicketOrdersCallback(this),
				 TicketOrderLists.class,
				 "/orders",
				 1);
	 }
	 
	 private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	 }
	 
	 
	/**
	 * The first call adopts data itself as the backing list and creates the adapter; later calls
	 * append to it. Example: after pages 1 and 2 of 10 rows each the list holds 20, a refresh
	 * clears it to 0, and the next page refills it. When the list is empty, the no-data stub is
	 * inflated the first time, since a ViewStub inflates only once, and after that only made
	 * visible.
	 */
	public final void setData(List<TicketOrders> data) {
		if(list == null){
			list = data;
			adapter = new TicketOrderAdapter(this, list);
			listView.setAdapter(adapter);
		}else{
			list.addAll(data);
			adapter.setData(list);
		}
		onLoad();
		if(list.size()<=0){
			if (importPanel_noData == null) {
				importPanel_noData = ((ViewStub)findViewById(R.id.stub_import_no_data)).inflate();
				findViewById(R.id.panel_import).setOnClickListener(this);
			} else {
				importPanel_noData.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			this.finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiket);
		initView();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row i of the list sits at position i+1 because of the header row. Order status "1" with
		// paid status "1" opens the paid detail, and with paid status "2" opens the pay screen for
		// a result. Order status "2" only shows a cancelled toast, and any other value does
		// nothing.
		if(list.get(position-1).getOrder_status().equals("1")){
			if(list.get(position-1).getPaid_status().equals("1")){
				Intent intent = new Intent(this,OrderDetailActivity.class);
				 intent.putExtra("order_id", list.get(position-1).getOrder_id());
				 this.startActivity(intent);
			}else if(list.get(position-1).getPaid_status().equals("2")){
				Intent intent = new Intent(this,OrderDetailPayActivity.class);
				 intent.putExtra("order_id", list.get(position-1).getOrder_id());
				 intent.putExtra("order_sn", list.get(position-1).getOrder_sn());
				 this.startActivityForResult(intent, REQUEST_NO_PAYMENT);
			}
		}else if(list.get(position-1).getOrder_status().equals("2")){
			ToastUtil.makeText(this, "该订单已取消不能查看", Toast.LENGTH_SHORT).show();
		}
		
	}



	@Override
	public void onRefresh() {
		currentPage = 1;
		if(list != null){
			list.clear();
		}
		loadData(currentPage);
	}



	@Override
	public void onLoadMore() {
		currentPage  ++;
		loadData(currentPage);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_NO_PAYMENT:
			if(resultCode == RESULT_NO_PAYMENT){
				// Reloads from page 1, clearing the existing list so the unpaid order's new state
				// replaces the old rows.
				onRefresh();
			}
			break;
		default:
			break;
		}
	}

}
