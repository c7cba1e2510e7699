/*
 * Item clicks open the user home for the remark at the tapped position. arg2 must index
 * activity.remarks, which PateRemarksCallback fills.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.group.PateActivity;

public class PateRemarkClickListener implements AdapterView.OnItemClickListener {
	final PateActivity activity;

	public PateRemarkClickListener(PateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.goUserHome(activity.remarks.get(arg2).getUser_id());
	}
}
