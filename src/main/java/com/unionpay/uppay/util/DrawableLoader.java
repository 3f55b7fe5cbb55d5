/*
 * Builds drawables in code as solid rounded GradientDrawables or oval dots, some with a word
 * centred on them, and keeps each id's drawable in a per-instance cache. getDrawable maps an id to
 * a shape once through placeholder. The two selector factories pair a pressed or checked shape
 * with a normal one through createStates. Dots get a fixed size from dip through DisplayUtils;
 * other shapes have no size set and take whatever bounds they are drawn in.
 */
package com.unionpay.uppay.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

import com.unionpay.mpay.utils.DisplayUtils;

/**
 * 插件的图片：1026 标题栏背景，1027 返回箭头，1038 已到的步骤，1039 未到的步骤，1040 数字键，1041 左下角键，1042 右下角键。
 * The plug-in's images are not in this source: each one is a plain coloured shape made here,
 * with a word on the buttons that showed an image alone.
 */
public final class DrawableLoader {
	/**
	 * Kinds passed to createSelector, where only LIST_ICON is told apart: any other value, these
	 * two included, gives the blue button with a word.
	 */
	public static final int ARROW_BUTTON = 1;
	public static final int RADIO_BUTTON = 2;
	public static final int LIST_ICON = 3;

	private static final int BLUE = Color.rgb(0, 94, 170);
	private static final int DARK_BLUE = Color.rgb(0, 52, 102);
	private static final int ORANGE = Color.rgb(240, 130, 20);
	private static final int PALE_BLUE = Color.rgb(221, 234, 247);
	private static final int LIGHT_GREY = Color.rgb(215, 215, 215);
	private static final int KEYPAD_GREY = Color.rgb(142, 150, 161);

	/**
	 * Filled lazily by getDrawable and never cleared, so it grows by one entry per distinct id
	 * asked for.
	 */
	private final SparseArray<Drawable> drawables = new SparseArray<Drawable>();

	/**
	 * Synchronized so two threads asking for a new id get one shape. Every later call with that id
	 * returns the same Drawable object, so views given one id share its state.
	 */
	public synchronized Drawable getDrawable(int id) {
		Drawable drawable = drawables.get(id);
		if (drawable == null) {
			drawable = placeholder(id);
			drawables.put(id, drawable);
		}
		return drawable;
	}

	/** pressed/normal images of that kind */
	public static StateListDrawable createSelector(Context context, int kind) {
		// List icons are 8 dp dots, dark blue while pressed and blue otherwise.
		if (kind == LIST_ICON) {
			return createStates(android.R.attr.state_pressed, dot(context, 8, DARK_BLUE), dot(context, 8, BLUE));
		}
		return createStates(android.R.attr.state_pressed, shape(DARK_BLUE, "更换", Color.WHITE), shape(BLUE, "更换", Color.WHITE));
	}

	/** checked/unchecked images of that kind */
	public static StateListDrawable createButtonSelector(Context context, int kind) {
		// Radio dots are 20 dp, blue when checked and light grey when not, for every kind.
		return createStates(android.R.attr.state_checked, dot(context, 20, BLUE), dot(context, 20, LIGHT_GREY));
	}

	private static StateListDrawable createStates(int state, Drawable on, Drawable off) {
		StateListDrawable selector = new StateListDrawable();
		// The specific state must be added first: a StateListDrawable picks the first entry that
		// matches, and the empty set added next matches every state, so the reverse order would
		// always show the off image.
		selector.addState(new int[] { state }, on);
		selector.addState(new int[] {}, off);
		return selector;
	}

	/**
	 * Ids without a case, 1039 among them, fall to a plain light grey shape.
	 */
	private static Drawable placeholder(int id) {
		switch (id) {
		case 1026:
			return shape(BLUE, null, 0);
		case 1027:
			return shape(PALE_BLUE, "返回", BLUE);
		case 1038:
			return shape(ORANGE, null, 0);
		case 1040:
			// The plain key has no word, so only its white fill and grey border are drawn.
			return key(Color.WHITE, null);
		case 1041:
			return key(Color.DKGRAY, "完成");
		case 1042:
			return key(Color.DKGRAY, "删除");
		default:
			return shape(LIGHT_GREY, null, 0);
		}
	}

	private static GradientDrawable key(int color, String word) {
		GradientDrawable key = shape(color, word, Color.WHITE);
		key.setStroke(2, KEYPAD_GREY);
		return key;
	}

	private static GradientDrawable dot(Context context, int dip, int color) {
		GradientDrawable dot = shape(color, null, 0);
		dot.setShape(GradientDrawable.OVAL);
		// The dip value is turned into pixels for both width and height, which makes the dot round
		// and gives it an intrinsic size.
		dot.setSize(DisplayUtils.dipToPx(context, dip), DisplayUtils.dipToPx(context, dip));
		return dot;
	}

	/** a solid rounded shape, with the word (if any) written across its middle */
	private static GradientDrawable shape(int color, final String word, int textColor) {
		// Built once per shape and captured by draw, which changes only its text size on each
		// draw.
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.CENTER);
		GradientDrawable shape = new GradientDrawable() {
			@Override
			public void draw(Canvas canvas) {
				// The fill is drawn first so the word lands on top of it.
				super.draw(canvas);
				if (word != null) {
					Rect bounds = getBounds();
					// The word takes 45% of the height unless its characters, sharing 80% of the
					// width, must be smaller. For 100 by 40 bounds and a two-character word,
					// min(18, 40) gives 18.
					paint.setTextSize(Math.min(bounds.height() * 0.45f, bounds.width() * 0.8f / word.length()));
					// Ascent is negative, so subtracting half of ascent plus descent moves the
					// baseline below the centre until the glyphs sit vertically centred.
					canvas.drawText(word, bounds.exactCenterX(),
							bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
				}
			}
		};
		shape.setColor(color);
		// A radius of 6 pixels; dots made oval by dot do not use it.
		shape.setCornerRadius(6);
		return shape;
	}
}
