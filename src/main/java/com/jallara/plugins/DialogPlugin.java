/*
 * Cordova plugin that shows native date, single-choice and text-entry dialogs and returns the
 * user's choice to JavaScript. execute stores the callback and request arguments in fields, and a
 * show method then builds the dialog. The listener classes read those shared fields only when the
 * user acts, so a later execute call changes what an already open dialog reports. Date and select
 * results go out as {code: 0, value: ...}, and their cancel paths send the error "cancel!".
 * closeEditDialog dismisses the most recent edit dialog.
 */
package com.jallara.plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.allerio.guahao.weihaijingqu.R;
import com.jallara.Util.Constant;
import com.jallara.Util.KeyBoardTools;
import com.jallara.dailog.EditDialog;

import java.util.Calendar;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogPlugin extends CordovaPlugin {
	
	/**
	 * Only the edit dialog is kept here, so closeEditDialog can reach it; date and select dialogs
	 * live in locals.
	 */
	private Dialog dialog;
	/**
	 * Replaced on every execute call, so the inner listeners answer whichever callback was stored
	 * last.
	 */
	private CallbackContext callback;
	private String dialogType = "";
	/**
	 * Holds the date format for the date picker or the list key (such as "sex") for the select
	 * picker; it also holds the input type handed to the edit dialog.
	 */
	private String type = "";
	private String value = "";
	/**
	 * Row that is checked when the select picker opens.
	 */
	private int index = 0;
	
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
	}

	@Override
    public boolean execute(String action, final JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		this.callback = callbackContext;
		if("showDatePicker".equalsIgnoreCase(action)){
			Calendar time;
			result = true;
			dialogType = "time";
			// Any exception while reading or converting the arguments falls back to format
			// yyyy-MM-dd, an empty value and the current date.
			try {
				type = args.getString(0);
				value = args.getString(1);
				time = Constant.StringToCalendar(type, value);
			} catch (Exception e) {
				type = "yyyy-MM-dd";
				value = "";
				time = Calendar.getInstance();
			}
			showDatePicker(time);
		}else if("showSelectPicker".equalsIgnoreCase(action)){
			result = true;
			dialogType = "select";
			type = args.getString(0);
			index = args.getInt(1);
			JSONArray items = null;
			// The item list is an optional third argument. With only two arguments, items stays
			// null and showSelectPicker uses its built-in list for the type.
			if(args.length() == 3){
				items = args.getJSONArray(2); 
			}
			showSelectPicker(items);
		}else if("showEditDialog".equalsIgnoreCase(action)){
			result = true;
			dialogType = "input";
			// Argument order is title, input type, then starting value; the value reaches the
			// dialog through the field.
			type = args.getString(1);
			value = args.getString(2);
			showEditDialog(args.getString(0), type);
		}else if("closeEditDialog".equalsIgnoreCase(action)){
			result = true;
			closeEditDialog();
		}
		
		// Unknown actions return false.
		return result;
    }
	
	/*date picker */
	
	@SuppressLint("InflateParams")
	private synchronized void showDatePicker(final Calendar target){
 		final CordovaInterface cordova = this.cordova;
 		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				View dateView = LayoutInflater.from(cordova.getActivity()).inflate(R.layout.datepicker, null);
				DatePicker datePicker = (DatePicker) dateView.findViewById(R.id.datepicker);
				// Opens the picker at the target date. A Calendar for March 5 gives month 2, since
				// Calendar and DatePicker both count months from zero.
				datePicker.init(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH), new DatePickerOnChangeListener());
				setDatePicker(datePicker);
				Dialog dialog = new AlertDialog.Builder(cordova.getActivity())
				.setView(dateView)
				.setNeutralButton("设置", new SaveOnClickListener(cordova.getActivity(), datePicker, dateView))
				.setNegativeButton("取消", new CancelOnClickListener(cordova.getActivity(), dateView))
				.setOnCancelListener(new DefaultOnCancelListener())
				.create();
				dialog.show();
			}
		};
 		// Dialog views must be built on the UI thread, and execute can be called on another
 		// thread.
 		this.cordova.getActivity().runOnUiThread(runnable);
	}
	
	@SuppressLint("NewApi")
	private void setDatePicker(DatePicker datePicker){
		// Limits choices to dates from mincal up to now. mincal.set(1900, 1, 1) uses a zero-based
		// month, so it means February 1, 1900, with the time of day taken from the current clock.
		Calendar calendar = Calendar.getInstance();
		Calendar mincal = Calendar.getInstance();
		mincal.set(1900, 1, 1);
		// Older releases lack these bounds; there, DatePickerOnChangeListener enforces the upper
		// bound instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			datePicker.setMinDate(mincal.getTimeInMillis());
			datePicker.setMaxDate(calendar.getTimeInMillis());
		}
	}
	
	/*selection picker*/
	
	private synchronized void showSelectPicker(final JSONArray array){
 		final CordovaInterface cordova = this.cordova;
 		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				String[] labels = null;
				String[] ids = null;
				// With no list given, only type "sex" has built-in items; for any other type,
				// labels and ids stay null.
				if(array == null){
					if("sex".equalsIgnoreCase(type)){
						labels = new String[]{"男", "女"};
						ids = new String[]{"male", "female"};
					}
				}else{
					// Each item is read as an object whose value is the shown label and whose id
					// is the returned key.
					labels = getLabelItems(array, "value");
					ids = getLabelItems(array, "id");
				}
					
				Dialog dialog = new AlertDialog.Builder(cordova.getActivity())
				.setSingleChoiceItems(labels, index, new SingleChoiceListener(labels, ids))
				.setOnCancelListener(new DefaultOnCancelListener())
				.create();
				dialog.show();
			}
		};
 		this.cordova.getActivity().runOnUiThread(runnable);
	}
	
	/**
	 * Sizes the array to the input. Reading stops at the first item that is not an object or lacks
	 * the key, leaving later slots null; three items whose second lacks id give {a, null, null}.
	 */
	private String[] getLabelItems(JSONArray array, String key){
		String[] labels = null;
		int l = array.length();
		labels = new String[l];
		JSONObject item = null;
		for (int i = 0; i < l; i++) {
			try {
				item = array.getJSONObject(i);
				labels[i] = item.getString(key);
			} catch (JSONException e) {
				break;
			}
		}
		return labels;
	}
	
	/*edit dialog*/
	
	private void showEditDialog(String title, String type){
		// The activity serves both as the dialog context and as the activity used to hide the
		// keyboard. The edit dialog itself answers the callback on save.
		dialog = new EditDialog(this.cordova.getActivity(), title, value, type, this.callback, this.cordova.getActivity());
		dialog.show();
	}
	
	private void closeEditDialog(){
		// Does nothing if no edit dialog was ever shown; after that it keeps the last one, so a
		// repeat call dismisses it again.
		if(dialog != null){
			dialog.dismiss();
		}
	}
	
	/* default cancel listener*/
    
    private class DefaultOnCancelListener implements DialogInterface.OnCancelListener{

		@Override
		public void onCancel(DialogInterface dialog) {
			// Fires when the user cancels the dialog, for example with the back key, and the page
			// receives the error "cancel!".
			dialog.dismiss();
			callback.error("cancel!");
		}
    	
    }
	
	/* date picker listener */
	
	private class DatePickerOnChangeListener implements DatePicker.OnDateChangedListener{

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Applies only on releases without setMaxDate: a date after today is snapped back to
			// today, passing this listener again so the check keeps running.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
				Calendar _now = Calendar.getInstance();
				Calendar _sel = Calendar.getInstance();
				_sel.set(year, monthOfYear, dayOfMonth);
				if(_sel.getTimeInMillis()>_now.getTimeInMillis()){
					view.init(_now.get(Calendar.YEAR), _now.get(Calendar.MONTH), _now.get(Calendar.DAY_OF_MONTH), this);
				}
			}
		}
		
	}
	
	private class CancelOnClickListener implements AlertDialog.OnClickListener{
    	
		private Activity activity;
		private View view;
		
		public CancelOnClickListener(Activity activity, View view){
			this.activity = activity;
			this.view = view;
		}
		
    	@Override
		public void onClick(DialogInterface dialog, int which) {
    		KeyBoardTools.HideKeyBoard(this.activity, this.view);
			dialog.dismiss();
			callback.error("cancel!");
		}
    	
    }
	
	private class SaveOnClickListener implements AlertDialog.OnClickListener{
		private Activity activity;
		private DatePicker datePicker;
		private View view;
		
		public SaveOnClickListener(Activity activity, DatePicker datePicker, View view){
			this.activity = activity;
			this.datePicker = datePicker;
			this.view = view;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			KeyBoardTools.HideKeyBoard(this.activity, this.view);
			dialog.dismiss();
			try {
				Calendar sel = Calendar.getInstance();
				// Only year, month and day come from the picker; the time of day stays at the
				// current clock before formatting with the stored type pattern.
				sel.set(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth());
				
				JSONObject result = new JSONObject();
	    		result.put("code", 0);
	    		result.put("value", Constant.CalendarToString(type, sel));
	    		
	    		callback.success(result);
			} catch (JSONException e) {
	            callback.error("JSONException!");
	        }
		}
		
	}
	
	private class SingleChoiceListener implements AlertDialog.OnClickListener{
		private String[] labels;
		private String[] ids;
		public SingleChoiceListener(String[] labels, String[] ids){
			this.labels = labels;
			this.ids = ids;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// which is the tapped row and indexes both arrays; row 1 of the sex list gives {code:
			// 0, value: {id: "female", value: "女", index: 1}}.
			String id = ids[which];
			String label = labels[which];
			try {
				JSONObject item = new JSONObject();
				item.put("id", id);
				item.put("value", label);
				item.put("index", which);
				
				JSONObject result = new JSONObject();
				result.put("code", 0);
	    		result.put("value", item);
	    		
	    		callback.success(result);
			} catch (JSONException e) {
	            callback.error("JSONException!");
	        }
		}
		
	}
	
}
