/*
 * Handles the result of a password reset in ResetPasswordActivity. When the status is "9990000",
 * it shows a success toast, opens LoginActivity and finishes. Any other status, and any request
 * failure, show the same failure toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.Reset;
import com.ixlevo.tingshuo.ui.user.LoginActivity;
import com.ixlevo.tingshuo.ui.user.ResetPasswordActivity;

public class ResetPasswordCallback implements ResultCallback {
    final ResetPasswordActivity activity;

    public ResetPasswordCallback(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Reset re = (Reset) result;
        // Only this exact status string counts as a successful change. Every other value falls
        // through to the failure toast.
        if (re.getStatus().equals("9990000")) {
            ToastUtil.makeText(activity, "密码修改成功！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity,
                    LoginActivity.class);
            // startActivity is used here, unlike the startActivityNoAnimal calls in the
            // registration callbacks.
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.makeText(activity, "密码修改失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // The errorMsg parameter is ignored, and a fixed failure text is shown instead.
        ToastUtil.makeText(activity, "密码修改失败！", Toast.LENGTH_SHORT).show();
    }
}
