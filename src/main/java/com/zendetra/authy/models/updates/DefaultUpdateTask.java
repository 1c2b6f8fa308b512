/*
 * Base for one-shot update tasks: it keeps the context, the stored app version and the callback
 * that subclasses report to, and it turns anything that run() throws into a failure report.
 */
package com.zendetra.authy.models.updates;

import android.content.Context;

public abstract class DefaultUpdateTask implements UpdateTask {

    protected Context context;
    protected int storedAppVersion;
    protected UpdateTaskCallback updateTaskCallback;

    public DefaultUpdateTask(Context context, int storedAppVersion, UpdateTaskCallback updateTaskCallback) {
        this.context = context;
        this.storedAppVersion = storedAppVersion;
        this.updateTaskCallback = updateTaskCallback;
    }

    @Override
    public void execute() {
        try {
            run();
        } catch (Throwable t) {
            updateTaskCallback.onFail(this, t);
        }
    }
}
