package com.unionpay.uppay.util;

import android.content.Context;
import android.graphics.Paint;

import com.unionpay.uppay.model.UiConfig;

/**
 * AppStateHelper的另一套名字
 */
public final class UiResources {
	public static UiConfig getConfig(Context context) {
		return AppStateHelper.getAppState(context);
	}

	public static Paint getPaint() {
		return AppStateHelper.createBorderPaint();
	}
}
