/*
 * Profile screen for another user, inside a swipe-back container. onCreate links the parallax
 * header image, hides the follower count and requests the user by userId, passing this activity to
 * a UserHomeLoadCallback. setData then sets the verification badge and relation icon from
 * userData. Clicks either need userData, and are skipped until it loads, or open other screens
 * using only the intent's userId.
 */
package com.ixlevo.tingshuo.ui.user.userhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.message.ChatJsonBean;
import com.ixlevo.tingshuo.model.user.center.UserCenter;
import com.ixlevo.tingshuo.model.user.center.UserData;
import com.ixlevo.tingshuo.ui.gift.GiftActivity;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;
import com.ixlevo.tingshuo.ui.photo.PhotoWallActivity;
import com.ixlevo.tingshuo.ui.photo.ShowBigImageDialog;
import com.ixlevo.tingshuo.ui.playlist.PlayListBoxActivity;
import com.ixlevo.tingshuo.ui.user.MyFansActivity;
import com.ixlevo.tingshuo.ui.user.MyFriendActivity;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;
import com.ixlevo.tingshuo.widget.scrollview.parallax.ParallaxScrollView;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.AddFriendCallback;
import unnamed.RemoveFriendCallback;
import unnamed.UserCenterApi;
import unnamed.UserHomeLoadCallback;

public class UserHomeOthersActivity extends SwipeBackActivity {
	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	View back;
	@ViewInject(click = "onClick", id = R.id.item_gedan)
	View itemGedan;
	@ViewInject(id = R.id.imageBack)
	public ImageView imageBack;
	@ViewInject(id = R.id.title_bar_name)
	public TextView titleBarName;
	@ViewInject(id = R.id.attentionCount)
	TextView attentionCount;
	@ViewInject(click = "onClick", id = R.id.attention)
	public ImageView attention;

	@ViewInject(click = "onClick", id = R.id.private_chat_txt)
	TextView privateChatTxt;

	@ViewInject(id = R.id.scrollview)
	ParallaxScrollView scrollView;
	@ViewInject(id = R.id.username)
	public TextView username;
	@ViewInject(id = R.id.sex)
	public ImageView sex;
	@ViewInject(id = R.id.item_text_gedan)
	public TextView item_text_gedan;

	@ViewInject(id = R.id.discribe)
	public TextView discribe;
	@ViewInject(click = "onClick", id = R.id.item_fengsi)
	View itemFengsi;
	@ViewInject(click = "onClick", id = R.id.item_qunzhu)
	View itemQunzhu;
	@ViewInject(id = R.id.item_text_fensi)
	public TextView item_text_fensi;
	@ViewInject(id = R.id.item_text_qunzhu)
	public TextView item_text_qunzhu;
	@ViewInject(click = "onClick", id = R.id.head_img)
	public ImageView headIcon;
	private String userId;
	/**
	 * Filled once loading finishes; the head image, private chat and attention clicks check it for
	 * null first.
	 */
	public UserData userData;
	public UserCenter userCenter;
	@ViewInject(id = R.id.sina_vip)
	ImageView sinaVip;
	@ViewInject(id = R.id.item_text_zhaopian)
	TextView item_text_zhaopian;
	@ViewInject(id = R.id.item_text_haoyou)
	public TextView item_text_haoyou;
	@ViewInject(click = "onClick", id = R.id.item_haoyou)
	View itemHaoyou;
	@ViewInject(id = R.id.item_text_liwu)
	TextView item_text_liwu;
	@ViewInject(click = "onClick", id = R.id.item_liwu)
	View itemLiwu;
	@ViewInject(click = "onClick", id = R.id.item_xiezhen)
	View itemXiezheng;
	/**
	 * One Intent field is reused by every click case, each of which replaces it before starting an
	 * activity.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userhomeothers);
		userId = getIntent().getStringExtra("userId");
		scrollView.setParallaxImageView(imageBack);
		// The follower count is hidden here, and nothing in this class shows it again.
		attentionCount.setVisibility(View.GONE);
		loadData();
	}

	private void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		new UserCenterApi(this).requestUserCenter(1,
				"/users/" + userId, params,
				new UserHomeLoadCallback(this));
	}

	public final void setData() {
		// Only verified users get a badge: type 0 shows yellow, types other than -1, 200 and 220
		// show blue, and -1, 200 and 220 leave the image unchanged. For example, type 3 gives blue
		// and type 220 gives none.
		int type = userData.getWeibo_verified_type();
		if (userData.isWeibo_verified()) {
			if (type == 0)
				sinaVip.setImageResource(R.drawable.weibo_yellow_vip);
			else if (type != -1 && type != 200 && type != 220 && type != 0)
				sinaVip.setImageResource(R.drawable.weibo_blue_vip);
		}
		int relation = userData.getRelation();
		// Codes 1 and 3 both show the add selector, 2 shows the attentioned selector and 4 the
		// friended one; other values leave the icon unchanged.
		switch (relation) {
		case 1:
			attention.setImageResource(R.drawable.selector_add_friend);
			break;
		case 2:
			attention.setImageResource(R.drawable.selector_attentioned);
			break;
		case 3:
			attention.setImageResource(R.drawable.selector_add_friend);
			break;
		case 4:
			attention.setImageResource(R.drawable.selector_friended);
			break;
		default:
			break;
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.head_img:
			if (userData == null)
				break;
			new ShowBigImageDialog(this, R.style.Translucent_NoTitle,
					userData.getAvatar_origin()).show();
			break;
		case R.id.private_chat_txt:
			if (userData == null)
				break;
			intent = new Intent(UserHomeOthersActivity.this,
					PrivateChatActivity.class);
			intent.putExtra("hx_userId", userData.getHuanxin_username());
			intent.putExtra("his_head_url", userData.getAvatar_middle());
			intent.putExtra("his_name", userData.getNick());
			// The chat screen receives both sides' VIP, verification, verification type, gender
			// and birth values, the viewer's first; both verification types become strings, and so
			// does the other user's gender.
			ChatJsonBean bean = new ChatJsonBean(TSApplaction.currentUser.getVip(),
					TSApplaction.currentUser.isWeibo_verified(),
					TSApplaction.currentUser.getWeibo_verified_type() + "",
					TSApplaction.currentUser.getGender(), TSApplaction.currentUser.getBirth_at(),
					userData.getVip(), userData.isWeibo_verified(), userData
							.getWeibo_verified_type() + "",
					userData.getGender() + "", userData.getBirth_at());
			intent.putExtra("gson", bean);
			startActivity(intent);
			break;
		case R.id.attention:
			if (userData == null)
				break;
			int relation = userData.getRelation();
			// Codes 1 and 3 add; 2, 4 and any other value remove, matching the icon groups in
			// setData.
			if (relation == 1 || relation == 3)
				addAttention();
			else
				// 2 4
				removeAttention();
			break;

		// These navigation cases read only the intent's userId, so they work before the profile
		// has loaded; the extra key is "userId" for some targets and "user_id" for others.
		case R.id.item_gedan:
			intent = new Intent(UserHomeOthersActivity.this,
					PlayListBoxActivity.class);
			intent.putExtra("userId", userId);
			startActivity(intent);
			break;
		case R.id.item_liwu:
			intent = new Intent(UserHomeOthersActivity.this,
					GiftActivity.class);
			intent.putExtra("user_id", userId);
			startActivity(intent);
			break;
		case R.id.item_xiezhen:
			intent = new Intent(UserHomeOthersActivity.this,
					PhotoWallActivity.class);
			intent.putExtra("userId", userId);
			startActivity(intent);
			break;
		case R.id.item_fengsi:
			intent = new Intent(UserHomeOthersActivity.this,
					MyFansActivity.class);
			intent.putExtra("user_id", userId);
			startActivity(intent);
			break;
		case R.id.item_haoyou:
			intent = new Intent(UserHomeOthersActivity.this,
					MyFriendActivity.class);
			intent.putExtra("user_id", userId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void addAttention() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		// The target's id comes from the loaded userData, while removeAttention below builds its
		// path from the intent's userId.
		params.put("friend_user_id", userData.getId());
		params.put("note", "");
		new UserCenterApi(this).requestRelation(0,
				"/friends", params,
				new AddFriendCallback(this));
	}

	private void removeAttention() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		// The delete is carried as a "_method" parameter on the request to "/friends/" plus the
		// viewed user's id.
		params.put("_method", "delete");
		new UserCenterApi(this).requestRelation(2,
				"/friends/" + userId, params,
				new RemoveFriendCallback(this));
	}
}
