/*
 * Shows a styled single-field edit dialog and reports the entered text back through a Cordova
 * callback. The full constructor stores the title, starting value, type key, callback and host
 * activity. onCreate then fills the title and field and wires the clear, save and cancel buttons.
 * Save hides the keyboard, sends the text to the callback and dismisses the dialog. Cancel only
 * hides the keyboard and dismisses, so the callback hears nothing. A text watcher and a focus
 * listener show the clear button while the field has text and hide it when focus leaves.
 */
package com.jallara.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allerio.guahao.weihaijingqu.R;
import com.jallara.Util.KeyBoardTools;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

public class EditDialog extends Dialog{
	private String title;
	private String value;
	private String type;
	private EditText editText;
	private Button clearBtn;
	private CallbackContext callback;
	private Activity activity;
    
    /**
     * Sets only the dialog style; title, value, type, callback and activity all stay null.
     */
    public EditDialog(Context context) {
    	super(context,R.style.CDialog);
    }
    
    public EditDialog(Context context, String title, String value, String type, CallbackContext callback, Activity activity) {
    	super(context,R.style.CDialog);
    	this.title = title;
    	this.value = value;
    	this.type = type;
    	this.callback = callback;
    	this.activity = activity;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext);
        
        TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogTitle.setText(title);
        
        this.editText = (EditText) findViewById(R.id.dialog_editText);
        this.editText.setText(value);
        // setEdit runs before clearBtn is looked up; its listeners touch clearBtn only when they
        // fire later, and by then the next step has assigned it.
        setEdit();
        
        this.clearBtn = (Button)findViewById(R.id.button_clear);
        setClearBtn();
        
        Button save = (Button) findViewById(R.id.save);
        Button cancel = (Button) findViewById(R.id.cancel);
        
        save.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				KeyBoardTools.HideKeyBoard(activity, EditDialog.this.editText);
				String value = EditDialog.this.editText.getText().toString();
				// The result sent to the page is {code: 0, value: field text}; for example, typing
				// 42 yields {"code":0,"value":"42"}.
				JSONObject result = new JSONObject();
				try {
	    			result.put("code", 0);
	    			result.put("value", value);
	    		} catch (JSONException e) {
	            }
	    		
	    		EditDialog.this.callback.success(result);
				EditDialog.this.dismiss();
			}
		});
        
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This path calls neither success nor error on the callback.
				KeyBoardTools.HideKeyBoard(activity, EditDialog.this.editText);
				EditDialog.this.dismiss();
			}
		});
    }
    
    private void setClearBtn(){
        clearBtn.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editText.setText("");
			}
		});
        // Sets the starting visibility from the starting value: a null or empty value shows the
        // button and any text hides it. The focus listener recomputes it once the field gains
        // focus.
        if (value==null || value.length()==0) {
        	clearBtn.setVisibility(View.VISIBLE);
        }else{
        	clearBtn.setVisibility(View.INVISIBLE);
        }
    }
    
    private void setEdit(){
    	editText.addTextChangedListener(new TextWatcher() {
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }
	
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }
	
	        @Override
	        public void afterTextChanged(Editable s) {
	        	// Runs after every edit, including the setText("") from the clear button, which
	        	// therefore hides the button again.
	        	if (s.length() > 0) {
	            	clearBtn.setVisibility(View.VISIBLE);
	            }else{
	            	clearBtn.setVisibility(View.INVISIBLE);
	            }
	        }
	    });
    	
    	editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The listener is registered only on editText, so this cast always holds.
				EditText editV = (EditText)v;
				if(hasFocus){
					int length = editV.getText().length();
					if(length > 0){
						clearBtn.setVisibility(View.VISIBLE);
					}else{
						clearBtn.setVisibility(View.INVISIBLE);
					}
				}else{
					// Losing focus hides the button whatever the field contains.
					clearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
    	
    	editText.setInputType(getInputType());
    	// Places the cursor after the starting text; for example, value "abc" puts it at index 3.
    	// value must be non-null here.
    	editText.setSelection(value.length());
    	//request focus and show the keyboard after 300ms
        Handler handler= new Handler();
        // The Handler is created while onCreate runs on the UI thread, so the delayed focus
        // request and keyboard call run on that thread too.
        handler.postDelayed(new Runnable() {
        	public void run() {
        		editText.requestFocus();//获取焦点 光标出现    
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);    
                inputManager.showSoftInput(editText, 0);  
        	}
        }, 300);
    }
    
    /**
     * Maps the type key to an input class: "phone" gives phone, "number" gives number, and
     * anything else, null included, gives plain text. Calling equals on the literal keeps a null
     * type from throwing.
     */
    private int getInputType(){
    	if("phone".equals(type)){
    		return InputType.TYPE_CLASS_PHONE;
    	}else if("number".equals(type)){
    		return InputType.TYPE_CLASS_NUMBER;
    	}else{
    		return InputType.TYPE_CLASS_TEXT;
    	}
    }
}
