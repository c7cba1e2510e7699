/*
 * Handles a tap on the second-level (city) list of the address chooser. It records the city name
 * and code and loads the third-level entries for that code into the qu list through initSpinner2.
 * If there are third-level entries, it shows the third panel. If there are none, it sends the
 * address straight to the edit screen chosen by the incoming intent action and finishes.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.model.MyListItem;
import com.ixlevo.tingshuo.ui.goods.AddressChooseActivity;
import com.ixlevo.tingshuo.ui.goods.EditAddressActivity;
import com.ixlevo.tingshuo.ui.goods.UpdateAddressActivity;

/**
 * 地址选择 展示- 第二级地址点击事件
 */
public class CityItemClickListener implements AdapterView.OnItemClickListener
{
	final AddressChooseActivity activity;

	public CityItemClickListener(AddressChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, int position, long id)
	{
		// qu is cleared first so that entries from an earlier city do not remain in the
		// third-level adapter.
		activity.qu.clear();
		String name = activity.shiMyListItem.get(position).getName();
		String pcode = activity.shiMyListItem.get(position).getPcode();

		// shiStr is static, so the chosen city is shared through the class and read later when the
		// full address string is built.
		AddressChooseActivity.shiStr = name;
		activity.shiCode = pcode;
		activity.shengTxt3.setText(AddressChooseActivity.shengStr);
		activity.shiTxt3.setText(name);

		activity.quMyListItem_2 = activity.initSpinner2(pcode);

		if (activity.quMyListItem_2 != null)
		{
			for (MyListItem quItem : activity.quMyListItem_2)
			{
				activity.qu.add(quItem.getName());
			}
			// "其他" is appended whenever initSpinner2 returns a list, even an empty one. So qu
			// stays empty only when it returns null, and only then does the branch below skip the
			// third panel.
			activity.qu.add("其他");
		}
		activity.quAdapter.notifyDataSetChanged();

		if (activity.qu.size() < 1)
		{
			activity.mLinearLayout1.setVisibility(View.GONE);
			activity.mLinearLayout2.setVisibility(View.VISIBLE);
			activity.mLinearLayout3.setVisibility(View.GONE);

			Intent intent;
			if ("com.ixlevo.tingshuo.addaddress".equals(activity.getIntent().getAction()))
			{
				intent = new Intent(activity, EditAddressActivity.class);
			}
			else if ("com.ixlevo.tingshuo.updateaddress".equals(activity.getIntent().getAction()))
			{
				intent = new Intent(activity, UpdateAddressActivity.class);
			}
			else
			{
				// Any action other than the two known ones also opens EditAddressActivity.
				intent = new Intent(activity, EditAddressActivity.class);
			}
			Bundle bundle = new Bundle();
			bundle.putString("address",
					AddressChooseActivity.shengStr + " " + AddressChooseActivity.shiStr + " " + AddressChooseActivity.quStr);
			// Here area_id is the city's own code, because no district was picked.
			bundle.putString("area_id", activity.shiMyListItem.get(position).getPcode());
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
		}
		else
		{
			activity.mLinearLayout1.setVisibility(View.GONE);
			activity.mLinearLayout2.setVisibility(View.GONE);
			activity.mLinearLayout3.setVisibility(View.VISIBLE);
			activity.mListView3.setVisibility(View.VISIBLE);

			activity.topView3.setText("请选择  " + "县区/其他...");
		}
	}
}
