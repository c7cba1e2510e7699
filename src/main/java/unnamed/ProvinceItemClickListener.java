/*
 * Handles a tap on the first-level list. It switches to the second panel and records the province
 * name. It then refills the city list from initSpinner2 with the province code and empties the
 * district list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.model.MyListItem;
import com.ixlevo.tingshuo.ui.goods.AddressChooseActivity;

/**
 * 地址选择 展示- 第一级地址点击事件
 *
 */
public class ProvinceItemClickListener implements AdapterView.OnItemClickListener
{
	final AddressChooseActivity activity;

	public ProvinceItemClickListener(AddressChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.mLinearLayout1.setVisibility(View.GONE);
		activity.mLinearLayout2.setVisibility(View.VISIBLE);
		activity.mLinearLayout3.setVisibility(View.GONE);
		activity.shi.clear();

		String name = activity.sheng.get(position);
		String pcode = activity.shengMylistItem.get(position).getPcode();

		AddressChooseActivity.shengStr = name;

		activity.shengTxt2.setText(name);

		activity.shiMyListItem = activity.initSpinner2(pcode);

		for (MyListItem shiItem : activity.shiMyListItem)
		{
			activity.shi.add(shiItem.getName());
		}
		activity.shiAdapter.notifyDataSetChanged();

		// The district adapter is cleared so that districts of an earlier province are not shown
		// before a city is chosen.
		activity.quAdapter.clear();
		activity.quAdapter.notifyDataSetChanged();
	}

}
