/*
 * Draws a horizontal bar whose filled length tracks the time left on a TokenTimer. Each draw
 * paints the whole view in the background color, then the bar from the left edge.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zendetra.authy.models.tokens.TokenTimer;

public class ProgressIndicator extends View {

    private Paint paint = new Paint();
    private Paint backgroundColor = new Paint();
    private float width;

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundColor);
        canvas.drawRect(0, 0, this.width, canvas.getHeight(), paint);
    }

    public void updateTimer(TokenTimer timer) {
        // Divides the remaining time by the timer length in milliseconds, scales it to the view
        // width and truncates. Example: 15000 ms left of a length of 30 (30000 ms), in a 300-pixel
        // view, gives a bar 150 pixels wide.
        this.width = (int) ((float) timer.getRemainingMillis() / (timer.getTimerLength() * 1000) * getWidth());
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Only the bar paint changes; the background paint keeps its own alpha.
     */
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        backgroundColor.setColor(color);
    }
}
