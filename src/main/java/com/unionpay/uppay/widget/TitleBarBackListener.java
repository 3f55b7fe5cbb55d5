/*
 * Sends the back arrow's click to goBack on the hosting PayActivity. The title bar must have been
 * created with a PayActivity context, or the cast throws ClassCastException.
 */
package com.unionpay.uppay.widget;

import android.view.View;

import com.unionpay.uppay.PayActivity;

final class TitleBarBackListener implements View.OnClickListener{
    final TitleBar titleBar;
    TitleBarBackListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }
    
    public final void onClick(View v) {
        ((PayActivity) this.titleBar.getContext()).goBack();
    }

}
