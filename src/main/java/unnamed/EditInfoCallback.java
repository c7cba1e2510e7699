package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.model.user.User;
import com.ixlevo.tingshuo.ui.user.EditInformationActivity;

/**
 * Reply to saving the profile: on success the signed-in user takes the saved data, the user
 * centre is told to reload and the screen closes.
 */
public class EditInfoCallback implements ResultCallback {
    final EditInformationActivity activity;

    public EditInfoCallback(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ReturnResult returnResult = (ReturnResult) result;
        // An empty user_data keeps the current user as it was; the reload flag below is set either
        // way.
        if (!TextUtils.isEmpty(returnResult.getUser_data()))
            TSApplaction.currentUser = new Gson().fromJson(returnResult.getUser_data(), User.class);
        TSApplaction.userInfoChanged = true;
        // Marks the edits as saved before the screen closes.
        activity.textChangeFlag = false;
        ToastUtil.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        // The server's message is shown as given, and the screen stays open.
        ToastUtil.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
