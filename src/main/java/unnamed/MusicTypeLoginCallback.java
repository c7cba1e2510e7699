/*
 * Handles the login result in MusicTypeActivity. On success it stores the User as
 * TSApplaction.currentUser, calls the activity's chat login, opens MainActivity and finishes the
 * activity. On failure it shows the error in a toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.User;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.user.MusicTypeActivity;

public class MusicTypeLoginCallback implements ResultCallback {
    final MusicTypeActivity activity;

    public MusicTypeLoginCallback(final MusicTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {
        final User user = (User) result;
        // The user is stored globally before the chat login and the move to MainActivity, so code
        // running after this point can read it.
        TSApplaction.currentUser = user;
        activity.loginEMChat(user);
        activity.startActivityNoAnimal(new Intent(activity, MainActivity.class));
        // Finishing removes MusicTypeActivity from the back stack, so going back from MainActivity
        // does not return here.
        activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
