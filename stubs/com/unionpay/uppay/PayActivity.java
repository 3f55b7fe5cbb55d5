/*
 * Stand-in for UnionPay's payment plug-in activity (UPPay, a payment service, not rebuilt here):
 * the activity its widgets run in, with nothing of the plug-in's screens.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.os.Bundle;

import com.unionpay.uppay.model.Dimens;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Dimens.init(this);
	}

	public void goBack() {
		finish();
	}
}
