/*
 * Draws one selectable card row: a radio indicator on the left, with the card's name and id
 * stacked to its right, framed by a rounded border drawn in onDraw. Selection is handled by the
 * row's own touch handling. It checks this row, unchecks the other rows in its OptionGroup parent
 * and reports the chosen index to that parent.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.unionpay.uppay.model.BankCardInfo;
import com.unionpay.uppay.util.AppStateHelper;
import com.unionpay.uppay.util.DrawableLoader;
import com.unionpay.uppay.util.ScreenUtil;
import com.unionpay.uppay.util.UiConstants;

public final class CardRadioItem extends RelativeLayout {

	private RadioButton radioButton = null;
	private StyledTextView numberText = null;
	private StyledTextView nameText = null;


	/**
	 * The card's name and id are shown exactly as given; the id is not grouped or masked here.
	 */
	public CardRadioItem(Context context, BankCardInfo cardInfo) {
		super(context);

		this.radioButton = new RadioButton(context);
		this.radioButton.setId(10013);
		// The radio does not take clicks itself, so touches reach this row's onTouchEvent, which
		// keeps the group's single selection in step.
		this.radioButton.setClickable(false);
		this.radioButton.setButtonDrawable(DrawableLoader.createButtonSelector(context, DrawableLoader.RADIO_BUTTON));
		RelativeLayout.LayoutParams radioParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		radioParams.leftMargin = ScreenUtil.scaleWidth(50);
		radioParams.topMargin = ScreenUtil.scaleHeight(30);
		this.addView(this.radioButton, radioParams);

		this.nameText = new StyledTextView(context, UiConstants.CARD_ITEM_TEXT_SIZE, Color.rgb(0, 0, 0), cardInfo.getName());
		this.nameText.setId(10014);
		RelativeLayout.LayoutParams nameTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameTextParams.addRule(RelativeLayout.RIGHT_OF, 10013);
		nameTextParams.topMargin = ScreenUtil.scaleHeight(20);
		this.addView(this.nameText, nameTextParams);

		this.numberText = new StyledTextView(context, UiConstants.CARD_ITEM_TEXT_SIZE, Color.rgb(0, 0, 0), cardInfo.getId());
		RelativeLayout.LayoutParams numberTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		numberTextParams.addRule(RelativeLayout.RIGHT_OF, 10013);
		numberTextParams.addRule(RelativeLayout.BELOW, 10014);
		this.addView(this.numberText, numberTextParams);

		this.setPadding(0, ScreenUtil.scaleHeight(10), 0, ScreenUtil.scaleHeight(10));

		this.setBackgroundColor(Color.TRANSPARENT);		
	}


	public final void setRadioChecked(boolean isChecked) {
		this.radioButton.setChecked(isChecked);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int left = ScreenUtil.scaleWidth(15);
		// The border starts 10 scaled pixels above the name text and 15 scaled pixels in from each
		// side, and reaches down to the row's bottom minus the border inset.
		int top = nameText.getTop() - ScreenUtil.scaleHeight(10);
		int right = getWidth() - ScreenUtil.scaleWidth(15);
		int bottom = getHeight();

		Paint backPaint = AppStateHelper.createBorderPaint();

		RectF rect = new RectF(left, top, right, bottom - ScreenUtil.BORDER_INSET);
		canvas.drawRoundRect(rect, ScreenUtil.scaleWidth(15), ScreenUtil.scaleHeight(15), backPaint);

	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {	

		// Every touch is consumed. Only ACTION_UP on an unchecked row changes the selection, and
		// touches on a row that is already checked do nothing.
		if (this.radioButton.isChecked() == false) {  
			if(event.getAction() == MotionEvent.ACTION_UP){
				this.setRadioChecked(true);

				// item ids start at 10015; uncheck all other items in the group
				OptionGroup cards = (OptionGroup)this.getParent();
				// Relies on each row in the group having an id of 10015 plus its child index. For
				// id 10017, the loop unchecks every child except index 2 and then reports index 2
				// to the group.
				int id = this.getId();
				int i = 0;
				int count = cards.getChildCount();
				for (; i < count; i++) {
					if ((i + 10013 + 2) != id) {
						CardRadioItem item = (CardRadioItem)cards.getChildAt(i);
						item.setRadioChecked(false);
					}
				}
				cards.onItemChecked(this.getId() - 10013 - 2);
			}
			return true;
		}

		return true;
	}	

}
