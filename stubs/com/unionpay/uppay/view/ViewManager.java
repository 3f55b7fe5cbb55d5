/*
 * Stand-in for the screen manager of UnionPay's payment plug-in (a payment service, not rebuilt here):
 * one screen per id; the current one is the pay screen (20001), or the bank-auth screen (20004) once a new card is used.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.util.SparseArray;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.util.AppStateHelper;

public class ViewManager {
	private final Context context;
	private final SparseArray<ContentView> views = new SparseArray<ContentView>();

	public ViewManager(Context context) {
		this.context = context;
	}

	public ContentView getView(int id) {
		ContentView view = views.get(id);
		if (view == null) {
			view = id == 20004 ? new BankAuthView(context) : new ContentView(context, id);
			views.put(id, view);
		}
		return view;
	}

	public ContentView getCurrentView(PayActivity activity) {
		return getView(AppStateHelper.getAppState(activity).payState.usingNewCard ? 20004 : 20001);
	}
}
