/*
 * Builds a rounded, white-backed table from a list of CellInfo rows and draws its own outline and
 * row separators. The constructor stores the rows, calls populateRows to turn each CellInfo into
 * one TableRow holding a single cell, and then sets the white rounded background. onDraw later
 * strokes a rounded outline and a line under every row except the last. A row's background depends
 * on CellInfo.type, and its inner layout depends on how many views the CellInfo holds.
 */
package com.unionpay.uppay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.unionpay.mpay.utils.DisplayUtils;
import com.unionpay.uppay.auxutil.CellInfo;
import com.unionpay.uppay.auxutil.CellType;
import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.util.AppStateHelper;
import com.unionpay.uppay.util.ScreenScale;
import com.unionpay.uppay.util.UiConstants;

import java.util.List;

public final class DetailTable extends TableLayout{
    /**
     * Fixed view ids for the button and the value in a two-view button row. Every such row reuses
     * the same two ids, which works because RelativeLayout resolves LEFT_OF only among its own
     * children.
     */
    private static int labelId = 10000;
    private static int valueId = 10001;
    /**
     * When true, column 0 stretches to fill the table width and shrinks to fit; otherwise only
     * column 1 is marked shrinkable.
     */
    private boolean fullWidth;
    /**
     * Raw list whose elements populateRows casts to CellInfo; an element of any other type throws
     * ClassCastException.
     */
    private List rows;
    /**
     * Shorthand for a table that is not full width.
     */
    public DetailTable(Context context, List list) {
        this(context, list, false);
    }
    
    public DetailTable(Context context, List list, boolean fullwidth) {
        super(context);
        this.fullWidth = fullwidth;
        this.rows = list;
        setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        populateRows(context);

        // Rounded white fill drawn behind all rows; type 1 rows get a transparent background, so
        // this fill shows through them.
        RoundRectShape rr = new RoundRectShape(UiConstants.tableCornerRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setStrokeWidth(1.0f);
        drawable.getPaint().setColor(Color.WHITE);
        drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        setBackgroundDrawable(drawable);

    }

    private void populateRows(Context context) {
        // A null or empty list adds no rows and leaves the column settings untouched, so the table
        // shows only its background and outline.
        if ((this.rows == null) || (this.rows.size() == 0)) return;
        if (fullWidth) {
            setColumnStretchable(0, true);
            setColumnShrinkable(0, true);
        } else {
            setColumnShrinkable(1, true);
        }
        for (Object obj : rows) {
            CellInfo info = (CellInfo)obj;
            int len = info.getViewCount();
            int cellType = info.type;
            TableRow tableRow = new TableRow(context);
            // The row height comes straight from CellInfo.height, as a layout size in pixels.
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, info.height);
            // Type 0 rows get a gradient header background and type 1 rows a transparent one; a
            // row of any other type keeps no background of its own.
            if (cellType == 0) {
                float[] outRadius = UiConstants.headerRowRadii;
                RoundRectShape rr = new RoundRectShape(outRadius, null, null);
                ShapeDrawable drawable = new ShapeDrawable(rr);
                int[] colors = new int[] {
                        -1841689, UiConstants.BORDER_COLOR
                };
                // The gradient runs vertically over the first 50 pixels only. CLAMP repeats the
                // end colour beyond that, so a 70-pixel row is solid BORDER_COLOR in its lower 20
                // pixels.
                LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0.0f, 50.0f, colors, null, Shader.TileMode.CLAMP);
                drawable.getPaint().setShader(gradient);
                drawable.getPaint().setStrokeWidth(1.0f);
                drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                tableRow.setBackgroundDrawable(drawable);
            } else if (cellType == 1) {
                float[] outRadius = UiConstants.plainRowRadii;
                RoundRectShape rr = new RoundRectShape(outRadius, null, null);
                ShapeDrawable drawable = new ShapeDrawable(rr);
                drawable.getPaint().setStrokeWidth(1.0f);
                drawable.getPaint().setColor(Color.TRANSPARENT);
                drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                tableRow.setBackgroundDrawable(drawable);
            }
            tableRow.setLayoutParams(tableRowParams);
            tableRow.setOrientation(TableRow.HORIZONTAL);
            // A single view fills the whole row inside a horizontal LinearLayout.
            if (len == 1) {
                LinearLayout svrLayout = new LinearLayout(context);
                svrLayout.setOrientation(LinearLayout.HORIZONTAL);
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,info.height);
                rowParams.gravity = Gravity.CENTER_VERTICAL;
                tableRow.addView(svrLayout, rowParams);
                
                LinearLayout.LayoutParams paramA = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                paramA.gravity = Gravity.CENTER_VERTICAL;
                paramA.leftMargin = 0;
                // Check-box rows indent the view by Dimens.checkBoxMargin; every other single-view
                // row starts flush left.
                if (cellType == CellType.ECellContainChkBox.value) {
                    paramA.leftMargin = Dimens.checkBoxMargin;
                }
                svrLayout.addView(info.getViews().get(0), paramA);
            } else {
                View subView;
                ViewGroup rowContent;
                // A two-view button row puts view 1 at the right edge, 100dp wide, and lets view 0
                // take the remaining width to its left.
                if ((len == 2) && (CellType.ECellContainBtn.value == cellType)) {
                    Log.e("uppay", "xxxxxxxxxxxxxx1");
                    RelativeLayout svrLayout = new RelativeLayout(context);
                    TableRow.LayoutParams svrLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, info.height);
                    svrLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    svrLayout.setLayoutParams(svrLayoutParams);

                    RelativeLayout.LayoutParams layoutA = new RelativeLayout.LayoutParams(DisplayUtils.dipToPx(context, 100), LayoutParams.MATCH_PARENT);
                    layoutA.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    layoutA.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    layoutA.rightMargin = Dimens.buttonRightMargin;
                    subView = info.getViews().get(1);
                    subView.setId(labelId);
                    svrLayout.addView(subView, layoutA);

                    RelativeLayout.LayoutParams layoutB = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    layoutB.addRule(RelativeLayout.LEFT_OF, labelId);
                    layoutB.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    layoutB.rightMargin = ScreenScale.scaleX(0);

                    subView = info.getViews().get(0);
                    subView.setId(valueId);
                    svrLayout.addView(subView, layoutB);
                    rowContent = svrLayout;

                } else {
                    // Any other multi-view row lays out all its views left to right at their
                    // natural width, with 5 scaled units of margin above and below.
                    LinearLayout svrLayout = new LinearLayout(context);
                    TableRow.LayoutParams svrLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, info.height);
                    svrLayoutParams.setMargins(0, ScreenScale.scaleY(5), ScreenScale.scaleX(0), ScreenScale.scaleY(5));
                    svrLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    svrLayout.setLayoutParams(svrLayoutParams);
                    svrLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int i = 0; i < len; i++) {
                        LinearLayout.LayoutParams paramA = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        paramA.gravity = Gravity.CENTER_VERTICAL;
                        paramA.leftMargin = 0;
                        svrLayout.addView(info.getViews().get(i), paramA);
                    }
                    rowContent = svrLayout;
                }

                // Either branch adds exactly one child to the row, so every row has a single cell
                // in column 0.
                tableRow.addView(rowContent);
            }
            // Every row gets the same 5-unit scaled padding on all four sides, whatever its type.
            int[] padding = new int[] {
                    ScreenScale.scaleX(5),
                    ScreenScale.scaleY(5),
                    ScreenScale.scaleX(5),
                    ScreenScale.scaleY(5)
            };
            tableRow.setPadding(padding[0], padding[1], padding[2], padding[3]);
            addView(tableRow);
        }
    }

    /**
     * 功能：画圆角边框和行间分隔线
     */
    protected final void onDraw(Canvas canvas) {
        // The border paint comes from AppStateHelper and is recoloured to the same BORDER_COLOR
        // that ends the header gradient.
        Paint paint = AppStateHelper.createBorderPaint();
        paint.setColor(UiConstants.BORDER_COLOR);
        int w = getWidth();
        int h = getHeight();
        // Insetting the rectangle by borderInset keeps the stroked outline inside the view bounds,
        // so it is not cut off at the edges.
        RectF r = new RectF(ScreenScale.borderInset, ScreenScale.borderInset, w - ScreenScale.borderInset, h - ScreenScale.borderInset);
        canvas.drawRoundRect(r, 10.0f, 10.0f, paint);
        int count = getChildCount();
        paint.setTextSize(ScreenScale.textSize);
        View view = null;
        // Stopping at count - 1 skips the last row, whose bottom is the outline itself. With three
        // rows, two separators are drawn, at the bottoms of rows 0 and 1.
        for (int i = 0; i < count - 1; i++) {
            view = getChildAt(i);
            int y = view.getBottom();
            int offset = 2;
            // Separators run from x = 2 to w - 2, so they stay inside the sides of the rounded
            // outline.
            canvas.drawLine(offset, y, w - offset, y, paint);
        }
    }
}
