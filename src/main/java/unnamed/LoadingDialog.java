package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;

/**
 * A spinner with a line of text, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme, String text) {
		super(context, theme);
		setContentView(R.layout.dialog_loading);
		((TextView) findViewById(R.id.loading_dialog_text)).setText(text);
	}
}
