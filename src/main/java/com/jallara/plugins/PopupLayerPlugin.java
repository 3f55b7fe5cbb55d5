/*
 * Shows and hides one progress dialog and one toast for the web layer. popupLoading posts the
 * dialog's creation to the UI thread and records the posted runnable in pendingLoading.
 * popupLoadingClose clears that field, so a runnable that has not run yet shows nothing. The
 * loading methods and the runnable lock the plugin instance, so checking pendingLoading and
 * creating spinnerDialog cannot interleave with a close. The toast actions send no callback reply.
 */
package com.jallara.plugins;

import android.app.ProgressDialog;
import android.view.Gravity;
import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class PopupLayerPlugin extends CordovaPlugin {
	private ProgressDialog spinnerDialog = null;
	private Toast toast;
	private String dialogType;
	private Runnable pendingLoading = null;

	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
	}

	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = true;

		if ("popupLoading".equalsIgnoreCase(action)) {
			popupLoading(args.getString(0), callbackContext);
		}else if ("popupLoadingClose".equalsIgnoreCase(action)) {
			this.popupLoadingClose();
			callbackContext.success();
		}else if ("popupLoadingChangeTitle".equalsIgnoreCase(action)) {
			this.popupLoadingChangeTitle(args.getString(0));
			callbackContext.success();
		}else if ("popupToast".equalsIgnoreCase(action)) {
			this.popupToast(args.getString(0), args.getString(1));
		}else if ("popupToastClose".equalsIgnoreCase(action)) {
			this.popupToastClose();
		}
		else {
			result = false;
		}

		return result;
	}

	private synchronized void popupLoading(String message,CallbackContext callbackContext) {
		// Any dialog already showing is dismissed first, so at most one is tracked.
		if (this.spinnerDialog != null) {
			this.spinnerDialog.dismiss();
			this.spinnerDialog = null;
		}

		final CordovaInterface cordova = this.cordova;


		Runnable runnable = new Runnable() {
			public void run() {
				synchronized (PopupLayerPlugin.this) {
					if (pendingLoading == this) { // not closed nor asked again since
						spinnerDialog = ProgressDialog.show(cordova.getActivity(), null, message, true, false, null);
					}
				}
				// Success is sent even when the dialog was not shown because a close came before
				// the UI thread ran this.
				callbackContext.success();

			}

		};
		// Marks this runnable as the current request; a later popupLoading or popupLoadingClose
		// replaces or clears it.
		pendingLoading = runnable;
		this.cordova.getActivity().runOnUiThread(runnable);

	}

	private synchronized void popupLoadingClose() {
		// Clearing the marker stops a posted show that has not run yet.
		pendingLoading = null;
		if (this.spinnerDialog != null) {
			this.spinnerDialog.dismiss();
			this.spinnerDialog = null;
		}
	}

	private synchronized void popupLoadingChangeTitle(String message) {
		if (this.spinnerDialog != null) {
			// Does nothing when no dialog is showing, including after a close.
			this.spinnerDialog.setTitle(message);
		}
	}

	private void popupToast(String msg, String location) {
		// When an earlier toast exists, the loading dialog is closed before the new toast shows;
		// the first toast leaves it open.
		if (toast == null) {
		} else {
			popupLoadingClose();
		}
		toast = Toast.makeText(cordova.getActivity(), msg, Toast.LENGTH_SHORT);
		// "top" and "bottom" match in any case; any other location centers the toast.
		if ("top".equalsIgnoreCase(location)) {
			toast.setGravity(Gravity.TOP, 0, 0);
		} else if ("bottom".equalsIgnoreCase(location)) {
			toast.setGravity(Gravity.BOTTOM, 0, 0);
		} else {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();

	}

	private void popupToastClose() {
		if (toast != null) {
			toast.cancel();
		}
		// Cleared so the next popupToast sees no earlier toast.
		toast = null;
	}

}
