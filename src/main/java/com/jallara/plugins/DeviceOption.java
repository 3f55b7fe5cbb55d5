/*
 * Cordova plugin whose single action, hideKeyBoard (matched case-insensitively), hides the soft
 * keyboard for the web view and reports success; any other action returns false.
 */
package com.jallara.plugins;

import com.jallara.Util.KeyBoardTools;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class DeviceOption extends CordovaPlugin{
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		boolean result = false;
		if("hideKeyBoard".equalsIgnoreCase(action)){
			hideKeyBoard();
			callbackContext.success();
			result = true;
		}
		
		return result; 
	}
	
	private void hideKeyBoard(){
		KeyBoardTools.HideKeyBoard(this.cordova.getActivity(),webView);
	}
}
