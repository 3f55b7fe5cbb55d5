/*
 * Builds a header bar with a background drawable, a back arrow on the left and a title on the
 * right. Both constructors set the background from the app state and add the arrow, then call
 * setTitle. setTitle creates the title view and replaces it whenever the text changes. Only the
 * first constructor attaches TitleBarBackListener to the arrow.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.model.UiConfig;
import com.unionpay.uppay.util.AppStateHelper;
import com.unionpay.uppay.util.ResourceLoader;
import com.unionpay.uppay.util.ScreenScale;
import com.unionpay.uppay.util.UiConstants;

public final class TitleBar extends RelativeLayout {

    private String text = null;
    private TextView titleView = null;
    private Context context = null;
    /**
     * Read only by the first constructor, where it is still 0, so that constructor always loads
     * the back image.
     */
    private int style = 0;

    public TitleBar(Context context, String title) {

        super(context);
        this.context = context;

        Drawable backgroundDrawable = AppStateHelper.getAppState(this.context).drawables
                .getDrawable(1026); // 标题栏背景
        setBackgroundDrawable(backgroundDrawable);

        Drawable d = null;
        if (this.style == 0) {
            d = ResourceLoader.getDrawable(this.context, ResourceLoader.backImage);

            Log.d("uppay", "******Width:" + d.getIntrinsicWidth()
                    + ",heighth:" + d.getIntrinsicHeight());
        }

        ImageView backArrow = new ImageView(this.context);
        backArrow.setOnClickListener(new TitleBarBackListener(this));
        if (d != null) {
            backArrow.setBackgroundDrawable(d);
        }

        // Square icon, centred vertically and inset from the left by the scaled backButtonMargin.
        LayoutParams backArrowParams = new LayoutParams(Dimens.iconSize, Dimens.iconSize);
        backArrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backArrowParams.leftMargin = ScreenScale.scaleX(UiConstants.backButtonMargin);
        addView(backArrow, backArrowParams); // 标题栏左侧退格键

        setTitle(title);
    }

    /**
     * The flag is not read. This variant takes the back image from the app state's drawables and
     * sizes it iconWidth by iconSize.
     */
    public TitleBar(Context context, String title, byte flag) {
        super(context);
        this.context = context;

        UiConfig config = AppStateHelper.getAppState(this.context);
        setBackgroundDrawable(config.drawables.getDrawable(1026));

        ImageView backArrow = new ImageView(this.context);
        backArrow.setBackgroundDrawable(config.drawables.getDrawable(ResourceLoader.backImage));
        LayoutParams layoutParams = new LayoutParams(Dimens.iconWidth, Dimens.iconSize);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = Dimens.padding;
        addView(backArrow, layoutParams);
        setTitle(title);
    }

    // 设置标题栏文字
    public final void setTitle(String title) {
        // Does nothing when the title equals the current one, so repeated calls with the same text
        // keep the existing view.
        if (this.text == null || !this.text.equals(title)) {
            // 1000 is the id given to every title view, so this finds the one added by the
            // previous call.
            TextView oldTitle = (TextView) findViewById(1000);
            if (oldTitle != null) {
                Log.e("uppay", "remove view from ");
                // removeViewInLayout does not request a layout itself; the addView below requests
                // one anyway.
                removeViewInLayout(oldTitle);
            }

            this.text = title;
            titleView = new TextView(this.context);
            titleView.setTextSize(ScreenScale.scaleText(UiConstants.titleTextSize));
            titleView.setTextColor(Color.WHITE);
            titleView.setId(1000);
            titleView.setText(this.text);
            // The view width is the measured text width plus 2 pixels, truncated, so a width of
            // 87.6 becomes 89.
            float textWidth = titleView.getPaint().measureText(title);
            LayoutParams titleParams = new LayoutParams((int) (textWidth + 2),
                    LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleParams.rightMargin = Dimens.padding;
            addView(titleView, titleParams);
        }
    }
}
