/*
 * Lets the user pick tags for a playlist and hands the chosen names back to the screen that opened
 * it. onCreate reads the preselected names into list, then requests the fixed tag categories and
 * the user's custom tags, passing this activity to TagsCallback and CustomTagsCallback. initView
 * builds one button per tag in four FlowLayouts, using the language, style, emotion and theme
 * lists of tag, and shows names already in list as selected. Adding and deleting custom tags are
 * separate requests whose callbacks also receive this activity. The complete button returns list
 * under "tag_list".
 */
package com.ixlevo.tingshuo.ui.playlist;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.Tags;
import com.ixlevo.tingshuo.model.tags.AddTagReturn;
import com.ixlevo.tingshuo.model.tags.SelectTags;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;
import com.ixlevo.tingshuo.widget.viewgroup.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AddTagCallback;
import unnamed.AddTagDialog;
import unnamed.AddTagDialogListener;
import unnamed.ApiClient;
import unnamed.CustomTagsCallback;
import unnamed.DeleteTagCallback;
import unnamed.DensityUtil;
import unnamed.EditTagClickListener;
import unnamed.TagClickListener;
import unnamed.TagsCallback;

public class SelectLabelActivity extends SwipeBackActivity implements OnClickListener{
	public FlowLayout flowLayoutBig;
	public FlowLayout flowLayout;
	/**
	 * Set to the size of the incoming list in onCreate; nothing in this class changes it after
	 * that.
	 */
	public int tagNum;
	private FlowLayout flowLayout1;
	private FlowLayout flowLayout2;
	private FlowLayout flowLayout3;
	private FlowLayout flowLayout4;
	/**
	 * Read by initView, so it must hold a value with four non-null category lists before initView
	 * runs; nothing in this class assigns it.
	 */
	public Tags tag;
	
	/**
	 * Toggled by onEditUserDefineTag: false shows flowLayout, true shows flowLayoutBig.
	 */
	private boolean editState=false;
	
	private TextView titleName;
	/**
	 * onCreate replaces this empty list with the intent's "tags" extra. addViewTagBtn compares
	 * against it to mark selected buttons, and onClick returns it as the result.
	 */
	public ArrayList<String> list = new ArrayList<String>();
	/**
	 * 添加标签，可选标签
	 */
	public final void addDefinTagData(String mydefinetag) {
    	// Sends the signed-in user's id and the tag name; the reply is parsed as AddTagReturn and
    	// handed to AddTagCallback, which receives this activity.
    	Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("tag_name",mydefinetag);
		new ApiClient(SelectLabelActivity.this, true).requestObject("http://203.0.113.10:8100", params,new AddTagCallback(SelectLabelActivity.this), AddTagReturn.class, "/tags/custom_tag", 0);
	}
	/**
	 * 删除标签，可选标签
	 */
	public void deleteDefineTag(String mydefinetag) {
		// Same parameters and reply type as addDefinTagData, but a different path and
		// DeleteTagCallback.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("tag_name",mydefinetag);
		new ApiClient(SelectLabelActivity.this, true).requestObject("http://203.0.113.10:8100", params, new DeleteTagCallback(SelectLabelActivity.this), AddTagReturn.class, "/tags/delete_custom_tag", 0);
	}
	public final void initView() {
		titleName = (TextView) findViewById(R.id.title_bar_name);
		View backBtn = findViewById(R.id.title_bar_back);
		View completeBtn = findViewById(R.id.complete_btn);
		backBtn.setOnClickListener(this);
		completeBtn.setOnClickListener(this);
		
		flowLayout1 = (FlowLayout) findViewById(R.id.user_defined_fixgridlayout1);
		// Each category gets its own layout, and the buttons are added in list order.
		for (int i = 0; i < tag.getLanguage().size(); i++) {
			addViewTagBtn(flowLayout1, tag.getLanguage().get(i));
		}
		flowLayout2 = (FlowLayout) findViewById(R.id.user_defined_fixgridlayout2);
		for (int i = 0; i < tag.getStyle().size(); i++) {
			addViewTagBtn(flowLayout2, tag.getStyle().get(i));
		}
		flowLayout3 = (FlowLayout) findViewById(R.id.user_defined_fixgridlayout3);
		for (int i = 0; i < tag.getEmotion().size(); i++) {
			addViewTagBtn(flowLayout3, tag.getEmotion().get(i));
		}
		flowLayout4 = (FlowLayout) findViewById(R.id.user_defined_fixgridlayout4);
		for (int i = 0; i < tag.getTheme().size(); i++) {
			addViewTagBtn(flowLayout4, tag.getTheme().get(i));
		}
		
	}
	private void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The request carries no user id, so the same categories come back for every user; the
		// reply is parsed as Tags.
		new ApiClient(SelectLabelActivity.this, false).requestObject("http://203.0.113.10:8100", params, new TagsCallback(this), Tags.class, "/tags", 1);
	}
	private void loadDefineTagData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		// Only the first page of custom tags is requested.
		params.put("page", 1);
		new ApiClient(SelectLabelActivity.this, false).requestObject("http://203.0.113.10:8100", params, new CustomTagsCallback(SelectLabelActivity.this), SelectTags.class, "/tags/get_custom_tags", 1);
	}
	public final void setView() {
		// titleName and titleBarName look up the same view id, so this replaces the title set in
		// onCreate.
		titleName.setText("选择标签");
	}
	
	/**
	 * The View parameter gives this method the signature a layout's android:onClick attribute
	 * needs.
	 */
	public void OnAddTagDialog(View v) {
		new AddTagDialog(this, R.style.Translucent_NoTitle, new AddTagDialogListener(this)).show();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void addEditViewTagBtn(FlowLayout flowLayout, String tagText) {
		// Builds a removable custom-tag button. It differs from addViewTagBtn in three ways: a
		// delete icon is drawn on its right, EditTagClickListener is used, and there is no check
		// against list.
		Button btn = new Button(this);
		btn.setText(tagText);
	    btn.setOnClickListener(new EditTagClickListener(this));
		btn.setGravity(Gravity.CENTER);
		btn.setTextColor(Color.parseColor("#323232"));
		// 5dp of padding on the left and right, none on top or bottom.
		btn.setPadding(new DensityUtil().dpToPx(5, this), 0, new DensityUtil().dpToPx(5, this),0);
		btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.add_tag_bg));
		btn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
				.getDrawable(R.drawable.delete_list_item_on), null);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = new DensityUtil().dpToPx(10.0, this);
		lp.topMargin = new DensityUtil().dpToPx(10.0, this);
		// Starts at zero width and grows to full width over 700 ms.
		btn.setScaleX(0);
		btn.animate().scaleX(1).setDuration(700).start();
		flowLayout.addView(btn, lp);
		// Applied on every add with the same 10dp value, so the layout keeps a gap below its last
		// row.
		flowLayout.setPadding(0, 0, 0, new DensityUtil().dpToPx(10, this));
	}
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void addViewTagBtn(FlowLayout flowLayout, String tagText) {
		Button btn = new Button(this);
		btn.setText(tagText);
		btn.setTextColor(Color.parseColor("#323232"));
		btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.add_tag_bg));
		// Linear scan of the selected names. The first match draws the button as selected and
		// gives it a Boolean true tag; buttons with no match keep a null tag.
		for(int i=0;i<list.size();i++){
			String str=list.get(i);
			if(tagText.equals(str)){
				btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.add_label_bg_selected));
				btn.setTextColor(Color.WHITE);
				btn.setTag(new Boolean(true));
				break;
			}
		}
		btn.setOnClickListener(new TagClickListener(this));
		btn.setGravity(Gravity.CENTER);
	
		btn.setPadding(new DensityUtil().dpToPx(5, this), 0, new DensityUtil().dpToPx(5, this),0);
		FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = new DensityUtil().dpToPx(10, this);
		lp.topMargin =new DensityUtil().dpToPx(10, this);
		btn.setScaleX(0);
		btn.animate().scaleX(1).setDuration(700).start();
		flowLayout.addView(btn, lp);
		flowLayout.setPadding(0, 0, 0, new DensityUtil().dpToPx(10, this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.complete_btn:
			Intent data = new Intent();
			// Sends list back even if it is unchanged. The back button finishes without setResult,
			// so the caller gets RESULT_CANCELED.
			data.putStringArrayListExtra("tag_list", list);
			setResult(RESULT_OK,data);
			finish();
			break;

		default:
			break;
		}
	}
	private TextView titleBarName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_songmenu_select_label);
		// The launching intent must carry a "tags" string list; otherwise list is null and the
		// next line throws.
		list=getIntent().getStringArrayListExtra("tags");
		tagNum=list.size();
		flowLayoutBig = (FlowLayout) findViewById(R.id.user_defined_fixgridlayout_big);
		flowLayout = (FlowLayout) findViewById(R.id.user_defined_fixgridlayout);
		titleBarName = (TextView) findViewById(R.id.title_bar_name);
		titleBarName.setText("选择歌单标签");
		loadData();
		loadDefineTagData();//加载用户自定义标签
	}
	public void onEditUserDefineTag(View v) {
		// In edit mode flowLayout is hidden and flowLayoutBig is shown. The clicked view's text
		// switches between 编辑 (edit) and 完成 (done).
		if(editState){
			editState=false;
			((TextView)v).setText("编辑");
			flowLayout.setVisibility(View.VISIBLE);
			flowLayoutBig.setVisibility(View.GONE);
		}else{
			editState=true;
			((TextView)v).setText("完成");
			flowLayout.setVisibility(View.GONE);
			flowLayoutBig.setVisibility(View.VISIBLE); 
		}
	}
	
}
