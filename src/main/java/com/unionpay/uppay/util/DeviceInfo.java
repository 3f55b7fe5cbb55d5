package com.unionpay.uppay.util;

import android.app.Activity;
import android.content.Context;

import com.unionpay.mpay.utils.DisplayUtils;

public final class DeviceInfo {
	public static int dip2px(Context context, float dip) {
		return DisplayUtils.dipToPx(context, Math.round(dip));
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}
}
