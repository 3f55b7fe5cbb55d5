/*
 * Forwards debug messages with their tag to Android's Log.d.
 */
package com.unionpay.uppay.util;

import android.util.Log;

public final class Logger {
	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
