package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.unionpay.uppay.model.AppState;
import com.unionpay.uppay.util.AppStateHelper;
import com.unionpay.uppay.util.UiConstants;

/**
 * show remaining payment amount UI for the selected card
 * 
 */
public final class RemainingAmountView extends LinearLayout {

	private int mRemainingMoneyColor = Color.rgb(57, 57, 57);
	private StyledTextView amountText = null;

	/**
	 * @param context The context that this control will run in
	 */
	public RemainingAmountView(Context context) {
		super(context);
		this.amountText = new StyledTextView(context, UiConstants.AMOUNT_TEXT_SIZE, mRemainingMoneyColor, "");
		this.amountText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.addView(this.amountText);
		// Filled at construction so the amount shows before any later updateAmount call.
		this.updateAmount();
	}

	/**
	 * Updates the shown remaining payment amount
	 */
	public final void updateAmount() {
		AppState mAppstateInfo = AppStateHelper.getAppState(this.getContext());

		// Reads the merchant remaining amount on every call. CardDetailView creates this view only
		// when that amount is non-null.
		String amount = AppStateHelper.formatAmount(mAppstateInfo.orderInfo.getMerchantRemainingAmount());
		this.amountText.setText(UiConstants.REMAINING_AMOUNT_PREFIX + amount + UiConstants.AMOUNT_SUFFIX);
	}
}
