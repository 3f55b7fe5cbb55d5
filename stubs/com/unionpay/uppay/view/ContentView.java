/*
 * Stand-in for a screen of UnionPay's payment plug-in (a payment service, not rebuilt here): an empty screen with its id.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.widget.LinearLayout;

public class ContentView extends LinearLayout {
	public final int screenId;

	public ContentView(Context context, int screenId) {
		super(context);
		this.screenId = screenId;
		setOrientation(VERTICAL);
	}

	/** brings the screen up to date with the payment's state */
	public void refresh() {
		requestLayout();
	}
}
