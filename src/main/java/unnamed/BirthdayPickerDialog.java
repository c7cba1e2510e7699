package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.ixlevo.tingshuo.R;

/**
 * Lets the user pick a birthday; OK hands it to the listener.
 */
public class BirthdayPickerDialog extends Dialog implements View.OnClickListener {
    private final BirthdaySetListener listener;
    private final DatePicker datePicker;

    public BirthdayPickerDialog(Context context, int theme, BirthdaySetListener listener) {
        super(context, theme);
        this.listener = listener;
        setContentView(R.layout.dialog_birthday_picker);
        datePicker = (DatePicker) findViewById(R.id.birthday_picker_date);
        // Stops dates later than today.
        datePicker.setMaxDate(System.currentTimeMillis());
        findViewById(R.id.birthday_picker_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // DatePicker months start at 0, so one is added to give 1 to 12.
        listener.onDateSet(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        dismiss();
    }
}
