/*
 * Drives a ShimmerButton's gradientX property from 0 to 300 every 1.5 seconds, repeating
 * indefinitely. start flags the button as shimmering and creates the animator that isRunning and
 * cancel then check.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.ixlevo.tingshuo.widget.textview.shimmer.ShimmerButton;

/**
 * Sweeps a shimmer across a button's text, over and over, until cancelled.
 */
public class ShimmerAnimator {
	private ObjectAnimator animator;

	public void start(final ShimmerButton button) {
		button.setShimmering(true);
		animator = ObjectAnimator.ofFloat(button, "gradientX", 0, 300);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setDuration(1500);
		animator.start();
	}

	public boolean isRunning() {
		return animator != null && animator.isRunning();
	}

	public void cancel() {
		// Calling cancel before any start does nothing.
		if (animator != null)
			animator.cancel();
	}
}
