/*
 * Shows a detail line from pText[1] and, when pText[0] is not null, a larger black title above it;
 * pText must hold at least two entries.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.unionpay.uppay.util.ScreenUtil;

public final class TwoLineTextLayout extends RelativeLayout {

	public TwoLineTextLayout(Context context, String[] pText) {
		super(context);

		StyledTextView mDetailPrompt = new StyledTextView(context, 15, Color.rgb(137, 137, 137), pText[1]);
		LayoutParams promptParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		promptParams.leftMargin = ScreenUtil.scaleWidth(10);
		promptParams.rightMargin = ScreenUtil.scaleWidth(10);
		// With no title, the detail text is the only child and sits at the top left, with 10
		// scaled pixels of margin on each side.
		if(pText[0] == null)
		{
			this.addView(mDetailPrompt, promptParams);
		}else
		{

			StyledTextView mPrompt = new StyledTextView(context, 18, Color.BLACK, pText[0]);
			mPrompt.setId(10001);
			LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleParams.leftMargin = ScreenUtil.scaleWidth(10);
			this.addView(mPrompt, titleParams);

			LayoutParams detailParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			detailParams.leftMargin = ScreenUtil.scaleWidth(10);
			detailParams.rightMargin = ScreenUtil.scaleWidth(10);
			// Id 10001 on the title lets the detail line be placed directly below it.
			detailParams.addRule(RelativeLayout.BELOW, 10001);
			this.addView(mDetailPrompt, detailParams);
		}
	}
}
