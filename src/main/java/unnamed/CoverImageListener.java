package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.ixlevo.tingshuo.ui.MainActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The playing song's cover, loaded for the main screen: kept for the play prompt and shown in it.
 */
public class CoverImageListener extends SimpleImageLoadingListener {
	final MainActivity activity;

	public CoverImageListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The cover is cached even when no prompt is shown, for the prompt's later use.
		activity.cacheBtimap = loadedImage;
		// The prompt is shown only when the play state is 2 and a song is current.
		if (PlayerManager.getInstance().getPlayState() == 2 && PlayerManager.getInstance().getCurrentMusic() != null) {
			MusicNotification.create(activity, MainActivity.mPlayersService).show(loadedImage,
					PlayerManager.getInstance().getCurrentMusic().getTitle(),
					PlayerManager.getInstance().getCurrentMusic().getArtist());
		}
	}
}
