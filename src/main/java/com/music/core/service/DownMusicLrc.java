/*
 * Downloads a song's lyric text to a per-song file and announces it by broadcast. Callers bind to
 * the service and call downLrc through LocalBinder; getLrcFile gives the path used both for
 * writing and for looking up a saved lyric.
 */
package com.music.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.model.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import unnamed.HttpClient;
import unnamed.HttpCallback;

/**
 * 下载歌词: fetches a song's .lrc from its lyric address into the app's files (lrc/<song_id>.lrc)
 * and tells the play screen by the broadcast com.yidin.music.download.lyric ("song_id").
 */
public class DownMusicLrc extends Service {

	public class LocalBinder extends Binder {
		public DownMusicLrc getService() {
			return DownMusicLrc.this;
		}
	}

	private final IBinder binder = new LocalBinder();
	/** Songs whose lyric is on its way, so one is not fetched twice at once. */
	private final Set<String> loading = new HashSet<String>();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public static File getLrcFile(Context context, Music music) {
		return new File(new File(context.getFilesDir(), "lrc"), music.getSong_id() + ".lrc");
	}

	public void downLrc(final Music music) {
		final String songId = music.getSong_id();
		// The add returns false while the song is already in flight, so a second request for it is
		// dropped.
		if (!loading.add(songId))
			return;
		String host;
		String path;
		try {
			URL url = new URL(music.getLrcUrl());
			host = url.getProtocol() + "://" + url.getAuthority();
			// The lyric address is split into scheme with authority, and path with query, as
			// separate request arguments; an unparseable address clears the in-flight mark and
			// gives up.
			path = url.getFile();
		} catch (Exception e) {
			loading.remove(songId);
			return;
		}
		HttpClient.request(this, host, 1, path, null, new HttpCallback() {
			public void onResult(Result result) {
				// Cleared before checking success, so a failed download can be requested again.
				loading.remove(songId);
				if (!result.isSuccess())
					return;
				try {
					File file = getLrcFile(DownMusicLrc.this, music);
					file.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(file);
					out.write(((String) result.getObj()).getBytes("UTF-8"));
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// Sent only after the file was written.
				Intent intent = new Intent("com.yidin.music.download.lyric");
				intent.putExtra("song_id", songId);
				sendBroadcast(intent);
			}
		});
	}
}
