/*
 * Holds one table row's type, height and views, all fixed when the row is built.
 */
package com.unionpay.uppay.auxutil;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * DetailTable的一行：类型、行高和其中的控件
 */
public final class CellInfo {
	public final int type;
	public final int height;
	private final List<View> views;

	public CellInfo(int type, int height, View... views) {
		this.type = type;
		this.height = height;
		// Arrays.asList wraps the varargs array in a fixed-size list, so callers of getViews can
		// replace elements but adding or removing throws.
		this.views = Arrays.asList(views);
	}

	public int getViewCount() {
		return views.size();
	}

	public List<View> getViews() {
		return views;
	}
}
