/*
 * Repeats a callback on the main looper at a fixed interval. start and stop toggle running and
 * manage a single Runnable that reposts itself. Listener and running state are read by that
 * Runnable each time it fires.
 */
package com.zendetra.authy.models;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener on the main thread every interval milliseconds between start and stop.
 */
public class TimerTicker {

    private final int interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTickListener onTickListener;
    private boolean running;

    /**
     * Each run reposts itself after calling the listener, so the spacing is interval plus the
     * listener's own run time.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Checked first so that a tick already queued when stop ran does nothing and does not
            // reschedule.
            if (!running) return;
            if (onTickListener != null) onTickListener.onTick(TimerTicker.this);
            handler.postDelayed(this, interval);
        }
    };

    public TimerTicker(int interval) {
        this.interval = interval;
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        this.onTickListener = onTickListener;
    }

    /**
     * Starting a running ticker restarts its count.
     */
    public void start() {
        // Removing first keeps only one tick chain alive; two chains would tick twice per
        // interval.
        handler.removeCallbacks(tick);
        running = true;
        // The first tick runs as soon as the main looper reaches it, not after one interval.
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public interface OnTickListener {
        void onTick(TimerTicker ticker);
    }
}
