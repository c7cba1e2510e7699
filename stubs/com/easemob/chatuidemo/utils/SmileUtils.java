// Stand-in for the EaseMob chat demo's SmileUtils: the smiley codes ee_1..ee_48 and turning those codes in a
// text into image spans showing the drawables of the same names (ee_1..ee_48).
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileUtils {
	private static final int COUNT = 48;
	private static final Pattern CODE = Pattern.compile("\\[e\\d+\\]");
	/** Smiley code to drawable name. */
	private static final Map<String, String> emoticons = new HashMap<String, String>();

	public static final String ee_1 = "[e1]";
	public static final String ee_2 = "[e2]";
	public static final String ee_3 = "[e3]";
	public static final String ee_4 = "[e4]";
	public static final String ee_5 = "[e5]";
	public static final String ee_6 = "[e6]";
	public static final String ee_7 = "[e7]";
	public static final String ee_8 = "[e8]";
	public static final String ee_9 = "[e9]";
	public static final String ee_10 = "[e10]";
	public static final String ee_11 = "[e11]";
	public static final String ee_12 = "[e12]";
	public static final String ee_13 = "[e13]";
	public static final String ee_14 = "[e14]";
	public static final String ee_15 = "[e15]";
	public static final String ee_16 = "[e16]";
	public static final String ee_17 = "[e17]";
	public static final String ee_18 = "[e18]";
	public static final String ee_19 = "[e19]";
	public static final String ee_20 = "[e20]";
	public static final String ee_21 = "[e21]";
	public static final String ee_22 = "[e22]";
	public static final String ee_23 = "[e23]";
	public static final String ee_24 = "[e24]";
	public static final String ee_25 = "[e25]";
	public static final String ee_26 = "[e26]";
	public static final String ee_27 = "[e27]";
	public static final String ee_28 = "[e28]";
	public static final String ee_29 = "[e29]";
	public static final String ee_30 = "[e30]";
	public static final String ee_31 = "[e31]";
	public static final String ee_32 = "[e32]";
	public static final String ee_33 = "[e33]";
	public static final String ee_34 = "[e34]";
	public static final String ee_35 = "[e35]";
	public static final String ee_36 = "[e36]";
	public static final String ee_37 = "[e37]";
	public static final String ee_38 = "[e38]";
	public static final String ee_39 = "[e39]";
	public static final String ee_40 = "[e40]";
	public static final String ee_41 = "[e41]";
	public static final String ee_42 = "[e42]";
	public static final String ee_43 = "[e43]";
	public static final String ee_44 = "[e44]";
	public static final String ee_45 = "[e45]";
	public static final String ee_46 = "[e46]";
	public static final String ee_47 = "[e47]";
	public static final String ee_48 = "[e48]";

	static {
		for (int i = 1; i <= COUNT; i++)
			emoticons.put("[e" + i + "]", "ee_" + i);
	}

	public static boolean containsKey(String key) {
		return emoticons.containsKey(key);
	}

	/** The text with each known smiley code shown as its drawable. */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		Matcher matcher = CODE.matcher(text);
		while (matcher.find()) {
			String name = emoticons.get(matcher.group());
			if (name == null)
				continue;
			int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			if (resId != 0)
				spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
