/*
 * Converts dip to pixels by screen density; adding 0.5 before the cast rounds, so 3 dip at density
 * 1.5 gives 5 px.
 */
package com.unionpay.mpay.utils;

import android.content.Context;

/**
 * dip与像素的换算
 */
public final class DisplayUtils {
	public static int dipToPx(Context context, int dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}
}
