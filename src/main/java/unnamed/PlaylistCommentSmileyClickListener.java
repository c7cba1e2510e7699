/*
 * Handles taps on PlaylistCommentActivity's smiley grid. An ordinary cell's name is resolved by
 * reflection to a public static String in SmileUtils, and that value is appended to
 * mEditTextContent as smiley text. The delete cell removes either a whole recognised smiley token
 * or one character before the cursor. Any exception is caught and dropped, so a failed tap leaves
 * the text unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixlevo.tingshuo.ui.interaction.PlaylistCommentActivity;

import java.lang.reflect.Field;

public class PlaylistCommentSmileyClickListener implements AdapterView.OnItemClickListener {
	final PlaylistCommentActivity activity;
	private final SmileyGridAdapter adapter;

	public PlaylistCommentSmileyClickListener(PlaylistCommentActivity activity, SmileyGridAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String filename = adapter.getItem(arg2);
		try {
			if (filename != "delete_expression") { // 不是删除键，显示表情
				// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
				Class<?> clz = Class.forName("com.easemob.chatuidemo.utils.SmileUtils");
				// A name with no matching public field throws here and ends up in the empty catch.
				Field field = clz.getField(filename);
				activity.mEditTextContent.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
			} else { // 删除文字或者表情
				if (!TextUtils.isEmpty(activity.mEditTextContent.getText())) {

					// Deletion works at the cursor, not the end of the text.
					int selectionStart = activity.mEditTextContent.getSelectionStart();// 获取光标的位置
					// Nothing lies before position 0, so nothing is deleted.
					if (selectionStart > 0) {
						String body = activity.mEditTextContent.getText().toString();
						String tempStr = body.substring(0, selectionStart);
						// Example: for "hi[xx]" with the cursor at 6, i is 2 and cs is "[xx]". A
						// known key deletes 2 to 6; an unknown one deletes only index 5.
						int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
						if (i != -1) {
							CharSequence cs = tempStr.substring(i, selectionStart);
							if (SmileUtils.containsKey(cs.toString()))
								activity.mEditTextContent.getEditableText().delete(i, selectionStart);
							else
								activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
						} else {
							// No "[" before the cursor means one plain character is removed.
							activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
						}
					}
				}

			}
		} catch (Exception e) {
		}

	}
};
