/*
 * Each method forwards to its ScreenScale counterpart, so results follow the screen size Dimens
 * holds at call time.
 */
package com.unionpay.uppay.util;

/**
 * ScreenScale的另一套名字
 */
public final class ScreenUtil {
	public static final float BORDER_INSET = ScreenScale.borderInset;

	public static int scaleWidth(int value) {
		return ScreenScale.scaleX(value);
	}

	public static int scaleHeight(int value) {
		return ScreenScale.scaleY(value);
	}

	public static float scaleTextSize(int value) {
		return ScreenScale.scaleText(value);
	}
}
