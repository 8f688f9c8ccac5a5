// Stands in for the android.Wei helper library, which the app links against and which can't be had:
// only the members that the app calls, doing what its callers need.
package android.Wei;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeOper {
	// 今天的日期，如 20170216
	public static int getNowIntDate() {
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
	}
}
