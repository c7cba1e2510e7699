/*
 * Edits the user's profile: nickname, signature, sex, birthday, area, avatar and cover. onCreate
 * takes a UserData from the "userData" extra, and initView fills the fields from it, looking up
 * the area name in the local ts_area table and attaching ChangeWatcher to the text fields.
 * Nickname and signature come back from SelfdomSignActivity. Pictures go from pick to compression
 * to CutImageActivity through onActivityResult and onFinished, and the other fields use picker
 * dialogs. commitData sends the edited values to the users resource, and leaving with
 * textChangeFlag set asks whether to save.
 */
package com.ixlevo.tingshuo.ui.user;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.model.user.center.UserData;
import com.ixlevo.tingshuo.ui.cropper.CutImageActivity;
import com.ixlevo.tingshuo.widget.image.CircularImageView;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BirthdaySetListener;
import unnamed.ChangeWatcher;
import unnamed.ImageCompressListener;
import unnamed.DateParser;
import unnamed.DbHelper;
import unnamed.EditInfoCallback;
import unnamed.ImageCompressor;
import unnamed.ImageSizeHelper;
import unnamed.AreaPickerDialog;
import unnamed.AreaSelectListener;
import unnamed.BirthdayPickerDialog;
import unnamed.ConfirmDialog;
import unnamed.SaveConfirmListener;
import unnamed.SexPickerDialog;
import unnamed.SexSelectListener;

/**
 * 修改我的资料
 * 
 */
public class EditInformationActivity extends SwipeBackActivity implements
		OnClickListener, ImageCompressListener {

	private TextView title;
	private View backBtn;
	private View completeBtn;
	public TextView sexTxt;
	public ImageView sexImg;
	public TextView birthdayTxt;
	public TextView areaTxt;
	private TextView signatureTxt;
	
	private TextView nickName;
	
	private CircularImageView headIcon;
	private UserData userData;
	public String nike, areaID;
	/**
	 * While false, finishFilter closes the screen at once; when true, it first asks whether to
	 * save the edits.
	 */
	public boolean textChangeFlag = false;

	// database
	private SQLiteDatabase db;
	private DbHelper dbm;

	/**
	 * Request codes for startActivityForResult: 0 and 1 are gallery picks for the avatar and the
	 * cover, 2 and 3 return the nickname and signature text, and 4 and 5 return from the crop
	 * screen for the cover and the avatar.
	 */
	private static final int RESULT_HEAD = 0;
	private static final int RESULT_COVER = 1;
	private static final int USER_NIKE = 2;
	private static final int USER_OTHERMSG = 3;
	private static final int UPDATE_COVER = 4;
	private static final int UPDATE_HEAD = 5;
	/******************** 头像与封面变量 ********************/
	private ImageView coverimage;

	private Bitmap loadBitmap;

	/**
	 * 选中图片的路径
	 */
	private String imagePath;
	/**
	 * The kind of the pending picture and its crop request code are kept from cutImage until
	 * onFinished opens the crop screen; HEAD and COVER are the type values passed to
	 * CutImageActivity.
	 */
	private static String IMAGE_TYPE = null;
	private static int UPDATE_TYPE = 0;
	private static final String HEAD = "11";
	private static final String COVER = "12";
	/**
	 * Size limit handed to ImageCompressor along with the target width and height.
	 */
	private static final int MAX_IMAGE_SIZE = 1024;

	/**
	 * Records which picture is changing, turns the picked image into a file path and compresses it
	 * to a square; this activity is the compressor's listener, so onFinished carries on to the
	 * crop screen.
	 */
	private void cutImage(Intent data, String type, int updateType) {
		IMAGE_TYPE = type;
		UPDATE_TYPE = updateType;
		Uri bUri = data.getData();
		imagePath = bUri.getPath();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		// For content URIs the MediaStore DATA column gives the file path; if the query throws,
		// the URI's own path is used instead.
		try {
			ContentResolver resolver = this.getContentResolver();
			Cursor cursor = resolver.query(bUri, filePathColumn, null, null,
					null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			imagePath = cursor.getString(columnIndex);

			cursor.close();
		} catch (Exception e) {
			imagePath = bUri.getPath();
		}
		loadBitmap = ImageCompressor.decodeFile(imagePath);
		int width = loadBitmap.getWidth();
		// Width is capped at ImageSizeHelper's MAX_WIDTH and the height is set equal to it: for
		// example, a 2000 px wide image with a cap of 720 is compressed to 720 by 720.
		if (width > new ImageSizeHelper(this).MAX_WIDTH) {
			width = new ImageSizeHelper(this).MAX_WIDTH;
		}
		int height = width;
		new ImageCompressor(this).compress(loadBitmap,
				"/sdcard/tingshuo_compress.jpg", MAX_IMAGE_SIZE, width, height,
				this);
	}

	/**确认修改提交数据
	 * 
	 */
	public final void commitData() {
		Map<String, Object> params = new HashMap<String, Object>();
		nike = nickName.getText().toString().trim();
		params.put("_method", "update");
		params.put("person_sign", signatureTxt.getText().toString().trim());
		params.put("nick", nike);
		// Sex is sent as "1" for 男 and "2" for 女, the same mapping initView reads; any other text
		// leaves gender out of the request.
		if ("男".equals(sexTxt.getText().toString().trim())) {
			params.put("gender", "1");
		} else if ("女".equals(sexTxt.getText().toString().trim())) {
			params.put("gender", "2");
		}
		// The birthday text is parsed back from the yyyy-MM-dd form that initView writes and is
		// sent as whole seconds since the epoch: for example, 1990-01-01 at local midnight in
		// UTC+8 becomes 631123200.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = formatter.parse(birthdayTxt.getText().toString().trim());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		params.put("birth_at", date.getTime() / 1000 + "");
		params.put("area_id", areaID);
		ApiClient api = new ApiClient(this, true);
		// Sent to the users resource with the current user's id as the suffix; EditInfoCallback
		// handles the reply.
		api.requestObjectWithSuffix("http://203.0.113.10:8100", params,
				new EditInfoCallback(this), ReturnResult.class,
				"/users", 3, TSApplaction.currentUser.getId() + "");
	}

	/**
	 * 初始化界面
	 * 
	 */
	@SuppressLint("NewApi")
	private void initView() {
		title = (TextView) findViewById(R.id.title_bar_name);
		title.setText("我的资料");
		backBtn = findViewById(R.id.title_bar_back);
		backBtn.setOnClickListener(this);
		sexTxt = (TextView) findViewById(R.id.sex_txt);
		RelativeLayout cover = (RelativeLayout) findViewById(R.id.cover);
		coverimage = (ImageView) findViewById(R.id.coverimage);
		cover.setOnClickListener(this);
		completeBtn = findViewById(R.id.complete_btn);
		completeBtn.setOnClickListener(this);
		sexImg = (ImageView) findViewById(R.id.sex_img);
		birthdayTxt = (TextView) findViewById(R.id.birthday_txt);
		// areaID starts from the stored value and is what commitData sends, so a new area choice
		// has to update this field and not only areaTxt.
		areaID = userData.getArea_id();
		areaTxt = (TextView) findViewById(R.id.address_txt);
		areaTxt.setText(selectCityByAreaID(userData.getArea_id()));
		signatureTxt = (TextView) findViewById(R.id.signature_txt);
		signatureTxt.setText(userData.getPerson_sign());
		nickName = (TextView) findViewById(R.id.nick_name_txt);
		headIcon = (CircularImageView) findViewById(R.id.headicon);
		ImageLoader.getInstance().displayImage(userData.getAvatar_middle(),
				headIcon);
		nickName.setText(userData.getNick());
		// Gender "1" shows 男 with the boy icon, and "2", read from TSApplaction.currentUser, shows
		// 女 with the girl icon; other values leave the sex views as the layout set them.
		if ("1".equals(userData.getGender())) {
			sexTxt.setText("男");
			sexImg.setBackground(getResources().getDrawable(R.drawable.boy));
		} else if ("2".equals(TSApplaction.currentUser.getGender())) {
			sexTxt.setText("女");
			sexImg.setBackground(getResources().getDrawable(R.drawable.girl));
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The stored birth_at is parsed by DateParser and shown as yyyy-MM-dd, the form commitData
		// parses back.
		birthdayTxt.setText(sdf.format(DateParser.parseDate(userData.getBirth_at())));

		ImageLoader.getInstance().displayImage(userData.getCover(), coverimage);
		// Watchers are attached only after every field is filled, so the setText calls above do
		// not count as edits.
		nickName.addTextChangedListener(new ChangeWatcher(this, nickName));
		sexTxt.addTextChangedListener(new ChangeWatcher(this, sexTxt));
		signatureTxt
				.addTextChangedListener(new ChangeWatcher(this, signatureTxt));
		birthdayTxt
				.addTextChangedListener(new ChangeWatcher(this, birthdayTxt));
		areaTxt.addTextChangedListener(new ChangeWatcher(this, birthdayTxt));
	}

	/**
	 * 变更密码
	 * @param view
	 */
	public void onChangePwd(View view) {
		startActivity(new Intent(this, ChangePwdActivity.class));
	}
	
	/**
	 * 出生日期设置
	 * @param view
	 */
	public void OnSetBirthday(View view) {
		new BirthdayPickerDialog(this, R.style.Translucent_NoTitle,
				new BirthdaySetListener(this)).show();
	}

	/**
	 * 完成筛选并返回上页
	 */
	public void finishFilter() {
		if (!textChangeFlag) {
			this.finish();
		} else {
			new ConfirmDialog(this, R.style.Translucent_NoTitle,
					"是否保存你的修改？", new SaveConfirmListener(this)).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Text and picked-image results need RESULT_OK and non-null data; crop results below are
		// matched by request code alone.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == USER_OTHERMSG) {
				String txt = data.getStringExtra("data");
				signatureTxt.setText(txt);
			} else if (requestCode == USER_NIKE) {
				String txt = data.getStringExtra("data");
				nickName.setText(txt);
			} else if (requestCode == RESULT_COVER) {
				cutImage(data, COVER, UPDATE_COVER);
			} else if (requestCode == RESULT_HEAD) {
				cutImage(data, HEAD, UPDATE_HEAD);
			}
		}
		// The crop screen's output is read from the shared TSApplaction.croppedBitmap, not from
		// the result intent.
		if (requestCode == UPDATE_COVER && TSApplaction.croppedBitmap != null) {
			coverimage.setImageBitmap(TSApplaction.croppedBitmap);
		} else if (requestCode == UPDATE_HEAD && TSApplaction.croppedBitmap != null) {
			headIcon.setImageBitmap(TSApplaction.croppedBitmap);
		}
	}

	/**
	 * 设置头像按钮事件
	 * @param view
	 */
	public void onSetHeadImg(View view) {
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_HEAD);
	}

	/**
	 * 设置昵称按钮事件
	 * @param view
	 */
	public void onSetNickName(View view) {
		Intent intent = new Intent(this, SelfdomSignActivity.class);
		intent.putExtra("txt", nickName.getText().toString());
		// Both text editors open SelfdomSignActivity with the current text in "txt"; only this one
		// also sets an action, and its result comes back under USER_NIKE.
		intent.setAction("com.yitin.setNick");
		startActivityForResult(intent, USER_NIKE);
	}

	/**
	 * 地区设置
	 * @param view
	 */
	public void onSetArea(View view) {
		new AreaPickerDialog(this, R.style.Translucent_NoTitle,
				new AreaSelectListener(this)).show();
	}

	/**
	 * 个性签名设置
	 * @param view
	 */
	public void onSelfdomSign(View view) {
		Intent intent = new Intent(this, SelfdomSignActivity.class);
		intent.putExtra("txt", signatureTxt.getText().toString());
		startActivityForResult(intent, USER_OTHERMSG);
	}

	/**
	 * 性别选择器
	 * @param view
	 */
	public void onSexSeting(View view) {
		new SexPickerDialog(this, R.style.Translucent_NoTitle,
				new SexSelectListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_bar_back:
			finishFilter();
			break;
		case R.id.cover:
			// 修改封面
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, RESULT_COVER);
			break;
		case R.id.complete_btn:
			commitData();
			break;
		}

	}

	/**
	 * 把地区ID转换成数据库里的地区信息
	 * 
	 * @param area_id
	 * @return 市或者区
	 */
	public String selectCityByAreaID(String area_id) {
		// Looks up the area row and its parent in ts_area, where names are stored as UTF-8 blobs,
		// and joins the parent name before the child name. The joined text is then cut to what
		// comes before the first 市, plus 市. For example, 广州市 with 天河区 gives 广州市天河区, which becomes
		// 广州市, while 广东省广州市 splits to one part and stays unchanged. Any exception in the lookup is
		// swallowed, and null is returned.
		String address = null;
		dbm = new DbHelper(EditInformationActivity.this);
		dbm.open();
		db = dbm.getDatabase();
		try {
			String sql = "select * from ts_area where area_id=?";
			Cursor cx = db.rawQuery(sql, new String[] { area_id });
			cx.moveToFirst();
			String area_name = new String(cx.getBlob(cx.getColumnIndex("area_name")), "UTF-8");
			String parent_areaID = cx.getString(cx
					.getColumnIndex("parent_id"));
			// 查出上一级地区
			Cursor lx = db.rawQuery(sql, new String[] { parent_areaID });
			lx.moveToFirst();
			String other = new String(lx.getBlob(lx.getColumnIndex("area_name")), "UTF-8");
			lx.close();
			cx.close();
			address = other + area_name;
			String[] arr = address.split("市");
			if (!TextUtils.isEmpty(arr[arr.length - 1])) {
				String city = address.split("市")[0];
				address = city + "市";
			}
		} catch (Exception e) {
		}
		dbm.close();
		db.close();
		return address;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_my_information);
		// Any exception while reading the extra or filling the views closes the screen.
		try {
			userData = (UserData) this.getIntent().getSerializableExtra(
					"userData");
			initView();
		} catch (Exception e) {
			finish();
		}

	}

	/**
	 * Compression callback: it recycles the decoded original, then opens the crop screen with the
	 * picture kind and the compressed path, using UPDATE_TYPE as the request code so that
	 * onActivityResult knows whether the cover or the avatar changed.
	 */
	@Override
	public void onFinished() {
		loadBitmap.recycle();
		loadBitmap = null;
		Intent intent = new Intent(EditInformationActivity.this,
				CutImageActivity.class);
		intent.putExtra("type", IMAGE_TYPE);
		intent.putExtra("path", "/sdcard/tingshuo_compress.jpg");
		startActivityForResult(intent, UPDATE_TYPE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key moves the task to the background and then runs finishFilter, so unsaved
		// edits still prompt; returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键处理
			moveTaskToBack(false);
			finishFilter();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
