// Stands in for the android.Wei helper library, which the app links against and which can't be had:
// only the members that the app calls, doing what its callers need.
package android.Wei;

import android.content.Context;
import android.content.SharedPreferences;

// 全应用共用的一个配置文件，值均为字符串
public class PreferencesOper {
	private static SharedPreferences Preferences(Context context) {
		return context.getSharedPreferences("Wei", Context.MODE_PRIVATE);
	}

	public static void SetPreferences(Context context, String key, String value) {
		Preferences(context).edit().putString(key, value).commit();
	}

	public static String GetPreferences(Context context, String key, String defaultValue) {
		return Preferences(context).getString(key, defaultValue);
	}
}
