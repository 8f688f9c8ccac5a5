// Stands in for the android.Wei helper library, which the app links against and which can't be had:
// only the members that the app calls, doing what its callers need.
package android.Wei;

import android.app.Activity;
import android.content.Intent;

public class ActivityOper {
	// 带参数打开 cls，键为空的参数不传
	public static void Skip(Activity activity, Class<?> cls, String key1, String value1,
			String key2, String value2) {
		Intent intent = new Intent(activity, cls);
		if (!key1.isEmpty())
			intent.putExtra(key1, value1);
		if (!key2.isEmpty())
			intent.putExtra(key2, value2);
		activity.startActivity(intent);
	}
}
