package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.ui.other.SettingActivity;
import com.ixlevo.tingshuo.ui.user.BindPwdActivity;

/**
 * Reply to binding a mobile number or e-mail with a password: on success it goes back to the
 * settings, closing the binding screens, so they show the new binding.
 */
public class BindPwdCallback implements ResultCallback {
    final BindPwdActivity activity;

    public BindPwdCallback(BindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Bound bound = (Bound) result;
        // Only status 9990000 counts as success; any other status shows the server's message.
        if ("9990000".equals(bound.getStatus())) {
            ToastUtil.makeText(activity, "绑定成功！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, SettingActivity.class);
            // Returns to the existing settings screen and closes the screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.makeText(activity, bound.getResMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
