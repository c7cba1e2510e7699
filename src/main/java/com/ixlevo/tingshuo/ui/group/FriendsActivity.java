/*
 * Lists the current user's friends for the group passed in the "group" intent extra, and sends an
 * invite when a row is tapped. onCreate reads the group before initView, which loads page 1
 * through GroupApiClient into FriendsLoadCallback. A row tap builds an invite for that single
 * friend and hands the row position to AddToGroupCallback. Both requests read group and
 * TSApplaction.currentUser, so both must be set.
 */
package com.ixlevo.tingshuo.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.model.user.Friend;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FriendsAdapter;
import unnamed.GroupApiClient;
import unnamed.FriendsLoadCallback;
import unnamed.AddToGroupCallback;

public class FriendsActivity extends BaseActivity implements
		android.view.View.OnClickListener,AdapterView.OnItemClickListener {

	public ListView listView;
	/**
	 * friendList and adapter are public and not assigned in this class; onItemClick indexes
	 * friendList, so it must be filled before rows can be tapped.
	 */
	public List<Friend> friendList;
	public FriendsAdapter adapter;
	public ImageView chooseBtn;
	private Group group;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frienslist);
		group = (Group) getIntent().getSerializableExtra("group");
		initView();
		
	}

	
	private void initView(){
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		View backBtn = findViewById(R.id.title_bar_back);
		TextView title = (TextView) findViewById(R.id.title_bar_name);
		backBtn.setOnClickListener(this);
		title.setText("添加群友");
		initData(1);
	}
	/**
	 * The page argument only fills the "page" parameter, and last_id is sent empty.
	 */
	private void initData(int page) {
		Map<String, Object> map =new HashMap<String, Object>();
		// TSApplaction.currentUser is read as the current user; it must be set before this screen opens.
		map.put("user_id", TSApplaction.currentUser.getId());
		map.put("page", page);
		map.put("group_id", group.getGroup_id());
		map.put("last_id", "");
		GroupApiClient client=new GroupApiClient(this, false);
		client.requestFriends(1, "/friends", map, new FriendsLoadCallback(this));
		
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The friend id is wrapped in brackets to form a one-element list string, e.g. friend id
		// 42 gives "[42]".
		addToGroup(view,"["+friendList.get(position).getFriend_id()+"]",position);
	}
	private void addToGroup(View view,String ids,int position){
		// chooseBtn is taken from the tapped row's view before the request is sent.
		chooseBtn = (ImageView) view.findViewById(R.id.choose);
		Map<String,Object> map =new HashMap<String,Object>();
		map.put("user_id", TSApplaction.currentUser.getId());
		map.put("friends_id", ids);
		map.put("group_id", group.getGroup_id());
		map.put("note", "邀请你进入群组");
		GroupApiClient client=new GroupApiClient(this, false);
		client.requestGroupInvite(0, "/group_users", map, new AddToGroupCallback(this,position));
	}
	
}
