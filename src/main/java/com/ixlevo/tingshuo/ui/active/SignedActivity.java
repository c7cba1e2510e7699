/*
 * Drives the daily sign-in screen. onCreate sets the title and calls loadData, which sends the
 * current user's id and hands the parsed SignedInfomations to SignedInfoCallback. initView needs
 * signedInfomations to be set, and fills the screen from it: the rule text, up to three featured
 * avatars, a grid of other users, a winners list scrolled by a 20 ms timer, and the sign-in button
 * image. Tapping the button either shows how long to wait or calls requestSignIn, whose reply goes
 * to SignInCallback; tapping any avatar opens that user's home page unless it is the current user.
 */
package com.ixlevo.tingshuo.ui.active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.actives.SignedInfomations;
import com.ixlevo.tingshuo.model.actives.SignedUser;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.ui.base.BaseActivity;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import net.tsz.afinal.annotation.view.ViewInject;

import unnamed.ApiClient;
import unnamed.DateParser;
import unnamed.DelayedScrollRunnable;
import unnamed.DensityUtil;
import unnamed.ScrollViewRunnable;
import unnamed.SignInCallback;
import unnamed.SignedInfoCallback;
import unnamed.SignedUserAdapter;
import unnamed.ToastUtil;
import unnamed.WinningScrollTask;

public class SignedActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Built in initView over the other activists list; onItemClick reads the tapped user from it
	 * by grid position.
	 */
	public SignedUserAdapter<SignedUser> signActiveUserAdatper;
	/** 签到信息 */
	public SignedInfomations signedInfomations;
	/**
	 * Created with the thread that builds the activity; initView posts mScrollToTopLater through
	 * it, so that runnable runs after the current message instead of at once.
	 */
	public Handler myHandler = new Handler();

	/**
	 * Created only when there are winning entries, so it and the task stay null otherwise;
	 * onDestroy checks both before cancelling.
	 */
	private Timer timer;
	private WinningScrollTask timeTaskScroll;

	@ViewInject(click = "onClick", id = R.id.title_bar_back)
	View titleBarBack;

	@ViewInject(id = R.id.title_bar_name)
	TextView titleBarName;

	@ViewInject(click = "onClick", id = R.id.sign_in_imgbtn)
	public ImageButton signInImgBtn;

	@ViewInject(id = R.id.gv_qian_dao_other_user)
	GridView otherGridView;

	@ViewInject(id = R.id.rule_txt)
	TextView ruleTxt;

	@ViewInject(id = R.id.listview)
	ListView listView;

	@ViewInject(id = R.id.scrollview)
	public ScrollView scrollView;

	@ViewInject(click = "onClick", id = R.id.share)
	ImageView share;

	@ViewInject(click = "onClick", id = R.id.active_fist)
	ImageView activeFirst;

	@ViewInject(click = "onClick", id = R.id.active_second)
	ImageView activeSecond;

	@ViewInject(click = "onClick", id = R.id.active_third)
	ImageView activeThird;

	private Runnable mScrollToTopLater = new ScrollViewRunnable(this);
	public Runnable mScrollToTop = new DelayedScrollRunnable(this);

	/**
	 * Expects signedInfomations and its activists, other activists and winning_datas lists to be
	 * non-null.
	 */
	@SuppressLint("NewApi")
	public final void initView() {
		myHandler.post(mScrollToTopLater);
		ruleTxt.setText(signedInfomations.getDescription());
		signActiveUserAdatper = new SignedUserAdapter<SignedUser>(this,
				signedInfomations.getOther_activists());
		List<SignedUser> signedUserList = signedInfomations.getActivists();

		// For one to three activists, slot i shows activist i's small avatar and carries that
		// user's id as its tag, which onClick reads back.
		if (signedUserList.size() == 1) {
			ImageLoader.getInstance().displayImage(
					signedUserList.get(0).getAvatar_small(), activeFirst);
			activeFirst.setTag(signedUserList.get(0).getUser_id());

		} else if (signedUserList.size() == 2) {
			ImageLoader.getInstance().displayImage(
					signedUserList.get(0).getAvatar_small(), activeFirst);
			ImageLoader.getInstance().displayImage(
					signedUserList.get(1).getAvatar_small(), activeSecond);

			activeFirst.setTag(signedUserList.get(0).getUser_id());
			activeSecond.setTag(signedUserList.get(1).getUser_id());

		} else if (signedUserList.size() == 3) {
			ImageLoader.getInstance().displayImage(
					signedUserList.get(0).getAvatar_small(), activeFirst);
			ImageLoader.getInstance().displayImage(
					signedUserList.get(1).getAvatar_small(), activeSecond);
			ImageLoader.getInstance().displayImage(
					signedUserList.get(2).getAvatar_small(), activeThird);

			activeFirst.setTag(signedUserList.get(0).getUser_id());
			activeSecond.setTag(signedUserList.get(1).getUser_id());
			activeThird.setTag(signedUserList.get(2).getUser_id());

		}

		otherGridView.setOnItemClickListener(this);
		otherGridView.setAdapter(signActiveUserAdatper);

		/**
		 * 设置logs 循环高度
		 */
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

		// Height is 30 dp per entry, capped at three rows: 1 entry gives 30 dp, 2 give 60 dp, 3 or
		// more give 90 dp; with none, the layout height is left as it is.
		if (signedInfomations.getWinning_datas().size() >= 3) {
			layoutParams.height = new DensityUtil().dpToPx(90, this);
			listView.setLayoutParams(layoutParams);
		} else if (signedInfomations.getWinning_datas().size() == 1) {
			layoutParams.height = new DensityUtil().dpToPx(30, this);
			listView.setLayoutParams(layoutParams);
		} else if (signedInfomations.getWinning_datas().size() == 2) {
			layoutParams.height = new DensityUtil().dpToPx(60, this);
			listView.setLayoutParams(layoutParams);

		}

		if (signedInfomations.getWinning_datas().size() > 0) {

			timer = new Timer();
			timeTaskScroll = new WinningScrollTask(this, this.listView,
					signedInfomations.getWinning_datas());
			// First tick after 20 ms, then every 20 ms on the timer's own thread, until onDestroy
			// cancels it.
			timer.schedule(timeTaskScroll, 20, 20);
		}

		// "0" shows the normal button image and "1" the pressed one; any other value keeps the
		// layout's background.
		if ("0".equals(signedInfomations.getIs_sign_in())) {

			this.signInImgBtn.setBackground(getResources().getDrawable(
					R.drawable.qian_dao_btn_normal));
		} else if ("1".equals(signedInfomations.getIs_sign_in())) {

			this.signInImgBtn.setBackground(getResources().getDrawable(
					R.drawable.qian_dao_btn_pres));
		}

	}

	/**
	 * 加载签到信息
	 */
	private void loadData() {
		// The reply is parsed into SignedInfomations and handed to a SignedInfoCallback holding
		// this activity.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		new ApiClient(this, true)
				.requestObjectWithSuffix("http://203.0.113.10:8100", params,
						new SignedInfoCallback(this), SignedInfomations.class,
						"/activities/", 1, "2");
	}

	/**
	 * 请求签到
	 */
	private void requestSignIn() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());

		// The reply is parsed as ReturnResult and passed to SignInCallback; nothing here updates
		// signedInfomations or the button.
		new ApiClient(this, true).requestObject("http://203.0.113.10:8100", params,
				new SignInCallback(this), ReturnResult.class,
				"/activities/sign_in", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.sign_in_imgbtn:
			// Until a reply has set signedInfomations, the button does nothing.
			if (signedInfomations == null)
				break;
			if ("1".equals(signedInfomations.getIs_sign_in())) {

				// expire_in is parsed as a long and made readable by DateParser.formatDuration for
				// the wait message; any value other than "1", including "0", starts a sign-in
				// request instead.
				String forMatTimeStr = DateParser.formatDuration(Long
						.parseLong(signedInfomations.getExpire_in()));
				ToastUtil.makeText(this, "亲你已经签到，请等待" + forMatTimeStr
						+ "在来", Toast.LENGTH_SHORT).show();
			} else {
				this.requestSignIn();
			}

			break;

		// The tag is set in initView only when that slot is filled; tapping an empty slot does
		// nothing.
		case R.id.active_fist:
			// Declared in the first case but reused by the next two, which share the switch's
			// scope.
			String tagStr;
			Bundle bundle;
			if (v.getTag() == null)
				break;
			// Tags hold user ids as strings, so they are parsed before comparing with the current
			// user's numeric id; a match shows a toast instead of opening UserHomeOthersActivity
			// with the id under "userId".
			tagStr = v.getTag().toString();
			/**
			 * 自己的头像，判读不用跳转
			 */
			if (Integer.parseInt(tagStr) == TSApplaction.currentUser.getId()) {
				ToastUtil.makeText(this, "此用户头像为自己，请到个人中心查看",
						Toast.LENGTH_SHORT).show();
			} else {
				bundle = new Bundle();
				bundle.putString("userId", tagStr);

				Intent it = new Intent(this, UserHomeOthersActivity.class);
				it.putExtras(bundle);
				startActivity(it);

			}

			break;

		// Same flow as the first slot, for the second avatar; the third case repeats it again.
		case R.id.active_second:
			if (v.getTag() == null)
				break;
			tagStr = v.getTag().toString();
			/**
			 * 自己的头像，判读不用跳转
			 */
			if (Integer.parseInt(tagStr) == TSApplaction.currentUser.getId()) {
				ToastUtil.makeText(this, "此用户头像为自己，请到个人中心查看",
						Toast.LENGTH_SHORT).show();
			} else {
				bundle = new Bundle();
				bundle.putString("userId", tagStr);

				Intent it = new Intent(this, UserHomeOthersActivity.class);
				it.putExtras(bundle);
				startActivity(it);

			}

			break;

		case R.id.active_third:
			if (v.getTag() == null)
				break;
			tagStr = v.getTag().toString();
			/**
			 * 自己的头像，判读不用跳转
			 */
			if (Integer.parseInt(tagStr) == TSApplaction.currentUser.getId()) {
				ToastUtil.makeText(this, "此用户头像为自己，请到个人中心查看",
						Toast.LENGTH_SHORT).show();
			} else {
				bundle = new Bundle();
				bundle.putString("userId", tagStr);

				Intent it = new Intent(this, UserHomeOthersActivity.class);
				it.putExtras(bundle);
				startActivity(it);

			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qian_dao);
		// The annotated views are used right after setContentView, so they must be bound by then.
		scrollView.scrollTo(0, 0);
		titleBarName.setText("每日签到");
		((View) share.getParent()).setVisibility(View.GONE);
		this.loadData();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the 20 ms scroll ticks from running after the screen is gone; purge drops
		// cancelled tasks from the queue before the timer itself is cancelled.
		if (timeTaskScroll != null) {
			timeTaskScroll.cancel();
		}
		if (timer != null) {
			timer.purge();
			timer.cancel();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the other activists list given to the adapter in initView; the same
		// self-check as the avatar slots decides between a toast and opening the profile.
		SignedUser signedUser = (SignedUser) signActiveUserAdatper.getItem(position);
		String userId = signedUser.getUser_id();

		/**
		 * 自己的头像，判读不用跳转
		 */
		if (Integer.parseInt(userId) == TSApplaction.currentUser.getId()) {
			ToastUtil.makeText(this, "此用户头像为自己，请到个人中心查看",
					Toast.LENGTH_SHORT).show();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("userId", userId);

			Intent it = new Intent(this, UserHomeOthersActivity.class);
			it.putExtras(bundle);
			startActivity(it);

		}

	}
}
