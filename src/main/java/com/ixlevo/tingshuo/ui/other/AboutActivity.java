/*
 * Shows the about screen with the installed version name and routes its actions to the agreement,
 * feedback and version-info screens, a share dialog, an upgrade check and APK installation. The
 * upgrade check hands this activity to a VersionCheckCallback, and mHandler wraps it in an
 * UpdateHandler. Both helpers therefore hold this activity, next to its public fields mSavePath,
 * progress, dialog and versionDialog. installApk builds its file path from mSavePath, so that
 * field has to be set before installation is attempted.
 */
package com.ixlevo.tingshuo.ui.other;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ShareContent;
import com.ixlevo.tingshuo.model.Version;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.user.AgreementActivity;
import com.ixlevo.tingshuo.widget.layout.SwipeBackActivity;

import java.io.File;
import java.util.HashMap;

import unnamed.ShareDialog;
import unnamed.UpdateHandler;
import unnamed.VersionApi;
import unnamed.VersionCheckCallback;
import unnamed.VersionDialog;

public class AboutActivity extends SwipeBackActivity implements View.OnClickListener,
	PlatformActionListener {
	private View backBtn;
	private int NOTIFICATION_UPDATE_ID = 2;
	private NotificationManager mNotificationManager;
	public static String URL = "";
	public static final int DOWNLOAD = 1;
	public static final int DOWNLOAD_FINISH = 2;
	public String mSavePath;
	public int progress;
	public Dialog dialog;
	public VersionDialog versionDialog;
	/**
	 * Built when the activity is constructed, so it already exists before onCreate runs.
	 */
	public Handler mHandler = new UpdateHandler(this);

	/**
	 * 核查软件版本
	 */
	public void OnUpgradeCheck(View v) {
		// Passes the installed version name and Version.class to VersionApi. The reply goes to a
		// VersionCheckCallback that holds this activity, so nothing comes back to this method.
		new VersionApi(this).fetchVersion(TSApplaction.getVersionName(), new VersionCheckCallback(this),
			Version.class);
	}


	/**
	 * The title-bar label and the version label both get the same version name. Only the back
	 * button gets a listener here, and it is handled in onClick.
	 */
	public void initView() {
		backBtn = findViewById(R.id.title_bar_back);
		TextView titleName = (TextView) findViewById(R.id.title_bar_name);
		TextView version = (TextView) findViewById(R.id.version);
		TextView versionIcon = (TextView) findViewById(R.id.version_icon);
		titleName.setText("关于");
		versionIcon.setText(TSApplaction.getVersionName());
		version.setText(TSApplaction.getVersionName());
		backBtn.setOnClickListener(this);
	}

	/**
	 * 用户协议
	 */
	public void onAgreement(View v){
		Intent intent = new Intent(this, AgreementActivity.class);
		startActivity(intent);
	}
	/**
	 * 跳转到意见反馈
	 */
	public void onFeedBack(View v) {
		Intent intent = new Intent(AboutActivity.this, FeedBackActivity.class);
		startActivity(intent);
	}

	/**
	 * 分享
	 */
	public void onShare(View v) {
		// Builds a share of type "app" with a fixed title, text, link and image. ShareDialog also
		// gets this activity as its PlatformActionListener, and the three listener callbacks below
		// have empty bodies, so share results trigger nothing here.
		ShareContent shareContent = new ShareContent();
		shareContent.setType("app");
		shareContent.setTitle("听说");
		shareContent.setContent("我正在使用《听说》你也来一起玩吧！");
		shareContent.setUrl("http://share.example/html/share.html");
		shareContent.setImageUrl("http://cdn.example/ts_share_logo.png");
		new ShareDialog(this, R.style.Translucent_NoTitle, shareContent, this).show();
	}

	/**
	 * 跳转到版本信息
	 */
	public void onVersions(View v) {
		Intent intent = new Intent(this, VersionInfoActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		mNotificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
		initView();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here; the other actions go through the methods that take
		// a View.
		if (v == backBtn) {
			this.finish();
		}
	}

	private void updateNotification(String progress) {
		Intent notificationIntent = new Intent(getApplicationContext(), AboutActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0,
			notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		RemoteViews contentView = new RemoteViews(getPackageName(),
			R.layout.notification_update_version);
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "有新版本";
		notification.contentIntent = contentIntent;
		notification.contentView = contentView;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		contentView.setTextViewText(R.id.text, progress);
		MainActivity.mPlayersService.startForeground(NOTIFICATION_UPDATE_ID, notification);
	}

	/** 安装APK */
	public final void installApk() {
		// The file name joins "tingshuo" with the installed version name, so version 2.1 gives
		// mSavePath/tingshuo2.1.
		File apkfile = new File(mSavePath, "tingshuo" + TSApplaction.getVersionName());
		// A missing file ends the method silently, with no message to the user.
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// A file URI with the package-archive MIME type makes the ACTION_VIEW intent open the
		// system package installer for this APK.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
			"application/vnd.android.package-archive");

		startActivity(i);
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {

	}

	@Override
	public void onCancel(Platform platform, int i) {

	}
}
