/*
 * Base for fragment-based screens: on create it drops the title bar and fixes the orientation.
 * Each pause and resume is reported to LoginStateUtil, and each resume also refreshes the account
 * and reapplies a shared background. finish clears the image memory cache and plays a slide-out
 * animation.
 */
package com.ixlevo.tingshuo.ui.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;

import unnamed.AccountManager;
import unnamed.BackgroundHolder;
import unnamed.LoginStateUtil;

public class BaseFragmentActivity extends FragmentActivity {

	@Override
	public void finish() {
		super.finish();
		// release Imageloader Catch
		ImageLoader.getInstance().clearMemoryCache();
		// Set right after super.finish so it applies to this closing transition; the same
		// animation is given for enter and exit.
		overridePendingTransition(R.anim.push_right_out, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// It must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

	}

	@Override
	protected void onPause() {
		super.onPause();
		LoginStateUtil.activityPaused(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LoginStateUtil.activityResumed(this);
		AccountManager.getInstance().refresh();

		// findViewById returns null in layouts without main_bg, and the catch absorbs the
		// resulting exception.
		if (BackgroundHolder.backgroundDrawable != null)
			try {
				findViewById(R.id.main_bg).setBackgroundDrawable(
						BackgroundHolder.backgroundDrawable);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public void startActivityNoAnimal(Intent intent) {
		super.startActivity(intent);
	}
}
