/*
 * List view with drag-to-reorder that also recognises at most one horizontal swipe per gesture and
 * reports it to an optional SwipeDetector, together with the row under the initial touch.
 * onTouchEvent records the start point on ACTION_DOWN, classifies movement on ACTION_MOVE and
 * reports the end on ACTION_UP. Helpers show or hide delete buttons on visible SidebarRow
 * children.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.zendetra.authy.adapters.SidebarRow;
import com.zendetra.authy.util.Logger;
import com.mobeta.android.dslv.DragSortItemView;
import com.mobeta.android.dslv.DragSortListView;

public class DragSortSwipeListView extends DragSortListView {

    public enum SwipeDirection {
        LeftToRight,
        RightToLeft,
        None
    }

    /**
     * A move counts as a swipe only when it goes more than 60 px sideways while staying under 80
     * px vertically.
     */
    private static final float SWIPE_THRESHOLD_X    = 60.0f;
    private static final float SWIPE_THRESHOLD_Y    = 80.0f;

    private float downX;
    private float downY;
    private SwipeDirection direction;
    private SwipeDetector swipeDetector = null;
    /**
     * Set on every ACTION_DOWN and cleared only once a swipe is reported, which limits reporting
     * to one swipe per gesture.
     */
    private boolean isSwiping = false;
    private int startSwipeItemPosition;

    public DragSortSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Adapter position under the finger, or ListView.INVALID_POSITION when no row is
                // hit; all three callbacks receive this value.
                startSwipeItemPosition = pointToPosition((int) event.getX(),(int) event.getY());
                // ACTION_UP does not clear isSwiping, so this start callback fires only on the
                // first touch or after a gesture that ended in a reported swipe.
                if (swipeDetector != null && !isSwiping) {
                    swipeDetector.onSwipeStartedAt(startSwipeItemPosition);
                }
                isSwiping = true;

                downX = event.getX();
                downY = event.getY();
                direction = SwipeDirection.None;
                break;

            case MotionEvent.ACTION_UP:
                if(swipeDetector != null) {
                    swipeDetector.onSwipeEndedAt(startSwipeItemPosition);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final float deltaX = downX - event.getX();
                final float deltaY = downY - event.getY();

                // Only detect swipe if not dragging (dragging state 0 means idle)
                if ((getDraggingState() != 0) || !isSwiping) {
                    break;
                }

                // We check if the swipe is really an horizontal intentional swipe
                // or it's a vertical scroll.
                if ((Math.abs(deltaX) > SWIPE_THRESHOLD_X)  && (Math.abs(deltaY) < SWIPE_THRESHOLD_Y)) {
                    Logger.log("Swipe was accepted because it meet the threadshold: %f > %f", Math.abs(deltaX), SWIPE_THRESHOLD_X);

                    // Example: down at x=200 and now at x=120 gives deltaX 80, so RightToLeft;
                    // moving to x=280 instead gives -80, so LeftToRight.
                    if (deltaX < 0) {
                        direction = SwipeDirection.LeftToRight;
                    } else {
                        direction = SwipeDirection.RightToLeft;
                    }

                    if(swipeDetector != null) {
                        swipeDetector.onSwipeDetectedAt(startSwipeItemPosition, direction);
                    }

                    isSwiping = false;
                }
                break;
        }

        // Always delegated, so the base class still handles dragging and scrolling.
        return super.onTouchEvent(event);
    }

    public boolean swipeDetected() {
        return direction != SwipeDirection.None;
    }

    public int startSwipeItemPosition() {
        return startSwipeItemPosition;
    }

    public SwipeDirection getDirection() {
        return direction;
    }

    public void setSwipeDetector(SwipeDetector swipeDetector) {
        this.swipeDetector = swipeDetector;
    }

    /**
     * The index is a visible child index, not an adapter position. Every row's button is hidden
     * first, and the child is assumed to wrap a SidebarRow.
     */
    public void showDeleteButton(int index) {
        hideDeleteButtons();
        DragSortItemView v =(DragSortItemView)getChildAt(index);
        SidebarRow sidebarRow = (SidebarRow)v.getChildAt(0);
        sidebarRow.showDeleteButton();
    }

    // Hide delete buttons in case swipe has been activate and any items's now showing them
    public void hideDeleteButtons() {
        int count = getChildCount();
        for(int i = 0; i < count; i++) {
            if( getChildAt(i) instanceof DragSortItemView) {
                DragSortItemView child = (DragSortItemView)getChildAt(i);
                SidebarRow sidebarRow = (SidebarRow)child.getChildAt(0);
                sidebarRow.hideDeleteButton();
            }
        }
    }

    /**
     * Callbacks are called synchronously from onTouchEvent.
     */
    public interface SwipeDetector {
        public void onSwipeDetectedAt(int position, SwipeDirection direction);
        public void onSwipeStartedAt(int position);
        public void onSwipeEndedAt(int position);
    }
 }
