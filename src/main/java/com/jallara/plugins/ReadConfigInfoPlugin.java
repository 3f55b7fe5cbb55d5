/*
 * Handles two web-layer actions. One returns the app name, version name, version code and platform
 * as JSON. The other sends a fixed JavaScript line through the hosting activity, which it casts to
 * Hospital.
 */
package com.jallara.plugins;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.allerio.guahao.weihaijingqu.R;
import com.jallara.hospital.Hospital;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadConfigInfoPlugin extends CordovaPlugin {

	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = true;

		if ("getPhoneInfo".equalsIgnoreCase(action)) {
			try {
				// Failures map to numeric error codes: 1 when the package is not found, 2 for a
				// JSON error, and 0 for anything else.
				callbackContext.success(this.getPhoneInfo(args));
			} catch (NameNotFoundException e) {
				callbackContext.error(1);
			} catch (JSONException e) {
				callbackContext.error(2);
			}catch (Exception e) {
				callbackContext.error(0);
			}

		} else if ("nativeToJs".equalsIgnoreCase(action)) {
			// This action sends no reply through callbackContext.
			this.nativeToJs();
		} else {
			result = false;
		}

		return result;
	}

	private JSONObject getPhoneInfo(JSONArray args) throws NameNotFoundException, JSONException {
		JSONObject r = new JSONObject();

		Context context = this.cordova.getActivity().getApplicationContext();
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;

		// Flags 0 asks for the basic package info only, which holds the version fields read below.
		packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		r.put("name", this.cordova.getActivity().getString(R.string.app_name));
		r.put("version", packageInfo.versionName);
		// lastVersion is the installed version name, the same value as version.
		r.put("lastVersion", packageInfo.versionName);
		r.put("build", packageInfo.versionCode);
		r.put("platform", "android");

		return r;
	}

	private void nativeToJs() {


		String js = "zhicall.log('NativeToJS!');";


		// Throws ClassCastException if the activity is not a Hospital.
		Hospital hospital = (Hospital) this.cordova.getActivity();
		hospital.sendJavascript(js);

	}

}
