/*
 * Receives the chat server login events for MusicTypeActivity. onConnected builds an
 * EMChatLoginSuccessTask and passes it to runOnMainThread, while onError writes a failure message
 * to the log under the tag "main".
 */
package unnamed;

import android.util.Log;

import com.ixlevo.tingshuo.ui.user.MusicTypeActivity;

public class EMChatLoginCallback implements EMChatCallback {

    final MusicTypeActivity activity;

    public EMChatLoginCallback(final MusicTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        runOnMainThread(new EMChatLoginSuccessTask(this));
    }

    @Override
    public void onDisconnected(final int errorCode, final String message) {

    }

    @Override
    public void onError(final int errorCode, final String message) {
        Log.d("main", "登陆聊天服务器失败！");
    }

    private void runOnMainThread(final Runnable runnable) {
        // 空实现：不执行传入的任务
    }

}
