package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unionpay.uppay.util.AppStateHelper;
import com.unionpay.uppay.util.ScreenUtil;
import com.unionpay.uppay.util.UiConstants;

import java.util.List;

/**
 * Vertical list of text items, each preceded by an icon or a bullet text.
 */
public final class ItemListLayout extends RelativeLayout {

	/**
	 * Null means each row shows the LIST_BULLET text instead of an icon.
	 */
	private Drawable icon = null;
	private List itemList = null;
	/**
	 * Set to false in the constructor. It gates both the white rounded fill and the border drawn
	 * in onDraw.
	 */
	private boolean bUseRoundedBackground = false;
	/**
	 * The separator below the list is positioned relative to this id.
	 */
	private final int LIST_LAYOUT_ID = 10000;

	/**
	 * @param context Context that this list runs in.
	 * @param singleListIcon Drawable display before each item in list
	 * @param singleListItemStringArray String array in list
	 */
	public ItemListLayout(Context context, Drawable singleListIcon, List singleListItemStringArray) {
		super(context);
		if(singleListIcon != null){
			this.icon = singleListIcon;
		}

		this.itemList = singleListItemStringArray;	
		this.bUseRoundedBackground = false;
		createRadioButtonList(context);
	}

	// Creates a linear layout that contains one line per list item
	// Each item has an icon (or bullet text) followed by the item text
	private void createRadioButtonList(Context context) {
		// With a null or empty list nothing is added, and this layout's own params are left unset.
		if (this.itemList == null || this.itemList.size() == 0) {
			return;
		}

		// A parent that adds this view with its own params, as SelectionPanel does, replaces
		// these.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
		this.setLayoutParams(params);

		// Create white background and round corners if used as root layout
		if (this.bUseRoundedBackground) {
			RoundRectShape r =new RoundRectShape(UiConstants.CORNER_RADII, null, null);
			ShapeDrawable shape = new ShapeDrawable(r);  
			shape.getPaint().setStrokeWidth(3);  
			shape.getPaint().setColor(Color.WHITE);  
			shape.getPaint().setStyle(Paint.Style.FILL);  
			this.setBackgroundDrawable(shape);
		}

		LinearLayout itemlist = new LinearLayout(context); 
		LayoutParams itemlistparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		itemlist.setLayoutParams(itemlistparams);
		itemlist.setOrientation(LinearLayout.VERTICAL);

		itemlist.setId(LIST_LAYOUT_ID);
		this.addView(itemlist);

		int count = itemList.size();
		for (int i = 0; i < count; i++) {
			// Create layout for one list item
			LinearLayout item = new LinearLayout(context);			
			item.setOrientation(LinearLayout.HORIZONTAL);	

			LinearLayout.LayoutParams radioparams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			radioparams2.gravity = Gravity.CENTER_VERTICAL;

			// Show the icon, or the bullet text if there is no icon
			if (icon != null) {
				ImageView iconview = new ImageView(context);
				iconview.setBackgroundDrawable(this.icon);

				// The same Drawable instance is set as the background of every row's icon.
				item.addView(iconview, radioparams2);
			}else
			{
				StyledTextView number = new StyledTextView(context, UiConstants.LIST_BULLET);
				number.applyStyle();
				number.setTextSize(UiConstants.LIST_TEXT_SIZE);

				item.addView(number, radioparams2);

			}

			// Create the item name
			StyledTextView tv = new StyledTextView(context, (String)itemList.get(i));
			tv.applyStyle();
			tv.setTextSize(UiConstants.LIST_TEXT_SIZE);

			// Control the size and location of the item text
			LinearLayout.LayoutParams radioparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			radioparams.gravity = Gravity.CENTER_VERTICAL;

			// The text sits 2 scaled units right of its icon or bullet, and each row is indented
			// 10 scaled units.
			radioparams.leftMargin = ScreenUtil.scaleWidth(2);
			item.addView(tv, radioparams);  

			LinearLayout.LayoutParams paramscontent = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			paramscontent.leftMargin = ScreenUtil.scaleWidth(10);
			itemlist.addView(item, paramscontent);

		}
		// Empty layout whose only effect is a PANEL_MARGIN gap below the list.
		RelativeLayout.LayoutParams separatorparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		separatorparams.addRule(BELOW, LIST_LAYOUT_ID);
		separatorparams.topMargin = ScreenUtil.scaleHeight(UiConstants.PANEL_MARGIN);
		LinearLayout separator = new LinearLayout(context);
		separator.setLayoutParams(separatorparams);
		separator.setOrientation(LinearLayout.VERTICAL);

		this.addView(separator);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (bUseRoundedBackground) {
			Paint backPaint = AppStateHelper.createBorderPaint();
			backPaint.setColor(UiConstants.BORDER_COLOR);
			int width = this.getWidth();
			int height = this.getHeight();
			RectF rect = new RectF(ScreenUtil.BORDER_INSET, ScreenUtil.BORDER_INSET, width - ScreenUtil.BORDER_INSET, height - ScreenUtil.BORDER_INSET);
			canvas.drawRoundRect(rect, ScreenUtil.scaleWidth(15), ScreenUtil.scaleHeight(15), backPaint);
		}
	}    
}
