/*
 * Shows a numeric keypad in a full-screen popup with a translucent dark backdrop and a
 * three-column grid pinned to the bottom. The constructor builds the views once and creates a
 * KeypadAdapter, which shuffles the shared digits list. show and dismiss then toggle the same
 * popup. Key presses go to the listener passed in, which KeypadAdapter attaches to every button.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public final class SecureKeypad {
    /**
     * Package-visible so KeypadAdapter can build its buttons with this context and attach this
     * listener to them.
     */
    Context context;
    View.OnClickListener clickListener;
    private GridView grid;
    private final int columns;
    private PopupWindow popup;

    /**
     * Holds the Integers 0 to 9 once each; the static initializer adds them in order and
     * KeypadAdapter shuffles the list in place.
     */
    static List digits = new ArrayList(10);

    static {
        for (int i = 0; i < 10; i++) {
            digits.add(Integer.valueOf(i));
        }
    }

    public SecureKeypad(Context context, View.OnClickListener listener) {
        this.columns = 3;
        this.context = context;
        this.clickListener = listener;

        RelativeLayout popupLayoutParent = new RelativeLayout(context);

        popupLayoutParent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupLayoutParent.setBackgroundColor(0xb0000000); // 设置键盘背景

        RelativeLayout keypadContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams keypadPaddingParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keypadPaddingParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        popupLayoutParent.addView(keypadContainer, keypadPaddingParam);

        RelativeLayout.LayoutParams gridParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.grid = new GridView(context);
        this.grid.setEnabled(false);
        this.grid.setBackgroundColor(Color.rgb(142, 150, 161)); //设置键盘的背景色
        // Three columns with twelve adapter items give four rows.
        this.grid.setNumColumns(columns);
        this.grid.setVerticalScrollBarEnabled(false);
        keypadContainer.addView(this.grid, gridParam);

        this.grid.setAdapter(new KeypadAdapter(this));

        //new 一个PopupWindow
        this.popup = new PopupWindow(popupLayoutParent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // PopupWindow needs a background drawable for touches outside it to dismiss it.
        this.popup.setBackgroundDrawable(new BitmapDrawable());
        this.popup.setOutsideTouchable(true);
        this.popup.setFocusable(true);
    }

    public final void dismiss() {
        if (this.popup != null)
            this.popup.dismiss();
    }

    public final void show(View parent) {
        if (this.popup != null) {
            // Shown at the bottom of the parent's window with no offset; because the popup is full
            // screen, the grid ends up at the bottom of the screen.
            this.popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            this.popup.update();
        }
    }
}
