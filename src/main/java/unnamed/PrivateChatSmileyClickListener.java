/*
 * Handles taps on PrivateChatActivity's smiley grid. Taps act only while buttonSetModeKeyboard is
 * not VISIBLE; otherwise nothing happens. An ordinary cell's name is resolved by reflection to a
 * public static String in SmileUtils and appended as smiley text. The delete cell removes a whole
 * smiley token or one character before the cursor. Exceptions are swallowed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

import java.lang.reflect.Field;

public class PrivateChatSmileyClickListener implements AdapterView.OnItemClickListener {
	final PrivateChatActivity activity;
	private final SmileyGridAdapter adapter;

	public PrivateChatSmileyClickListener(PrivateChatActivity activity, SmileyGridAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		String filename = adapter.getItem(arg2);
		try {
			// 文字输入模式
			if (activity.buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
				if (filename != "delete_expression") { // 不是删除键，显示表情
					Class<?> clz = Class.forName("com.easemob.chatuidemo.utils.SmileUtils");
					// A name with no public field in SmileUtils throws and is dropped by the
					// catch.
					Field field = clz.getField(filename);
					activity.mEditTextContent.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
				} else { // 删除文字或者表情
					if (!TextUtils.isEmpty(activity.mEditTextContent.getText())) {

						int selectionStart = activity.mEditTextContent.getSelectionStart();// 获取光标的位置
						// A cursor at 0 has nothing before it, so nothing is deleted.
						if (selectionStart > 0) {
							String body = activity.mEditTextContent.getText().toString();
							String tempStr = body.substring(0, selectionStart);
							// Example: for "ok[xx]" with the cursor at 6, i is 2 and cs is "[xx]".
							// If containsKey accepts it, all four chars go; otherwise only the one
							// before the cursor does.
							int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
							if (i != -1) {
								CharSequence cs = tempStr.substring(i, selectionStart);
								if (SmileUtils.containsKey(cs.toString()))
									activity.mEditTextContent.getEditableText().delete(i, selectionStart);
								else
									activity.mEditTextContent.getEditableText().delete(selectionStart - 1,
											selectionStart);
							} else {
								// Without a "[" before the cursor, one character is deleted.
								activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
							}
						}
					}

				}
			}
		} catch (Exception e) {
		}

	}
}
