/*
 * Lists the current user's orders with pull-to-refresh and load-more paging, and opens a paid or
 * unpaid order detail on tap. currentPage tracks the last requested page: refresh resets it to 1
 * and clears list, and load-more advances it. Each request goes through loadData to
 * OrderListLoadCallback. The unpaid detail screen is opened for a result, and a RESULT_NO_PAYMENT
 * reply reloads the current page.
 */
package com.ixlevo.tingshuo.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ticket.TicketOrderLists;
import com.ixlevo.tingshuo.model.ticket.TicketOrders;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ApiClient;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.OrderListLoadCallback;
import unnamed.TicketOrderAdapter;

/**
 * 我的订单
 * 
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {

	@ViewInject(id = R.id.title_bar_name)
	TextView titleBarName;
	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	View back;
	@ViewInject(id = R.id.listView)
	public XListView listView;

	public List<TicketOrders> list;
	public TicketOrderAdapter adapter;
	public static final int REQUEST_NO_PAYMENT = 1;
	public static final int RESULT_NO_PAYMENT = 11;
	/**
	 * Last page requested; it starts at 1 and is reset only by onRefresh.
	 */
	private int currentPage = 1;
	public View importPanel_noData, importPanel_fail;

	private void initView() {

		titleBarName.setText("我的订单");
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);

		loadData(currentPage);
	}

	/**
	 * 获取数据
	 * 
	 * @param page
	 */
	private void loadData(int page) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("page", page);
		// order_type is fixed at 5 for every page of this list.
		params.put("order_type", 5);

		new ApiClient(this, true).requestObject("http://203.0.113.10:8100",
				params, new OrderListLoadCallback(this),
				TicketOrderLists.class, "/orders", 1);

	}

	/**
	 * Stops both indicators, whichever gesture started the load.
	 */
	public final void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_NO_PAYMENT:
			if (resultCode == RESULT_NO_PAYMENT) {
				loadData(currentPage);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Clears the held list before asking for page 1 again; list may still be null if no
		// response has arrived yet.
		currentPage = 1;

		if (list != null) {
			list.clear();
		}

		loadData(currentPage);
	}

	@Override
	public void onLoadMore() {
		currentPage += 1;
		loadData(currentPage);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.panel_import:
			// Tapping the import panel hides it and starts a full refresh.
			v.setVisibility(View.INVISIBLE);
			onRefresh();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are one higher than list indices, so position 1 reads list.get(0). A
		// paid_status of "1" opens the success detail; anything else opens the unpaid detail for a
		// result under REQUEST_NO_PAYMENT.
		if (list.get(position - 1).getPaid_status().equals("1")) {
			Intent intent = new Intent(this, OrderDetialPaySuccess.class);
			intent.putExtra("order_id", list.get(position - 1).getOrder_id());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, OrderDetialPayFailActivity.class);
			intent.putExtra("order_id", list.get(position - 1).getOrder_id());
			startActivityForResult(intent, REQUEST_NO_PAYMENT);
		}

	}
}
