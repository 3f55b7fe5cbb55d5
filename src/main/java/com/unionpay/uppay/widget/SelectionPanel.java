/*
 * Builds a white panel with rounded corners that holds an optional bold-italic title and an
 * ItemListLayout of the given strings, each preceded by a selector icon. The title holder is
 * always added, even with no title, because the list is placed below its id. onDraw then strokes a
 * rounded border around the whole panel using the shared border paint.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.uppay.util.AppStateHelper;
import com.unionpay.uppay.util.DrawableLoader;
import com.unionpay.uppay.util.ScreenUtil;
import com.unionpay.uppay.util.UiConstants;

import java.util.List;

/**
 * Simple panel with a list of options
 * 
 */
public final class SelectionPanel extends RelativeLayout {

	private OnClickListener clickListener = new SelectionClickListener(this);

	/**
	 * @param context
	 * @param panelTitleText Title for this panel. If null, no title will be shown
	 * @param itemList List of Strings that contains text for each item in the
	 * panel
	 */
	public SelectionPanel(Context context, String panelTitleText, List itemList) {
		super(context);

		// whole wallet select layout
		LayoutParams wholelayoutparams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(wholelayoutparams);
		// This plain white colour is replaced right after by a white rounded-rectangle drawable
		// built from CORNER_RADII, which fills only inside the rounded shape.
		this.setBackgroundColor(Color.WHITE);
		RoundRectShape r =new RoundRectShape(UiConstants.CORNER_RADII, null, null);
		ShapeDrawable shape = new ShapeDrawable(r);  
		shape.getPaint().setStrokeWidth(3);  
		shape.getPaint().setColor(Color.WHITE);  
		shape.getPaint().setStyle(Paint.Style.FILL);  
		this.setBackgroundDrawable(shape);

		RelativeLayout paneltitlelayout = new RelativeLayout(context);
		LayoutParams panelTitleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		
		panelTitleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, TRUE);
		// The holder keeps PANEL_MARGIN above and below even when it is empty, so the list always
		// starts at least that far below the panel top.
		panelTitleLayoutParams.setMargins(0, ScreenUtil.scaleHeight(UiConstants.PANEL_MARGIN), 0, ScreenUtil.scaleHeight(UiConstants.PANEL_MARGIN));
		paneltitlelayout.setLayoutParams(panelTitleLayoutParams);
		paneltitlelayout.setId(10044);
		this.addView(paneltitlelayout);

		// Title text is only shown if panel title is not null
		if (panelTitleText != null) {
			TextView paneltitletext = new TextView(context);
			SpannableString sp = new SpannableString(panelTitleText);
			// The span covers the whole title, so every character is bold italic.
			sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, panelTitleText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			paneltitletext.setText(sp);
			paneltitletext.setTextColor(UiConstants.TITLE_TEXT_COLOR);
			// The title size is 18 scaled by ScreenUtil, and the title sits 10 scaled pixels from
			// the left, centred vertically in its holder.
			paneltitletext.setTextSize(ScreenUtil.scaleTextSize(18));
			LayoutParams titletextlayoutparams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titletextlayoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
			titletextlayoutparams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);

			titletextlayoutparams.leftMargin = ScreenUtil.scaleWidth(10);
			paneltitlelayout.addView(paneltitletext, titletextlayoutparams);
		}

		// item layout
		// icon drawable shown before each item
		StateListDrawable selectorDrawable = DrawableLoader.createSelector(context, DrawableLoader.LIST_ICON);
		// The selector drawable is passed as the icon, so ItemListLayout shows it before each item
		// instead of the bullet text; a null or empty itemList gives an empty list layout.
		ItemListLayout liststring = new ItemListLayout(context, selectorDrawable, itemList);        
		LayoutParams singlestringitemlistparams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Placing the list below id 10044, the title holder, keeps it from overlapping the title.
		singlestringitemlistparams.addRule(RelativeLayout.BELOW, 10044);
		singlestringitemlistparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);     
		singlestringitemlistparams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
		singlestringitemlistparams.addRule(RelativeLayout.CENTER_HORIZONTAL, TRUE);

		this.addView(liststring, singlestringitemlistparams);       
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		Paint backPaint = AppStateHelper.createBorderPaint();
		backPaint.setColor(UiConstants.BORDER_COLOR);
		int width = this.getWidth();
		int height = this.getHeight();
		// The border rectangle is inset by BORDER_INSET on every side, so the stroke stays inside
		// the panel's bounds; the corner radii are CORNER_RADIUS scaled for width and for height.
		RectF rect = new RectF(ScreenUtil.BORDER_INSET, ScreenUtil.BORDER_INSET, width - ScreenUtil.BORDER_INSET, height - ScreenUtil.BORDER_INSET);
		canvas.drawRoundRect(rect, ScreenUtil.scaleWidth(UiConstants.CORNER_RADIUS), ScreenUtil.scaleHeight(UiConstants.CORNER_RADIUS), backPaint);
	}
}
