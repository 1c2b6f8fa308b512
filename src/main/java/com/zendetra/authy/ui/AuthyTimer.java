/*
 * Draws a countdown dial entirely in onDraw from four paints and three values: the label text, the
 * time left and the period length. Each setter stores its value and calls invalidate, so the next
 * frame redraws with it. Nothing animates on its own, so the caller must keep sending new times.
 * The defaults are a transparent disk, a gray arc and dot, and black text.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round countdown: a filled circle, an arc for the share of time left with a dot at its end, and
 * the remaining seconds written in the middle.
 */
public class AuthyTimer extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private CharSequence text = "";
    private int currentTime;
    private int totalTime;

    public AuthyTimer(Context context) {
        this(context, null);
    }

    public AuthyTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.TRANSPARENT);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        arcPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * Milliseconds left in the period.
     */
    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        invalidate();
    }

    /**
     * Milliseconds of the whole period.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        invalidate();
    }

    public void setTimerBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setArcColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot's radius is 1.5 stroke widths, for example 3 px with a 2 px stroke, and the
        // circle is inset by that radius so the dot stays inside the view.
        float dotRadius = arcPaint.getStrokeWidth() * 1.5f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dotRadius;
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        // The fraction is time left over the total, clamped to 0..1, and a zero or negative total
        // draws no arc. For example, 12000 of 30000 ms gives 0.4, which is a 144 degree sweep
        // starting at the top and running clockwise.
        float fraction = totalTime > 0 ? Math.max(0f, Math.min(1f, currentTime / (float) totalTime)) : 0f;
        float sweep = 360f * fraction;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcBounds, -90f, sweep, false, arcPaint);
        // This is the arc's end angle shifted by -90 degrees and converted to radians, so the dot
        // sits at the arc's end; with an empty sweep it sits at the top.
        double end = Math.toRadians(sweep - 90f);
        canvas.drawCircle(cx + (float) (radius * Math.cos(end)), cy + (float) (radius * Math.sin(end)), dotRadius, dotPaint);
        // Ascent is negative and descent positive, so subtracting their mean from the center moves
        // the baseline down until the glyphs are centred vertically.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text.toString(), cx, textY, textPaint);
    }
}
