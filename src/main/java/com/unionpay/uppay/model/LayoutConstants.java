/*
 * ScreenScale.scaleX multiplies these by the screen width over SCREEN_WIDTH, so 20 on a screen 640
 * wide becomes 40.
 */
package com.unionpay.uppay.model;

/**
 * 布局的设计尺寸（设计稿宽320）
 */
public final class LayoutConstants {
	public static final int LEFT_MARGIN = 20;
	public static final int SIDE_PADDING = 10;
	public static final int BUTTON_SIZE = 40;
	public static final int SCREEN_WIDTH = 320;
	public static final int STEP_HEIGHT = 6;
}
