package com.unionpay.uppay.util;

import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.model.LayoutConstants;

/**
 * 设计稿上的尺寸换算成本机屏幕的尺寸（Dimens.init量出的屏幕）
 */
public final class ScreenScale {
	/** design height matching LayoutConstants.SCREEN_WIDTH */
	private static final float DESIGN_HEIGHT = 480f;

	public static final float borderInset = 1.5f;
	public static final float textSize = 16f;

	public static int scaleX(int value) {
		return Math.round(value * Dimens.screenWidth / (float) LayoutConstants.SCREEN_WIDTH);
	}

	public static int scaleY(int value) {
		return Math.round(value * Dimens.screenHeight / DESIGN_HEIGHT);
	}

	/** a text size in sp: grows with the screen's width in dp */
	public static float scaleText(int value) {
		return value * Dimens.screenWidth / (float) (LayoutConstants.SCREEN_WIDTH * Dimens.density);
	}
}
