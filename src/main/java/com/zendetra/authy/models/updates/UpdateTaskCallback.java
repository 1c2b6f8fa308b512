/*
 * Receives a task's outcome, either success or the thrown failure.
 */
package com.zendetra.authy.models.updates;

public interface UpdateTaskCallback {
    void onSuccess(UpdateTask updateTask);
    void onFail(UpdateTask updateTask, Throwable t);
}
