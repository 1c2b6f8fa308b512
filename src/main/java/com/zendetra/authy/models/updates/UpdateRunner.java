/*
 * Runs queued update tasks one after another, each starting only after the previous one reports
 * success through the callback methods this class implements. Tasks are added with addTask, then
 * the chain starts with executeUpdates. Tasks whose shouldRunUpdate returns false are skipped. An
 * empty queue ends the run with onUpdatesSuccessful, and the first failure ends it with
 * onUpdateFailed.
 */
package com.zendetra.authy.models.updates;

import java.util.LinkedList;
import java.util.Queue;

public class UpdateRunner implements UpdateTaskCallback {

    private final Queue<UpdateTask> updateTasks = new LinkedList<>();
    private final UpdateCallback updateCallback;

    public UpdateRunner(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void addTask(UpdateTask updateTask) {
        updateTasks.add(updateTask);
    }

    public void executeUpdates() {
        executeNextTask();
    }

    @Override
    public void onSuccess(UpdateTask updateTask) {
        executeNextTask();
    }

    /**
     * poll removes the head, so a task is tried at most once. Each task must call onSuccess or
     * onFail, or the chain stops with neither outcome reported.
     */
    public void executeNextTask() {
        UpdateTask nextTask = updateTasks.poll();
        if (nextTask == null) {
            updateCallback.onUpdatesSuccessful();
            return;
        }
        if (nextTask.shouldRunUpdate()) {
            nextTask.execute();
        } else {
            // Skipped tasks recurse straight to the next one. For example, with three tasks where
            // the first is skipped, the second runs, and the third starts only when the second
            // calls onSuccess.
            executeNextTask();
        }
    }

    @Override
    public void onFail(UpdateTask updateTask, Throwable t) {
        // The remaining queued tasks are left unrun and the queue is not cleared.
        updateCallback.onUpdateFailed(updateTask, t);
    }

    public interface UpdateCallback {
        void onUpdatesSuccessful();
        void onUpdateFailed(UpdateTask updateTask, Throwable t);
    }
}
