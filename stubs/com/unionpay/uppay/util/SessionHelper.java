/*
 * Stand-in for the session of UnionPay's payment plug-in with UnionPay's servers (not rebuilt here):
 * the session id the server handed out, and clear().
 */
package com.unionpay.uppay.util;

import android.content.Context;

public final class SessionHelper {
	public static String sessionId;

	public static void clear(Context context) {
		sessionId = null;
	}
}
