/*
 * Runs an upload each time the service is started. onCreate builds one non-cancelable loading
 * dialog. Each start shows that dialog, chooses the upload arguments from the intent's "type"
 * extra, and passes a fixed local path to an UploadManager along with a FileUploadCallback that
 * holds this service. getProgressDialog lets other code reach the dialog.
 */
package com.ixlevo.tingshuo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;

import unnamed.LoadingDialog;
import unnamed.FileUploadCallback;
import unnamed.UploadManager;

/**
 * 文件上传服务
 */
public class FileUploadService extends Service {
    private UploadManager uploadTask;
    private LoadingDialog progressDialog;
    /**
     * Both ids persist across starts. The final else branch passes whatever playlistId an earlier
     * "21" start stored, or null if there was none.
     */
    private String playlistId, groupId;

    public static LoadingDialog getProgressDialog(FileUploadService service) {
        return service.progressDialog;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        progressDialog = new LoadingDialog(this,
                R.style.Translucent_NoTitle, "上传中...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // restarted by the system with no intent: nothing to upload
        if (intent == null)
            return;
        progressDialog.show();

        String fileType = intent.getStringExtra("type");
        int currentUserId;
        // When nobody is signed in, the guest id is used. The id is sent as a decimal string, e.g.
        // 42 becomes "42".
        if (TSApplaction.currentUser == null) {
            currentUserId = TSApplaction.guestUserId;
        } else {
            currentUserId = TSApplaction.currentUser.getId();
        }
        // fileType must be non-null here, so a start without a "type" extra throws at this
        // comparison.
        if (fileType.equals("21")) {
            playlistId = intent.getStringExtra("playlist_id");
            uploadTask = new UploadManager(this, fileType, playlistId,
                    currentUserId + "");
        } else if (fileType.equals("31")) {
            groupId = intent.getStringExtra("group_id");
            String content = intent.getStringExtra("content");
            // Type "31" is the only branch that also forwards a content text.
            uploadTask = new UploadManager(this, fileType, groupId,
                    currentUserId + "", content);
        } else {
            uploadTask = new UploadManager(this, fileType, playlistId,
                    currentUserId + "");
        }
        uploadTask.startUpload("/sdcard/tingshuo_test.jpg",
                new FileUploadCallback(this));
    }

}
