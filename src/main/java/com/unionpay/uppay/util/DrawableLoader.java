package com.unionpay.uppay.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

/**
 * 插件的图片：1026 标题栏背景，1027 返回箭头，1038 已到的步骤，1039 未到的步骤。
 * The plug-in's images are not in this source: each one is a blank placeholder made here.
 */
public final class DrawableLoader {
	public static final int ARROW_BUTTON = 1;
	public static final int RADIO_BUTTON = 2;
	public static final int LIST_ICON = 3;

	private final SparseArray<Drawable> drawables = new SparseArray<Drawable>();

	public synchronized Drawable getDrawable(int id) {
		Drawable drawable = drawables.get(id);
		if (drawable == null) {
			drawable = placeholder();
			drawables.put(id, drawable);
		}
		return drawable;
	}

	/** pressed/normal images of that kind */
	public static StateListDrawable createSelector(Context context, int kind) {
		return createStates(android.R.attr.state_pressed);
	}

	/** checked/unchecked images of that kind */
	public static StateListDrawable createButtonSelector(Context context, int kind) {
		return createStates(android.R.attr.state_checked);
	}

	private static StateListDrawable createStates(int state) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { state }, placeholder());
		selector.addState(new int[] {}, placeholder());
		return selector;
	}

	private static Drawable placeholder() {
		return new ColorDrawable(Color.TRANSPARENT);
	}
}
