/*
 * Opens a change-card prompt when the arrow of a CardDetailView is tapped, saves the dialog on
 * that view and wires its confirm and cancel buttons to ConfirmClickListener and
 * DismissClickListener.
 */
package com.unionpay.uppay.widget;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.UiConstants;

final class DetailClickListener implements
		android.view.View.OnClickListener {
	final CardDetailView owner;

	DetailClickListener(CardDetailView cardDetailView) {
		super();
		this.owner = cardDetailView;
	}

	@Override
	public final void onClick(View clickedView) {
		// The view's context must be a PayActivity, or this cast throws ClassCastException.
		PayActivity mActivity = (PayActivity) owner.getContext();
		owner.dialog = new PayDialog(mActivity);
		owner.dialog.showMessage(UiConstants.CHANGE_CARD_PROMPT, true);
		owner.dialog.setConfirmListener(new ConfirmClickListener(this, mActivity));
		owner.dialog.setCancelListener(new DismissClickListener(this));
	}
}
