/*
 * Shows the members of the group passed in the "group" intent extra in a grid, and lets the user
 * remove a member or go add new ones. initView titles the screen with the group name and loads
 * page 1 of members into MemberListCallback. A tap on a member stores it in user and opens
 * MemberActionDialog carrying a ConfirmDialog whose submit listener is this activity; onSubmit
 * then sends the kick request for that stored user. A tap on a null entry opens FriendsActivity
 * for the same group.
 */
package com.ixlevo.tingshuo.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.model.user.GroupUser;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.GroupMemberAdapter;
import unnamed.OnSubmitListener;
import unnamed.GroupApiClient;
import unnamed.RemoveMemberCallback;
import unnamed.MemberListCallback;
import unnamed.ConfirmDialog;
import unnamed.MemberActionDialog;

public class GroupMemberActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,OnSubmitListener {
	public GridView gridView;
	/**
	 * groupUsers and adapter are public and not assigned here; onItemClick indexes groupUsers, so
	 * it must be filled before the grid is tapped.
	 */
	public ArrayList<GroupUser> groupUsers;
	public GroupMemberAdapter adapter;
	public ConfirmDialog confirmDialog;
	private GroupUser user;
	public Group group;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_member);
		group=(Group) getIntent().getSerializableExtra("group");
		initView();
	}

	private void initView() {

		gridView = (GridView) findViewById(R.id.gridview);
		View backBtn = findViewById(R.id.title_bar_back);
		TextView title = (TextView) findViewById(R.id.title_bar_name);
		title.setText(group.getTitle()+"（成员）");
		backBtn.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		initUsersData();
	}
	private void initUsersData(){
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("user_id", TSApplaction.currentUser.getId());
		values.put("group_id", group.getGroup_id());
		values.put("page", 1);
		values.put("last_id", "");
		GroupApiClient client = new GroupApiClient(this,false);
		client.requestGroupUsers(1, "/group_users", values, new MemberListCallback(this));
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 空条目为“添加成员”入口
		if (groupUsers.get(position) != null) {
			confirmDialog = new ConfirmDialog(this, R.style.Translucent_NoTitle,
					"您确认要删除成员\"" + groupUsers.get(position).getNick() + "\"?", this);
			// user must be set before the dialog opens, because onSubmit, reached through the
			// ConfirmDialog, reads it to build the kick path.
			user = groupUsers.get(position);
			// The action dialog gets false only when the tapped member is the group's creator, and
			// true for every other member.
			if (user.getUser_id() == group.getCreated_user_id()) {
				new MemberActionDialog(this, R.style.Translucent_NoTitle, user,
						false,confirmDialog,this).show();
			} else {
				new MemberActionDialog(this, R.style.Translucent_NoTitle, user,
						true,confirmDialog,this).show();
			}

		}else{
			Intent intent=new Intent(this,FriendsActivity.class);
			intent.putExtra("group", group);
			startActivity(intent);
		}

	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSubmit(String... args) {
		removeFromGroup();
	}
	private void removeFromGroup(){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", TSApplaction.currentUser.getId());
		
		map.put("group_id", group.getGroup_id());
		GroupApiClient client=new GroupApiClient(this,false);
		// The member's id goes in the path, e.g. user 7 gives "/group_users/7", while the caller's
		// id and the group id travel as parameters.
		client.requestGroupKick(2, "/group_users/"+user.getUser_id(), map, new RemoveMemberCallback(this));
	}

}
