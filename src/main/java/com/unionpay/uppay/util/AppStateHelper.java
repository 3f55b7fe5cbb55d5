package com.unionpay.uppay.util;

import android.content.Context;
import android.graphics.Paint;

import com.unionpay.uppay.model.AppState;

import java.math.BigDecimal;

public final class AppStateHelper {
	private static AppState appState;

	/** the state of the payment, for the activity that runs it */
	public static synchronized AppState getAppState(Context context) {
		if (appState == null || appState.context != context) {
			appState = new AppState(context);
		}
		return appState;
	}

	/** the stroke paint of the rounded borders */
	public static Paint createBorderPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(UiConstants.BORDER_COLOR);
		return paint;
	}

	/** an amount in fen written in yuan with two decimals: "12345" is "123.45" */
	public static String formatAmount(String amount) {
		return new BigDecimal(amount).movePointLeft(2).setScale(2).toPlainString();
	}
}
