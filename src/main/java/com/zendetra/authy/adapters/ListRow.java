/*
 * A row container that draws a one-pixel grey line along its bottom edge. It shows a dark
 * background while its own selection flag is set and a transparent one otherwise. The flag is kept
 * in a field, so isSelected reports whatever setSelected on this class last stored.
 */
package com.zendetra.authy.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListRow extends LinearLayout {
    private Paint	painter		= new Paint();
    private boolean isSelected;

    public ListRow(Context context) {
        super(context);
        isSelected = false;
        this.setBackgroundColor(0);
    }

    public ListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isSelected = false;
        this.setBackgroundColor(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float paintStrokeWidth = 1.0f;
        // The line sits one stroke width above the bottom so it stays inside the view; for a
        // height of 48 it is drawn at y = 47.
        float y						= getHeight() - paintStrokeWidth;
        painter.setStyle(Paint.Style.STROKE);
        painter.setStrokeWidth(paintStrokeWidth);
        painter.setColor(Color.parseColor("#5e5e5e"));
        canvas.drawLine(0, y, getWidth(), y, painter);

        if(isSelected) {
            this.setBackgroundColor(Color.parseColor("#1c1c1c"));
        } else {
            this.setBackgroundColor(0);
        }

    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

}
