/*
 * Touch listener that detects horizontal swipes. It records x on ACTION_DOWN, compares each move
 * against it, and calls the overridable onSwipeRight or onSwipeLeft hook, keeping the last
 * direction readable through getDirection.
 */
package com.zendetra.authy.util;

import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_THRESHOLD = 30;

    public enum SwipeDirection {
        LeftToRight,
        RightToLeft,
        None
    }

    private float downX;
    private SwipeDirection direction;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                direction = SwipeDirection.None;
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved left: down at x=100 and now at x=60 gives 40,
                // which passes the 30 px threshold, so the direction is RightToLeft and
                // onSwipeLeft runs.
                float deltaX = downX-event.getX();

                if(Math.abs(deltaX) > SWIPE_THRESHOLD){
                    if(deltaX < 0){
                        direction = SwipeDirection.LeftToRight;
                        onSwipeRight();
                    }

                    if(deltaX > 0){
                        direction = SwipeDirection.RightToLeft;
                        onSwipeLeft();
                    }

                    // Only moves past the threshold are consumed, and each one fires a hook again.
                    handled = true;
                    break;
                }
        }

        return handled;
    }

    public boolean swipeDetected() {
        return direction != SwipeDirection.None;
    }

    public SwipeDirection getDirection() {
        return direction;
    }

    public void onSwipeRight() {}

    public void onSwipeLeft() {}

}
