/*
 * Contract for one update step: a gate check, an entry point, and its body.
 */
package com.zendetra.authy.models.updates;

public interface UpdateTask {
    boolean shouldRunUpdate();
    void execute();

    void run() throws Throwable;
}
