package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.GroupUser;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * What to do with a group member: open their home page, or (when removable) remove them from the
 * group after the given confirm dialog.
 */
public class MemberActionDialog extends Dialog implements View.OnClickListener {
	private final GroupUser user;
	private final ConfirmDialog confirmDialog;
	private final Activity activity;

	public MemberActionDialog(Context context, int theme, GroupUser user, boolean removable,
			ConfirmDialog confirmDialog, Activity activity) {
		super(context, theme);
		this.user = user;
		this.confirmDialog = confirmDialog;
		this.activity = activity;
		setContentView(R.layout.dialog_member_action);
		ImageLoader.getInstance().displayImage(user.getAvatar_small(), (ImageView) findViewById(R.id.member_avatar));
		((TextView) findViewById(R.id.member_nick)).setText(user.getNick());
		findViewById(R.id.member_home).setOnClickListener(this);
		findViewById(R.id.member_cancel).setOnClickListener(this);
		View remove = findViewById(R.id.member_remove);
		remove.setVisibility(removable ? View.VISIBLE : View.GONE);
		remove.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.member_home:
			Intent intent = new Intent(activity, UserHomeOthersActivity.class);
			intent.putExtra("userId", user.getUser_id() + "");
			activity.startActivity(intent);
			break;
		case R.id.member_remove:
			confirmDialog.show();
			break;
		default:
			break;
		}
	}
}
