package unnamed;

import com.ixlevo.tingshuo.ui.other.SettingActivity;

/**
 * The server's answer to signing out (DELETE /sessions/{id}); the app signs out locally either way.
 */
public class ExitCallback implements ResultCallback {
	/**
	 * Neither the activity nor either outcome is used.
	 */
	public ExitCallback(SettingActivity activity) {
	}

	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onFailure(String message) {
	}
}
