/*
 * Animates a view's vertical scroll to a target position by driving a Scroller from the view's
 * message queue. start reads the current scroll, configures the scroller and posts this runnable;
 * each run advances the scroller, applies the new offset with scrollTo and reposts itself while
 * more frames remain. forceFinished halts it at the current offset.
 */
package com.zendetra.authy.util;

import android.view.View;
import android.widget.Scroller;

public class ScrollAnimator implements Runnable {
    private final Scroller scroller;
    private View scrollingView;
    private int lastY = 0;

    public ScrollAnimator(View v) {
        scroller = new Scroller(v.getContext());
        scrollingView = v;
    }

    public void start(int yPos, int duration) {
        int startY = scrollingView.getScrollY();
        scroller.startScroll(0, startY, 0, yPos - startY, duration);
        scroller.setFinalY(yPos);
        // Seeding lastY with the start position means a frame calls scrollTo only when the offset
        // actually moved.
        lastY = startY;
        scrollingView.post(this);
    }

    @Override
    public void run() {
        if (scroller.isFinished()) {
            return;
        }

        final boolean more = scroller.computeScrollOffset();
        final int y = scroller.getCurrY();
        final int diff = lastY - y;
        if (diff != 0) {
            scrollingView.scrollTo(0, y);
            lastY = y;
        }

        if (more) {
            scrollingView.post(this);
        }
    }

    public boolean isActive() {
        return !scroller.isFinished();
    }

    /**
     * Stops animation leaving the scrollY where it was stopped.
     */
    public void forceFinished() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }
}
