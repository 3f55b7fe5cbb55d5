/*
 * Hides the custom splash screen of the hosting activity, cast to Hospital, when asked with the
 * "hide" action and reports success.
 */
package com.jallara.plugins;

import com.jallara.hospital.Hospital;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class SplashScreenPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) {
        // Action matching here is case-sensitive, unlike the equalsIgnoreCase checks in the other
        // plugins.
        if (action.equals("hide")) {
        	Hospital main = (Hospital) cordova.getActivity();
        	main.hideCustomSplash();
        	callbackContext.success();
            return true;
        } else {
            return false;
        }
        
    }
    
}
