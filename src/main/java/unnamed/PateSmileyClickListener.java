/*
 * Handles taps on the smiley grid under PateActivity's comment box. An ordinary cell's name is
 * read as a public static field of SmileUtils; that field's string is turned into smiley text and
 * appended to mEditTextContent. The delete cell removes the smiley or single character just before
 * the cursor. Any exception is swallowed, so a bad cell simply does nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixlevo.tingshuo.ui.group.PateActivity;

import java.lang.reflect.Field;

public class PateSmileyClickListener implements AdapterView.OnItemClickListener {
	final PateActivity activity;
	private final SmileyGridAdapter adapter;

	public PateSmileyClickListener(PateActivity activity, SmileyGridAdapter adapter) {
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
				// getField throws when SmileUtils has no public field with this name; the catch
				// below drops that.
				Field field = clz.getField(filename);
				activity.mEditTextContent.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
			} else { // 删除文字或者表情
				if (!TextUtils.isEmpty(activity.mEditTextContent.getText())) {

					int selectionStart = activity.mEditTextContent.getSelectionStart();// 获取光标的位置
					// At position 0 there is nothing before the cursor to delete.
					if (selectionStart > 0) {
						String body = activity.mEditTextContent.getText().toString();
						String tempStr = body.substring(0, selectionStart);
						// Example: for text "ab[xx]" with the cursor at 6, i is 2 and cs is
						// "[xx]". If SmileUtils.containsKey accepts it, chars 2 to 6 go; otherwise
						// only the last char does.
						int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
						if (i != -1) {
							CharSequence cs = tempStr.substring(i, selectionStart);
							if (SmileUtils.containsKey(cs.toString()))
								activity.mEditTextContent.getEditableText().delete(i, selectionStart);
							else
								activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
						} else {
							// With no "[" before the cursor, a single character is removed.
							activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
						}
					}
				}

			}
		} catch (Exception e) {
		}

	}
};
