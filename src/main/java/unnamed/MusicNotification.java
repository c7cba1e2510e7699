/*
 * Builds the player's notification from RemoteViews and either posts it or gives it to
 * PlayerService as its foreground notification. create keeps one shared instance and swaps in a
 * newer service. show fills in the title, artist, an optional cover and the play/pause icon from
 * PlayerManager's state, and wires each button to a broadcast bound to this package. dismiss
 * leaves the foreground and cancels the same id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.music.core.bean.Music;
import com.music.core.service.PlayerService;
import com.ixlevo.tingshuo.R;

/**
 * The player's notification: cover, title, artist and the play/pause, previous, next and close
 * buttons. The buttons send the broadcasts that MainActivity's ControlBroadcast acts on (FLAG 1
 * play/pause, 2 next, 3 previous, 4 stop). Shown, it keeps PlayerService in the foreground.
 */
public class MusicNotification {
	/**
	 * One id is used by both show and dismiss, so each show replaces the previous notification and
	 * dismiss removes it.
	 */
	private static final int NOTIFICATION_ID = 0x6d75;
	private static final String CHANNEL_ID = "music_player";
	private static MusicNotification instance;

	private final Context context;
	private PlayerService service;

	public MusicNotification(Context context, PlayerService service) {
		this.context = context.getApplicationContext();
		this.service = service;
	}

	/**
	 * The one notification of the app.
	 */
	public static MusicNotification create(Context context, PlayerService service) {
		// The first call fixes the context; later calls only replace the service, and a null
		// service keeps the old one.
		if (instance == null) {
			instance = new MusicNotification(context, service);
		} else if (service != null) {
			instance.service = service;
		}
		return instance;
	}

	/**
	 * Shows the current song with the button for the present state.
	 */
	public void show() {
		// No cover is passed here, so the cover view keeps its layout default.
		Music music = PlayerManager.getInstance().getCurrentMusic();
		show(null, music.getTitle(), music.getArtist());
	}

	public void show(Bitmap cover, String title, String artist) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.music_notification);
		views.setTextViewText(R.id.notification_title, title);
		views.setTextViewText(R.id.notification_artist, artist);
		if (cover != null) {
			views.setImageViewBitmap(R.id.notification_cover, cover);
		}
		// Play state 2 counts as playing: the button then shows the pause image, and otherwise the
		// play image.
		boolean playing = PlayerManager.getInstance().getPlayState() == 2;
		views.setImageViewResource(R.id.notification_play, playing ? R.drawable.notification_pause : R.drawable.notification_play);
		// Each button uses its flag (1 to 4) as the request code, so the four PendingIntents stay
		// distinct and FLAG_UPDATE_CURRENT refreshes only that button's extras.
		views.setOnClickPendingIntent(R.id.notification_play, action("com.yidin.music.pause.broadcast", 1));
		views.setOnClickPendingIntent(R.id.notification_next, action("com.yidin.music.next.broadcast", 2));
		views.setOnClickPendingIntent(R.id.notification_prev, action("com.yidin.music.pre.broadcast", 3));
		views.setOnClickPendingIntent(R.id.notification_close, action("com.yidin.music.stop.broadcase", 4));

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android O a notification needs a channel; creating a channel again with the same id
		// does not make a second one, so this runs on every show.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "音乐播放", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Notification notification = builder.setSmallIcon(R.drawable.notification_play).setContent(views).setOngoing(true).build();
		// With a service, the notification keeps that service in the foreground; without one, it
		// is only posted.
		if (service != null) {
			service.startForeground(NOTIFICATION_ID, notification);
		} else {
			manager.notify(NOTIFICATION_ID, notification);
		}
	}

	public void dismiss() {
		if (service != null) {
			// Passing true also removes the foreground notification; the cancel below covers the
			// case with no service.
			service.stopForeground(true);
		}
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
	}

	private PendingIntent action(String action, int flag) {
		Intent intent = new Intent(action);
		// setPackage keeps the broadcast inside this app.
		intent.setPackage(context.getPackageName());
		intent.putExtra("FLAG", flag);
		return PendingIntent.getBroadcast(context, flag, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
