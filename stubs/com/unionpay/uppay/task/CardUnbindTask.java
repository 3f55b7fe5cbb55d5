/*
 * Stand-in for UnionPay's card unbinding request (a payment service, not rebuilt here):
 * its server always answers that the card was not unbound, and the task says so.
 */
package com.unionpay.uppay.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public class CardUnbindTask extends AsyncTask<TaskParams, Void, Boolean> {
	private final Context context;

	public CardUnbindTask(Context context) {
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(TaskParams... params) {
		return Boolean.FALSE;
	}

	@Override
	protected void onPostExecute(Boolean unbound) {
		Toast.makeText(context, unbound ? "银行卡已解绑" : "银行卡解绑失败", Toast.LENGTH_SHORT).show();
	}
}
