package com.ixlevo.tingshuo;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import com.baidu.location.BDLocation;
import com.ixlevo.tingshuo.model.user.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.tsz.afinal.FinalDb;

import unnamed.AppMetaUtils;
import unnamed.BgPrefs;

/**
 * The application: holds what the screens share (signed-in user, database, last location...).
 */
public class TSApplaction extends Application {
	/**
	 * Set in onCreate; getInstance() returns null and getVersionName() fails before
	 * Application.onCreate has run.
	 */
	private static TSApplaction instance;

	/** The signed-in user, null when nobody is signed in. */
	public static User currentUser;
	public static FinalDb finalDb;
	/** The last location found, null until one is found. */
	public static BDLocation location;
	/** Sent as market_alias on sign-in; read from the manifest's meta-data "market_alias". */
	public static String marketAlias;
	/** Sent as channel on the version check; read from the manifest's meta-data "channel". */
	public static String channel;
	/** The user id uploads use when no user is signed in. */
	public static int guestUserId;
	/** The picture the cropper produced. */
	public static Bitmap croppedBitmap;
	/** The login type a registration saves (0: the app's own account). */
	public static int loginState;
	/** Set when the user's profile changed, so the user centre reloads. */
	public static boolean userInfoChanged;
	/** Set when an upload was published. */
	public static boolean publishSucceeded;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The static fields below stay null until this method runs, so screens can read them only
		// after the application has started.
		finalDb = FinalDb.create(this);
		// an image from a URL shows the default avatar while it loads, and when its URL is empty or fails
		DisplayImageOptions placeholder = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).build();
		// ImageLoader must be initialised before any displayImage call. These options apply to
		// every display that brings none of its own.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(placeholder).build());
		marketAlias = AppMetaUtils.getMetaData(this, "market_alias");
		channel = AppMetaUtils.getMetaData(this, "channel");
		// the background chosen on an earlier start
		BgPrefs.load(this);
	}

	public static TSApplaction getInstance() {
		return instance;
	}

	/**
	 * Returns "" only if the package manager cannot find this app's own package.
	 */
	public static String getVersionName() {
		try {
			return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Needs READ_PHONE_STATE and may return null, for example with no SIM.
	 */
	public static String getImsi(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}
}
