/*
 * Handles clicks on the new-address form. Back finishes; the region row opens the address chooser
 * with the add-address action; each text row swaps its read-only label for its editor and focuses
 * it; the checkbox row toggles the checkbox. The submit button copies the four editors into
 * myAddress and collapses filled phone and postcode editors back into labels. It then checks the
 * fields in order and calls requestAddAddress only when every check passes.
 */
package unnamed;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.goods.AddressChooseActivity;
import com.ixlevo.tingshuo.ui.goods.EditAddressActivity;

/**
 *点击监听,编辑并提交收货地址
 *
 *
 */
public class EditAddressClickListener implements View.OnClickListener
{
	final EditAddressActivity activity;

	public EditAddressClickListener(EditAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent;
		switch (view.getId())
		{

		case R.id.title_bar_back:
			activity.finish();
			break;
		case R.id.my_set_buyaddress_sheng_linear:

			intent = new Intent(activity, AddressChooseActivity.class);
			// With the add-address action, the chooser returns to EditAddressActivity once a
			// district, or a city without districts, has been picked.
			intent.setAction("com.ixlevo.tingshuo.addaddress");
			activity.startActivity(intent);
			break;

		case R.id.my_set_buyaddress_jiequ_linear:
			// Each text row has an editor and a label layout, and only one of them is visible at a
			// time. The editor is made focusable in touch mode before it requests focus.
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
			if (activity.checkBox.isChecked())
			{
				activity.checkBox.setChecked(false);
			}
			else
			{
				activity.checkBox.setChecked(true);
			}
			break;

		case R.id.my_set_buyaddress_address_btn:

			// Values are read from the editors rather than the labels, so text typed since the
			// last focus change is included.
			activity.myAddress.setAddress_name(activity.jiequText.getText().toString());
			activity.myAddress.setContacts(activity.nameText.getText().toString());
			activity.myAddress.setMobile(activity.phoneText.getText().toString());
			activity.myAddress.setPostal(activity.postcodeText.getText().toString());

			if (activity.myAddress.getMobile().length() > 0)
			{
				activity.phoneText.setVisibility(View.GONE);
				activity.phoneLinear.setVisibility(View.VISIBLE);
				activity.phoneTextView.setText(activity.myAddress.getMobile());
			}

			if (activity.myAddress.getPostal().length() > 0)
			{
				activity.postcodeText.setVisibility(View.GONE);
				activity.postcodeLinear.setVisibility(View.VISIBLE);
				activity.postcodeTextView.setText(activity.myAddress.getPostal());
			}

			activity.postBtn.requestFocus();
			activity.postBtn.setFocusable(true);
			activity.postBtn.setFocusableInTouchMode(true);



			// Street, contact and mobile must each be non-empty, otherwise a toast asks for
			// complete details. The postcode is checked only later.
			if ((activity.myAddress.getAddress_name().length() >= 1) && (activity.myAddress.getContacts().length() >= 1)
					&& (activity.myAddress.getMobile().length() >= 1))
			{

				// This check reads the label jiequTextView, not myAddress. It passes only once the
				// street text has been copied into the label, which the focus listener does when
				// the street editor loses focus with text in it.
				if ("".equals(activity.jiequTextView.getText().toString().trim()))
				{
					activity.jiequText.setError(Html.fromHtml("<font color=#333333>搜索得内容不能为空或空字符</font>"));
					return;
				}

				else if ((activity.myAddress.getMobile() == null) || (!activity.validatePhoneNumber(activity.myAddress.getMobile())))
				{
					activity.phoneText.setVisibility(View.VISIBLE);
					activity.phoneLinear.setVisibility(View.GONE);

					activity.phoneText.setError(Html.fromHtml("<font color=#333333>请输入正确格式的手机号码</font>"));
					activity.phoneText.setFocusable(true);
					activity.phoneText.setFocusableInTouchMode(true);
					activity.phoneText.requestFocus();
					return;
				}
				else
				{

					// The postcode must be exactly six characters, and an empty one fails too. For
					// example "10001" (5 characters) stops here, while "100010" goes on to
					// submission.
					if (activity.myAddress.getPostal().length() != 6)
					{
						activity.postcodeText.setVisibility(View.VISIBLE);
						activity.postcodeLinear.setVisibility(View.GONE);
						activity.postcodeText.setError(Html.fromHtml("<font color=#333333>请输入正确格式的邮政编码</font>"));
						activity.postcodeText.setFocusable(true);
						activity.postcodeText.setFocusableInTouchMode(true);
						activity.postcodeText.requestFocus();
						return;
					}


					// 提交地址
					activity.requestAddAddress();
				}

			}
			else
			{
				Toast.makeText(activity.getBaseContext(), "请完整填写收货人资料", Toast.LENGTH_SHORT).show();
				return;
			}

			break;
		default:
			break;
		}

	}
}
