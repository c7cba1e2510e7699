/*
 * Dispatches taps on the address edit screen by view id. Back closes the screen, and delete and
 * region picking hand off to the screen or to AddressChooseActivity. Tapping a field's row swaps
 * it for its editor and focuses it. The save button copies the four editors into the screen's
 * address and validates them before requesting the update.
 */
package unnamed;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.goods.AddressChooseActivity;
import com.ixlevo.tingshuo.ui.goods.UpdateAddressActivity;

/**
 * 点击监听, 修改、删除收货地址
 */
public class UpdateAddressClickListener implements View.OnClickListener
{
	final UpdateAddressActivity activity;

	public UpdateAddressClickListener(UpdateAddressActivity activity)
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
		case R.id.delete_address:
			activity.deleteAddress();
			break;
		case R.id.my_set_buyaddress_sheng_linear:
			// The picker is started with UPDATE_ADDRESS_INFO as its action and without a result
			// request, so no onActivityResult follows from here.
			Intent intent = new Intent(activity, AddressChooseActivity.class);
			intent.setAction(UpdateAddressActivity.UPDATE_ADDRESS_INFO);
			activity.startActivity(intent);
			break;

		case R.id.my_set_buyaddress_jiequ_linear:
			// Each row works the same way: the editor is shown, its display row is hidden, and the
			// editor is made focusable before requestFocus, which takes no focus on a
			// non-focusable view.
			activity.jiequText.setVisibility(View.VISIBLE);
			activity.jiequLinear.setVisibility(View.GONE);
			activity.jiequText.setFocusable(true);
			activity.jiequText.setFocusableInTouchMode(true);
			activity.jiequText.requestFocus();
			break;

		case R.id.my_set_buyaddress_name_linear:
			activity.nameText.setVisibility(View.VISIBLE);
			activity.nameLinear.setVisibility(View.GONE);
			activity.nameText.setFocusable(true);
			activity.nameText.setFocusableInTouchMode(true);
			activity.nameText.requestFocus();
			break;

		case R.id.my_set_buyaddress_phone_linear:
			activity.phoneText.setVisibility(View.VISIBLE);
			activity.phoneLinear.setVisibility(View.GONE);
			activity.phoneText.setFocusable(true);
			activity.phoneText.setFocusableInTouchMode(true);
			activity.phoneText.requestFocus();
			break;

		case R.id.my_set_buyaddress_postcode_linear:
			activity.postcodeText.setVisibility(View.VISIBLE);
			activity.postcodeLinear.setVisibility(View.GONE);
			activity.postcodeText.setFocusable(true);
			activity.postcodeText.setFocusableInTouchMode(true);
			activity.postcodeText.requestFocus();
			break;

		case R.id.my_set_address_checkbox_father:
			// Tapping the checkbox's parent row flips the checkbox, so the whole row acts as its
			// touch target.
			activity.checkBox.setChecked(!activity.checkBox.isChecked());
			break;

		case R.id.my_set_buyaddress_address_btn:
			// The editors' texts are written into myAddress before validation, so a failed check
			// still leaves the typed values on the address object.
			activity.myAddress.setAddress_name(activity.jiequText.getText().toString());
			activity.myAddress.setContacts(activity.nameText.getText().toString());
			activity.myAddress.setMobile(activity.phoneText.getText().toString());
			activity.myAddress.setPostal(activity.postcodeText.getText().toString());

			// 地址、收货人、手机必填; 手机和邮编还要格式正确
			if ((activity.myAddress.getAddress_name().length() >= 1) && (activity.myAddress.getContacts().length() >= 1)
					&& (activity.myAddress.getMobile().length() >= 1))
			{
				// Checks stop at the first failure: phone format first, then postcode length. Each
				// failure reveals its editor, puts the error on it and focuses it.
				if (!activity.validatePhoneNumber(activity.myAddress.getMobile()))
				{
					activity.phoneText.setVisibility(View.VISIBLE);
					activity.phoneLinear.setVisibility(View.GONE);
					activity.phoneText.setError(Html.fromHtml("<font color=#333333>请输入正确格式的手机号码</font>"));
					activity.phoneText.requestFocus();
					return;
				}
				// Exactly six characters are needed, so an empty postcode fails here too, even
				// though it is not among the required-field checks above.
				if (activity.myAddress.getPostal().length() != 6)
				{
					activity.postcodeText.setVisibility(View.VISIBLE);
					activity.postcodeLinear.setVisibility(View.GONE);
					activity.postcodeText.setError(Html.fromHtml("<font color=#333333>请输入正确格式的邮政编码</font>"));
					activity.postcodeText.requestFocus();
					return;
				}
				activity.requestUpdateAddress();
			}
			else
			{
				// A missing address, contact or phone only shows a toast; no field is marked with
				// an error.
				Toast.makeText(activity.getBaseContext(), "请完整填写收货人资料", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
