package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.TSApplaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The app's handle on the music player: the play list, the current song, the state (0 idle,
 * 1 paused, 2 playing) and the position. One MediaPlayer, driven on the main thread; the screens
 * hear of changes through the broadcasts com.ixlevo.music.music_change,
 * com.ixlevo.music.music_onbuffering_update ("percent") and com.yidin.music.error ("error").
 */
public class PlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

	private static PlayerManager instance;

	/**
	 * Play-list and player changes are posted here so they all run on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Music> playList = new ArrayList<Music>();
	private final Random random = new Random();
	private Music currentMusic = new Music();
	/**
	 * -1 means no song has been chosen.
	 */
	private int index = -1;
	private int state;
	private boolean prepared;
	private MediaPlayer player;
	private MediaPlayer ringPlayer;
	private String ringSongId;
	private Context context;
	private SeekBar seekBar;

	public static synchronized PlayerManager getInstance() {
		if (instance == null) {
			instance = new PlayerManager();
		}
		return instance;
	}

	public int getPlayState() {
		return state;
	}

	/**
	 * This is the live list, not a copy.
	 */
	public List<Music> getPlayList() {
		return playList;
	}

	public int getMusicCount() {
		return playList.size();
	}

	/**
	 * Never null: an empty Music until a song has been chosen.
	 */
	public Music getCurrentMusic() {
		return currentMusic;
	}

	public int getCurrentPosition() {
		// Before onPrepared the MediaPlayer has no valid position or duration, so 0 is returned.
		return prepared ? player.getCurrentPosition() : 0;
	}

	public int getDuration() {
		return prepared ? player.getDuration() : 0;
	}

	public void seekTo(int msec) {
		if (prepared) {
			player.seekTo(msec);
		}
	}

	public void setSeekBar(SeekBar seekBar) {
		this.seekBar = seekBar;
		updateSeekBar();
	}

	/**
	 * Plays the song at index of list; the list becomes the play list.
	 */
	public void playAt(Context context, List<Music> list, final int index) {
		// The application context is kept so the manager never holds on to an activity.
		this.context = context.getApplicationContext();
		// Copied on the caller's thread, so later changes to list don't reach the play list.
		final List<Music> songs = new ArrayList<Music>(list);
		handler.post(new Runnable() {
			public void run() {
				playList.clear();
				playList.addAll(songs);
				start(index);
			}
		});
	}

	/**
	 * Plays the song of list whose song_id is id (the first one when none is).
	 */
	public void playById(Context context, List<Music> list, String id) {
		int index = 0;
		for (int i = 0; i < list.size(); i++) {
			if (id != null && id.equals(list.get(i).getSong_id())) {
				index = i;
				break;
			}
		}
		playAt(context, list, index);
	}

	public void next(Context context) {
		this.context = context.getApplicationContext();
		handler.post(new Runnable() {
			public void run() {
				if (playList.isEmpty())
					return;
				// Mode 3 picks at random and may pick the same song again.
				if (getLoopMode() == 3) {
					start(random.nextInt(playList.size()));
				} else {
					// Wraps around: index 4 of 5 songs gives 0, and index -1 gives 0.
					start((index + 1) % playList.size());
				}
			}
		});
	}

	public void previous(Context context) {
		this.context = context.getApplicationContext();
		handler.post(new Runnable() {
			public void run() {
				if (playList.isEmpty())
					return;
				if (getLoopMode() == 3) {
					start(random.nextInt(playList.size()));
				} else {
					// Adding the size keeps the result non-negative: index 0 of 5 songs gives (0 -
					// 1 + 5) % 5 = 4.
					start((index - 1 + playList.size()) % playList.size());
				}
			}
		});
	}

	public void pause() {
		if (state == 2) {
			if (prepared) {
				player.pause();
			}
			state = 1;
			sendChange();
		}
	}

	public void resume() {
		if (state == 1) {
			// A ring preview stops before the song resumes.
			stopRing();
			// Paused while still preparing: onPrepared starts it.
			if (prepared) {
				player.start();
			}
			state = 2;
			sendChange();
		}
	}

	/**
	 * Tells the screens the present state again.
	 */
	public void refreshState() {
		updateSeekBar();
		sendChange();
	}

	/**
	 * The service lost its clients: the seek bar of the closed screen is let go.
	 */
	public void unbind() {
		seekBar = null;
	}

	/**
	 * Frees the players; the manager is idle again with no play list.
	 */
	public void release() {
		// Drops posted actions, so a playAt queued before release doesn't start after it.
		handler.removeCallbacksAndMessages(null);
		stopRing();
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
		state = 0;
		index = -1;
		playList.clear();
		// An empty Music keeps getCurrentMusic non-null.
		currentMusic = new Music();
	}

	/**
	 * Plays a ring tone preview from url; the song playing is paused for it.
	 */
	public void playRing(Context context, final String url, final String songId) {
		this.context = context.getApplicationContext();
		handler.post(new Runnable() {
			public void run() {
				// If the same song's preview is already playing, a repeat request leaves it
				// running.
				if (ringPlayer != null && songId != null && songId.equals(ringSongId) && ringPlayer.isPlaying())
					return;
				stopRing();
				pause();
				ringPlayer = new MediaPlayer();
				ringSongId = songId;
				ringPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				// onError tells the ring player from the song player by instance.
				ringPlayer.setOnErrorListener(PlayerManager.this);
				try {
					ringPlayer.setDataSource(HttpClient.resolve(url));
					ringPlayer.prepareAsync();
				} catch (Exception e) {
					stopRing();
					sendError("铃声播放失败");
				}
			}
		});
	}

	public void stopRing() {
		if (ringPlayer != null) {
			ringPlayer.release();
			ringPlayer = null;
			ringSongId = null;
		}
	}

	private void start(int position) {
		stopRing();
		index = position;
		currentMusic = playList.get(position);
		// Stays false until onPrepared, so position and duration read 0 in the meantime.
		prepared = false;
		if (player == null) {
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnBufferingUpdateListener(this);
			player.setOnErrorListener(this);
		}
		// reset returns the reused player to idle so setDataSource can be called again.
		player.reset();
		if (TextUtils.isEmpty(currentMusic.getStream_url())) {
			state = 0;
			sendError("歌曲地址为空");
			return;
		}
		try {
			player.setDataSource(HttpClient.resolve(currentMusic.getStream_url()));
			// Set before prepareAsync so that onPrepared starts playback. A pause before then sets
			// 1, and the song waits.
			state = 2;
			player.prepareAsync();
		} catch (Exception e) {
			player.reset();
			state = 0;
			sendError("歌曲播放失败");
		}
	}

	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		if (state == 2) {
			mp.start();
		}
		updateSeekBar();
		sendChange();
	}

	public void onCompletion(MediaPlayer mp) {
		// Mode 1 is the default until a mode is stored.
		switch (getLoopMode()) {
		case 0: // 列表播放: stops after the last song
			if (index + 1 < playList.size()) {
				start(index + 1);
			} else {
				// After the last song the state is paused (1), not idle.
				state = 1;
				sendChange();
			}
			break;
		case 1: // 单曲循环
			mp.seekTo(0);
			mp.start();
			break;
		case 3: // 随机播放
			start(random.nextInt(playList.size()));
			break;
		default: // 列表循环
			start((index + 1) % playList.size());
			break;
		}
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Intent intent = new Intent("com.ixlevo.music.music_onbuffering_update");
		intent.putExtra("percent", percent);
		context().sendBroadcast(intent);
	}

	/**
	 * Returning true keeps MediaPlayer from also calling onCompletion.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (mp == ringPlayer) {
			stopRing();
			sendError("铃声播放失败");
			return true;
		}
		prepared = false;
		state = 0;
		mp.reset();
		sendError("歌曲播放失败");
		return true;
	}

	private int getLoopMode() {
		return PlayPrefs.getInt(context(), "loop_mode_file", "loop_mode_key", 1);
	}

	private void updateSeekBar() {
		if (seekBar != null) {
			seekBar.setMax(getDuration());
			seekBar.setProgress(getCurrentPosition());
		}
	}

	private Context context() {
		// Falls back to the application instance until a call has stored a context.
		return context != null ? context : TSApplaction.getInstance();
	}

	private void sendChange() {
		context().sendBroadcast(new Intent("com.ixlevo.music.music_change"));
	}

	private void sendError(String error) {
		Intent intent = new Intent("com.yidin.music.error");
		intent.putExtra("error", error);
		context().sendBroadcast(intent);
	}
}
