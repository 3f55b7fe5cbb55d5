/*
 * Stand-in for Alipay's SDK PayTask (a payment service, not rebuilt here).
 * It pays nothing: every order answers in the SDK's form with 6001, the payer cancelled.
 * Only a test's own call to setAnswer may give another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
	private static String answer = UNPAID;
	public static String lastOrderInfo;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		lastOrderInfo = orderInfo;
		return answer;
	}

	/** For tests only: the answer the next payments give; null restores "unpaid". */
	public static void setAnswer(String sdkAnswer) {
		answer = sdkAnswer == null ? UNPAID : sdkAnswer;
	}
}
