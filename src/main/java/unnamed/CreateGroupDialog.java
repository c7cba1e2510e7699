/*
 * Builds the create-group dialog from its layout, with one tappable swatch for each entry in the
 * group_board_colors array. One click handler tells the swatches, OK and cancel apart. Tapping a
 * swatch records its index and dims the rest; OK checks the name and passes it to the listener
 * together with that index.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;

/**
 * Asks for a new group's name and board colour; OK hands the listener the name and the colour's
 * index ("0".."9").
 */
public class CreateGroupDialog extends Dialog implements View.OnClickListener {
	private final OnSubmitListener listener;
	private final EditText nameEdt;
	private final LinearLayout colors;
	private int colorIndex = 0;

	public CreateGroupDialog(Context context, int theme, OnSubmitListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.dialog_create_group);
		nameEdt = (EditText) findViewById(R.id.create_group_name);
		colors = (LinearLayout) findViewById(R.id.create_group_colors);
		String[] boardColors = context.getResources().getStringArray(R.array.group_board_colors);
		for (int i = 0; i < boardColors.length; i++) {
			View swatch = new View(context);
			swatch.setBackgroundColor(Color.parseColor(boardColors[i]));
			// The Integer tag is what onClick uses to recognise a swatch, and its value is the
			// colour's index in the array.
			swatch.setTag(i);
			swatch.setOnClickListener(this);
			// Width 0 with weight 1 gives every swatch an equal share of the row.
			colors.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		// The first colour stays chosen until the user taps another one.
		select(0);
		findViewById(R.id.create_group_ok).setOnClickListener(this);
		findViewById(R.id.create_group_cancel).setOnClickListener(this);
	}

	// the chosen colour stands out, the others are dimmed
	private void select(int index) {
		colorIndex = index;
		for (int i = 0; i < colors.getChildCount(); i++)
			colors.getChildAt(i).setAlpha(i == index ? 1f : 0.3f);
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof Integer) {
			select((Integer) v.getTag());
		} else if (v.getId() == R.id.create_group_ok) {
			String name = nameEdt.getText().toString().trim();
			// A name made only of spaces trims to empty and is refused with a toast, and the
			// dialog stays open.
			if (TextUtils.isEmpty(name)) {
				ToastUtil.makeText(getContext(), "请输入群组名称", Toast.LENGTH_SHORT).show();
				return;
			}
			dismiss();
			// The dialog closes before the listener runs. For example, tapping the third swatch
			// and then OK passes the name and "2".
			listener.onSubmit(name, String.valueOf(colorIndex));
		} else {
			// Any other click, cancel included, closes the dialog and calls onCancel.
			dismiss();
			listener.onCancel();
		}
	}
}
