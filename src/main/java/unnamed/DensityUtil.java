package unnamed;

import android.content.Context;

public class DensityUtil {
	/** dp to pixels on the context's screen, rounded. */
	public int dpToPx(double dp, Context context) {
		// Adding 0.5 before the cast rounds: 3dp at density 1.5 gives 4.5 + 0.5, cast to 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
	}
}
