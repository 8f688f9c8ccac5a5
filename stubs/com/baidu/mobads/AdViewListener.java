// Plain stand-in for the Baidu ad and statistics SDK, which can't be had: it serves no ads and sends
// nothing, and has only the members that the app calls.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdSwitch();

	void onAdShow(JSONObject info);

	void onAdReady(AdView adView);

	void onAdFailed(String reason);

	void onAdClick(JSONObject info);

	void onAdClose(JSONObject info);
}
