package com.unionpay.uppay.util;

import android.content.Context;
import android.graphics.Paint;

import com.unionpay.uppay.model.AppState;

import java.math.BigDecimal;

public final class AppStateHelper {
	private static AppState appState;

	/** the one state of the payment, for the application that runs it */
	public static synchronized AppState getAppState(Context context) {
		Context application = context.getApplicationContext();
		if (appState == null || appState.context != application) {
			appState = new AppState(application);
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
