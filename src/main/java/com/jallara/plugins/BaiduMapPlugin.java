/*
 * Opens a map app at a named place for the web page, trying one map package first and a second as
 * fallback. execute reads hospital, lat and lon from the first argument object and checks each
 * package with isInstalled. It then launches the matching intent through Cordova. When neither
 * package is installed it sends error 0 and returns false; every other path returns true.
 */
package com.jallara.plugins;

import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduMapPlugin extends CordovaPlugin {
	private Intent intent = null;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		Log.e("GasStation", "进入百度地图类");
		try {
			// args[0] must be a JSONObject with hospital, lat and lon. A missing key or wrong type
			// throws and is logged, and execute still returns true without answering the callback.
			JSONObject json = (JSONObject)args.get(0);
			String hospital = String.valueOf(json.get("hospital"));
			String lat = String.valueOf(json.get("lat"));
			String lon = String.valueOf(json.get("lon"));
			Log.e("GasStation", "lat="+lat+";lon="+lon);
			
			if(isInstalled("com.baidu.BaiduMap")){//检测百度地图是否安装
				// The first app gets only the URI-encoded place name; lat and lon are passed only
				// to the fallback app.
				intent = Intent.getIntent("intent://map/geocoder?address="+Uri.encode(hospital)+"&src=jallara|jallara#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				cordova.startActivityForResult(BaiduMapPlugin.this, intent, 0);
				callbackContext.success();
				Log.e("GasStation", "百度地图客户端已启动");
			}else{
				if(isInstalled("com.autonavi.minimap")){
					Log.e("GasStation", "高德地图已启动");
					intent = new Intent("android.intent.action.VIEW",Uri.parse("androidamap://viewMap?sourceApplication=appname" +
							"&poiname="+Uri.encode(hospital)+"&lat="+Uri.encode(lat)+"&lon="+Uri.encode(lon)+"&dev=1"));
					intent.setPackage("com.autonavi.minimap");
					cordova.startActivityForResult(BaiduMapPlugin.this, intent, 1);
					callbackContext.success();
				}else{
					callbackContext.error(0);
					return false;
				}
			}
		} catch (Exception e) {
			Log.i("GasStation", "false");
			e.printStackTrace();
		}
		return true;
   }
	
	/**
     * 检测应用是否安装
     * @param packagename
     * @return
     */
	private boolean isInstalled(String packagename) {
		// getPackageInfo throws NameNotFoundException for a package that is not installed, which
		// becomes false.
		try {
			cordova.getActivity().getPackageManager().getPackageInfo(packagename, 0);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}
}
