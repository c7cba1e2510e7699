/*
 * Finishes a publish started by FileUploadService: either way it dismisses the service's progress
 * dialog and shows a toast; only on success does it set TSApplaction.publishSucceeded and stop the
 * service.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.service.FileUploadService;

public class FileUploadCallback  implements ResultCallback{
    final FileUploadService service;

    public FileUploadCallback(FileUploadService service){
        this.service = service;
    }

    @Override
    public void onData(Object obj) {
        FileUploadService.getProgressDialog(service).dismiss();
        TSApplaction.publishSucceeded=true;
        Toast.makeText(service, "发布成功！", Toast.LENGTH_SHORT).show();
        service.stopSelf();
    }

    @Override
    public void onError(String msg) {
        // Unlike onData, this neither sets publishSucceeded nor stops the service, so the service
        // keeps running after an error.
        FileUploadService.getProgressDialog(service).dismiss();
        Toast.makeText(service, "发布失败！"+msg, Toast.LENGTH_SHORT).show();
    }
}
