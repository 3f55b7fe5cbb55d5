/*
 * TextView with helpers for the styling used across these widgets. One constructor applies a
 * scaled size, a colour and the text at once. Another only stores the text for applyStyle, which
 * later applies it as grey 12-unit text. setValue replaces the text and switches to opaque black.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.unionpay.uppay.util.ScreenScale;

public final class StyledTextView extends TextView{
    public String text;
    public StyledTextView(Context context) {
        super(context);
    }

    public StyledTextView(Context context, int textSize, int textColor, String content) {
        super(context);
        this.setTextSize(ScreenScale.scaleText(textSize));
        this.setTextColor(textColor);
        this.setText(content);
    }

    public StyledTextView(Context context, String text) {
        super(context);
        this.text = text;
    }

     public final void applyStyle() {
         this.setTextColor(Color.rgb(0x89, 0x89, 0x89));
        this.setTextSize(12.0f);
        this.setText(this.text);
    }

      public final void setValue(String value) {
        this.setText(value);
        this.setTextColor(0xFF000000);
    }
}
