// Plain stand-in for the Baidu ad and statistics SDK, which can't be had: it serves no ads and sends
// nothing, and has only the members that the app calls.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

// 广告位占位
public class AdView extends TextView {
	public AdView(Context context, String adPlaceId) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER);
		setPadding(0, 24, 0, 24);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.DKGRAY);
		setText("广告位");
	}

	/**
	 * The listener is dropped, so no callback ever fires, unlike the Baidu SDK.
	 */
	public void setListener(AdViewListener listener) {
	}

	public void destroy() {
	}
}
