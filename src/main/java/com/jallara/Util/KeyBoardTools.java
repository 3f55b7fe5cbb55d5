/*
 * Hides the soft keyboard by asking the activity's input method service to close input for the
 * window that holds the given view.
 */
package com.jallara.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardTools {
	public static void HideKeyBoard(Activity activity, View view){
		InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
