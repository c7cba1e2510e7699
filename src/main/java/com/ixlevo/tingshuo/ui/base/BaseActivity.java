package com.ixlevo.tingshuo.ui.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;

import net.tsz.afinal.FinalActivity;

import unnamed.AccountManager;
import unnamed.BackgroundHolder;
import unnamed.LoginStateUtil;

/**
 * Base class for the plain screens, the same as BaseFragmentActivity; FinalActivity binds the
 * subclasses' @ViewInject fields when they set their content.
 */
public class BaseActivity extends FinalActivity {

	@Override
	public void finish() {
		super.finish();
		// Runs on every finish; the next screen reloads its images from outside the memory cache.
		ImageLoader.getInstance().clearMemoryCache();
		// Both the enter and exit animations are push_right_out.
		overridePendingTransition(R.anim.push_right_out, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// It must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The screen ignores the sensor and does not rotate with the device.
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

		// Layouts without main_bg keep their own background.
		if (BackgroundHolder.backgroundDrawable != null)
			try {
				// findViewById returns null when main_bg is absent; the catch only logs the
				// resulting exception.
				findViewById(R.id.main_bg).setBackgroundDrawable(
						BackgroundHolder.backgroundDrawable);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Starts the screen without this class's own handling.
	 */
	public void startActivityNoAnimal(Intent intent) {
		super.startActivity(intent);
	}
}
