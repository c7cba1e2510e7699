/*
 * Shows the signed-in star account's profile page and sends taps on its rows to star-only and
 * shared screens. In onCreateView, afinal's FinalActivity.initInjectedView fills each @ViewInject
 * field and binds onClick. onViewCreated then attaches the parallax background and loads data only
 * when refresh is set. loadData requests "/users/" plus the current id and passes this fragment to
 * a UserCenterStarCallback. This class has no editor and no onActivityResult, so data loads only
 * from onViewCreated or onRefesh; the exit row closes the app through onSubmit.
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
import com.ixlevo.tingshuo.ui.group.MyGroupActivity;
import com.ixlevo.tingshuo.ui.other.AboutActivity;
import com.ixlevo.tingshuo.ui.other.SettingActivity;
import com.ixlevo.tingshuo.ui.photo.MyPhotoWallActivity;
import com.ixlevo.tingshuo.ui.photo.ShowBigImageDialog;
import com.ixlevo.tingshuo.ui.tiket.SaleTiketHomeActivity;
import com.ixlevo.tingshuo.ui.user.MyFansActivity;
import com.ixlevo.tingshuo.ui.user.MyFriendActivity;
import com.ixlevo.tingshuo.ui.user.StarHomeDynicActivity;
import com.ixlevo.tingshuo.ui.user.StarHomeGoodsActivity;
import com.ixlevo.tingshuo.ui.user.StarHomePlaylistActivity;
import com.ixlevo.tingshuo.widget.scrollview.parallax.ParallaxScrollView;

import java.util.HashMap;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.AccountManager;
import unnamed.BaseFragment;
import unnamed.ConfirmDialog;
import unnamed.OnSubmitListener;
import unnamed.UserCenterApi;
import unnamed.UserCenterStarCallback;

/**
 * Profile page for a star account. It has a different layout and menu, and its head image tap
 * reads userData directly.
 */
@SuppressLint("ValidFragment")
public class MainFragmentUserCenterStar extends BaseFragment implements OnSubmitListener{

	private View view;
	/**
	 * Tapping the avatar opens the full-size image, but only once userData has been set.
	 */
	@ViewInject(click = "onClick", id = R.id.head_img)
	public ImageView headIcon;
	@ViewInject(id = R.id.username)
	public TextView username;
	@ViewInject(id = R.id.fengsi_count)
	public TextView fengsiCount;
	@ViewInject(id = R.id.haoyou_count)
	public TextView haoyouCount;
	@ViewInject(id = R.id.liwu_count)
	public TextView liwuCount;
	@ViewInject(id = R.id.scrollview)
	ParallaxScrollView scrollView;
	@ViewInject(click = "onClick", id = R.id.item_xiezhen)
	View itemXiezheng;
	@ViewInject(click = "onClick", id = R.id.item_dongtai)
	View itemDongtai;
	@ViewInject(click = "onClick", id = R.id.item_shangpin)
	View itemShangpin;
	@ViewInject(click = "onClick", id = R.id.item_piaowu)
	View itemPiaowu;
	@ViewInject(click = "onClick", id = R.id.item_zhuanji)
	View itemZhuanji;
	@ViewInject(click = "onClick", id = R.id.item_fengsi)
	View itemFengsi;
	@ViewInject(click = "onClick", id = R.id.item_qunzhu)
	View itemQunzhu;
	@ViewInject(click = "onClick", id = R.id.item_lilwu)
	View itemLiwu;
	@ViewInject(click = "onClick", id = R.id.item_haoyou)
	View itemHaoyou;
	@ViewInject(click = "onClick", id = R.id.item_qiandao)
	View itemQiandao;
	@ViewInject(click = "onClick", id = R.id.item_shezhi)
	View itemShezhi;
	@ViewInject(click = "onClick", id = R.id.item_tuichu)
	View itemTuichu;
	@ViewInject(click = "onClick", id = R.id.imageBack)
	public ImageView imageBack;
	
	/**
	 * Nothing in this class assigns it; the head image case checks it for null before use.
	 */
	public UserData userData;//用户数据
	public UserCenter userCenter;
	/**
	 * Private here, so only the two-argument constructor sets it; the no-argument constructor used
	 * on re-creation leaves it false.
	 */
	private boolean refresh;
	private Intent intent;
	private Context context;
	private ConfirmDialog confirmDialog;

	/**
	 * Used on re-creation; with refresh false, onViewCreated skips the load until onRefesh runs.
	 */
	public MainFragmentUserCenterStar() {
	}
	
	public MainFragmentUserCenterStar(Context context,boolean refresh){
		this.context = context;
		this.refresh = refresh;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root view's layout params are not taken from
		// container.
		view = inflater.inflate(R.layout.fragment_main_usercenter_star, null);
		FinalActivity.initInjectedView(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Depends on the injection done in onCreateView; before it, scrollView and imageBack are
		// null.
		scrollView.setParallaxImageView(imageBack);
		if(refresh){ // 加载数据
			loadData();
		}
	}

	@SuppressWarnings("unchecked")
	private void loadData() {
		// Sent empty; only the path carries the user, e.g. id 7 gives "/users/7".
		HashMap<String, Object> parmsMap = new HashMap<String, Object>();
		UserCenterApi userCenterApi = new UserCenterApi(getActivity());
		// Needs TSApplaction.currentUser to be set; the callback holds this fragment as the target
		// of the response.
		userCenterApi.requestUserCenter(1, 
				"/users/" + TSApplaction.currentUser.getId(), parmsMap,new UserCenterStarCallback(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_img:
			// Leaves the switch early while no data has arrived, so no dialog opens on an empty
			// profile.
			if (userData == null)
				break;
			//显示头像大图
			ShowBigImageDialog showBigImageDialog = new ShowBigImageDialog(getActivity(), R.style.Translucent_NoTitle, userData.getAvatar_origin());
			showBigImageDialog.show();
			break;
		case R.id.item_xiezhen:
			intent = new Intent(getActivity(), MyPhotoWallActivity.class);
			startActivity(intent);
			break;
		case R.id.item_fengsi:
			intent = new Intent(getActivity(), MyFansActivity.class);
			// The id is sent as a String under "user_id", the same key the ordinary profile uses.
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
		case R.id.item_zhuanji:
			// No extras are added here, unlike the dynamic and goods rows.
			intent = new Intent(getActivity(), StarHomePlaylistActivity.class);
			startActivity(intent);
			break;
		case R.id.item_dongtai:
			intent = new Intent(getActivity(),  StarHomeDynicActivity.class);
			// The signed-in star's id under the "userId" key, not "user_id" as the fan and friend
			// screens use; userData may not be loaded yet (a swipe here does not load it).
			intent.putExtra("userId", TSApplaction.currentUser.getId()+"");
			startActivity(intent);
			break;
		case R.id.item_shangpin:
			intent = new Intent(getActivity(), StarHomeGoodsActivity.class);
			// The same "userId" key and String id as the dynamic row.
			intent.putExtra("userId", TSApplaction.currentUser.getId()+"");
			startActivity(intent);
			break;
		case R.id.item_piaowu:
			// Opens the same ticket home screen as the ordinary profile's ticket row.
			intent = new Intent(getActivity(), SaleTiketHomeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void onRefesh() {
		// Loads only when refresh is false, which is the case in which onViewCreated skipped the
		// first load.
		if(!refresh){ //刷新数据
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
		// getActivity() must be non-null here, so the fragment has to be attached when the exit is
		// confirmed.
		DbOpenHelper.getInstance(getActivity().getApplicationContext()).closeDB();
		Process.killProcess(Process.myPid());
		System.exit(0);
	}

	@Override
	public void onCancel() {
		//取消
	}
}
