/*
 * Keeps the address being edited in sync with its four input fields and switches each field
 * between edit and display form as focus moves. On any focus change, all four EditText values are
 * copied into activity.myAddress. When a field loses focus while holding text, its EditText is
 * hidden and its display row is shown with that text. When a field gains focus, it is set to
 * select all its text on focus.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.goods.UpdateAddressActivity;

/**
 * 修改收货地址 焦点变化回调
 */
public class FocusChangeHandler implements View.OnFocusChangeListener
{
	final UpdateAddressActivity activity;

	public FocusChangeHandler(UpdateAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		// All four values are copied on every call, not just the changed field, so myAddress
		// mirrors the current edits after each focus change.
		activity.myAddress.setAddress_name(activity.jiequText.getText().toString());
		activity.myAddress.setContacts(activity.nameText.getText().toString());
		activity.myAddress.setMobile(activity.phoneText.getText().toString());
		activity.myAddress.setPostal(activity.postcodeText.getText().toString());

		switch (view.getId())
		{

		case R.id.my_set_buyaddress_jiequ:
			if (!hasFocus)
			{
				// A field left empty stays editable; e.g. clearing the name and tapping away keeps
				// the name EditText in view.
				if (activity.myAddress.getAddress_name().length() > 0)
				{
					activity.jiequText.setVisibility(View.GONE);
					activity.jiequLinear.setVisibility(View.VISIBLE);
					activity.jiequTextView.setText(activity.myAddress.getAddress_name());
				}
			}
			if (hasFocus)
			{
				// From this point on, each time the field takes focus its whole text is selected.
				activity.jiequText.setSelectAllOnFocus(true);
			}
			break;

		case R.id.my_set_buyaddress_name:
			if (!hasFocus)
			{
				// Same rule for the contact name: display form only when non-empty.
				if (activity.myAddress.getContacts().length() > 0)
				{
					activity.nameText.setVisibility(View.GONE);
					activity.nameLinear.setVisibility(View.VISIBLE);
					activity.nameTextView.setText(activity.myAddress.getContacts());
				}
			}
			if (hasFocus)
			{
				activity.nameText.setSelectAllOnFocus(true);
			}
			break;

		case R.id.my_set_buyaddress_phone:
			if (!hasFocus)
			{
				// An empty mobile number keeps its EditText visible.
				if (activity.myAddress.getMobile().length() > 0)
				{
					activity.phoneText.setVisibility(View.GONE);
					activity.phoneLinear.setVisibility(View.VISIBLE);
					activity.phoneTextView.setText(activity.myAddress.getMobile());
				}
			}
			if (hasFocus)
			{
				activity.phoneText.setSelectAllOnFocus(true);
			}
			break;

		case R.id.my_set_buyaddress_postcode:
			if (!hasFocus)
			{
				// The postcode is likewise shown as text only when it has content.
				if (activity.myAddress.getPostal().length() > 0)
				{
					activity.postcodeText.setVisibility(View.GONE);
					activity.postcodeLinear.setVisibility(View.VISIBLE);
					activity.postcodeTextView.setText(activity.myAddress.getPostal());
				}
			}
			if (hasFocus)
			{
				activity.postcodeText.setSelectAllOnFocus(true);
			}
			break;
		// Other ids still get the copy above but no change in form.
		default:
			break;
		}
	}
}
