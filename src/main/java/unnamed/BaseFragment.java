package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixlevo.tingshuo.R;

/**
 * Base class of the app's fragments.
 */
public class BaseFragment extends Fragment {

	/**
	 * The manager for the pages this fragment shows. The support library in use has no nested
	 * fragments, so the pages go to the activity's manager, into this fragment's views.
	 */
	public FragmentManager getChildFragmentManager() {
		// Returns the activity's manager, so pages added here are not owned by this fragment.
		return getFragmentManager();
	}

	/** Starts a screen that slides in from the right. */
	public void startAnimalActivity(Intent intent, Bundle options) {
		// The transition must be set right after startActivity to apply to this start.
		getActivity().startActivity(intent, options);
		getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
