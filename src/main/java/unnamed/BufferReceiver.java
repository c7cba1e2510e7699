package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlevo.tingshuo.ui.playlist.PlayActivity;

/**
 * Shows how much of the song has been loaded on the play screen's seek bar.
 */
public class BufferReceiver extends BroadcastReceiver {
	final PlayActivity activity;

	public BufferReceiver(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Percent loaded, 0 when absent.
		activity.percent = intent.getIntExtra("percent", 0);
		// Multiplied before dividing so integer math keeps precision: max 1000 and 37% give 370.
		activity.mSeekBarMusic.setSecondaryProgress(activity.mSeekBarMusic.getMax() * activity.percent / 100);
	}
}
