/*
 * Two static helpers: one reads a string from the app's manifest meta-data, the other stores a
 * bind flag as "ok" or "not" under bind_flag in the default shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class AppMetaUtils {
	public static String defaultString = "";

	/**
	 * 取自ApplicationInfo.metaData中的String值
	 * 
	 * @param context
	 *            上下文
	 * @param metaKey
	 *            对应的meta的key
	 * @return String
	 */
	public static String getMetaData(Context context, String metaKey) {
		// Returns null when context or key is null, when the package lookup fails, when there is
		// no meta-data bundle, or when the key is absent.
		String value = null;
		if (context == null || metaKey == null) {
			return value;
		}
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = null;
			if (null != ai) {
				bundle = ai.metaData;
			}
			if (null != bundle) {
				value = bundle.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return value;
	}

	public static void saveBindFlag(Context context, boolean isBind) {
		String flag;
		if (isBind) {
			flag = "ok";
		} else {
			flag = "not";
		}
        SharedPreferences.Editor flagEditor= PreferenceManager.getDefaultSharedPreferences(context).edit();
        flagEditor.putString("bind_flag", flag);
        // commit writes synchronously on the calling thread.
        flagEditor.commit();
	}
}
