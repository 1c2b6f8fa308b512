package com.zendetra.authy.models;

import com.zendetra.authy.models.exceptions.UpdateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that helps other objects to keep track of the versions used
 * to save an object in storage so other objects can update
 * changes.
 */
public class StorageUpdateManager {

    private List<UpdateTask> updateTasks = new ArrayList<>();

    /**
     * Adds the given tasks to the updates
     *
     * @param tasks The tasks that will be run.
     * @throws IllegalArgumentException If the tasks param contains null elements or it
     * is null itself
     */
    public void add(List<? extends UpdateTask> tasks) {
        // The whole list is checked before any task is added. A rejected list leaves the
        // registered tasks unchanged.
        if (tasks == null){
            throw new IllegalArgumentException("tasks == null ");
        }
        for (UpdateTask task : tasks) {
            if (task == null) {
                throw new IllegalArgumentException("tasks contains null task");
            }
        }
        this.updateTasks.addAll(tasks);
    }

    public void runUpdates(int oldVersion, int newVersion)
            throws UpdateException {
        // Tasks run in the order they were added, not sorted by version.
        for (UpdateTask task : updateTasks) {
            try {
                int version = task.version();
                // The range is half-open. With oldVersion 2 and newVersion 4, tasks with version 2
                // and 3 run and version 4 does not. Equal versions run nothing.
                if (oldVersion <= version && version < newVersion) {
                    task.runUpdate();
                }

            } catch (Exception ex) {
                throw new UpdateException("Error updating " + task, ex);
            }
        }
    }

    public interface UpdateTask {

        void runUpdate();

        int version();

    }

    public static abstract class DefaultUpdateTask implements UpdateTask {
        private int version;

        public DefaultUpdateTask(int version) {
            this.version = version;
        }

        @Override
        public int version() {
            return version;
        }

        @Override
        public String toString() {
            // Gives, for example, "SomeTask: v3", which appears in the UpdateException message.
            return getClass().getSimpleName() + ": v" + version();
        }
    }

}
