/*
 * Handles clicks on the address chooser's back button and its tab headers. Back finishes the
 * activity; a header shows one of the three panels and hides the other two.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.goods.AddressChooseActivity;

/**
 * 切换地址选择页面
 */
public class AddressTabClickListener implements View.OnClickListener
{
	final AddressChooseActivity activity;

	public AddressTabClickListener(AddressChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{

		case R.id.title_bar_back:
			activity.finish();
			break;

		// The province headers on the second and third panels both lead back to the first panel.
		case R.id.my_set_adresschoose_sheng_2:
			activity.mLinearLayout1.setVisibility(View.VISIBLE);
			activity.mLinearLayout2.setVisibility(View.GONE);
			activity.mLinearLayout3.setVisibility(View.GONE);
			break;
		case R.id.my_set_adresschoose_sheng_3:
			activity.mLinearLayout1.setVisibility(View.VISIBLE);
			activity.mLinearLayout2.setVisibility(View.GONE);
			activity.mLinearLayout3.setVisibility(View.GONE);
			break;

		// The city header on the third panel returns to the second panel; clicks from any other
		// view fall through and do nothing.
		case R.id.my_set_adresschoose_shi_3:
			activity.mLinearLayout1.setVisibility(View.GONE);
			activity.mLinearLayout2.setVisibility(View.VISIBLE);
			activity.mLinearLayout3.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}
}
