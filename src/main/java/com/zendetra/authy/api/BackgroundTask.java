package com.zendetra.authy.api;

import android.os.AsyncTask;

import com.zendetra.authy.api.callbacks.DefaultCallback;

/**
 * Runs run() off the main thread, then hands its result, or the exception it threw, to the
 * callback on the main thread.
 */
public abstract class BackgroundTask<T> extends AsyncTask<Void, Void, T> {

    private final DefaultCallback<T> callback;
    private Exception exception;

    public BackgroundTask(DefaultCallback<T> callback) {
        this.callback = callback;
    }

    public abstract T run() throws Exception;

    public void execute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected T doInBackground(Void... params) {
        try {
            return run();
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        if (exception != null) {
            onFail(exception);
        } else {
            onSuccess(result);
        }
    }

    public void onSuccess(T result) {
        callback.onSuccess(result);
    }

    public void onFail(Throwable t) {
        callback.onFail(t);
    }
}
