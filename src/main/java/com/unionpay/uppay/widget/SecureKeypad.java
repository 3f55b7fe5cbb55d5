package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public final class SecureKeypad {
    Context context;
    View.OnClickListener clickListener;
    private GridView grid;
    private final int columns;
    private PopupWindow popup;

    static List digits = new ArrayList(10);

    static {
        for (int i = 0; i < 10; i++) {
            digits.add(Integer.valueOf(i));
        }
    }

    public SecureKeypad(Context context, View.OnClickListener listener) {
        this.columns = 3;
        this.context = null;
        this.grid = null;
        this.clickListener = null;
        this.popup = null;
        this.context = context;
        this.clickListener = listener;

        RelativeLayout popupLayoutParent = new RelativeLayout(context);

        popupLayoutParent.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        popupLayoutParent.setBackgroundColor(0xb0000000); // 设置键盘背景

        RelativeLayout keypadContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams keypadPaddingParam = new RelativeLayout.LayoutParams(-1, -2);
        keypadPaddingParam.addRule(12, RelativeLayout.TRUE);
        popupLayoutParent.addView(keypadContainer, keypadPaddingParam);

        RelativeLayout.LayoutParams gridParam = new RelativeLayout.LayoutParams(-1, -2);
        gridParam.addRule(13, RelativeLayout.TRUE);
        this.grid = new GridView(context);
        this.grid.setEnabled(false);
        this.grid.setBackgroundColor(Color.rgb(142, 150, 161)); //设置键盘的背景色
        this.grid.setNumColumns(columns);
        this.grid.setVerticalScrollBarEnabled(false);
        keypadContainer.addView(this.grid, gridParam);

        this.grid.setAdapter(new KeypadAdapter(this));

        //new 一个PopupWindow
        this.popup = new PopupWindow(popupLayoutParent, -1, -1, true);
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
            this.popup.showAtLocation(parent, 80, 0, 0);
            this.popup.update();
        }
    }
}
