package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps an input within a number of characters, shows how many are used ("n/max"), and keeps the
 * text in the input's tag, where the edit screen reads it.
 */
public class LimitTextWatcher implements TextWatcher {
	private final EditText editText;
	private final TextView counter;
	private final int max;

	public LimitTextWatcher(EditText editText, TextView counter, int max) {
		this.editText = editText;
		this.counter = counter;
		this.max = max;
		afterTextChanged(editText.getText());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > max) {
			s.delete(max, s.length());
			return;
		}
		editText.setTag(s.toString());
		counter.setText(s.length() + "/" + max);
	}
}
