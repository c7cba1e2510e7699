package com.ixlevo.tingshuo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ixlevo.tingshuo.R;

import unnamed.PausePromptDialog;
import unnamed.PlayerManager;

public class MainActivity$ControlBroadcast extends BroadcastReceiver {

    final MainActivity activity;

    public MainActivity$ControlBroadcast(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      int flag  = intent.getIntExtra("FLAG", -1);
          PlayerManager playerManager = PlayerManager.getInstance();
          switch(flag){
              case 1:
                  new RemoteViews(context.getPackageName(), R.layout.music_notification);
                  if(playerManager.getPlayState()==2){
                      MainActivity.mPlayersService.pause();
                  }else{
                      MainActivity.mPlayersService.play();
                  }
                //根据状态更新按钮(播放或是暂停)，图标
                  PausePromptDialog.create(activity, MainActivity.mPlayersService).show(activity.cacheBtimap,
                          playerManager.getCurrentMusic().getTitle(), playerManager.getCurrentMusic().getArtist());
                  break;
              case 4:
                  PausePromptDialog.create(activity, MainActivity.mPlayersService).dismiss();
                  MainActivity.mPlayersService.pause();
                  break;
              case 2:
                  MainActivity.mPlayersService.next();
                  PausePromptDialog.create(activity, MainActivity.mPlayersService).show(null,
                          playerManager.getCurrentMusic().getTitle(), playerManager.getCurrentMusic().getArtist());
                  break;
              case 3:
                  MainActivity.mPlayersService.previous();
                  PausePromptDialog.create(activity, MainActivity.mPlayersService).show(null,
                          playerManager.getCurrentMusic().getTitle(), playerManager.getCurrentMusic().getArtist());
                  break;
          }
    }
}
