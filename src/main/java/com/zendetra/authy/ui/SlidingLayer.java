/*
 * Shows and hides a child layer with a vertical slide and reports both phases to a single
 * listener. The opened flag changes when each move starts, so isOpened reports the target state,
 * and a repeated open or close call is ignored.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layer that slides up over the screen. It starts closed (hidden); the listener hears onOpen /
 * onClose when a move starts and onOpened / onClosed when it ends.
 */
public class SlidingLayer extends FrameLayout {

    public interface OnInteractListener {
        void onOpen();

        void onClose();

        void onOpened();

        void onClosed();
    }

    private OnInteractListener listener;
    private boolean opened;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer() {
        if (opened) return;
        opened = true;
        if (listener != null) listener.onOpen();
        setVisibility(VISIBLE);
        // Moving the view one full height below its slot before animating to 0 makes it rise from
        // the bottom; if it has not yet been laid out, its height is 0 and it simply appears.
        setTranslationY(getHeight());
        animate().translationY(0).withEndAction(() -> {
            if (listener != null) listener.onOpened();
        });
    }

    public void closeLayer(boolean smoothAnim) {
        if (!opened) return;
        opened = false;
        if (listener != null) listener.onClose();
        Runnable end = () -> {
            setVisibility(GONE);
            if (listener != null) listener.onClosed();
        };
        if (smoothAnim) {
            animate().translationY(getHeight()).withEndAction(end);
        } else {
            // Stops any running slide, then hides the layer and calls onClosed at once without
            // waiting for a frame.
            animate().cancel();
            end.run();
        }
    }
}
