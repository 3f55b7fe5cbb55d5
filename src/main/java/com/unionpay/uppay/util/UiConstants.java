/*
 * Holds the shared sizes, colours, corner radii and Chinese labels that the card, list, table and
 * title widgets draw with.
 */
package com.unionpay.uppay.util;

import android.graphics.Color;

/**
 * 控件用到的字号、颜色、圆角和文字
 */
public final class UiConstants {
	public static final int CARD_TEXT_SIZE = 16;
	public static final int CARD_TEXT_COLOR = Color.rgb(57, 57, 57);
	public static final int CARD_ITEM_TEXT_SIZE = 15;
	public static final String DEBIT_CARD_LABEL = "借记卡";
	public static final String CREDIT_CARD_LABEL = "信用卡";
	public static final String PREPAID_CARD_LABEL = "预付费卡";
	public static final String CHANGE_CARD_PROMPT = "确定要更换银行卡吗？";

	public static final int AMOUNT_TEXT_SIZE = 14;
	public static final String REMAINING_AMOUNT_PREFIX = "余额：";
	public static final String AMOUNT_SUFFIX = "元";

	public static final String LIST_BULLET = "•";
	public static final int LIST_TEXT_SIZE = 14;
	public static final int PANEL_MARGIN = 10;

	public static final int TITLE_TEXT_COLOR = Color.rgb(57, 57, 57);
	public static final int BORDER_COLOR = Color.rgb(205, 205, 205);

	public static final int CORNER_RADIUS = 15;
	/**
	 * Eight radii are four x/y pairs, one pair per corner in the order top-left, top-right,
	 * bottom-right and bottom-left, as GradientDrawable.setCornerRadii reads them.
	 */
	public static final float[] CORNER_RADII = { 15, 15, 15, 15, 15, 15, 15, 15 };
	public static final float[] tableCornerRadii = { 10, 10, 10, 10, 10, 10, 10, 10 };
	/**
	 * Only the two top corners are rounded, so a header joins the square rows below it.
	 */
	public static final float[] headerRowRadii = { 10, 10, 10, 10, 0, 0, 0, 0 };
	/**
	 * All zero, for rows in the middle of a table.
	 */
	public static final float[] plainRowRadii = { 0, 0, 0, 0, 0, 0, 0, 0 };

	public static final String expandText = "展开全部";
	public static final int backButtonMargin = 10;
	public static final int titleTextSize = 20;
}
