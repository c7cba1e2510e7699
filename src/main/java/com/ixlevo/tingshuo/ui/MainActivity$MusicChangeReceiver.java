package com.ixlevo.tingshuo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.ixlevo.tingshuo.ui.main.MainFragmentOne;
import com.ixlevo.tingshuo.ui.main.MainFragmentThree;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentDynic;

import unnamed.PlayerManager;
import unnamed.ErrorNotifier;

/**
 * 广播用于更新歌曲切换
 */
public class MainActivity$MusicChangeReceiver extends BroadcastReceiver{
     final MainActivity activity;
     public MainActivity$MusicChangeReceiver(MainActivity activity){
         this.activity = activity;
     }
    @Override
    public void onReceive(Context context, Intent intent) {
        MainFragmentOne mainFragmentOne = (MainFragmentOne)activity.fragmentList.get(0);
        mainFragmentOne.getBtnPlayBg();
        if ("com.ixlevo.music.music_change".equals(intent.getAction())) {
        	if(PlayerManager.getInstance().getPlayState() == 0) {
        		return;    
        	}
            activity.refreshBottomBar();
            //广播刷新动态
            BaseAdapter baseAdapter = ((MainChildFragmentDynic)((MainFragmentThree)activity.fragmentList.get(2)).getFragmentList().get(0)).adapter;
            if(baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            } 
  
        } else if (("com.yidin.music.error").endsWith(intent.getAction())) {
            ErrorNotifier.show(context,intent.getStringExtra("error"));
          
        } 
    }
    
}
