/*
 * Lists the groups of TSApplaction.currentUser under the user's avatar and nickname, and hosts the
 * create, edit, delete and leave actions for them. initView fills the header and requests the list
 * into GroupListCallback; tapping a group opens GroupPatesActivity with it as the "group" extra.
 * returnView routes to editGroup, which stores the tapped group and its position and shows
 * GroupEditDialog, and removeFromGroup later reads that stored group. crateGroup sends a new group
 * with a title and a color picked by index from themeColor.
 */
package com.ixlevo.tingshuo.ui.group;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.widget.image.CircularImageView;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.GroupListAdapter;
import unnamed.GroupItemListener;
import unnamed.GroupApiClient;
import unnamed.GuideLauncher;
import unnamed.GroupListCallback;
import unnamed.CreateGroupCallback;
import unnamed.DeleteGroupCallback;
import unnamed.RemoveSelfCallback;
import unnamed.CreateGroupListener;
import unnamed.GroupEditListener;
import unnamed.ConfirmDialog;
import unnamed.GroupEditDialog;
import unnamed.CreateGroupDialog;

public class MyGroupActivity extends SwipeBackActivity implements
        GroupItemListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Ten board colors; crateGroup picks one by the index passed as its second argument, so valid
     * indexes are 0 to 9.
     */
    private String[] themeColor = new String[]{"#E31818", "#F3BB00",
            "#FF9600", "#82DB00", "#1BC0B7", "#46BAF6", "#008AFF",
            "#BA5BEB", "#FF007E", "#323232"};
    public ListView listView;
    private boolean isself = false;
    public List<Group> dataList;
    public GroupListAdapter adapter;
    public ConfirmDialog confirmDialog;
    public Group edit_group;
    /**
     * edit_group and edit_posation hold the group and list position from the last editGroup call,
     * and stay set after the dialog closes.
     */
    public Integer edit_posation;
    /**
     * 编辑群组模态窗口
     */
    public Dialog groupEditDialog;
    /**
     * These four views are bound by the afinal ViewInject annotation, each with clicks routed to
     * onClick; initView reads username, title and headIcon right after setContentView, so they
     * must be injected by then.
     */
    @ViewInject(id = R.id.title_bar_back, click = "onClick")
    View backBtn;
    @ViewInject(id = R.id.circular_img, click = "onClick")
    CircularImageView headIcon;
    @ViewInject(id = R.id.title_bar_name, click = "onClick")
    TextView title;
    @ViewInject(id = R.id.username, click = "onClick")
    TextView username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        initView();

    }

    private void initView() {
        username.setText(TSApplaction.currentUser.getNick());
        title.setText("我的群组");
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        ImageLoader.getInstance().displayImage(
                TSApplaction.currentUser.getAvatar_middle(), headIcon);
        initData();
        new GuideLauncher(this, 4).load();

    }

    private void initData() {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("user_id", TSApplaction.currentUser.getId());
        GroupApiClient client = new GroupApiClient(this, false);
        client.requestGroups(1, "/groups", values, new GroupListCallback(this));
    }

    /**
     * 创建群组
     */
    public final void crateGroup(String... params) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("user_id", TSApplaction.currentUser.getId());
        values.put("title", params[0]);
        // params[1] is parsed as an integer index into themeColor, e.g. "3" gives "#82DB00"; a
        // non-numeric string throws NumberFormatException, and an index outside 0 to 9 throws
        // ArrayIndexOutOfBoundsException.
        values.put("board_color", themeColor[Integer.valueOf(params[1])]);
        // Brief and announcement fields are sent empty at creation.
        values.put("brief", "");
        values.put("announce_title", "");
        values.put("announce_content", "");
        GroupApiClient client = new GroupApiClient(this, false);
        client.requestGroupCreate(0, "/groups", values, new CreateGroupCallback(this));
    }

    /**
     * 删除群组
     */
    public final void deleteGroup(int groupId, int position) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("user_id", TSApplaction.currentUser.getId());
        // Deletion goes out as a request carrying "_method"="delete" in its parameters, with the
        // group id in the path. position is handed to the callback.
        values.put("_method", "delete");
        GroupApiClient client = new GroupApiClient(this, false);
        client.requestGroupDelete(2, "/groups/" + groupId, values, new DeleteGroupCallback(
                this, position));
    }

    /**
     * 编辑群组
     *
     * @param view
     */
    @Override
    public void returnView(View view) {
        editGroup(view);
    }

    private void editGroup(View view) {
        // The view must carry its list position as an Integer under R.id.item_id and the Group as
        // its default tag; a wrong type there throws ClassCastException.
        edit_posation = (Integer) view.getTag(R.id.item_id);
        edit_group = (Group) view.getTag();
        // isself is true only when the creator id and the current user's id compare equal, and it
        // is passed to GroupEditDialog along with the title.
        if (edit_group.getCreated_user_id() == TSApplaction.currentUser
                .getId()) {
            isself = true;
        } else {
            isself = false;
        }
        groupEditDialog = new GroupEditDialog(this,
                R.style.Translucent_NoTitle, new GroupEditListener(this),
                isself, edit_group.getTitle());
        groupEditDialog.show();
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

    // 创建群组
    public void onCreateGroup(View v) {
        CreateGroupDialog craateDialog = new CreateGroupDialog(this,
                R.style.Translucent_NoTitle, new CreateGroupListener(this));
        craateDialog.show();
    }

    /**
     * 从群组中移除
     */
    public final void removeFromGroup(int groupId, int position) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", TSApplaction.currentUser.getId());
        // removeFromGroup uses edit_group, so it is only valid after editGroup has stored a group.
        // Its groupId argument is not read.
        map.put("group_id", edit_group.getGroup_id());

        GroupApiClient client = new GroupApiClient(this, false);
        // The path names the current user, so the request removes the caller from the stored
        // group; position is handed to RemoveSelfCallback.
        client.requestGroupKick(2, "/group_users/" + TSApplaction.currentUser.getId(),
                map, new RemoveSelfCallback(this, position));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, GroupPatesActivity.class);
        // GroupPatesActivity reads this Group back with getSerializableExtra("group"), and
        // position must index dataList, which this class does not assign.
        intent.putExtra("group", dataList.get(position));
        startActivity(intent);
    }

}
