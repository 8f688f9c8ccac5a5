// Plain stand-in for the Baidu ad and statistics SDK, which can't be had: it serves no ads and sends
// nothing, and has only the members that the app calls.
package com.baidu.mobads;

public class AppActivity {
	public enum ActionBarColorTheme {
		ACTION_BAR_RED_THEME
	}

	public static void setActionBarColorTheme(ActionBarColorTheme theme) {
	}
}
