// Stands in for the android.Wei helper library, which the app links against and which can't be had:
// only the members that the app calls, doing what its callers need.
package android.Wei;

import android.content.Context;
import android.widget.Toast;

import java.util.Calendar;

public class MessageOper {
	// 在偏移 x、y 处显示提示，duration 为 1 时长显示
	public static void LocatableMessage(Context context, String text, int x, int y, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		toast.setGravity(toast.getGravity(), x, y);
		toast.show();
	}

	// 按当前时段问候
	public static String WelcomeSpeech() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		String greeting = hour < 6 ? "夜深了" : hour < 12 ? "早上好" : hour < 18 ? "下午好" : "晚上好";
		return greeting + "，欢迎使用爱情短信大全！";
	}
}
