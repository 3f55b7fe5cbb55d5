/*
 * Serves keyboard and title-bar images by id from the current AppState's DrawableLoader, and their
 * text colors from fixed values.
 */
package com.unionpay.uppay.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 键盘和标题栏的图片与颜色，取自AppState的图片
 */
public final class ResourceLoader {
	public static final int backImage = 1027;
	public static final int digitKeyImage = 1040;
	public static final int bottomLeftKeyImage = 1041;
	public static final int bottomRightKeyImage = 1042;
	public static final int digitKeyTextColor = 2001;

	public static Drawable getDrawable(Context context, int id) {
		// getAppState builds a new AppState when the context differs from the cached one, so the
		// image comes from that state's loader.
		return AppStateHelper.getAppState(context).drawables.getDrawable(id);
	}

	public static int getColor(int id) {
		// Only digitKeyTextColor maps to dark gray; every other id gives black.
		return id == digitKeyTextColor ? Color.rgb(57, 57, 57) : Color.BLACK;
	}

	/** colors: {normal, pressed} */
	public static ColorStateList createColorStates(int[] colors) {
		// ColorStateList uses the first matching state set and the empty set matches all, so
		// pressed goes first and the colors are swapped to match.
		int[][] states = { { android.R.attr.state_pressed }, {} };
		return new ColorStateList(states, new int[] { colors[1], colors[0] });
	}
}
