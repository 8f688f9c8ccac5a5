// Plain stand-in for the Baidu ad and statistics SDK, which can't be had: it serves no ads and sends
// nothing, and has only the members that the app calls.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
