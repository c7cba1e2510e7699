/*
 * Shows a new version's number and notes with update and cancel buttons. Update sets the screen's
 * save path and streams the file from AboutActivity.URL on a background thread. After each chunk
 * it stores the percentage in activity.progress and posts DOWNLOAD to the screen's handler, then
 * posts DOWNLOAD_FINISH once the stream ends. The download thread touches only activity fields and
 * the handler, not the dialog's views.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.Version;
import com.ixlevo.tingshuo.ui.other.AboutActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a newer version; "update" downloads it from AboutActivity.URL into the screen's save
 * folder, reporting progress (DOWNLOAD) and the end (DOWNLOAD_FINISH) to the screen's handler.
 */
public class VersionDialog extends Dialog implements View.OnClickListener {
	private final AboutActivity activity;
	private final TextView progressText;
	/**
	 * Set on the first update tap and cleared only when the download throws, so repeated taps
	 * start no second download, whether one is running or has finished.
	 */
	private boolean downloading;

	public VersionDialog(AboutActivity activity, int theme, Version version) {
		super(activity, theme);
		this.activity = activity;
		setContentView(R.layout.dialog_version);
		((TextView) findViewById(R.id.version_title)).setText("发现新版本 " + version.getVersion());
		((TextView) findViewById(R.id.version_content)).setText(version.getContent());
		progressText = (TextView) findViewById(R.id.version_progress);
		findViewById(R.id.version_update).setOnClickListener(this);
		findViewById(R.id.version_cancel).setOnClickListener(this);
	}

	/** Shows how far the download is, in percent. */
	public void setProgress(int progress) {
		progressText.setText(progress + "%");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.version_cancel) {
			dismiss();
		} else if (!downloading) {
			downloading = true;
			// The save path is stored on the screen before the thread starts, because download()
			// reads it from there.
			activity.mSavePath = activity.getCacheDir() + "/download";
			new Thread() {
				@Override
				public void run() {
					download();
				}
			}.start();
		}
	}

	private void download() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(HttpClient.resolve(AboutActivity.URL))
					.openConnection();
			// getContentLength returns -1 when the server sends no length; in that case progress
			// reports 0 until finish.
			int length = conn.getContentLength();
			File dir = new File(activity.mSavePath);
			dir.mkdirs();
			InputStream in = conn.getInputStream();
			// The file name is tingshuo plus the running app's version name.
			FileOutputStream out = new FileOutputStream(new File(dir, "tingshuo" + TSApplaction.getVersionName()));
			byte[] buf = new byte[4096];
			int count = 0;
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				count += n;
				// count*100L is computed in long so large files can't overflow int. For example,
				// 1,500,000 of 6,000,000 bytes gives 25.
				activity.progress = length > 0 ? (int) (count * 100L / length) : 0;
				activity.mHandler.sendEmptyMessage(AboutActivity.DOWNLOAD);
			}
			out.close();
			in.close();
			conn.disconnect();
			// Posted only after the streams are closed, so the file is fully written when the
			// handler reacts.
			activity.mHandler.sendEmptyMessage(AboutActivity.DOWNLOAD_FINISH);
		} catch (Exception e) {
			e.printStackTrace();
			// The flag is cleared after an error so another tap can retry; the dialog shows no
			// error itself.
			downloading = false;
		}
	}
}
