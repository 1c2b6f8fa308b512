/*
 * Montserrat text view that paints a filled oval with an outlined border behind its text. The
 * border width and both colours can be set, the colours as strings.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.zendetra.authy.ui.textviews.MonserratRegularTextView;

public class TimerView extends  MonserratRegularTextView {

    final public boolean DEBUG = false;

    private float borderWidth = 3.1f;
    private String borderColor = "#c2c2c2";
    private String backgroundColor = "#f9f9f9";

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);

        DisplayMetrics met = getResources().getDisplayMetrics();

        // The inset equals the border width in pixels: 3.1 dp at density 2.0 gives 6.2 px on each
        // side. DEBUG set to true would draw edge to edge.
        float inset = (DEBUG) ? 0.0f : this.borderWidth * met.density;

        float fromX  = inset;
        float fromY = inset;
        float toX   = getWidth() - inset;
        float toY = getHeight() - inset;

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        p.setColor(Color.parseColor(this.backgroundColor));
        p.setStyle(Paint.Style.FILL);
        canvas.drawOval(new RectF(fromX, fromY, toX, toY), p);

        p.setColor(Color.parseColor(this.borderColor));
        p.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the oval edge, so with a 6.2 px inset it spans 3.1 px to 9.3 px
        // in from the bounds.
        p.setStrokeWidth(this.borderWidth * met.density);
        canvas.drawOval(new RectF(fromX, fromY, toX, toY), p);

        // Called last so the text is drawn over the oval.
        super.onDraw(canvas);
    }
}
