/*
 * Edits a saved delivery address, or fills in a new one once a region has been chosen. onCreate
 * reads the "address" text and "area_id" extras, and when no area id is present it loads the
 * AddressInfo to edit from the "bean" extra. initView makes sure myAddress exists, binds the views
 * and attaches one shared click listener and one shared focus listener to them. When the address
 * already has an id, each field is shown as plain text with its edit box hidden. onChooseArea
 * opens the region picker, and onNewIntent stores the picked region. deleteAddress and
 * requestUpdateAddress send requests keyed by the address id, and the update sends whatever
 * myAddress holds plus the checkbox state.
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

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ApiClient;
import unnamed.UpdateAddressClickListener;
import unnamed.DeleteAddressCallback;
import unnamed.FocusChangeHandler;
import unnamed.UpdateAddressCallback;

/**
 * 修改收货地址
 */
public class UpdateAddressActivity extends BaseActivity {
  /**
   * The request code passed when the region picker is opened for a result.
   */
  private static final int REQUESTCODE_CHOOSEADDRESS = 1;
  /**
   * Region id from the launching intent or from onNewIntent. A null value on launch means an
   * existing address is being edited.
   */
  private String area_id;
  private LinearLayout shengLinear;
  /**
   * Unlike the views kept private, these views, the button and the checkbox are public, so classes
   * given this activity, such as the shared click and focus listeners, can reach them.
   */
  public LinearLayout jiequLinear;
  public LinearLayout nameLinear;
  public LinearLayout phoneLinear;
  public LinearLayout postcodeLinear;
  private TextView shengText;
  public EditText jiequText;
  public EditText nameText;
  public EditText phoneText;
  public EditText postcodeText;
  public TextView jiequTextView;
  public TextView nameTextView;
  public TextView phoneTextView;
  public TextView postcodeTextView;
  public Button postBtn;
  public CheckBox checkBox;
  private ImageView deleteImg;
  private View onBackLinear;
  private RelativeLayout checkbox_father;
  /**
   * Either the "bean" extra or a new AddressInfo made in initView. It is non-null once initView
   * has run.
   */
  public AddressInfo myAddress;

  /**
   * Both listeners are built with this activity during field initialization, before onCreate. Each
   * single instance is shared by every view it is attached to.
   */
  View.OnFocusChangeListener focusChanger = new FocusChangeHandler(this);
  View.OnClickListener click = new UpdateAddressClickListener(this);
  private String address;
  @ViewInject(id = R.id.title_bar_name) TextView title;
  private String address_id;
  public static final String UPDATE_ADDRESS_INFO = "com.ixlevo.tingshuo.updateaddress";
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_edit);
    //使用intent 传递参数
    try{
      // getExtras() returns null when the intent has no extras. The resulting exception, like any
      // thrown in initView, is only printed, and the screen is left with no listeners bound.
      address = getIntent().getExtras().getString("address");
      area_id = getIntent().getExtras().getString("area_id");
      if(area_id == null){
        // Only when no area id arrives is the saved address read, so an intent carrying both keeps
        // only the region.
        myAddress = (AddressInfo) getIntent().getSerializableExtra("bean");
      }
      initView();
    }catch(Exception e){
      e.printStackTrace();
    }
  }
  /**
   * 点击区域能触发的方法
   * @param v
   */
  public void onChooseArea(View v) {
    //将要跳转的界面
    Intent in = new Intent(this, AddressChooseActivity.class);
    // The picker is started for a result with REQUESTCODE_CHOOSEADDRESS, and the picked region
    // arrives here through onNewIntent.
    startActivityForResult(in, REQUESTCODE_CHOOSEADDRESS);
  }
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // This expects the new intent to carry extras and expects myAddress to exist, which holds once
    // initView has run.
    address = intent.getExtras().getString("address");
    area_id = intent.getExtras().getString("area_id");
    // Writing the region into myAddress means the next requestUpdateAddress sends the newly picked
    // area_id.
    myAddress.setArea_id(area_id);
    // shengText is null if initView never ran, for example after the exception in onCreate.
    if(shengText != null){
      shengText.setText(address);
    }
  }

  /**
   * 初始化
   */
  private void initView(){
    title.setText("收货地址编辑");
    // This is the new-address path. The region from the intent seeds a fresh AddressInfo.
    if(myAddress == null){
      myAddress = new AddressInfo();
      myAddress.setArea_id(area_id);
    }
    //左上角返回
    onBackLinear = findViewById(R.id.title_bar_back);
    deleteImg = (ImageView) findViewById(R.id.delete_address);
    deleteImg.setOnClickListener(click);
    //省级
    shengText = (TextView) findViewById(R.id.my_set_buyaddress_sheng);
    //街区
    jiequText = (EditText) findViewById(R.id.my_set_buyaddress_jiequ);
    //收货人
    nameText = (EditText) findViewById(R.id.my_set_buyaddress_name);
    //电话
    phoneText = (EditText) findViewById(R.id.my_set_buyaddress_phone);
    //邮编
    postcodeText = (EditText) findViewById(R.id.my_set_buyaddress_postcode);
    checkbox_father = (RelativeLayout) findViewById(R.id.my_set_address_checkbox_father);
    checkbox_father.setOnClickListener(click);
    //省级选项
    shengLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_sheng_linear);
    //街区
    jiequLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_jiequ_linear);
    //收货人
    nameLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_name_linear);
    //电话
    phoneLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_phone_linear);
    //邮编
    postcodeLinear = (LinearLayout) findViewById(R.id.my_set_buyaddress_postcode_linear);
    //街区textview
    jiequTextView = (TextView) findViewById(R.id.my_set_buyaddress_jiequ_text);
    //收货人textview
    nameTextView = (TextView) findViewById(R.id.my_set_buyaddress_name_text);
    //电话textview
    phoneTextView = (TextView) findViewById(R.id.my_set_buyaddress_phone_text);
    //邮编texview
    postcodeTextView = (TextView) findViewById(R.id.my_set_buyaddress_postcode_text);
    //提交按钮
    postBtn = (Button) findViewById(R.id.my_set_buyaddress_address_btn);
    //默认地址checkbox
    checkBox = (CheckBox) findViewById(R.id.my_set_address_checkbox);

    // The region text is shown only once an area id is known. For a saved address it is replaced
    // below by the first part of the full address.
    if(myAddress.getArea_id() != null) {
      //省份
      shengText.setText(address);
    }
    //监听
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

    // A saved address has an id. Each edit box is still filled but hidden, and the matching row
    // and text view show the value, so the stored data stays in the edit fields.
    if(myAddress.getAddress_id() != null){
      phoneText.setVisibility(EditText.GONE);
      phoneText.setText(myAddress.getMobile());
      phoneLinear.setVisibility(LinearLayout.VISIBLE);
      phoneTextView.setText(myAddress.getMobile());
      // Only the part of full_address before the first space is shown. For example, "A B C" gives
      // "A", and a string without spaces is shown whole.
      shengText.setText(myAddress.getFull_address().split(" ")[0]);
      jiequText.setText(myAddress.getAddress_name());
      nameText.setText(myAddress.getContacts());
      phoneText.setText(myAddress.getMobile());
      jiequText.setVisibility(EditText.GONE);
      jiequLinear.setVisibility(LinearLayout.VISIBLE);
      jiequTextView.setText(myAddress.getAddress_name());
      nameText.setVisibility(EditText.GONE);
      nameLinear.setVisibility(LinearLayout.VISIBLE);
      nameTextView.setText(myAddress.getContacts());
      postcodeText.setVisibility(EditText.GONE);
      postcodeText.setText(myAddress.getPostal());
      postcodeLinear.setVisibility(LinearLayout.VISIBLE);
      postcodeTextView.setText(myAddress.getPostal());
      // "1" ticks the box. Calling equals on the literal means a null is_default leaves it
      // unticked.
      checkBox.setChecked("1".equals(myAddress.getIs_default()));
    }
  }

  /**
   * 手机号验证
   *
   * @param phoneNumber
   * @return 验证通过返回true
   */
  public final boolean validatePhoneNumber(String phoneNumber) {
    // The pattern allows an optional leading 0, then a 1, then exactly ten digits. "12345678901"
    // and "012345678901" pass, while "1234567890" (ten digits) and "22345678901" fail. A null
    // phoneNumber throws in matcher.
    Pattern pattern = Pattern.compile("^0{0,1}(1)[0-9]{10}$");
    Matcher matcher = pattern.matcher(phoneNumber);
    return matcher.matches();

  }
  public void deleteAddress(){
      Map<String, Object> params = new HashMap<>();
      // The delete is sent as a "_method" parameter with the integer 2, and the address id forms
      // the URL suffix.
      params.put("_method", "delete");
      params.put("user_id", TSApplaction.currentUser.getId());
      ApiClient client = new ApiClient(UpdateAddressActivity.this, true);
      DeleteAddressCallback callback = new DeleteAddressCallback(UpdateAddressActivity.this);
      // myAddress.getAddress_id() is null for an address that was never saved, so the request then
      // has a null suffix.
      client.requestObjectWithSuffix("http://203.0.113.10:8100", params, callback, ReturnResult.class, "/address", 2, myAddress.getAddress_id());

  }
  //-------------修改收货地址请求------------------------------
  public void requestUpdateAddress() {
    Map<String, Object> params = new HashMap<>();
    // "_method" is "update", and the integer 3 below goes with it, against the same "/address"
    // path and address-id suffix as deleteAddress.
    params.put("_method","update");
    //用户id
    params.put("user_id", TSApplaction.currentUser.getId());
    //地区id
    params.put("area_id", myAddress.getArea_id());
    //街区地址
    params.put("address_name", myAddress.getAddress_name());
    //手机
    params.put("mobile", myAddress.getMobile());
    //邮编
    params.put("postal", myAddress.getPostal());
    //收货人姓名
    params.put("contacts", myAddress.getContacts());
    //备注
    params.put("note", "");
    //是否设置为默认
    if(checkBox.isChecked()){
      // The default flag is taken from the checkbox at send time, not from
      // myAddress.getIs_default(). A change to the box is therefore sent even if myAddress was not
      // updated.
      params.put("is_default", "1");
    }
    else{
      params.put("is_default", "0");
    }
    ApiClient client = new ApiClient(UpdateAddressActivity.this, true);
    UpdateAddressCallback callback = new UpdateAddressCallback(UpdateAddressActivity.this);
    // The reply is parsed as ReturnResult and handled by UpdateAddressCallback, which is given
    // this activity.
    client.requestObjectWithSuffix("http://203.0.113.10:8100", params, callback, ReturnResult.class, "/address", 3, myAddress.getAddress_id());
  }

}
