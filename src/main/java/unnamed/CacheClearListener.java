package unnamed;

import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.other.SettingActivity;

import java.io.File;

/**
 * Confirmed "clear the cache": empties the image cache folder and shows the size left.
 */
public class CacheClearListener implements OnSubmitListener {
	final SettingActivity activity;

	public CacheClearListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubmit(String... args) {
		File dir = StorageUtils.getCacheDirectory(TSApplaction.getInstance());
		// The loader's clear calls are made only once it is initialized.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
		// Removes what is left in the folder after the loader's own clearing, keeping the folder
		// itself.
		CacheSizeCalculator.getInstance().deleteFolderFiles(dir);
		try {
			long num = CacheSizeCalculator.getInstance().getFolderSize(dir);
			// Integer KB, so 1500 bytes show as "1KB". On an error the old label stays.
			activity.cacheNum.setText(num / 1024 + "KB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ToastUtil.makeText(activity, "缓存已清除", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}
}
