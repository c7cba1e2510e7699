/*
 * Form for creating or changing a shipping address: the area is picked elsewhere, and the contact,
 * street, phone and postcode are typed in. initView binds the views and wires them to one shared
 * click listener and one shared focus listener. When myAddress already has an id, initView
 * switches name, street and phone into read-only text rows filled from it. The area name and id
 * arrive as intent extras in onCreate or onNewIntent. requestAddAddress and requestUpdateAddress
 * read their values from myAddress rather than from the views, so input has to be stored there
 * first.
 */
package com.ixlevo.tingshuo.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.goods.AddressInfo;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.widget.textview.emailautocompletetextview.EmailAutoCompleteTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.AddAddressCallback;
import unnamed.ApiClient;
import unnamed.EditAddressClickListener;
import unnamed.EditAddressFocusListener;
import unnamed.UpdateAddressCallback;

/**
 * 收货地址编辑页面
 * 
 */
public class EditAddressActivity extends BaseActivity {
	/**
	 * Address being edited; a non-null address id marks an existing address, which drives edit
	 * mode in initView and is the id used by the update request.
	 */
	public AddressInfo myAddress;
	public EditText jiequText, nameText;
	public CheckBox checkBox;
	public EmailAutoCompleteTextView postcodeText, phoneText;

	public Button postBtn;

	public LinearLayout nameLinear, jiequLinear, postcodeLinear,
			phoneLinear;
	private LinearLayout shengLinear;

	public TextView nameTextView, jiequTextView,
			postcodeTextView, phoneTextView;

	private View onBackLinear;
	private TextView shengText;
	private ImageView deleteImg;

	public static final String ADD_ADDRESS_INFO = "com.ixlevo.tingshuo.addaddress";
	private static final String UPDATE_ADDRESS_INFO = "com.ixlevo.tingshuo.updateaddress";

	private RelativeLayout checkbox_father;
	/**
	 * Request code used when the area chooser is started for a result.
	 */
	private static final int REQUESTCODE_CHOOSEADDRESS = 1;

	/**
	 * Area label and id taken from the intent extras; area_id seeds a newly created myAddress.
	 */
	private String address, area_id;

	@ViewInject(id = R.id.title_bar_name)
	TextView title;

	// 点击 监听
	View.OnClickListener click = new EditAddressClickListener(this);

	// 焦点监听
	View.OnFocusChangeListener focusChanger = new EditAddressFocusListener(
			this);

	private void initView() {
		title.setText("收货地址编辑");
		// With no address supplied, a blank one is created so the request methods have an object
		// to read; it gets only the area id from the extras.
		if (myAddress == null) {
			myAddress = new AddressInfo();
			myAddress.setArea_id(area_id);
		}

		onBackLinear = findViewById(R.id.title_bar_back);
		deleteImg = (ImageView) findViewById(R.id.delete_address);
		((View) deleteImg.getParent()).setVisibility(View.GONE);
		shengText = (TextView) findViewById(R.id.my_set_buyaddress_sheng);
		shengText.setText(address);
		jiequText = (EditText) findViewById(R.id.my_set_buyaddress_jiequ);
		nameText = (EditText) findViewById(R.id.my_set_buyaddress_name);
		phoneText = (EmailAutoCompleteTextView) findViewById(R.id.my_set_buyaddress_phone);
		postcodeText = (EmailAutoCompleteTextView) findViewById(R.id.my_set_buyaddress_postcode);
		checkbox_father = (RelativeLayout) findViewById(R.id.my_set_address_checkbox_father);
		checkbox_father.setOnClickListener(click);

		shengLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_sheng_linear);
		jiequLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_jiequ_linear);
		nameLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_name_linear);
		phoneLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_phone_linear);
		postcodeLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_postcode_linear);
		jiequTextView = (TextView) findViewById(R.id.my_set_buyaddress_jiequ_text);
		nameTextView = (TextView) findViewById(R.id.my_set_buyaddress_name_text);
		phoneTextView = (TextView) findViewById(R.id.my_set_buyaddress_phone_text);
		postcodeTextView = (TextView) findViewById(R.id.my_set_buyaddress_postcode_text);
		postBtn = (Button) findViewById(R.id.my_set_buyaddress_address_btn);
		checkBox = (CheckBox) findViewById(R.id.my_set_address_checkbox);

		// 设置监听器
		shengLinear.setOnClickListener(click);
		jiequLinear.setOnClickListener(click);
		nameLinear.setOnClickListener(click);
		phoneLinear.setOnClickListener(click);
		postcodeLinear.setOnClickListener(click);
		postBtn.setOnClickListener(click);
		onBackLinear.setOnClickListener(click);
		jiequText.setOnFocusChangeListener(focusChanger);
		nameText.setOnFocusChangeListener(focusChanger);
		phoneText.setOnFocusChangeListener(focusChanger);
		postcodeText.setOnFocusChangeListener(focusChanger);

		// Edit mode: for an existing address each editable field is hidden and its text row is
		// shown, filled with the saved value. The area label is the part of the full address
		// before the first space, so "A B C" shows "A".
		if (myAddress.getAddress_id() != null) {
			phoneText.setVisibility(View.GONE);
			phoneText.setText(myAddress.getMobile());
			phoneLinear.setVisibility(View.VISIBLE);
			phoneTextView.setText(myAddress.getMobile());
			shengText.setText(myAddress.getFull_address().split(" ")[0]);
			jiequText.setText(myAddress.getAddress_name());
			nameText.setText(myAddress.getContacts());
			phoneText.setText(myAddress.getMobile());
			jiequText.setVisibility(View.GONE);
			jiequLinear.setVisibility(View.VISIBLE);
			jiequTextView.setText(myAddress.getAddress_name());
			nameText.setVisibility(View.GONE);
			nameLinear.setVisibility(View.VISIBLE);
			nameTextView.setText(myAddress.getContacts());
			// Only the string "1" counts as default; any other value, including null, leaves the
			// box unchecked.
			if ("1".equals(myAddress.getIs_default())) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
		}
	}

	/**
	 * Accepts an optional leading 0, then a 1, then exactly ten digits: "12345678901" and
	 * "012345678901" match, while a ten-digit string or one starting with 2 does not.
	 */
	public final boolean validatePhoneNumber(String phone) {
		Pattern pattern = Pattern.compile("^0{0,1}(1)[0-9]{10}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	/**
	 * Opens the area chooser for a result under REQUESTCODE_CHOOSEADDRESS.
	 */
	public void onChooseArea(View v) {
		Intent i = new Intent(this, AddressChooseActivity.class);
		startActivityForResult(i, REQUESTCODE_CHOOSEADDRESS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_edit);
		// Any exception while reading the extras is logged and skipped, so initView still runs
		// with whatever was read.
		try {
			address = getIntent().getExtras().getString("address");
			area_id = getIntent().getExtras().getString("area_id");
			myAddress.setArea_id(area_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike onCreate, these reads are unguarded, so a new intent must carry extras and
		// myAddress must already exist.
		address = intent.getExtras().getString("address");
		area_id = intent.getExtras().getString("area_id");
		myAddress.setArea_id(area_id);
		// shengText is null until initView has run.
		if (shengText != null) {
			shengText.setText(address);
		}
	}

	/**
	 * Updates only the area label; myAddress and area_id are left as they are.
	 */
	public void refresh(String address) {
		shengText.setText(address);
	}

	public void requestAddAddress() {
		Map<String, Object> params = new HashMap<String, Object>();// 请求参数
		params.put("user_id", TSApplaction.currentUser.getId());// 用户标识符
		params.put("area_id", myAddress.getArea_id());// 区域ID
		params.put("address_name", myAddress.getAddress_name());// 联系地址
		// Landline and note are always sent empty.
		params.put("telphone", "");// 固定电话
		params.put("mobile", myAddress.getMobile());// 移动电话
		params.put("postal", myAddress.getPostal());// 邮编
		params.put("contacts", myAddress.getContacts());// 收货人
		params.put("note", "");// 备注
		// is_default is sent as "1" when the box is checked, otherwise "0".
		if (checkBox.isChecked()) {
			params.put("is_default", "1");
		} else {
			params.put("is_default", "0");
		}
		new ApiClient(this, true).requestObject("http://203.0.113.10:8100", params, new AddAddressCallback(this),
				ReturnResult.class, "/address", 0);
	}

	public void requestUpdateAddress() {
		Map<String, Object> params = new HashMap<String, Object>();// 请求参数
		// This request differs from the add request in three ways: it sets the _method flag, it
		// leaves out telphone, and it passes the address id as the suffix argument. myAddress must
		// therefore hold an id here.
		params.put("_method", "update");
		params.put("user_id", TSApplaction.currentUser.getId());// 用户标识符
		params.put("area_id", myAddress.getArea_id());// 区域ID
		params.put("address_name", myAddress.getAddress_name());// 联系地址
		params.put("mobile", myAddress.getMobile());// 移动电话
		params.put("postal", myAddress.getPostal());// 邮编
		params.put("contacts", myAddress.getContacts());// 收货人
		params.put("note", "");// 备注
		if (checkBox.isChecked()) {
			params.put("is_default", "1");
		} else {
			params.put("is_default", "0");
		}
		new ApiClient(this, true).requestObjectWithSuffix("http://203.0.113.10:8100", params, new UpdateAddressCallback(
				this), ReturnResult.class, "/address", 3, myAddress.getAddress_id());
	}
}
