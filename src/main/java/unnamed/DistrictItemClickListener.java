/*
 * Handles a tap on the third-level list. It stores the chosen district name and builds the full
 * address string and an area_id. It passes both to the edit screen picked from the incoming intent
 * action, then finishes the chooser.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.goods.AddressChooseActivity;
import com.ixlevo.tingshuo.ui.goods.EditAddressActivity;
import com.ixlevo.tingshuo.ui.goods.UpdateAddressActivity;

/**
 * 地址选择 - 第三级地址点击事件
 *
 */
public class DistrictItemClickListener implements AdapterView.OnItemClickListener
{
	final AddressChooseActivity activity;

	public DistrictItemClickListener(AddressChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		// quStr is static and becomes the last part of the address string built below.
		AddressChooseActivity.quStr = activity.qu.get(position);

		Intent intent;
		if ("com.ixlevo.tingshuo.addaddress".equals(activity.getIntent().getAction()))
		{
			intent = new Intent(activity, EditAddressActivity.class);
		}
		else if ("com.ixlevo.tingshuo.updateaddress".equals(activity.getIntent().getAction()))
		{
			intent = new Intent(activity, UpdateAddressActivity.class);
		}
		else if ("com.ixlevo.tingshuo.address.firstinit".equals(activity.getIntent().getAction()))
		{
			intent = new Intent(activity, EditAddressActivity.class);
			// Only in the first-init case is the incoming action copied onto the outgoing intent;
			// the other branches send no action.
			intent.setAction(activity.getIntent().getAction());
		}
		else
		{
			intent = new Intent(activity, EditAddressActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle
		.putString("address",
				AddressChooseActivity.shengStr + " " + AddressChooseActivity.shiStr + " " + AddressChooseActivity.quStr);
		// "其他" is the last entry and has no matching item in quMyListItem_2. Its area_id is the
		// chosen city's code.
		if ("其他".equals(AddressChooseActivity.quStr))
		{
			bundle.putString("area_id", activity.shiCode);
		}
		else
		{
			// For any other entry, the position matches quMyListItem_2, because qu was filled from
			// that list in the same order with "其他" added last.
			bundle.putString("area_id", activity.quMyListItem_2.get(position).getPcode());
		}
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}

}
