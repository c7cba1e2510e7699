package com.ixlevo.tingshuo.ui.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;

/**
 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
 */
public class LoactionListActivity$BaiduSDKReceiver extends BroadcastReceiver {
    /**
     * Held so toasts and string lookups use the activity's resources.
     */
    final LoactionListActivity activity;

    public LoactionListActivity$BaiduSDKReceiver(LoactionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        // Loaded on every broadcast, even when the action is a permission error.
        String networkError = activity.getResources().getString(R.string.Network_error);
        if (s.equals("permission check error")) {
            String permissionError = activity.getResources().getString(R.string.please_check);
            Toast.makeText(activity, permissionError, Toast.LENGTH_SHORT).show();
        } else if (s.equals("network error")) {
            Toast.makeText(activity, networkError, Toast.LENGTH_SHORT).show();
        }

    }
}
