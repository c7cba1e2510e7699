package com.music.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.music.core.bean.Music;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.search.SongDetails;

import unnamed.HttpClient;
import unnamed.HttpCallback;

/**
 * 获取歌曲信息: started with a song ("music") that has no lyric address; fetches the song from the
 * server (GET /songs/<song_id>) and hands it, with its addresses, to the play screen by the
 * broadcast com.yidin.music.download.xml ("music").
 */
public class DownMusicInfo extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// START_NOT_STICKY means the system does not restart the service with a null intent, so
		// this is the intent that was sent.
		Music music = (Music) intent.getSerializableExtra("music");
		HttpClient.request(this, "http://203.0.113.10:8100", 1, "/songs/" + music.getSong_id(), null, new HttpCallback() {
			public void onResult(Result result) {
				if (result.isSuccess()) {
					try {
						SongDetails details = new Gson().fromJson((String) result.getObj(), SongDetails.class);
						// Only this status with a song broadcasts; any other reply or a parse
						// failure sends nothing.
						if ("9990000".equals(details.getStatus()) && details.getSong() != null) {
							Intent info = new Intent("com.yidin.music.download.xml");
							info.putExtra("music", details.getSong());
							sendBroadcast(info);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// stopSelf(startId) stops the service only when this is its latest start, so other
				// requests still in progress keep it alive.
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}
}
