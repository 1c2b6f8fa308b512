/*
 * Lays out a draggable grid whose column count follows its measured width and whose height is
 * capped at about half the screen. onMeasure reads the width from the previous measure pass, so
 * the very first pass (width 0) leaves the specs to the superclass. Later passes pick a column
 * count and pass down an AT_MOST height. The chosen count is cached in a field that getNumColumns
 * returns.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import com.zendetra.authy.ui.dnd.DynamicGridView;
import com.zendetra.authy.util.UIHelper;

public class AutoGridView extends DynamicGridView {
    private int numColumns;

    public AutoGridView(Context context) {
        super(context, null);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getMeasuredWidth and getMeasuredHeight hold the result of the previous measure pass, not
        // the incoming specs.
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth > 0) {

            // Calculate number of columns
            int numColumns = Math.max(1, measuredWidth / getItemMinWidth());

            // Calculate item height from the column width
            int extraSpace = measuredWidth - getItemMinWidth() * numColumns;
            // Example: width 1000 px and a minimum of 270 px give 3 columns and 190 px spare, so
            // each column gets 63 more (270 + 63 = 333), and 0.8 × 333 gives a row height of 266.
            int columnWidth = (int) (0.8f * (getItemMinWidth() + (extraSpace / numColumns)));
            setNumColumns(numColumns);
            if(measuredHeight > 0) {
                int rows = getMaxRows(columnWidth);
                // Example: a 1920 px screen gives 960 / 266 = 3 rows, so the height is capped at
                // 798 px.
                int totalHeight = rows * columnWidth;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getMaxRows(int columnWidth) {
        int measuredHeight = (getScreenHeight() / 2);
        int rows = measuredHeight / columnWidth;
        return rows;
    }

    public int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getHeight();
    }

    public int getNumRows() {
        // Divides as a double so a partial last row counts, e.g. 7 items in 3 columns gives
        // ceil(2.33) = 3 rows.
        return (int) Math.ceil(getCount() / Double.valueOf(getNumColumns()));
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Cached so getNumColumns returns the count chosen here.
        this.numColumns = numColumns;
    }

    public int getColumnCount() {
        return getNumColumns();
    }

    @Override
    public int getNumColumns() {
        return numColumns;
    }

    public int getItemMinWidth() {
        return (int) (UIHelper.getPixelsFromDp(getContext(), 90));
    }
}
