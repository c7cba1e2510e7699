package com.ixlevo.tingshuo.ui.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static backend.TestBackend.await;
import static backend.TestBackend.http;
import static backend.TestBackend.register;
import static backend.TestBackend.setUser;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;
import com.music.core.service.DownMusicInfo;
import com.music.core.service.DownMusicLrc;
import com.music.core.service.PlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;
import backend.PlaylistRoutes;
import backend.TestBackend;
import unnamed.PlayPrefs;
import unnamed.PlayerManager;

/** Music playback: the play screen and the main screen's controls, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private static final String AUDIO = "http://203.0.113.10:8100/audio/";

	/**
	 * The player is a singleton, so its queue and state outlive a test unless tearDown releases
	 * it.
	 */
	private final PlayerManager player = PlayerManager.getInstance();
	private Application app;
	private MainActivity main;
	private SongListDetails details;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		app = RuntimeEnvironment.getApplication();
		int userId = register("13900000051", "Me");
		setUser(userId, "Me");
		String playlistId = http("POST", "/playlists", "user_id", userId, "title", "Night").getAsJsonArray("contents")
				.get(0).getAsJsonObject().get("id").getAsString();
		String[][] songs = { { "s1", "Moon River", "Andy" }, { "s2", "Sun", "Bob" } };
		for (String[] s : songs) {
			PlaylistRoutes.putSong(s[0], s[1], s[2], AUDIO + s[0] + ".wav");
			http("POST", "/playlists/songs", "playlist_id", playlistId, "user_id", userId, "song_id", s[0]);
			// the player's MediaPlayer is Robolectric's: it plays a 30 s song from the rewritten address
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8100/audio/" + s[0] + ".wav"),
					new MediaInfo(30000, 0));
		}
		details = new Gson().fromJson(http("GET", "/playlists/" + playlistId, "user_id", userId).toString(), SongListDetails.class);

		// the system hands the screens the services' binders
		bind(PlayerService.class, Robolectric.buildService(PlayerService.class).create().get().onBind(null));
		bind(DownMusicLrc.class, Robolectric.buildService(DownMusicLrc.class).create().get().onBind(null));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Robolectric posts service-connection callbacks to the main looper. Idling here delivers
		// them before a test touches the main screen.
		ShadowLooper.idleMainLooper();
	}

	@After
	public void tearDown() {
		player.release();
		// The service is static and would carry into the next test.
		MainActivity.mPlayersService = null;
		BackendServer.stop();
		TSApplaction.currentUser = null;
	}

	private void bind(Class<?> service, android.os.IBinder binder) {
		// The binder is returned for binds whose intent matches this one, which names only the
		// service class.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
				new ComponentName(app, service), binder);
	}

	/** Lets the songs play on for a while (the play screen ticks each second). */
	private static void playFor(long millis) {
		// This advances the main looper's clock, so the one-second ticks and the shadow player's
		// position both move by millis.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The play screen as the playlist's song list opens it, on the song at index. */
	private PlayActivity openPlay(int index) throws Exception {
		Intent intent = new Intent(app, PlayActivity.class);
		intent.putExtra("position", index);
		intent.putExtra("songListDetails", details);
		intent.putExtra("user_id", details.getPlaylistMsg().getUser_id());
		intent.putExtra("nick", details.getPlaylistMsg().getNick());
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
		// The player is ready once it is playing (state 2) and reports the 30000 ms length given
		// to ShadowMediaPlayer in setUp.
		await(() -> player.getPlayState() == 2 && player.getDuration() == 30000);
		return play;
	}

	private static int icon(ImageView view) {
		// Compares the drawable resource that was set, since drawable instances from separate
		// loads are not equal.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aPlaylistPlaysFromThePlayScreenPausesAndResumes() throws Exception {
		PlayActivity play = openPlay(1);
		assertEquals("s2", player.getCurrentMusic().getSong_id());
		ImageView center = (ImageView) main.findViewById(R.id.tabcenterImage);
		// the music_change broadcast reached both screens
		await(() -> icon(center) == R.drawable.maintab_center_purse);
		assertEquals("Sun", ((android.widget.TextView) play.findViewById(R.id.title_bar_name)).getText().toString());
		ImageView button = (ImageView) play.findViewById(R.id.lrc_btn_play);
		assertEquals(R.drawable.selector_playpage_purse, icon(button));

		button.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, player.getPlayState());
		assertEquals(R.drawable.selector_playpage_play, icon(button));
		assertEquals(R.drawable.maintab_center_play, icon(center));
		int at = player.getCurrentPosition();
		playFor(3000);
		// While paused the position must not move, even though the clock ran 3 s.
		assertEquals(at, player.getCurrentPosition());

		button.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, player.getPlayState());
		assertEquals(R.drawable.selector_playpage_purse, icon(button));
		playFor(3000);
		// After resuming for 3 s the position is at least 3000 ms past the paused point.
		assertTrue(player.getCurrentPosition() >= at + 3000);
	}

	@Test
	public void nextPreviousAndTheLoopModeChooseTheSong() throws Exception {
		PlayActivity play = openPlay(0);
		play.findViewById(R.id.lrc_btn_next).performClick();
		await(() -> "s2".equals(player.getCurrentMusic().getSong_id()) && player.getDuration() > 0);
		play.findViewById(R.id.lrc_btn_prev).performClick();
		await(() -> "s1".equals(player.getCurrentMusic().getSong_id()) && player.getDuration() > 0);

		// single loop (the default) plays the same song again when it ends
		ImageView loop = (ImageView) play.findViewById(R.id.lrc_btn_loop);
		assertEquals(R.drawable.playpage_loop_single, icon(loop));
		// 31000 ms is past the 30000 ms song, so the completion handler runs once.
		playFor(31000);
		assertEquals("s1", player.getCurrentMusic().getSong_id());
		assertEquals(2, player.getPlayState());

		// list loop: the next one follows
		loop.performClick();
		// Before any tap the mode reads as the default 1, which shows the single-loop icon. One
		// tap stores 2, list loop.
		assertEquals(2, PlayPrefs.getInt(app, "loop_mode_file", "loop_mode_key", 1));
		assertEquals(R.drawable.playpage_loop_all, icon(loop));
		playFor(31000);
		await(() -> "s2".equals(player.getCurrentMusic().getSong_id()) && player.getDuration() > 0);

		// random, then list play, which stops after the last song
		loop.performClick();
		assertEquals(R.drawable.playpage_loop_random, icon(loop));
		loop.performClick();
		// 0 is list play. s2 is the last song, so its end stops playback instead of wrapping to
		// s1.
		assertEquals(0, PlayPrefs.getInt(app, "loop_mode_file", "loop_mode_key", 1));
		assertEquals(R.drawable.playpage_loop_list, icon(loop));
		playFor(31000);
		assertEquals("s2", player.getCurrentMusic().getSong_id());
		// State 1 is paused, as the pause test shows, and the song stays on s2.
		assertEquals(1, player.getPlayState());
	}

	@Test
	public void theSeekBarMovesThePlayer() throws Exception {
		PlayActivity play = openPlay(0);
		SeekBar bar = play.mSeekBarMusic;
		playFor(1000);
		assertEquals(30000, bar.getMax());
		assertEquals("00:30", play.mTextTotal.getText().toString());
		// the user drags the bar to 20 s and lets go
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(20000);
		// setProgress only reports fromUser=false. The drag is replayed by calling the listener
		// with true, as a touch would.
		listener.onProgressChanged(bar, 20000, true);
		assertEquals("00:20", play.mTextProg.getText().toString());
		listener.onStopTrackingTouch(bar);
		ShadowLooper.idleMainLooper();
		// The seek lands within the first second after 20000 ms.
		assertTrue(player.getCurrentPosition() >= 20000 && player.getCurrentPosition() < 21000);
		// the screen ticks each second: it shows where the song has got to since
		playFor(2000);
		int shown = bar.getProgress();
		// Two ticks later progress is in (21000, 22000]. The label is whole seconds of that, e.g.
		// 21500 gives "00:21".
		assertTrue(shown > 21000 && shown <= 22000);
		assertEquals(String.format("00:%02d", shown / 1000), play.mTextProg.getText().toString());
	}

	@Test
	public void theLyricIsDownloadedAndFollowsThePlayPosition() throws Exception {
		PlayActivity play = openPlay(0);
		assertEquals("歌词未找到", play.lrcView.getHintText());
		// the song has no lyric address: the play screen asks for the song's info
		Intent info = shadowOf(app).getNextStartedService();
		// Other services, such as the player, are started too. This skips ahead to the lyric-info
		// request.
		while (info != null && !DownMusicInfo.class.getName().equals(info.getComponent().getClassName()))
			info = shadowOf(app).getNextStartedService();
		assertEquals("s1", ((com.music.core.bean.Music) info.getSerializableExtra("music")).getSong_id());
		// Robolectric does not run started services, so the captured intent is run here by hand.
		Robolectric.buildService(DownMusicInfo.class, info).create().startCommand(0, 1);
		await(() -> play.lrcView.getHintText() == null);
		File file = new File(new File(app.getFilesDir(), "lrc"), "s1.lrc");
		assertTrue(file.exists());
		assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("[00:05.00]Andy"));

		playFor(1000);
		assertEquals(0, play.lrcView.getCurrentLine());
		// The line index follows the position: past the 00:05 tag after 6 s, the next tag after 11
		// s.
		playFor(5000);
		assertEquals(1, play.lrcView.getCurrentLine());
		playFor(5000);
		assertEquals(2, play.lrcView.getCurrentLine());
	}

	/**
	 * A notification button's broadcast, delivered to the receiver the main screen registered with
	 * the screen as its context, as Android delivers it (Robolectric would hand it a ContextImpl).
	 */
	private void control(Intent intent) {
		// Only the main screen's ControlBroadcast receiver for this action gets the intent, once
		// per matching registration.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			if (w.getBroadcastReceiver().getClass().getSimpleName().equals("ControlBroadcast")
					&& w.getIntentFilter().hasAction(intent.getAction()))
				w.getBroadcastReceiver().onReceive(main, intent);
	}

	@Test
	public void theNotificationButtonsDriveThePlayerThroughTheMainScreen() throws Exception {
		openPlay(0);
		ImageView center = (ImageView) main.findViewById(R.id.tabcenterImage);
		// play/pause
		control(new Intent("com.yidin.music.pause.broadcast").putExtra("FLAG", 1));
		ShadowLooper.idleMainLooper();
		assertEquals(1, player.getPlayState());
		assertEquals(R.drawable.maintab_center_play, icon(center));
		control(new Intent("com.yidin.music.pause.broadcast").putExtra("FLAG", 1));
		ShadowLooper.idleMainLooper();
		assertEquals(2, player.getPlayState());
		assertEquals(R.drawable.maintab_center_purse, icon(center));
		// next and previous
		control(new Intent("com.yidin.music.next.broadcast").putExtra("FLAG", 2));
		await(() -> "s2".equals(player.getCurrentMusic().getSong_id()) && player.getDuration() > 0);
		control(new Intent("com.yidin.music.pre.broadcast").putExtra("FLAG", 3));
		await(() -> "s1".equals(player.getCurrentMusic().getSong_id()) && player.getDuration() > 0);
		assertNotNull(shadowOf(MainActivity.mPlayersService).getLastForegroundNotification());
		// close: paused and the notification gone
		control(new Intent("com.yidin.music.stop.broadcase").putExtra("FLAG", 4));
		ShadowLooper.idleMainLooper();
		assertEquals(1, player.getPlayState());
		assertTrue(shadowOf(MainActivity.mPlayersService).isForegroundStopped());
	}

	/** The last lyric-info request the play screen started (DownMusicInfo), or null. */
	private Intent lastInfo() {
		Intent last = null;
		// The last match is taken, because requests from earlier songs stay in the list.
		for (Intent i : shadowOf(app).getAllStartedServices())
			if (DownMusicInfo.class.getName().equals(i.getComponent().getClassName()))
				last = i;
		return last;
	}

	@Test
	public void afterNextTheLyricIsTheNewSongs() throws Exception {
		PlayActivity play = openPlay(0);
		// Cleared so that lastInfo can only find the request made for the song that comes next.
		shadowOf(app).clearStartedServices();
		play.findViewById(R.id.lrc_btn_next).performClick();
		await(() -> "s2".equals(player.getCurrentMusic().getSong_id()) && lastInfo() != null);
		Robolectric.buildService(DownMusicInfo.class, lastInfo()).create().startCommand(0, 1);
		await(() -> play.lrcView.getHintText() == null);
		assertTrue(new File(new File(app.getFilesDir(), "lrc"), "s2.lrc").exists());
	}

	@Test
	public void tappingTheLyricViewFetchesTheMissingLyric() throws Exception {
		PlayActivity play = openPlay(0);
		shadowOf(app).clearStartedServices();
		play.lrcView.performClick();
		assertNotNull(lastInfo());
		Robolectric.buildService(DownMusicInfo.class, lastInfo()).create().startCommand(0, 1);
		await(() -> play.lrcView.getHintText() == null);
	}

	@Test
	public void tapsAfterLeavingThePlayScreenAreIgnored() throws Exception {
		PlayActivity play = openPlay(0);
		play.findViewById(R.id.title_bar_back).performClick();
		// A second back tap and a play tap after finishing must do nothing. The player stays in
		// state 2.
		play.findViewById(R.id.title_bar_back).performClick(); // a quick second tap
		play.findViewById(R.id.lrc_btn_play).performClick();
		assertTrue(play.isFinishing());
		assertEquals(2, player.getPlayState());
	}

	@Test
	public void theFullPlayerWithNoReadablePlaylistSaysSoAndCloses() throws Exception {
		// "null" parses to no playlist, the case where the full player has nothing to show.
		app.getSharedPreferences("song_list", 0).edit().putString("song_list_details", "null").commit();
		ActivityController<PlayActivity> full = Robolectric.buildActivity(PlayActivity.class,
				new Intent(app, PlayActivity.class).putExtra("full_play", 5)).setup();
		assertTrue(full.get().isFinishing());
		assertEquals("没有歌单记录", ShadowToast.getTextOfLatestToast());
		full.destroy();
	}

	@Test
	public void closingTheMainScreenUnbindsThePlayer() {
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
		int bound = shadowOf(app).getBoundServiceConnections().size();
		second.destroy();
		// Destroying one of two main screens drops exactly its own connection.
		assertEquals(bound - 1, shadowOf(app).getBoundServiceConnections().size());
	}

	@Test
	public void myPlaylistPageFollowsTheSongChange() throws Exception {
		MyPlaylistActivity mine = Robolectric.buildActivity(MyPlaylistActivity.class, new Intent()
				.putExtra("playlist_id", details.getPlaylistMsg().getPlaylist_id() + "")).setup().get();
		// The song tab's adapter is filled asynchronously, and play-all is only wired once it
		// exists.
		await(() -> mine.fragmentList != null && ((PlayListSongFragment) mine.fragmentList.get(0)).songAdapter != null);
		View songs = mine.fragmentList.get(0).getView();
		songs.findViewById(R.id.play_all_normal).performClick();
		assertEquals(View.VISIBLE, songs.findViewById(R.id.progressBar).getVisibility());
		// the song starts: the page's music_change receiver drops the waiting bar
		await(() -> songs.findViewById(R.id.progressBar).getVisibility() == View.GONE);
	}
}
