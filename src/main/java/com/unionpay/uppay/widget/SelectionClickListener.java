package com.unionpay.uppay.widget;

import android.view.View;

/**
 * The click listener SelectionPanel holds; nothing attaches it, and the panel gives it no action.
 */
final class SelectionClickListener implements View.OnClickListener {
	final SelectionPanel owner;

	SelectionClickListener(SelectionPanel panel) {
		this.owner = panel;
	}

	/**
	 * Clicks have no effect; the owner field is never read here.
	 */
	@Override
	public final void onClick(View clickedView) {
	}
}
