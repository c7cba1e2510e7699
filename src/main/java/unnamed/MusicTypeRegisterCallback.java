/*
 * Checks the status of a registration result in MusicTypeActivity and calls the activity's login()
 * only when the status string equals "9990000". Any other status leads to a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.RegisterReturn;
import com.ixlevo.tingshuo.ui.user.MusicTypeActivity;

public class MusicTypeRegisterCallback implements ResultCallback {
    final MusicTypeActivity activity;

    public MusicTypeRegisterCallback(final MusicTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        final RegisterReturn registerReturn = (RegisterReturn) result;
        // getStatus() must not return null, because equals is called on it.
        if (registerReturn.getStatus().equals("9990000")) {
            activity.login();
        } else {
            ToastUtil.makeText(activity, ((RegisterReturn) activity.list.get(0)).getResMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
