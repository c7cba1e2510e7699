/*
 * Shows group members' avatars and can end the list with an "add" cell. A null entry in the list
 * marks that cell: getView draws the add selector for it and tags the image "add". Real members
 * get their small avatar through ImageLoader and a tag holding their position as text. The add
 * entry is appended to the caller's own list, so that list changes in place.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.GroupUser;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GroupUser> users;

    public GroupMemberAdapter(Context context, List<GroupUser> datas, boolean add) {
        inflater = LayoutInflater.from(context);
        users = datas;
        // This must run after users is assigned, because it adds to that list.
        addAddSlot(add);
    }

    // A null entry is shown as the "add" button
    public void addAddSlot(boolean add) {
        // Each call with true appends one more null, so two such calls give two add cells.
        if (add) {
            users.add(null);
        }

    }

    @Override
    public int getCount() {
        // A null list counts as empty, though the constructor has already added to it when add is
        // true.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberHolder holder = null;
        if (convertView == null) {
            holder = new GroupMemberHolder();
            convertView = inflater.inflate(R.layout.item_group_userhead, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.head_img);
            convertView.setTag(holder);
        } else {
            holder = (GroupMemberHolder) convertView.getTag();
        }

        if (users.get(position) != null) {
            ImageLoader.getInstance().displayImage(users.get(position).getAvatar_small(), holder.avatar);
            // The tag is the position as text, so the third member is tagged "2".
            holder.avatar.setTag(position + "");
        } else {
            holder.avatar.setImageResource(R.drawable.selector_add);
            holder.avatar.setTag("add");
        }

        return convertView;
    }

}
