/*
 * Lists tickets on sale near the user's location, paging through results with pull-to-refresh and
 * load-more on an XListView. loadData sends the page number, the location and, when available, the
 * user id, with TicketsCallback receiving the Tickets result. adapter, listTicket and the panel
 * fields are public and are never assigned in this class. Tapping a row opens the concert detail
 * for that ticket, and the cart button opens the ticket order list.
 */
package com.ixlevo.tingshuo.ui.tiket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ticket.Ticket;
import com.ixlevo.tingshuo.model.ticket.Tickets;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.TicketAdapter;
import unnamed.TicketsCallback;

public class SaleTiketHomeActivity extends SwipeBackActivity implements View.OnClickListener,AdapterView.OnItemClickListener,OnRefreshLoadMoreListener{

	public TicketAdapter<Ticket> adapter;
	public View importPanel_noData;
	public View importPanel_fail;
	public ImageView loadIngImg;
	public XListView listView;
	public ArrayList<Ticket> listTicket;
	
	private String[] s = new String[5];
	
	private void initView(){
		findViewById(R.id.shopping_cart).setOnClickListener(this);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		loadIngImg = (ImageView) findViewById(R.id.loading);
		listView = (XListView) findViewById(R.id.listview);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshLoadMoreListener(this);
		listView.setOnItemClickListener(this);
	}
	
	 /**
	  * user_id is added only when currentUser is set, so the list also loads without a user.
	  * TSApplaction.location, however, must be non-null, because its longitude, latitude, province
	  * and city are always sent.
	  */
	 private void loadData(int page)
	 {
		 Map<String, Object> map = new HashMap<String, Object>();
		 if(TSApplaction.currentUser != null){
			 map.put("user_id", TSApplaction.currentUser.getId());
		 }
		 map.put("page", page);
		 map.put("map_lng", TSApplaction.location.getLongitude());
		 map.put("map_lat", TSApplaction.location.getLatitude());
		 map.put("province", TSApplaction.location.getProvince());
		 map.put("city", TSApplaction.location.getCity());
		 new ApiClient(SaleTiketHomeActivity.this, true).requestObject("http://203.0.113.10:8100", map, new TicketsCallback(SaleTiketHomeActivity.this), Tickets.class,"/tickets", 1);
	 }
	 
	 /**
	  * The page last requested. onRefresh resets it to 1 and each onLoadMore adds one before
	  * loading, so a refresh followed by two load-mores requests pages 1, 2 and 3.
	  */
	 private int currentPage = 1;
	 
	 /**
	  * Ends both the pull-to-refresh and load-more indicators. It is public and is not called
	  * within this class.
	  */
	 public final void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	 }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			this.finish();
			break;
		// Clicking the import panel hides it and reloads from page 1.
		case R.id.panel_import:
			v.setVisibility(View.INVISIBLE);
			onRefresh();
			break;
		case R.id.shopping_cart:
			Intent intent = new Intent(this,TiketActivity.class);
			this.startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_sale_home);
		initView();
		loadData(currentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 Intent it = new Intent(this,ConcertDetailActivity.class);
		 // the list view has a header row, so positions start at 1
		 it.putExtra("ticket_id", listTicket.get(position - 1).getTicket_id());
		 this.startActivity(it);
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		// listTicket can still be null before any result is set. When it exists, it is cleared in
		// place rather than replaced.
		if(listTicket != null){
			listTicket.clear();
		}
		loadData(currentPage);
	}

	@Override
	public void onLoadMore() {
		currentPage ++ ;
		loadData(currentPage);
	}
}
