/*
 * Creates one DrawableLoader per instance when the object is built.
 */
package com.unionpay.uppay.model;

import com.unionpay.uppay.util.DrawableLoader;

/**
 * 界面用的图片；AppState就是它
 */
public class UiConfig {
	public final DrawableLoader drawables = new DrawableLoader();
}
