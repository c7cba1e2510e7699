/*
 * Handles the registration result in NickNameActivity. When the status is "9990000", it opens
 * MusicTypeActivity with the activity's userId and pwd as the "user_id" and "password" extras and
 * finishes. Any other status shows the returned resMsg in a toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.RegisterReturn;
import com.ixlevo.tingshuo.ui.user.MusicTypeActivity;
import com.ixlevo.tingshuo.ui.user.NickNameActivity;

public class NickNameRegisterCallback implements ResultCallback {
    final NickNameActivity activity;

    public NickNameRegisterCallback(final NickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        final RegisterReturn registerReturn = (RegisterReturn) result;
        if (registerReturn.getStatus().equals("9990000")) {
            final Intent intent = new Intent(activity, MusicTypeActivity.class);
            // The extra keys match those that RegMailCallback and RegMobileCallback pass to
            // NickNameActivity, so the same id and password carry on to the next screen.
            intent.putExtra("user_id", activity.userId);
            intent.putExtra("password", activity.pwd);
            activity.startActivityNoAnimal(intent);
            activity.finish();
        } else {
            ToastUtil.makeText(activity, registerReturn.getResMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
