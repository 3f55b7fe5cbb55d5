/*
 * Builds a plain dialog with the message text above a row holding cancel, then confirm.
 * showMessage sets the text, shows or hides cancel and opens the dialog; the listeners are set
 * separately and can be replaced at any time. Both are ordinary Buttons, so a click only runs its
 * listener and does not close the dialog by itself.
 */
package com.unionpay.uppay.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;

/**
 * Message dialog with a confirm button and, if asked for, a cancel button.
 */
public final class PayDialog extends Dialog {
	private final Button confirmButton;
	private final Button cancelButton;
	private final TextView messageText;

	public PayDialog(PayActivity activity) {
		super(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.messageText = new TextView(activity);
		layout.addView(this.messageText);
		LinearLayout buttons = new LinearLayout(activity);
		this.cancelButton = new Button(activity);
		this.cancelButton.setText("取消");
		buttons.addView(this.cancelButton);
		this.confirmButton = new Button(activity);
		this.confirmButton.setText("确定");
		buttons.addView(this.confirmButton);
		layout.addView(buttons);
		this.setContentView(layout);
	}

	public final void showMessage(String text, boolean withCancel) {
		this.messageText.setText(text);
		// GONE rather than INVISIBLE, so a hidden cancel button takes no room and confirm moves to
		// the start of the row.
		this.cancelButton.setVisibility(withCancel ? View.VISIBLE : View.GONE);
		this.show();
	}

	public final void setConfirmListener(View.OnClickListener listener) {
		// Replaces any earlier listener; until one is set, clicking confirm does nothing.
		this.confirmButton.setOnClickListener(listener);
	}

	public final void setCancelListener(View.OnClickListener listener) {
		this.cancelButton.setOnClickListener(listener);
	}
}
