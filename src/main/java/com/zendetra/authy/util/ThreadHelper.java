/*
 * Runs Runnables on Android Looper threads through Handlers, with optional delays. postOnUi runs
 * work at once when already on the main thread. postAndClear debounces by string id: a shared
 * static counter per id means that, of several posts with the same id, only the most recent one
 * actually runs when its delay ends.
 */
package com.zendetra.authy.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class ThreadHelper {

    public static void post(Runnable run, long millis, Looper looper) {
        // A new Handler is made on every call, so a pending post cannot be cancelled later through
        // this class.
        Handler handler = new Handler(looper);
        handler.postDelayed(run, millis);
    }

    public static void postOnUi(Runnable run, long millis) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(run, millis);
    }

    public static void postOnUi(Runnable run) {
        // Already on the main thread means direct execution; otherwise the work is queued with
        // zero delay.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            run.run();
        } else {
            post(run, 0, Looper.getMainLooper());
        }
    }

    public static void postAndClear(Runnable run, long millis, String id) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new RunnableUnique(run, id), millis);
    }

    static class RunnableUnique implements Runnable {
        private String taskId;
        private long runnableId;
        private Runnable runnable;
        /**
         * Maps each task id to how many RunnableUnique objects have been created for it; it is
         * shared by every instance and only ever grows.
         */
        private static HashMap<String, Integer> numStarted = new HashMap<>();

        /**
         * The counter is bumped at construction time, that is, when posting, not when running: two
         * posts for id "x" get numbers 1 and 2.
         */
        public RunnableUnique(Runnable run, String id) {
            taskId = id;
            Integer numTimesStarted = numStarted.get(taskId);
            if (numTimesStarted == null) {
                numTimesStarted = 0;
            }
            numTimesStarted += 1;
            numStarted.put(taskId, numTimesStarted);
            runnableId = numTimesStarted;
            runnable = run;
        }

        @Override
        public void run() {
            // Runs only if no newer post with the same id was made since; in the example above,
            // the first fires while the counter is 2 and is skipped.
            if (numStarted.get(taskId) == runnableId) {
                runnable.run();
            }
        }
    }
}
