/*
 * Shows a title above a list of strings laid out in up to two columns, at first showing only the
 * first five entries. The constructor computes the column width, adds the title, and then builds
 * the visible entries with buildItemColumns. If there are more than five entries, it adds an
 * underlined expand button below the list; that button's listener later calls buildItemColumns
 * again for all entries. The itemsGroup and items fields are package-visible so
 * ExpandClickListener can rebuild them.
 */
package com.unionpay.uppay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.unionpay.uppay.util.DeviceInfo;
import com.unionpay.uppay.util.ResourceLoader;
import com.unionpay.uppay.util.ScreenScale;
import com.unionpay.uppay.util.UiConstants;

public final class ItemListLayout2 extends RelativeLayout {
    private String title;
    private int horizontalPadding;
    private int columnGap;
    private int itemWidth;
    ViewGroup itemsGroup;
    String[] items;

    public ItemListLayout2(Context context, String title, String[] items) {
        super(context);
        this.title = title;
        this.items = items;
        this.horizontalPadding = ScreenScale.scaleX(30);
        this.columnGap = ScreenScale.scaleX(50);
        // Width of one column: the screen width minus both side paddings, the gap between columns
        // and 20 more scaled units, halved. For a 720-pixel screen with scaled values of 30, 50
        // and 20, that is (720 - 60 - 50 - 20) / 2 = 295. The cast means the context must be an
        // Activity.
        this.itemWidth = (DeviceInfo.getScreenWidth((Activity)context) - this.horizontalPadding * 2 - this.columnGap - ScreenScale.scaleX(20)) / 2;
        StyledTextView titleTextView = new StyledTextView(context, 18, Color.BLACK, this.title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = ScreenScale.scaleX(20);
        // The item list container below is placed BELOW this id.
        titleTextView.setId(10030);
        addView(titleTextView, titleParams);
        if (this.items != null) {
            RelativeLayout itemListLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams itemListLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            itemListLayoutParams.addRule(RelativeLayout.BELOW, 10030);
            itemListLayoutParams.topMargin = ScreenScale.scaleY(10);
            addView(itemListLayout, itemListLayoutParams);
            // With 3 items, all three are shown and no button is added; with 8 items, five are
            // shown plus the button.
            final int itemDisplayCount = Math.min(this.items.length, 5);  //设置默认显示的keys长度 
            this.itemsGroup = buildItemColumns(itemDisplayCount, context);
            itemListLayout.addView(this.itemsGroup);
            if (this.items.length > itemDisplayCount) {
                Button expandKeysButton = new Button(context);  //点击展开后面的键 
                expandKeysButton.setText(UiConstants.expandText);   
                expandKeysButton.setTextSize(ScreenScale.scaleText(16));
                expandKeysButton.setBackgroundColor(Color.TRANSPARENT);
                int[] btnColors = new int[]{0xff126baa,Color.RED};
                expandKeysButton.setTextColor(ResourceLoader.createColorStates(btnColors));
                expandKeysButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //添加下划线
                RelativeLayout.LayoutParams expandButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // 10031 is the id that buildItemColumns gives its group, so the button sits just
                // under the visible entries.
                expandButtonParams.addRule(RelativeLayout.BELOW, 10031);
                expandButtonParams.topMargin = ScreenScale.scaleY(-5);
                expandButtonParams.leftMargin = ScreenScale.scaleX(20);
                expandKeysButton.setLayoutParams(expandButtonParams);
                itemListLayout.addView(expandKeysButton);
                
                // The same Activity is handed to the listener, which rebuilds the columns with it.
                Activity activity = (Activity) getContext();
                expandKeysButton.setOnClickListener(new ExpandClickListener(this, itemListLayout, activity));
            }
        }
    }

    /**
     * Lays out items 0 to count - 1 in one RelativeLayout and returns it; count must not exceed
     * items.length. Each entry gets id 10015 + index. An entry starts a row on the left. If the
     * next entry exists and both measured widths fit within itemWidth, the next entry joins it on
     * the right and both are fixed to itemWidth; otherwise the next entry starts a row of its own.
     */
    RelativeLayout buildItemColumns(int count, Context context) {
        RelativeLayout itemColumns = new RelativeLayout(context);
        itemColumns.setId(10031);
        if (this.items != null) {
            int i = 0;
            while (i < count) {
                StyledTextView itemTextView = new StyledTextView(getContext(), 16, -7764088, this.items[i]);
                itemTextView.setSingleLine();
                itemTextView.setId(10015 + i);
                TextPaint tp = itemTextView.getPaint();
                int measuredTextWidth = measureTextWidth(this.items[i], tp);
                // Every entry after the first is anchored below the view whose id is one less,
                // which is the entry added just before it.
                if (i > 0) {
                    RelativeLayout.LayoutParams entryParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    entryParams.addRule(RelativeLayout.BELOW, itemTextView.getId() - 1);
                    entryParams.topMargin = ScreenScale.scaleY(5);
                    entryParams.bottomMargin = ScreenScale.scaleY(5);
                    itemTextView.setLayoutParams(entryParams);
                }
                itemColumns.addView(itemTextView);
                i++;
                if (i < count) {
                    String rightValue = this.items[i];
                    // 两项都放得下时并排显示为两列
                    if (measuredTextWidth <= this.itemWidth && measureTextWidth(rightValue, tp) <= this.itemWidth) {
                        itemTextView.setWidth(this.itemWidth);
                        StyledTextView rightTextView = new StyledTextView(getContext(), 16, -7764088, rightValue);
                        rightTextView.setId(i + 10015);
                        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        if (i > 1) {
                            // The right entry is anchored below the entry whose id is two less.
                            // For items A, B, C and D that all fit, D (id 10018) sits below B (id
                            // 10016), level with C, which also sits below B.
                            rightParams.addRule(RelativeLayout.BELOW, rightTextView.getId() - 2);
                            rightParams.topMargin = ScreenScale.scaleY(5);
                            rightParams.bottomMargin = ScreenScale.scaleY(5);
                        }
                        // Right entries are offset from the left edge by one column width plus the
                        // gap.
                        rightParams.leftMargin = this.itemWidth + this.columnGap;
                        rightTextView.setLayoutParams(rightParams);
                        rightTextView.setWidth(this.itemWidth);
                        itemColumns.addView(rightTextView);
                        i++;
                    }
                }
            }
            RelativeLayout.LayoutParams itemColumnsParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The side padding is applied here, so the group rebuilt for the expanded list gets
            // the same margins.
            itemColumnsParams.leftMargin = this.horizontalPadding;
            itemColumnsParams.rightMargin = this.horizontalPadding;
            itemColumns.setLayoutParams(itemColumnsParams);
        }
        return itemColumns;
    }

    /**
     * Returns the width of the text's tight pixel bounds from getTextBounds, which can differ
     * slightly from its advance width.
     */
    private static int measureTextWidth(String text, TextPaint textPaint) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }
}
