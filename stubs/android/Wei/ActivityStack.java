// Stands in for the android.Wei helper library, which the app links against and which can't be had:
// only the members that the app calls, doing what its callers need.
package android.Wei;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// 应用中打开的界面
public class ActivityStack {
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void Add(Activity activity) {
		activities.add(activity);
	}

	// 关闭该界面并移出
	public static void DelSingle(Activity activity) {
		activity.finish();
		activities.remove(activity);
	}
}
