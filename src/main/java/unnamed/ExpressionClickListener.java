/*
 * Turns taps on the smiley grid into edits of the playlist comment fragment's mEditTextContent.
 * Each ordinary grid item names a public static String field of SmileUtils. That field is read by
 * reflection to get the smiley code, which is rendered and appended. The delete_expression item
 * deletes backward from the cursor instead.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCommentFragment;

/**
 * A tap on the smiley grid: a smiley goes into the comment box at its end, the delete key removes
 * the smiley code or the character before the cursor.
 */
public class ExpressionClickListener implements AdapterView.OnItemClickListener {
	final PlayListCommentFragment fragment;
	private final SmileyGridAdapter adapter;

	public ExpressionClickListener(PlayListCommentFragment fragment, SmileyGridAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String filename = adapter.getItem(position);
		// Any exception, such as a name with no matching field, is swallowed, so that tap changes
		// nothing.
		try {
			if (!"delete_expression".equals(filename)) {
				String code = (String) SmileUtils.class.getField(filename).get(null);
				fragment.mEditTextContent.append(SmileUtils.getSmiledText(fragment.getActivity(), code));
			} else if (!TextUtils.isEmpty(fragment.mEditTextContent.getText())) {
				int selectionStart = fragment.mEditTextContent.getSelectionStart();
				// With the cursor at 0 there is nothing before it to delete.
				if (selectionStart > 0) {
					String tempStr = fragment.mEditTextContent.getText().toString().substring(0, selectionStart);
					int i = tempStr.lastIndexOf("[");
					// Example: in "hi[x]" with the cursor at 5, the last "[" is at 2. If "[x]" is
					// a smiley key, indices 2 to 5 go; otherwise only index 4 goes.
					if (i != -1 && SmileUtils.containsKey(tempStr.substring(i, selectionStart)))
						fragment.mEditTextContent.getEditableText().delete(i, selectionStart);
					else
						fragment.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
				}
			}
		} catch (Exception e) {
		}
	}
}
