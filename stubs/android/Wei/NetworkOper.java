// Stands in for the android.Wei helper library, which the app links against and which can't be had:
// only the members that the app calls, doing what its callers need.
package android.Wei;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class NetworkOper {
	// 无网络时为 0，否则为网络类型加 1
	public static int NetworkTest(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected() ? info.getType() + 1 : 0;
	}

	// 无网络时提示用户，并提供打开网络设置
	public static void GuideTheUser(final Context context, int duration, int x, int y) {
		if (NetworkTest(context) != 0)
			return;
		MessageOper.LocatableMessage(context, "网络未连接，请开启网络。", x, y, duration);
		new AlertDialog.Builder(context).setMessage("是否打开网络设置？")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消", null).show();
	}
}
