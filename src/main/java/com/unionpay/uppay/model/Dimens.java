/*
 * Holds shared UI sizes as mutable static fields that start as dp values and are converted in
 * place to pixels by one call to init with a Context. Screen metrics are read at the same time,
 * and screen width and height are stored so that width is never larger than height. Any field read
 * before init still holds its raw dp default, and the screen sizes hold zero.
 */
package com.unionpay.uppay.model;

import android.content.Context;

import com.unionpay.mpay.utils.DisplayUtils;

/**
 * ui缩放
 */
public final class Dimens {
	/**
	 * Each default is a dp value; internalInit overwrites it with DisplayUtils.dipToPx of itself,
	 * so after init it is in pixels.
	 */
	public static int buttonHeight = 32;
	public static int marginSmall = 6;
	public static int marginTiny = 26;
	public static int marginMedium = 97;
	public static int paddingSmall = 25;
	public static int paddingMedium = 25;
	public static int spacingTiny = 25;
	public static int spacingMedium = 1;
	public static int strokeWidth = 2;
	public static int textSizeSmall = 16;

	public static int rowHeight = 52;
	public static int logoSize = 48;
	public static int iconSize = 32;

	public static int borderWidth = 8;
	public static int inputBoxHeight = 54;
	public static int footerHeight = 46;
	public static int hintTextSize = 35;
	public static int keyHeight = 40;
	public static int keyboardRowHeight = 54;

	/**
	 * Stays zero until init runs; then it is the larger of the display's two pixel dimensions.
	 */
	public static int screenHeight = 0;
	public static int titleTextSize = 28;
	public static int captionTextSize = 22;
	public static int panelHeight = 40;
	public static int dotSize = 5;

	/**
	 * Raw display density from DisplayMetrics, set during init and never scaled.
	 */
	public static float density = 1;
	public static int cornerRadius = 10;
	public static int inputHeight = 54;
	public static int tabHeight = 45;
	public static int headerHeight = 45;
	public static int bodyTextSize = 30;
	public static int screenWidth = 0;

	public static int dividerHeight = 4;
	public static int dialogWidth = 12;

	public static int cellWidth = 8;
	public static int cellHeight = 8;
	public static int itemSpacing = 4;
	public static int minScale = 8;

	public static int padding = 10;
	public static int iconWidth = 20;
	public static int checkBoxMargin = 10;
	public static int buttonRightMargin = 10;

	/**
	 * Guards against scaling twice, since each conversion reads the field's current value and a
	 * second pass would convert an already converted number.
	 */
	private static boolean initialized = false;

	/**
	 * Only the first call does any work; later calls keep the values from the first Context even
	 * if a different one is passed.
	 */
	public static void init(Context context) {
		if (!initialized) {
			internalInit(context);
			initialized = true;
		}
	}

	/**
	 * Reads every dp field, converts it with the given context and writes the result back, then
	 * records density and screen size.
	 */
	private static void internalInit(Context context) {
		// 缩放
		buttonHeight = DisplayUtils.dipToPx(context, buttonHeight);
		marginSmall = DisplayUtils.dipToPx(context, marginSmall);
		marginTiny = DisplayUtils.dipToPx(context, marginTiny);
		marginMedium = DisplayUtils.dipToPx(context, marginMedium);
		paddingSmall = DisplayUtils.dipToPx(context, paddingSmall);
		paddingMedium = DisplayUtils.dipToPx(context, paddingMedium);
		spacingTiny = DisplayUtils.dipToPx(context, spacingTiny);
		spacingMedium = DisplayUtils.dipToPx(context, spacingMedium);
		strokeWidth = DisplayUtils.dipToPx(context, strokeWidth);
		textSizeSmall = DisplayUtils.dipToPx(context, textSizeSmall);
		// 缩放
		rowHeight = DisplayUtils.dipToPx(context, rowHeight);
		iconSize = DisplayUtils.dipToPx(context, iconSize);
		inputHeight = DisplayUtils.dipToPx(context, inputHeight);
		tabHeight = DisplayUtils.dipToPx(context, tabHeight);
		hintTextSize = DisplayUtils.dipToPx(context, hintTextSize);
		keyHeight = DisplayUtils.dipToPx(context, keyHeight);
		keyboardRowHeight = DisplayUtils.dipToPx(context, keyboardRowHeight);

		// 缩放
		cornerRadius = DisplayUtils.dipToPx(context, cornerRadius);
		titleTextSize = DisplayUtils.dipToPx(context, titleTextSize);
		bodyTextSize = DisplayUtils.dipToPx(context, bodyTextSize);
		captionTextSize = DisplayUtils.dipToPx(context, captionTextSize);
		footerHeight = DisplayUtils.dipToPx(context, footerHeight);
		panelHeight = DisplayUtils.dipToPx(context, panelHeight);
		headerHeight = DisplayUtils.dipToPx(context, headerHeight);
		logoSize = DisplayUtils.dipToPx(context, logoSize);
		borderWidth = DisplayUtils.dipToPx(context, borderWidth);
		inputBoxHeight = DisplayUtils.dipToPx(context, inputBoxHeight);
		dividerHeight = DisplayUtils.dipToPx(context, dividerHeight);
		dialogWidth = DisplayUtils.dipToPx(context, dialogWidth);

		// 缩放
		cellWidth = DisplayUtils.dipToPx(context, cellWidth);
		cellHeight = DisplayUtils.dipToPx(context, cellHeight);
		itemSpacing = DisplayUtils.dipToPx(context, itemSpacing);

		minScale = DisplayUtils.dipToPx(context, minScale);
		padding = DisplayUtils.dipToPx(context, padding);
		iconWidth = DisplayUtils.dipToPx(context, iconWidth);
		checkBoxMargin = DisplayUtils.dipToPx(context, checkBoxMargin);
		buttonRightMargin = DisplayUtils.dipToPx(context, buttonRightMargin);

		// 屏幕密度
		density = context.getResources().getDisplayMetrics().density;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;

		// 屏幕宽>高，需要交换宽高值
		if (screenWidth > screenHeight) {
			screenWidth += screenHeight;
			screenHeight = (screenWidth - screenHeight);
			screenWidth = (screenWidth - screenHeight);
		}

		// Converted the same way as the other dp fields; it does not use the screen values above.
		dotSize = DisplayUtils.dipToPx(context, dotSize);
	}
}
