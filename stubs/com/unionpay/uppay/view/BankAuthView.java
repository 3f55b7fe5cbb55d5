/*
 * Stand-in for UnionPay's bank-auth screen (20004), where a new card's number is entered: only that field.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.widget.EditText;

public class BankAuthView extends ContentView {
	public final EditText cardNumber;

	public BankAuthView(Context context) {
		super(context, 20004);
		cardNumber = new EditText(context);
		addView(cardNumber);
	}

	/** clears what was entered */
	public void reset() {
		cardNumber.setText("");
	}
}
