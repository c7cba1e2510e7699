/*
 * Shows the signed-in ordinary user's profile page and sends taps on its rows to other screens.
 * onCreateView inflates the layout, and afinal's FinalActivity.initInjectedView fills each
 * @ViewInject field and binds its click attribute to onClick, so those fields are null before that
 * call. onViewCreated then attaches the background image to the parallax scroll view and, if
 * refresh is set, calls loadData. loadData requests the current user's record and hands this
 * fragment to a UserCenterNormalCallback. loadData runs again from onRefesh and, after the profile
 * editor returns, from onActivityResult; the exit row leads through a ConfirmDialog to onSubmit.
 */
package com.ixlevo.tingshuo.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.db.DbOpenHelper;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.center.UserCenter;
import com.ixlevo.tingshuo.model.user.center.UserData;
import com.ixlevo.tingshuo.ui.active.SignedActivity;
import com.ixlevo.tingshuo.ui.gift.MyGiftActivity;
import com.ixlevo.tingshuo.ui.goods.MyOrderActivity;
import com.ixlevo.tingshuo.ui.group.MyGroupActivity;
import com.ixlevo.tingshuo.ui.other.AboutActivity;
import com.ixlevo.tingshuo.ui.other.SettingActivity;
import com.ixlevo.tingshuo.ui.photo.MyPhotoWallActivity;
import com.ixlevo.tingshuo.ui.photo.ShowBigImageDialog;
import com.ixlevo.tingshuo.ui.playlist.MyPlayListBoxActivity;
import com.ixlevo.tingshuo.ui.tiket.SaleTiketHomeActivity;
import com.ixlevo.tingshuo.ui.user.EditInformationActivity;
import com.ixlevo.tingshuo.ui.user.MyAttentionActivity;
import com.ixlevo.tingshuo.ui.user.MyFansActivity;
import com.ixlevo.tingshuo.ui.user.MyFriendActivity;
import com.ixlevo.tingshuo.widget.scrollview.parallax.ParallaxScrollView;

import java.util.HashMap;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.AccountManager;
import unnamed.BaseFragment;
import unnamed.ConfirmDialog;
import unnamed.OnSubmitListener;
import unnamed.UserCenterApi;
import unnamed.UserCenterNormalCallback;

/**
 * The lint check is suppressed because of the two-argument constructor. Android re-creates
 * fragments through the no-argument constructor, so after re-creation context is null and refresh
 * is false.
 */
@SuppressLint("ValidFragment")
public class MainFragmentUserCenterNormal extends BaseFragment implements
		OnSubmitListener {
	
	private View view;
	/**
	 * Each click attribute names the method afinal binds as the view's click handler, so renaming
	 * onClick disconnects every clickable row at once.
	 */
	@ViewInject(click = "onClick", id = R.id.edit)
	ImageView edit;
	@ViewInject(click = "onClick", id = R.id.head_img)
	public ImageView headIcon;
	@ViewInject(id = R.id.username)
	public TextView username;
	@ViewInject(id = R.id.guanzhu_count)
	public TextView guanzhuCount;
	@ViewInject(id = R.id.fengsi_count)
	public TextView fengsiCount;
	@ViewInject(id = R.id.haoyou_count)
	public TextView haoyouCount;
	@ViewInject(id = R.id.sina_vip)
	public ImageView sinaVip;
	@ViewInject(id = R.id.discribe)
	public TextView discribe;
	@ViewInject(id = R.id.imageBack)
	public ImageView imageBack;
	@ViewInject(id = R.id.scrollview)
	ParallaxScrollView scrollView;
	@ViewInject(click = "onClick", id = R.id.item_guanzhu)
	View itemGuanzhu;
	@ViewInject(click = "onClick", id = R.id.item_fengsi)
	View itemFengsi;
	@ViewInject(click = "onClick", id = R.id.item_paihang)
	View itemPaihang;
	@ViewInject(click = "onClick", id = R.id.item_xiezhen)
	View itemXiezheng;
	@ViewInject(click = "onClick", id = R.id.item_dingdan)
	View itemDingdan;
	@ViewInject(click = "onClick", id = R.id.item_gedan)
	View itemGedan;
	@ViewInject(click = "onClick", id = R.id.item_qunzhu)
	View itemQunzhu;
	@ViewInject(click = "onClick", id = R.id.item_goupiao)
	View itemGoupiao;
	@ViewInject(click = "onClick", id = R.id.item_lilwu)
	View itemLiwu;
	@ViewInject(click = "onClick", id = R.id.item_haoyou)
	View itemHaoyou;
	@ViewInject(click = "onClick", id = R.id.item_qiandao)
	View itemQiandao;
	@ViewInject(click = "onClick", id = R.id.item_shezhi)
	View itemShezhi;
	@ViewInject(click = "onClick", id = R.id.item_guanyu)
	View itemGuanyu;
	@ViewInject(click = "onClick", id = R.id.item_tuichu)
	View itemTuichu;
	

	/**
	 * Nothing in this class assigns it, so it stays null until set from outside; onClick checks it
	 * before showing the avatar or opening the editor.
	 */
	public UserData userData;
	public UserCenter userCenter;
	/**
	 * When true at onViewCreated, data loads at once; onRefesh loads only while it is false.
	 */
	public boolean refresh;
	private Intent intent;
	/**
	 * Request code given to startActivityForResult for the editor and matched again in
	 * onActivityResult.
	 */
	private static final int UPDATE_USERMSG = 1;
	private Context context;
	private ConfirmDialog confirmDialog;
	
	/**
	 * Used on re-creation; refresh stays false, so onViewCreated loads nothing.
	 */
	public MainFragmentUserCenterNormal() {
	}
	
	public MainFragmentUserCenterNormal(Context context,boolean refresh){
		this.context = context;
		this.refresh = refresh;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root view's layout params are not taken from
		// container.
		view = inflater.inflate(R.layout.fragment_main_usercenter_normal, null);
		FinalActivity.initInjectedView(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// scrollView and imageBack are only set by the injection in onCreateView, so this must run
		// after it.
		scrollView.setParallaxImageView(imageBack);
		if (refresh) { // 加载数据
			loadData();
		}
	}

	@SuppressWarnings("unchecked")
	private void loadData() {
		// Sent empty; the user is identified only by the id in the path, e.g. id 42 gives
		// "/users/42".
		HashMap<String, Object> parmsMap = new HashMap<String, Object>();
		UserCenterApi userCenterApi = new UserCenterApi(getActivity());
		// Needs TSApplaction.currentUser to be set; the callback gets this fragment as the target
		// of the response.
		userCenterApi.requestUserCenter(1, "/users/"
				+ TSApplaction.currentUser.getId(), parmsMap,
				new UserCenterNormalCallback(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img:
			// 显示头像大图
			if (userData != null) {
				ShowBigImageDialog showBigImageDialog = new ShowBigImageDialog(
						getActivity(), R.style.Translucent_NoTitle,
						userData.getAvatar_origin());
				showBigImageDialog.show();
			}
			break;
		case R.id.edit:
			// 编辑界面
			if (userData != null) {
				// The editor gets the loaded userData as an extra, and the request code routes its
				// return to onActivityResult.
				intent = new Intent(getActivity(), EditInformationActivity.class);
				intent.putExtra("userData", userData);
				startActivityForResult(intent, UPDATE_USERMSG);
			}
			break;
		case R.id.item_gedan:
			intent = new Intent(getActivity(), MyPlayListBoxActivity.class);
			startActivity(intent);
			break;
		case R.id.item_xiezhen:
			intent = new Intent(getActivity(), MyPhotoWallActivity.class);
			startActivity(intent);
			break;
		case R.id.item_fengsi:
			intent = new Intent(getActivity(), MyFansActivity.class);
			// The id is turned into a String by concatenating "", so the receiving screen gets a
			// String extra under "user_id".
			intent.putExtra("user_id", TSApplaction.currentUser.getId() + "");
			startActivity(intent);
			break;
		case R.id.item_qunzhu:
			intent = new Intent(getActivity(), MyGroupActivity.class);
			startActivity(intent);
			break;
		case R.id.item_haoyou:
			intent = new Intent(getActivity(), MyFriendActivity.class);
			intent.putExtra("user_id", TSApplaction.currentUser.getId() + "");
			startActivity(intent);
			break;
		case R.id.item_guanzhu:
			intent = new Intent(getActivity(), MyAttentionActivity.class);
			intent.putExtra("user_id", TSApplaction.currentUser.getId() + "");
			startActivity(intent);
			break;
		case R.id.item_dingdan:
			intent = new Intent(getActivity(), MyOrderActivity.class);
			// Goes through BaseFragment's startAnimalActivity instead of startActivity, with null
			// as the second argument.
			startAnimalActivity(intent,null);
			break;
		case R.id.item_goupiao:
			intent = new Intent(getActivity(), SaleTiketHomeActivity.class);
			startActivity(intent);
			break;
		case R.id.item_lilwu:
			intent = new Intent(getActivity(), MyGiftActivity.class);
			startActivity(intent);
			break;
		case R.id.item_qiandao:
			intent = new Intent(getActivity(), SignedActivity.class);
			startActivity(intent);
			break;
		case R.id.item_shezhi:
			intent = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.item_guanyu:
			intent = new Intent(getActivity(), AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.item_tuichu:
			//退出软件
			confirmDialog = new ConfirmDialog(getActivity(), R.style.Translucent_NoTitle, "您确认要退出软件?", this);
			confirmDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes are ignored, and the reload depends on the global flag, so leaving
		// the editor without changes sends no request.
		if (requestCode == UPDATE_USERMSG) {
			if (TSApplaction.userInfoChanged) { // 重新刷新页面
				loadData();
				// Cleared after the reload so a later result does not reload again.
				TSApplaction.userInfoChanged = false;
			}
		}
	}

	public void onRefesh() {
		// Loads only when refresh is false, which is the case in which onViewCreated skipped the
		// first load.
		if (!refresh) { // 刷新数据
			loadData();
			refresh = false;
		}
	}

	@Override
	public void onSubmit(String... params) {
		// 退出软件
		AccountManager.getInstance().logout();
		// Order: log out, clear stored account data, close the chat database, and only then end
		// the process, so the database is closed before the process dies.
		AccountManager.getInstance().clearLocalData();
		// getActivity() supplies the context here, so the fragment must still be attached when the
		// dialog is confirmed.
		DbOpenHelper.getInstance(getActivity().getApplicationContext()).closeDB();
		Process.killProcess(Process.myPid());
		System.exit(0);
	}

	@Override
	public void onCancel() {
		//取消
	}
}
