/*
 * Shows the two-button picker and reports the tap: the constructor wires both buttons to this
 * dialog, and onClick passes a boolean to the listener, then dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixlevo.tingshuo.R;

/**
 * Lets the user pick 男 or 女 and hands the choice to the listener.
 */
public class SexPickerDialog extends Dialog implements View.OnClickListener {
    private final SexSelectListener listener;

    public SexPickerDialog(Context context, int theme, SexSelectListener listener) {
        super(context, theme);
        this.listener = listener;
        setContentView(R.layout.dialog_sex_picker);
        findViewById(R.id.sex_picker_boy).setOnClickListener(this);
        findViewById(R.id.sex_picker_girl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // True only for the boy button's id; the girl button, the only other view wired here,
        // yields false.
        listener.onSelected(v.getId() == R.id.sex_picker_boy);
        dismiss();
    }
}
