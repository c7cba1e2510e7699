/*
 * Shows a long toast on the parent callback's activity and writes a log entry saying the chat
 * server login succeeded.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

class EMChatLoginSuccessTask implements Runnable {
    final EMChatLoginCallback parent;

    EMChatLoginSuccessTask(final EMChatLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtil.makeText(parent.activity, "登陆聊天服务器成功！", Toast.LENGTH_LONG).show();
        Log.d("main", "登陆聊天服务器成功！");
    }
}
