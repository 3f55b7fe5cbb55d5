/*
 * Cordova plugin that starts an in-app payment on a background thread and reports the outcome to
 * the web page. For the "call" action, execute builds an order string from the info and signature
 * arguments and runs PayTask.pay on a new thread. That thread posts the raw result to mHandler.
 * The handler parses it into a Result and, for pay messages, calls the page's payResultDialog
 * function with the status. onActivityResult forwards a returned msg extra in the same way.
 */
package com.jallara.platform.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.jallara.platform.Result;

import java.net.URLEncoder;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallActivityPlugin extends CordovaPlugin {
	public static final String ACTION="call";
	public static final String TAG ="AliPay";
	String jallaraSerial = null;
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Result resultObj = new Result((String) msg.obj);
			
			//返回支付结果
			Log.i(TAG, "支付结果 "+resultObj.resultStatus);
			Log.i(TAG, "msg.what="+msg.what);
			// Only SDK_PAY_FLAG messages are posted in this class; SDK_CHECK_FLAG would toast the
			// parsed result text.
			switch (msg.what) {
			case SDK_PAY_FLAG:{
				String status = resultObj.resultStatus;
				callWebViewResult(status);
				break;
			}
			case SDK_CHECK_FLAG:
				Toast.makeText(cordova.getActivity(), resultObj.result, Toast.LENGTH_SHORT).show();
				break;
				
			}
		};
	};
	
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		try{
			if(action.equals(ACTION)){
				// Arguments are read from positions 1 to 3, not 0. A missing position throws
				// JSONException, which the outer catch logs before execute returns false.
				String info = args.getString(1);
				String sign = args.getString(2);
				
				jallaraSerial = args.getString(3);
				
				Log.i(TAG, "进入activity，准备执行快捷支付！");
				try {
					//对签名进行urlEncode
					sign = URLEncoder.encode(sign);
					//拼接
					info = info + "&sign=\"" + sign + "\"&" + getSignType();
					// Copied to a final local so the thread can capture it. For example, info a=1
					// and sign x+y give a=1&sign="x%2By"&sign_type="RSA".
					final String orderInfo = info;
					
					Log.i(TAG, "准备进行支付，info="+info);
					
					// pay runs on its own thread, and its return value reaches mHandler as an
					// SDK_PAY_FLAG message.
					Thread payThread = new Thread(){
						@Override
						public void run(){
							//构造PayTask 对象
							PayTask alipay = new PayTask(cordova.getActivity());
							//调用支付接口
							String re = alipay.pay(orderInfo);
							
							Log.i(TAG, "支付操作完成，支付返回result"+re);
							
							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = re;
							mHandler.sendMessage(msg);
						}
					};
					payThread.start();
				} catch (Exception e) {
					Log.i(TAG, "支付出现异常");
				}
				// A NO_RESULT with keepCallback is sent, then success right away. The actual
				// payment status reaches the page only through payResultDialog.
				PluginResult mPlugin = new PluginResult(PluginResult.Status.NO_RESULT);
				mPlugin.setKeepCallback(true); 
				callbackContext.sendPluginResult(mPlugin);
				callbackContext.success("success");
			}
			// Returns true for any action name, call or not, unless an exception was thrown.
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	/**
	 * 
	 * 调用js具名函数返回支付结果
	 * 
	 * @param status	支付返回码
	 */
	public void callWebViewResult(String status){
		// quote turns the status into an escaped JS string literal, and String.valueOf turns null
		// into "null" first; status ok yields javascript:payResultDialog("ok").
		webView.loadUrl("javascript:payResultDialog("+JSONObject.quote(String.valueOf(status))+")");
	}
	
	/**
     * 处理返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	Log.i(TAG, "进入alipayPlugin");
        // Only RESULT_OK is handled, and intent must then be non-null; its msg extra goes to the
        // page the same way as a pay status.
        switch (resultCode) {
            case Activity.RESULT_OK:
                String msg = intent.getStringExtra("msg");
                webView.loadUrl("javascript:payResultDialog("+JSONObject.quote(String.valueOf(msg))+")");
                return;
            default:
            	return;
        }
    }
}
