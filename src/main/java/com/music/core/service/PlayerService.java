/*
 * A bound Android service that drives the shared PlayerManager. Clients bind, receive the
 * LocalPlayer binder, and call play, next, previous, pause, replay and ring methods on the
 * service. Most playback starts first call noWifi() and go ahead only when the Wi-Fi-only setting
 * is off or Wi-Fi is connected. Player work runs on a cached thread pool that is created in
 * onBind, so a bind must happen before any method that posts work. A receiver registered on bind
 * pauses playback during calls and uses callState to know when to resume.
 */
package com.music.core.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ConfirmDialog;
import unnamed.NetworkUtil;
import unnamed.OnSubmitListener;
import unnamed.PlayerManager;

/**
 * 控制音乐播放
 */
public  class PlayerService extends Service {
	
	/**
	 * Hands the service instance itself to bound clients, so they call its methods directly.
	 */
	public static class LocalPlayer extends android.os.Binder {
		final PlayerService service;
		public LocalPlayer(PlayerService s) {
			service = s;
		}

		public PlayerService getService() {
			return service;
		}
	}
	
	public static class SystemReceiver extends BroadcastReceiver {
		
		final PlayerService service;
		
		public SystemReceiver(PlayerService playerService) {
			this.service = playerService;
		}
		
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			
			// An outgoing call only pauses when the state is 2 (playing). It leaves callState
			// unchanged, so idle will resume playback only if a ringing or off-hook event marked
			// it earlier.
			if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {  
				// 状态2：正在播放
				if(service.mPlayer.getPlayState()==2){
				service.pause();
				}
			}  else {
				// Any other registered action, here PHONE_STATE, reads the current call state from
				// TelephonyManager rather than from intent extras.
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Service.TELEPHONY_SERVICE);
				
				switch(tm.getCallState()) {
				case TelephonyManager.CALL_STATE_IDLE:
					
					
					// Resumes only what this receiver paused for a call. replay() resets callState
					// to NOCALLINPAUSE only when its Wi-Fi check passes.
					if(service.callState == CALLINPAUSE){
						service.replay();
					}
					
					
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					// Marks CALLINPAUSE only when music was actually playing, so a call that
					// arrives while playback is paused will not start playback afterwards.
					if(service.mPlayer != null && service.mPlayer.getPlayState()==2){
						
						service.callState = CALLINPAUSE;
						service.pause();
					}
					
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					
					if(service.mPlayer != null && service.mPlayer.getPlayState()==2){
						
						service.pause();
						service.callState = CALLINPAUSE;
					}
					break;
				}
				
			}
		}
	}

    /**
     * This is the same singleton that PlayerManager.getInstance() returns elsewhere in this class.
     */
    PlayerManager mPlayer=PlayerManager.getInstance();
    
    
	/**
	 * The first two values are callState markers. FAIL and NO_SONG are message codes for handler.
	 */
	private static final int CALLINPAUSE = 1000;
	private static final int NOCALLINPAUSE = 1001;
	private static final int FAIL = 1002;
	private static final int NO_SONG = 1003;
	
	/**
	 * Preference file and key holding the saved playlist JSON, which play() parses when the player
	 * is idle.
	 */
	private static final String SHAREDPREFERENCES_NAME = "song_list";
	
	private static final String SONG_LIST="song_list_details";
	
	private LocalPlayer localPlayer = new LocalPlayer(this);
	
	
			
			/**
			 * 是否是来电状态
			 */
			int callState;
			
			
			private SystemReceiver mReceiver;
			
			/**
			 * Overwritten by noWifi() before each Wi-Fi-checked start. True means play only on
			 * Wi-Fi.
			 */
			private boolean isWifiSwitch=true;
		
	@Override
	public IBinder onBind(Intent intent) {
		
		// executor exists only after this runs. Any earlier call to a method that posts work would
		// find it null.
		executor = Executors.newCachedThreadPool();
		IntentFilter filter = new IntentFilter();
		
		mReceiver = new SystemReceiver(this);
		
		filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
		filter.addAction("android.intent.action.PHONE_STATE");
		
		registerReceiver(mReceiver, filter);
		
		return localPlayer;
	}
	
	
	SharedPreferences preferences;
	public Music next() {
		noWifi();
		
		if(!isWifiSwitch||NetworkUtil.isWifiConnected(this)){
		
		callState = NOCALLINPAUSE;

		// 状态0：播放器空闲
		if (mPlayer.getPlayState()==0
				|| mPlayer.getPlayList().isEmpty()) {// 还没初始化
			play();
			return null;
		}

		executor.execute(new Runnable() {
			public void run() {
				mPlayer.next(PlayerService.this);
			}
		});
		
		}
		return null;
	}
	
	public void noWifi(){
		preferences = getSharedPreferences("seting_property", MODE_PRIVATE);
		// The default of false leaves the restriction off. Confirming the dialog writes false,
		// which lifts the restriction only for later calls, because the current request has
		// already been skipped.
		isWifiSwitch = preferences.getBoolean("wifi_state", false);
		if(isWifiSwitch&&!NetworkUtil.isWifiConnected(this)){
			  CharSequence in = TSApplaction.getInstance().getResources().getText(R.string.no_wifi_hint);
			    new ConfirmDialog(TSApplaction.getInstance(), R.style.Translucent_NoTitle, in.toString(), new OnSubmitListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSubmit(String... params) {
                    	SharedPreferences.Editor editor=preferences.edit();
            			editor.putBoolean("wifi_state", false);
            			editor.commit();

                    }
                }).show();
		}
	}
	
	public void onCreate() {
		super.onCreate();
	}
	
	public void onDestroy() {
		super.onDestroy();
		// mReceiver is assigned in onBind, so it must be the registered instance.
		mPlayer.release();
		unregisterReceiver(mReceiver);
	}
	
	public boolean onUnbind(Intent intent) {
		mPlayer.unbind();
		return super.onUnbind(intent);
	}
	
	public void pause() {
		mPlayer.pause();
	}
	
	/**
	 * Overwritten only when parsing succeeds. If the JSON is empty or fails to parse, the list
	 * from an earlier call stays in use.
	 */
	List<Music> list;
	
	/**
	 * 从播放器恢复播放
	 */
	public Music play(){
		
		
		noWifi();
		if(!isWifiSwitch||NetworkUtil.isWifiConnected(this)){
		callState = NOCALLINPAUSE;
		
		/**
		 * 如果播放器还未初始化、初始化为从本地获取的歌单列表中的第一首
		 */
		// 状态1：已暂停，状态0：空闲
		if(mPlayer.getPlayState()==1){
			mPlayer.resume();
		}else if (mPlayer.getPlayState()==0){
			/**
			 * 获取本地歌单列表
			 */
			
			
			String json=getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).getString(SONG_LIST, "");
			
			Gson gson =new Gson();
			
			if(!TextUtils.isEmpty(json)){
			try{
				list=gson.fromJson(json, SongListDetails.class).getSongs();
			}catch(Exception e){
				e.printStackTrace();
			}
			}
			
			String id=null; 
			
			/**
			 * 取歌单第一首歌曲的id
			 */
			if(list!=null&&!list.isEmpty()){
				id = list.get(0).getSong_id();
			}
			
			
			// If the first saved song is already the current music, nothing restarts. The change
			// broadcast is sent only while it is playing (state 2).
			if(!TextUtils.isEmpty(id)&&id.equals(PlayerManager.getInstance().getCurrentMusic().getSong_id())){
				
				if(PlayerManager.getInstance().getPlayState()==2){
				
				sendBroadcast(new Intent("com.ixlevo.music.music_change"));
				}
				
				
			}else{
		
				executor.execute(new Runnable() {
					public void run() {
						
						
						// Messages go through handler because this runs on an executor thread and
						// toasts need the service's main thread.
						if(list==null){
							handler.sendEmptyMessage(FAIL);
						}else
						if(list.size()==0){
							handler.sendEmptyMessage(NO_SONG);
						}else{
						
						mPlayer.playAt(PlayerService.this, list, 0);
						}
						
						
					}
				});
				
			}
			
		}
		
		}
		
		return null;
		
	}
	
	/**
	 * Created with the no-arg constructor on the thread that constructs the service, which for an
	 * Android service is the main thread, so both toasts show there.
	 */
	Handler handler =new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			
			switch(msg.what){
			case FAIL:
				Toast.makeText(PlayerService.this, "请选择歌单播放歌曲", Toast.LENGTH_SHORT).show();;
				break;
			case NO_SONG:
				Toast.makeText(PlayerService.this, "此歌单还没有添加歌曲", Toast.LENGTH_SHORT).show();;
				break;
				
			
			}
			
		};
		
	};
	
	/**
	 * 播放列表中指定位置的歌曲
	 */
	public Music play(final List<Music> list, final int index) {
		
		
		// Returns the song at index, or null for a null or empty list. Example: for a three-song
		// list, index 1, whose id matches the current song while playing, only the broadcast is
		// sent and list.get(1) is returned.
		Music song = (list==null||list.isEmpty()) ? null : list.get(index);
		
		if(list==null||list.isEmpty()){
			play();
		
		}else{
		
			final String id = list.get(index).getSong_id();
			
			if(!TextUtils.isEmpty(id)&&id.equals(PlayerManager.getInstance().getCurrentMusic().getSong_id())){
				
				if(PlayerManager.getInstance().getPlayState()==2){
				
				sendBroadcast(new Intent("com.ixlevo.music.music_change"));
				}
				
			
			}else{
				executor.execute(new Runnable() {
					public void run() {
						
						mPlayer.playAt(PlayerService.this, list, index);
						
						
					}
				});
				
			}
			
			
		
		}
		
		
		return song;
	}
	
	/**
	 * 播放歌单中的一首歌曲
	 */
	public void play(final List<Music> list, final String id) {
		
		
		// Unlike the index overload, there is no current-song check: playById always runs for a
		// non-empty list.
		if(list==null||list.isEmpty()){
			play();
		
		}else{
		
			executor.execute(new Runnable() {
				public void run() {
					
					mPlayer.playById(PlayerService.this, list, id);
					
					
				}
			});
			
		
		}
		
	}
	
	public void playRing(final String url, final String songId){
		
		executor.execute(new Runnable() {
			public void run() {
				
				mPlayer.playRing(PlayerService.this, url, songId);
				
				
			}
		});
		
	}
	
	public Music previous() {
		
		// Only the play() fallback checks Wi-Fi. Stepping back from a loaded playlist runs without
		// that check.
		if (mPlayer.getPlayState()==0
				|| mPlayer.getPlayList().isEmpty()) {// 还没初始化
			play();
			return null;
		}
		executor.execute(new Runnable() {
			public void run() {
				mPlayer.previous(PlayerService.this);
			}
		});
		return null;
	}
	
	/**
	 * 恢复播放
	 */
	public void replay() {
		noWifi();
		
		if(!isWifiSwitch||NetworkUtil.isWifiConnected(this)){
		// Resumes without looking at the play state and clears the call marker only when the Wi-Fi
		// check passes.
		mPlayer.resume();
		callState = NOCALLINPAUSE;
		}
		
	}
	
	private ExecutorService executor;
	
	
	/**
	 * 停止彩铃
	 */
	public void stopRing(){
		mPlayer.stopRing();
	}
	
	}
