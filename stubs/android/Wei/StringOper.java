// Stands in for the android.Wei helper library, which the app links against and which can't be had:
// only the members that the app calls, doing what its callers need.
package android.Wei;

import android.app.Activity;

public class StringOper {
	// 非数字、空或 null 时为 0
	public static int ToInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static double ToDouble(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	// Activity 收到的字符串参数，缺少时取默认值
	public static int getActivityString(Activity activity, String key, int defaultValue) {
		String value = activity.getIntent().getStringExtra(key);
		return value == null ? defaultValue : ToInt(value);
	}

	public static String getActivityString(Activity activity, String key, String defaultValue) {
		String value = activity.getIntent().getStringExtra(key);
		return value == null ? defaultValue : value;
	}
}
