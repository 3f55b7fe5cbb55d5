/*
 * Reads the activity's display width in pixels from its resources' display metrics.
 */
package com.unionpay.uppay.util;

import android.app.Activity;

public final class DeviceInfo {
	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}
}
