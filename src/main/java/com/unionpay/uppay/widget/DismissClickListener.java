/*
 * Closes the dialog held by the owner of its DetailClickListener, whichever view was clicked.
 */
package com.unionpay.uppay.widget;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final DetailClickListener outerListener;

	DismissClickListener(DetailClickListener outerListener) {
		this.outerListener = outerListener;
	}

	@Override
	public final void onClick(View clickedView) {
		outerListener.owner.dialog.dismiss();
	}
}
