/*
 * Hosts the Cordova web view for the app, showing a custom splash dialog and tagging the web
 * view's user agent. onCreate shows the splash, initializes Cordova, appends a suffix to the user
 * agent string, turns off the built-in splash and loads the configured start URL. hideCustomSplash
 * depends on the splash runnable having already created the dialog.
 */
package com.jallara.hospital;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.allerio.guahao.weihaijingqu.R;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaActivity;

public class Hospital extends CordovaActivity {
	private Dialog ss;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //加载自定义splash
        showCustomSplash();
        
        super.init();
        
        WebSettings webSettings = appView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "ZhiCall/5316"); 
        
        //不显示默认splash屏
        splashscreenTime = 0;
        splashscreen = 0;
        
        super.loadUrl(Config.getStartUrl());
    }
    
    private void showCustomSplash(){
    	runOnUiThread(new Runnable() {
            public void run() {
            	ss = new Dialog(Hospital.this, android.R.style.Theme_Translucent_NoTitleBar);
            	ss.setContentView(R.layout.splashscreen);
            	ss.setCancelable(false);
            	
            	ss.show();
            }
        });
    }
    
    /**
     * Expects the splash dialog to exist, and clears the field once it is dismissed.
     */
    public void hideCustomSplash(){
    	ss.dismiss();
    	ss = null;
    }
    
    @Override
    public void endActivity(){
    	super.endActivity();
    	
    	Timer timer = new Timer();
    	// After a 300 ms delay the whole process is terminated.
    	timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				System.exit(0);
			}
		}, 300);
    }
}
